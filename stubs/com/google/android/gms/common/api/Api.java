// Stand-in for Google Play services' Api (not served here): an API a client can be built with.
package com.google.android.gms.common.api;

public class Api<O> {
}
