/*
 * Mutable profile of the signed-in user, filled from stored preferences or from a login response;
 * Lombok generates the accessors.
 */
package com.norvevik.viewsparkdonor.auth;

import lombok.Data;

@Data
public class AuthUser {
    private String id;
    private String name;
    private String firstName;
    private String lastName;
    private String email;
    private String photoUrl;
}
