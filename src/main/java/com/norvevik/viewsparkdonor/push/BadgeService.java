/*
 * IntentService that raises the launcher badge count by one for each intent it handles;
 * NotificationService starts it for every incoming push message.
 */
package com.norvevik.viewsparkdonor.push;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class BadgeService extends IntentService {

    public BadgeService() {
        // The name labels the service's worker thread.
        super ("BadgeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.w("BADGE", "Received intent");
        NotificationService.updateBadge(this, false);
    }
}
