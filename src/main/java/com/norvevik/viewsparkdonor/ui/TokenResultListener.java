/*
 * Connects a Play services Task that yields a GetTokenResult to an RxJava SingleSubscriber. A
 * successful task delivers the token wrapped in a Guava Optional; a failed task forwards its
 * exception as onError.
 */
package com.norvevik.viewsparkdonor.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

final class TokenResultListener implements OnCompleteListener {
    private final rx.SingleSubscriber completer;

    private TokenResultListener(rx.SingleSubscriber completer) {
        this.completer = completer;
    }

    public static OnCompleteListener create(rx.SingleSubscriber subscriber) {
        return new TokenResultListener(subscriber);
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // fromNullable turns a null token into Optional.absent(), so subscribers never receive
            // a bare null.
            completer.onSuccess(com.google.common.base.Optional.fromNullable(((GetTokenResult) task.getResult()).getToken()));
        } else {
            // The subscriber gets the task's own exception, so the original cause reaches the
            // error handler.
            completer.onError(task.getException());
        }

    }
}
