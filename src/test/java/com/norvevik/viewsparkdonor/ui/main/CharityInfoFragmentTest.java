package com.norvevik.viewsparkdonor.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.ScreenTestBase;

import org.junit.Test;

public class CharityInfoFragmentTest extends ScreenTestBase {

    @Test
    public void showsAboutTitleOrCharityNameAndDescription() {
        // When aboutTitle is set, it is used instead of the name.
        DatabaseTestHelper.seed("viewspark/info", "{'name': 'Helping Hands', 'aboutTitle': 'Who we are',"
                + " 'description': 'We help.'}");
        CharityInfoFragment info = host(new CharityInfoFragment());
        assertEquals("Who we are", info.title.getText().toString());
        assertEquals("We help.", info.content.getText().toString());
        assertEquals(View.VISIBLE, info.container.getVisibility());
        assertEquals(View.GONE, info.progressBar.getVisibility());

        DatabaseTestHelper.seed("viewspark/info", "{'name': 'Helping Hands', 'description': 'We help.'}");
        // Each host() builds a new activity, which reads the info just seeded.
        assertEquals("Helping Hands", host(new CharityInfoFragment()).title.getText().toString());

        // An empty aboutTitle hides the title rather than falling back to the name.
        DatabaseTestHelper.seed("viewspark/info", "{'name': 'Helping Hands', 'aboutTitle': ''}");
        assertEquals(View.GONE, host(new CharityInfoFragment()).title.getVisibility());

        // With no info at all, the fixed message is shown.
        DatabaseTestHelper.seed("viewspark/info", "null");
        assertEquals("No information available.", host(new CharityInfoFragment()).content.getText().toString());
    }

    @Test
    public void infoThatCannotBeReadShowsNoInformationInsteadOfCrashing() {
        // Info the screen cannot read must still end loading: the message is shown and the spinner
        // is gone.
        DatabaseTestHelper.seed("viewspark/info", "{'name': 'Helping Hands', 'contact': 'info@example.org'}");
        CharityInfoFragment info = host(new CharityInfoFragment());
        assertEquals("No information available.", info.content.getText().toString());
        assertEquals(View.GONE, info.progressBar.getVisibility());
    }
}
