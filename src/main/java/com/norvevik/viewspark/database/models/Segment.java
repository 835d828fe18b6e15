/*
 * Data model for a named segment defined by recency, frequency and amount ranges plus donor list
 * fields, with accessors generated by Lombok.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import lombok.Data;

@Data
public class Segment implements Identifiable {


    /**
     * Excluded from Firebase serialization, so the id must be set separately after reading.
     */
    @Exclude
    private String id;

    private String name;

    private String description;

    private Range recency;

    private Range frequency;

    private Range amount;

    private Boolean isDonorList;

    private String donorListId;


    @Override
    public String toString() {
        return name;
    }

}
