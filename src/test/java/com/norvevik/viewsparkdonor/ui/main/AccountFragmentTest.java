/*
 * Tests AccountFragment, hosted in a plain activity, for a signed-in donor with a profile and for
 * a signed-out visitor. The signed-in case writes a small PNG to a temp file and points the
 * avatar's mediaUrl at its file URI, so the image loads from disk. It checks the profile fields
 * and then sign-out, which must switch the topic to anonymous and bring back the sign-in layout.
 */
package com.norvevik.viewsparkdonor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.LoginActivity;
import com.norvevik.viewsparkdonor.ui.ScreenTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class AccountFragmentTest extends ScreenTestBase {

    @Test
    public void signedInDonorSeesProfileAndCanSignOut() throws Exception {
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // An 8x8 bitmap is enough to give the image view a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        DatabaseTestHelper.seed("viewspark/donors/d1", "{'name': 'Ann Lee', 'email': 'ann@example.com',"
                + " 'phoneNumber': '+15551234567', 'media': {'avatar': {'type': 'image', 'mediaUrl': '"
                + avatar.toURI() + "'}}}");

        AccountFragment account = host(new AccountFragment());
        // The avatar loads asynchronously, so the test waits for the drawable before checking the
        // other fields.
        awaitTrue(() -> account.profileImage.getDrawable() != null);

        assertEquals("Ann Lee", account.profileName.getText().toString());
        assertEquals("ann@example.com", account.profileEmail.getText().toString());
        // The stored +15551234567 is shown without the leading +1, as (555)-123-4567.
        assertEquals("(555)-123-4567", account.profilePhone.getText().toString());
        assertNotNull(account.profileImage.getDrawable());
        assertEquals(View.VISIBLE, account.userInfo.getVisibility());
        assertEquals(View.VISIBLE, account.donorOptions.getVisibility());
        assertEquals(View.GONE, account.signIn.getVisibility());

        click(account.signOut);
        // Signing out and switching topics happen at once; only the view change is waited for.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("anonymous~viewspark"));
        awaitTrue(() -> account.signIn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, account.userInfo.getVisibility());
        assertEquals(View.VISIBLE, account.charityBanner.getVisibility());
    }

    @Test
    public void signedOutDonorSeesBannerAndSignInOpensLogin() {
        AccountFragment account = host(new AccountFragment());

        assertEquals(View.VISIBLE, account.charityBanner.getVisibility());
        assertEquals(View.GONE, account.userInfo.getVisibility());
        assertEquals(View.GONE, account.signOut.getVisibility());

        click(account.signIn);
        Intent login = shadowOf(account.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // skipMain marks that login was opened from this tab.
        assertTrue(login.getBooleanExtra("skipMain", false));
    }
}
