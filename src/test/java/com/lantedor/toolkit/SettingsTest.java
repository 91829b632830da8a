/*
 * Drives the settings tab of the main activity under Robolectric with the shared StartTest setup.
 * It opens the tab and taps the first card, then checks that the card's help dialog shows the help
 * title and a message with the expected start, and that it closes on OK. It then checks that the
 * second and third cards each start an activity for a fixed link.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: the settings tab's help dialog and its two link cards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void start() throws Exception {
        // Same setup as StartTest: the stub web server plus an external directory, which
        // MainActivity's startup work relies on.
        StartTest.device();
    }
    @Test
    public void helpDialogClosesOnOkAndCardsOpenTheirLinks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever activity MainActivity starts on launch, so the getNextStartedActivity
        // calls further down read only the intents the cards fire.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.navigation_settings).performClick();
        // Runs the pending navigation so that the settings screen's cards exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.card1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.help_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("作者是"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal is delivered through the main looper; without idling it, isShowing would
        // still report true.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.card2).performClick();
        // getNextStartedActivity also removes the intent, so the next read after card3's click
        // sees only card3's intent.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.coolapk.com/u/10000001", link.getDataString());
        activity.findViewById(R.id.card3).performClick();
        assertEquals("https://b23.tv/Example1", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
