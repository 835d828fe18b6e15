package com.norvevik.viewsparkdonor.ui;

import android.content.DialogInterface;
import android.widget.EditText;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;
    private final EditText input;

    private LoginDialogClickListener(LoginActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public static DialogInterface.OnClickListener create(LoginActivity activity, EditText input) {
        return new LoginDialogClickListener(activity, input);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.onDialogClick(activity, input, dialog, which);
    }
}
