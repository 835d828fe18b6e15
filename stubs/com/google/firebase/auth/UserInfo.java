// Stand-in for Firebase Auth's UserInfo: one identity of a user at a sign-in provider.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
