// Stand-in for Firebase's FirebaseApp (not served here): initialising the default app, which holds nothing here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
