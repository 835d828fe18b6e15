/*
 * Success callback for a LoginActivity stream. It logs that donor data was updated, then registers
 * the push token using the activity's donor preferences and database.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.util.Logger;

final class LoginCharityAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginCharityAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoginActivity activity) {
        return new LoginCharityAction(activity);
    }

    @Override
    public void call(Object result) {
        Logger.debug(activity.layoutName, "Donor data updated.");
        // Reads the activity's fields at call time, so they must already be injected when the
        // stream emits.
        PushInstanceIdService.registerToken(activity.donorRepository, activity.database);
    }
}
