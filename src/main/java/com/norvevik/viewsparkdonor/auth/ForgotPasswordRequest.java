/*
 * Request body holding the email address that is posted to a realm's forgot-password endpoint.
 */
package com.norvevik.viewsparkdonor.auth;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"email"})))
public class ForgotPasswordRequest {
    private String email;
}
