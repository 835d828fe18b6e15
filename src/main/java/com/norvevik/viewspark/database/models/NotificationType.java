/*
 * Allowed notification channel strings; the annotation's source retention means only lint tools
 * check them, not the runtime.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({NotificationType.EMAIL, NotificationType.PUSH, NotificationType.SMS})
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationType {
    String EMAIL = "email";
    String PUSH = "push";
    String SMS = "sms";
}
