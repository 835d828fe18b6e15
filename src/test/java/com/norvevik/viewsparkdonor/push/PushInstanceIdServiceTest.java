/*
 * Tests push-token upkeep and badge counting under Robolectric. Each test swaps RxJava's
 * computation scheduler for a TestScheduler, so delayed work runs only when the test advances the
 * clock. It then signs in as the user whose tokens live under viewspark/donors/u1. It reads
 * pushTokens back through RxFirebaseDatabase to see which instance ids are registered. The badge
 * test follows a received message to the BadgeService intent it starts, and checks the count kept
 * in the "push" shared preferences.
 */
package com.norvevik.viewsparkdonor.push;

import static com.norvevik.viewsparkdonor.util.RxAwait.await;
import static com.norvevik.viewsparkdonor.util.RxAwait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PushInstanceIdServiceTest {
    /**
     * Virtual clock: time moves only through advanceTimeBy, so a test can observe state both
     * before and after the delayed token save.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Read once per test instance; the service under test is expected to register this same token.
     */
    private final String token = FirebaseInstanceId.getInstance().getToken();

    @Before
    public void setUp() throws Exception {
        // Timers and delays that use the computation scheduler now wait on clock instead of real
        // time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        FirebaseDatabase.resetForTests();
        FirebaseAuth.getInstance().signInWithCustomToken(Base64.getUrlEncoder().withoutPadding()
                .encodeToString("u1\nd@example.org\npassword".getBytes(StandardCharsets.UTF_8)));
        // Awaited after each asynchronous step in this file before results are read.
        await(rx.Observable.empty());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the TestScheduler does not carry into other test
        // classes.
        RxJavaHooks.reset();
    }

    /**
     * Returns the value stored under pushTokens/<token>, or null when there is no entry; a
     * registered token is stored as true.
     */
    private static Object pushToken(String token) throws Exception {
        DataSnapshot tokens = await(RxFirebaseDatabase.observeSingleValueEvent(
                FirebaseDatabase.getInstance().getReference("viewspark/donors/u1/pushTokens"))).getOnNextEvents().get(0);
        return tokens.child(token).getValue();
    }

    @Test
    public void tokenRegisteredOnSignInAndRemovedOnSignOut() throws Exception {
        // create() runs onCreate; registration is then pending on clock until the time is
        // advanced.
        PushInstanceIdService service = Robolectric.buildService(PushInstanceIdService.class).create().get();
        // Five virtual seconds let the scheduled registration run; without this the token is never
        // saved.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        until(() -> token.equals(service.userStore.getInstanceId()));
        assertEquals(true, pushToken(token));

        // Sign-out path: it must delete the token's database entry and also clear the stored
        // instance id.
        PushInstanceIdService.removeToken(service.userStore, service.databaseClient);
        await(rx.Observable.empty());
        assertNull(pushToken(token));
        assertNull(service.userStore.getInstanceId());
    }

    @Test
    public void storedTokenIsRemovedBeforeTheNewOneIsSaved() throws Exception {
        // Seeds an entry for an earlier id named "stale", which the refresh must delete.
        FirebaseDatabase.getInstance().getReference("viewspark/donors/u1/pushTokens/stale").setValue(true);
        // Built without create(), so onCreate is called by hand and the stored id can be set
        // between onCreate and onTokenRefresh.
        PushInstanceIdService service = Robolectric.buildService(PushInstanceIdService.class).get();
        service.onCreate();
        service.userStore.setInstanceId("stale");
        service.onTokenRefresh();
        await(rx.Observable.empty());
        assertNull(pushToken("stale"));
        // Before the clock moves, the old entry is already gone and the new token is not yet
        // saved, which shows removal comes first.
        assertNull(pushToken(token));

        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        until(() -> token.equals(service.userStore.getInstanceId()));
        assertEquals(true, pushToken(token));
    }

    @Test
    public void receivedMessageRaisesTheBadgeCount() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // One received message should start BadgeService rather than change the count directly.
        service.onMessageReceived(new RemoteMessage());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BadgeService.class.getName(), started.getComponent().getClassName());
        BadgeService badge = Robolectric.buildIntentService(BadgeService.class, started).create().get();
        // Handling the same intent twice raises the count from 0 to 1 to 2.
        badge.onHandleIntent(started);
        badge.onHandleIntent(started);
        assertEquals(2, service.getSharedPreferences("push", Context.MODE_PRIVATE).getInt("badge-count", 0));

        // Passing true resets the stored count to 0.
        NotificationService.updateBadge(service, true);
        assertEquals(0, service.getSharedPreferences("push", Context.MODE_PRIVATE).getInt("badge-count", 0));
    }
}
