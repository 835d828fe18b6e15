// Stand-in for Firebase JobDispatcher (not served here): constructed only; the app schedules no jobs.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    public FirebaseJobDispatcher(GooglePlayDriver driver) {
    }
}
