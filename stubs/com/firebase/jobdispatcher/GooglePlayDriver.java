// Stand-in for Firebase JobDispatcher's GooglePlayDriver: constructed only.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {
    public GooglePlayDriver(Context context) {
    }
}
