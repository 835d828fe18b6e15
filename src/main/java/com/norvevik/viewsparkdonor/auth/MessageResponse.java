/*
 * Reply that holds only a message; the forgot endpoint returns it, and HTTP error bodies are
 * parsed into it.
 */
package com.norvevik.viewsparkdonor.auth;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties("message")}))
public class MessageResponse {
    private String message;
}
