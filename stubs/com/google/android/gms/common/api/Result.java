// Stand-in for Google Play services' Result (not served here): what a PendingResult carries.
package com.google.android.gms.common.api;

public interface Result {
}
