/*
 * Admin account model that adds a job title and last-login value to the inherited profile fields,
 * and skips unknown Firebase properties when it is read.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.IgnoreExtraProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@IgnoreExtraProperties
public class AdminUser extends Profile {

    private String jobTitle;
    private Long lastLogin;


    /**
     * Renders as name and email joined by a dash; for name "A" and email "B" it gives "A - B".
     */
    @Override
    public String toString() {
        return getName() + " - " + getEmail();
    }
}
