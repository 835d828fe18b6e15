/*
 * Donor profile extending Profile with name parts and a status string used to detect bans;
 * equality includes the Profile fields.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@IgnoreExtraProperties
@Data
@EqualsAndHashCode(callSuper = true)
public class Donor extends Profile implements Displayable {

    private String firstName;
    private String lastName;
    private String status;

    public Donor() {}

    public Donor(String name, String email, Uri picture) {
        super(name, email, picture);
    }


    @Exclude
    public Boolean isBanned(){
        // Calling equals on the literal makes a null status return false instead of throwing.
        return "banned".equals(status);
    }

    @Override
    public String toString() {
        return getName();
    }
}
