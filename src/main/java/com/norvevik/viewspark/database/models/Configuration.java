/*
 * Settings holder whose fields are all boxed or reference types, so any of them can be null when
 * unset; paymentProviderNames maps string keys to string values.
 */
package com.norvevik.viewspark.database.models;

import java.util.Map;

import lombok.Data;

@Data
public class Configuration {
    private Integer maxImageSize;
    private Integer maxVideoLength;
    private String bannerUrl;
    private String highlightColor;
    private Boolean emailPostNotifications;
    private Map<String, String> paymentProviderNames;
    private String whitelabelUrl;
    private String customDonationUrl;
}
