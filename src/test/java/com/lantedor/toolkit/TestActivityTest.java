/*
 * Opens TestActivity and taps its five cards in turn, checking that each starts its own screen.
 * The two arrays are paired by index, so card i must open screens[i].
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lantedor.toolkit.activity.DSUActivity;
import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.RecActivity;
import com.lantedor.toolkit.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the OTA help screen's five cards each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void cardsOpenTheirScreens() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5};
        Class<?>[] screens = {MIUIActivity.class, RecActivity.class, MagiskActivity.class, BrowserActivity.class, DSUActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // Each intent is popped right after its click, so the next round reads only its own
            // card's intent.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
