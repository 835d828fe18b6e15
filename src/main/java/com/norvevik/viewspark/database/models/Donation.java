/*
 * Donation record kept in Firebase Realtime Database; Lombok generates accessors, equality and
 * toString, and the fields marked Exclude hold client-side data such as the resolved donor and
 * display text.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import com.google.firebase.database.Exclude;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Data;

@Data
public class Donation implements Identifiable {

    /**
     * Source-retained string constants checked by lint only, so at run time the fields may still
     * hold any String.
     */
    @StringDef({DonationStatus.PENDING, DonationStatus.FAILED, DonationStatus.COMPLETED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DonationStatus {
        String PENDING = "pending";
        String FAILED = "failed";
        String COMPLETED = "completed";
    }

    @Exclude
    private String id;
    @Exclude
    private Donor donor;

    @Exclude
    private String prettyPaymentMethod;

    private String donorId;
    private String status;
    private Long receivedOn;
    private String donationStatus;
    private Integer amount;
    private String payMethod;
    private String payMethodToken;
    private String transactionId;
    private String projectId;

}
