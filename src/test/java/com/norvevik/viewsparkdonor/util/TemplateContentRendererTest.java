/*
 * Checks that TemplateContentRenderer fills share_post_html_template with a post's title and
 * content plus the url and charity values. When a placeholder has no value, it returns the given
 * fallback text "plain" instead.
 */
package com.norvevik.viewsparkdonor.util;

import static org.junit.Assert.assertEquals;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TemplateContentRendererTest {

    @Test
    public void shareHtmlIsFilledFromThePostOrFallsBackToPlainText() {
        Post post = new Post();
        post.setTitle("Clean water");
        post.setContent("Wells for 300 families");
        // buildTemplateParams gives a map that the test can change; it adds the url and charity
        // keys, which the template also needs.
        Map<String, String> values = TemplateContentRenderer.buildTemplateParams(post);
        values.put("url", "https://give.example.org/post/p1");
        values.put("charity", "Viewspark");
        assertEquals("<p><b>Viewspark</b></p><p><a href=\"https://give.example.org/post/p1\">Clean water</a></p>"
                        + "<p>Wells for 300 families</p>",
                TemplateContentRenderer.renderTemplate(values, R.string.share_post_html_template, "p1",
                        RuntimeEnvironment.getApplication(), "plain"));

        // Without "charity" the template cannot be filled completely, so the fallback comes back
        // unchanged.
        values.remove("charity");
        assertEquals("plain", TemplateContentRenderer.renderTemplate(values, R.string.share_post_html_template, "p1",
                RuntimeEnvironment.getApplication(), "plain"));
    }
}
