/*
 * Plain contact-details holder of name, email, phone and position strings, built through Lombok's
 * builder or constructors.
 */
package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class Contact {
    private String name;
    private String email;
    private String phoneNumber;
    private String position;
}
