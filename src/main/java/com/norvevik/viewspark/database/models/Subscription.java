/*
 * Identifiable model linking a charity id, donor id and provider to a map of FrequentPay entries;
 * getters and setters are written out, so Lombok's @Data skips generating those.
 */
package com.norvevik.viewspark.database.models;

import java.util.Map;

import lombok.Data;

@Data
public class Subscription implements Identifiable{

    /**
     * The field name is capitalized, but the explicit getId and setId still expose it under the
     * Identifiable accessor names.
     */
    private String Id;
    private String charityId;
    private String donorId;
    private String provider;
    private Map<String, FrequentPay> frequentPayments;

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public void setId(String id) {
        Id = id;
    }

    public String getCharityId() {
        return charityId;
    }

    public void setCharityId(String charityId) {
        this.charityId = charityId;
    }

    public String getDonorId() {
        return donorId;
    }

    public void setDonorId(String donorId) {
        this.donorId = donorId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Map<String, FrequentPay> getFrequentPayments() {
        return frequentPayments;
    }

    /**
     * Stores the given map itself rather than a copy, so later changes to that map show here; null
     * until set.
     */
    public void setFrequentPayments(Map<String, FrequentPay> frequentPayments) {
        this.frequentPayments = frequentPayments;
    }
}
