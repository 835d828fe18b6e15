/*
 * Payment record with a frequency, amount, plan, project and donor, identified through
 * Identifiable.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class FrequentPay implements Identifiable{
    private String id;
    private int frequency;
    private Long receivedOn;
    private Long amount;
    private Long orderIndex;
    private String planId;
    private String projectId;
    private String projectName;
    private String donorId;

    @Override
    public String toString() {
        // A null amount gives the text "null" here.
        return String.valueOf(amount);
    }
}
