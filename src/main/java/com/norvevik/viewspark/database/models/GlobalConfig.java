/*
 * Holds the base URLs of the auth, admin and search services.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class GlobalConfig {
    private String authServiceUrl;
    private String adminServiceUrl;
    private String searchServiceUrl;
}
