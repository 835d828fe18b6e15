/*
 * Tells whether at least one of the given strings has text.
 */
package com.norvevik.viewspark.database.util;

import com.google.common.base.Strings;

public class StringUtils {
    public static boolean anyNotEmpty(String... arr) {
        boolean hasValue = false;
        String str;
        for (int i = 0; i < arr.length; i++) {
            str = arr[i];
            // Stops at the first string that is neither null nor empty: ("", null, "a") returns
            // true, and no arguments at all return false.
            if (!Strings.isNullOrEmpty(str)) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }
}
