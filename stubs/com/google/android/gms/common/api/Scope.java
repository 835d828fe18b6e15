// Stand-in for Google Play services' Scope (not served here): an OAuth scope a sign-in asks for.
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
