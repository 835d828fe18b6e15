/*
 * Firebase messaging receiver that starts BadgeService for every incoming message, plus a static
 * helper that keeps the launcher badge and a private SharedPreferences counter at the same value.
 */
package com.norvevik.viewsparkdonor.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // The badge update runs in BadgeService's worker rather than in this callback.
        Intent badgeIntent = new Intent(this, BadgeService.class);
        startService(badgeIntent);
    }

    // Increments the stored badge count, or sets it to zero when reset is true.
    public static void updateBadge(Context context, boolean reset) {
        SharedPreferences sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        int oldBadgeCount = sp.getInt("badge-count",0);
        // Computed even on reset: a stored 3 gives 4 normally, while a reset writes 0 to both the
        // badge and the store.
        int newBadgeCount = oldBadgeCount + 1;
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, reset ? 0 : newBadgeCount);
        Log.w("BADGE", "Changed badge count");
        // The value shown on the badge is persisted so the next call counts up from it.
        sp.edit().putInt("badge-count", reset ? 0 : newBadgeCount).apply();
    }

}
