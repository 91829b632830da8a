/*
 * Launches MainActivity after StartTest.device and checks the home tab: the announcement text
 * loaded at start, and each of the three buttons starting its screen. The second test points
 * stub.www at an empty temporary directory, so the request fails and the empty notice appears.
 * reset clears the property so later tests use the default folder.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lantedor.toolkit.activity.APPActivity;
import com.lantedor.toolkit.activity.MinecraftActivity;
import com.lantedor.toolkit.activity.RecActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the home tab's announcement and its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void start() throws Exception {
        StartTest.device();
    }

    @After
    public void reset() {
        System.clearProperty("stub.www");
    }

    @Test
    public void announcementIsShownAndButtonsOpenTheirScreens() throws Exception {
        String announcement = Files.readString(Paths.get("stubs/www/announcements.example/公告.txt"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity started on launch, so each getNextStartedActivity below returns
        // the one its click started.
        shadowOf(activity).getNextStartedActivity();
        TextView view = activity.findViewById(R.id.textViewAnnouncement);
        // The announcement arrives from a background request, so the text is polled.
        StartTest.waitFor(() -> announcement.equals(view.getText().toString()));

        int[] buttons = {R.id.button_one, R.id.buttonOne2, R.id.button_three_1};
        Class<?>[] screens = {APPActivity.class, RecActivity.class, MinecraftActivity.class};
        // buttons[i] and screens[i] pair by index, in the order of FragmentClickListener's kinds
        // 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failedAnnouncementRequestShowsTheEmptyNotice() throws Exception {
        // An empty directory holds no announcement file, so the request fails.
        System.setProperty("stub.www", Files.createTempDirectory("www").toString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView view = activity.findViewById(R.id.textViewAnnouncement);
        StartTest.waitFor(() -> "公告内容为空".equals(view.getText().toString()));
    }
}
