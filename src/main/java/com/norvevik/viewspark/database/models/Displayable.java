/*
 * Contract for models that expose their media as a string-keyed map.
 */
package com.norvevik.viewspark.database.models;

import java.util.Map;

public interface Displayable {

    Map<String, Media> getMedia();
}
