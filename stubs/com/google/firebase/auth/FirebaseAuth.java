// Stand-in for Firebase Auth (not served here): signs in the user a custom token names. A custom token is
// URL-safe Base64 (no padding) of "uid\nemail\nprovider", as the auth service stand-in issues it.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String[] parts;
        try {
            // Decoded here with no signature check; Firebase sends the token to its server, which
            // verifies it.
            parts = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", -1);
            if (parts.length != 3 || parts[0].isEmpty()) throw new IllegalArgumentException("The custom token format is incorrect");
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        final FirebaseUser user = new FirebaseUser(parts[0], parts[1].isEmpty() ? null : parts[1], parts[2]);
        currentUser = user;
        for (AuthStateListener l : listeners) tell(l);
        // Already complete, unlike Firebase's.
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
        for (AuthStateListener l : listeners) tell(l);
    }

    /** The listener is told the current state at once, then on each sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void tell(final AuthStateListener l) {
        Runnable r = () -> {
            if (listeners.contains(l)) l.onAuthStateChanged(this);
        };
        if (Looper.getMainLooper() == null) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
