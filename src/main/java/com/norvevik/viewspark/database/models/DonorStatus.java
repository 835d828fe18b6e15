/*
 * Allowed donor status strings, checked by lint at compile time only; Donor.isBanned matches the
 * banned value.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({DonorStatus.ACTIVE, DonorStatus.BANNED})
public @interface DonorStatus {
    String ACTIVE = "active";
    String BANNED = "banned";
}
