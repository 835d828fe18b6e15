/*
 * Reply to login or signup: a custom token for Firebase sign-in, the user's profile, and an
 * optional server message.
 */
package com.norvevik.viewsparkdonor.auth;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"token", "user", "message"})))
public class LoginResponse {
    private String token;
    private AuthUser user;
    private String message;
}
