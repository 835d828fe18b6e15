// Stand-in for Firebase's RemoteMessage (not served here): a received push message.
package com.google.firebase.messaging;

public class RemoteMessage {
}
