package com.norvevik.viewsparkdonor.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

final class TokenResultListener implements OnCompleteListener {
    private final f.k completer;

    private TokenResultListener(f.k completer) {
        this.completer = completer;
    }

    public static OnCompleteListener create(f.k subscriber) {
        return new TokenResultListener(subscriber);
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            completer.a(com.google.a.a.f_2.c(((GetTokenResult) task.getResult()).getToken()));
        } else {
            completer.a(task.getException());
        }

    }
}
