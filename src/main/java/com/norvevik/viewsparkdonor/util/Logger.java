/*
 * Thin wrappers over android.util.Log that pass the message through String.format first, so a
 * literal percent sign in a message must be written as %%.
 */
package com.norvevik.viewsparkdonor.util;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message, Object... formatArgs) {
        Log.d(tag, String.format(message, formatArgs));
    }

    /**
     * Always logs at error level, with the throwable attached.
     */
    public static void error(String tag, Throwable error, String message, Object... formatArgs) {
        log(tag, true, error, message, formatArgs);
    }

    public static void log(String tag, boolean isError, Throwable error, String message, Object... formatArgs) {
        if (isError) {
            Log.e(tag, "Error " + String.format(message, formatArgs), error);
        } else {
            Log.w(tag, "Warning " + String.format(message, formatArgs), error);
        }
    }
}
