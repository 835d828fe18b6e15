/*
 * Signup payload; Lombok's @Data generates getters, setters, equals, hashCode and toString for its
 * five fields.
 */
package com.norvevik.viewsparkdonor.auth;

import lombok.Data;

@Data
public class SignupRequest {
   private String email;

   private String firstName;

   private String lastName;

   private String phoneNumber;

   private String password;
}
