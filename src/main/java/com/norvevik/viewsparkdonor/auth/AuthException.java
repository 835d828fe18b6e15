/*
 * Checked exception that ViewsparkAuth raises with the server's error message, wrapping the HTTP
 * failure as cause.
 */
package com.norvevik.viewsparkdonor.auth;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
