/*
 * Lets generic code read and assign a model's database key.
 */
package com.norvevik.viewspark.database.models;

public interface Identifiable {
    void setId(String key);
    String getId();
}
