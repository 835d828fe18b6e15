// Stand-in for Firebase Auth's FirebaseUser: the user a custom token named (uid, e-mail, provider).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final String uid, email, provider;

    FirebaseUser(String uid, String email, String provider) {
        this.uid = uid;
        this.email = email;
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAnonymous() {
        return "anonymous".equals(provider);
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.<UserInfo>singletonList(() -> provider);
    }

    /** An ID token in the custom token's form; fails once this user is signed out. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this)
            return Tasks.forException(new FirebaseAuthInvalidUserException("User " + uid + " is signed out"));
        // Not a signed JWT as Firebase issues; just this user's fields.
        String text = uid + "\n" + email + "\n" + provider;
        return Tasks.forResult(new GetTokenResult(Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8))));
    }

    public Task<GetTokenResult> getToken(boolean forceRefresh) {
        return getIdToken(forceRefresh);
    }
}
