/*
 * Fills a Phrase template from a string resource with key-value pairs, falling back to given
 * default text on any error.
 */
package com.norvevik.viewsparkdonor.util;

import android.content.Context;
import android.util.Log;

import com.google.common.collect.Maps;
import com.norvevik.viewspark.database.models.Post;
import com.squareup.phrase.Phrase;

import java.util.Map;

public class TemplateContentRenderer {
    public static String renderTemplate(
            Map<String, String> dictionary,
            int templateRes,
            String resourceId,
            Context context,
            String defaultContent) {
        // defaultContent is returned unchanged when loading, filling or formatting the template
        // throws for any reason; resourceId only labels the log line.
        String rendered = defaultContent;
        try {
            Phrase template = Phrase.from(context, templateRes);
            for (String key : dictionary.keySet()) {
                template.put(key, dictionary.get(key));
            }
            rendered = template.format().toString();
        } catch (Exception ex) {
            Log.e("TemplateContentRenderer", String.format("Error while rendering the HTML template for %s", resourceId), ex);
        }
        return rendered;
    }

    /**
     * Builds the two keys, title and content, that a template fed by this map can refer to; values
     * are copied as they are, including null.
     */
    public static Map<String, String> buildTemplateParams(Post post) {
        Map<String, String> dictionary = Maps.newHashMap();
        dictionary.put("title", post.getTitle());
        dictionary.put("content", post.getContent());
        return dictionary;
    }
}
