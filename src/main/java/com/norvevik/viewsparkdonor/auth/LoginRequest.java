/*
 * Request body for the login endpoint: loginType holds one of the constants below and picks the
 * sign-in method, and only the fields that method needs are filled, with the others left null.
 */
package com.norvevik.viewsparkdonor.auth;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"loginType", "email", "password", "token", "secret"})))
public class LoginRequest {

    public static final String LOGIN_EMAIL = "email";
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_FACEBOOK = "facebook";
    public static final String LOGIN_TWITTER = "twitter";

    private String loginType;
    private String email; // login_type == "email"
    private String password; // login_type == "email"
    // For Google login this carries the account's ID token; email login leaves it null.
    private String token;
    private String secret;
}
