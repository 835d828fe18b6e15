/*
 * Tests the notification settings screen for donor d1. The switches must show the stored settings.
 * Clicks must write back under viewspark/donors/d1/notifications. The push switch must also
 * control the general~viewspark topic. A setting with no stored value shows as on, as sms does in
 * the first test.
 */
package com.norvevik.viewsparkdonor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationPreferenceActivityTest extends ScreenTestBase {

    @Test
    public void switchesShowAndWriteSettingsAndPushChangesTopic() {
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        DatabaseTestHelper.seed("viewspark/donors/d1/notifications", "{'push': false, 'email': true}");

        NotificationPreferenceActivity activity = Robolectric.buildActivity(NotificationPreferenceActivity.class)
                .setup().get();
        // Waits for the loaded push value and an enabled switch before the switches are read or
        // clicked.
        awaitTrue(() -> !activity.pushSwitch.isChecked() && activity.pushSwitch.isEnabled());
        assertFalse(activity.pushSwitch.isChecked());
        assertTrue(activity.emailSwitch.isChecked());
        // sms has no stored value, yet the switch is on.
        assertTrue(activity.smsSwitch.isChecked());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("general~viewspark"));

        click(activity.pushSwitch);
        click(activity.emailSwitch);
        // Waits for the push write and for both switches to be enabled again before checking the
        // results.
        awaitTrue(() -> Boolean.TRUE.equals(DatabaseTestHelper.valueAt("viewspark/donors/d1/notifications/push"))
                && activity.pushSwitch.isEnabled() && activity.emailSwitch.isEnabled());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("general~viewspark"));
        assertEquals(false, DatabaseTestHelper.valueAt("viewspark/donors/d1/notifications/email"));
        assertTrue(activity.pushSwitch.isChecked());
    }

    @Test
    public void aSettingThatCannotBeReadDoesNotCrashTheScreen() {
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        // sms is stored as the number 1 rather than a boolean.
        DatabaseTestHelper.seed("viewspark/donors/d1/notifications", "{'push': false, 'sms': 1}");
        NotificationPreferenceActivity activity = Robolectric.buildActivity(NotificationPreferenceActivity.class)
                .setup().get();
        // The other switches still load from the stored values.
        awaitTrue(() -> !activity.pushSwitch.isChecked());
        assertFalse(activity.pushSwitch.isChecked());
        assertTrue(activity.emailSwitch.isChecked());
    }
}
