package com.norvevik.viewspark.database.util;

import com.google.a.a.l;

public class StringUtils {
    public static boolean anyNotEmpty(String... arr) {
        boolean hasValue = false;
        String str;
        for (int i = 0; i < arr.length; i++) {
            str = arr[i];
            if (!l.a(str)) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }
}
