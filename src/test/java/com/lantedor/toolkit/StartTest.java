/*
 * Tests the launch flow. StartActivity reads update info from the stub server and either offers a
 * newer version in a dialog or goes straight on to MainActivity. MainActivity asks for all-files
 * access, shows four bottom-navigation tabs, and enables the notifications tab according to a root
 * check run off the main thread. The test steers the app through two marker files under TMPDIR,
 * which decide how su answers, and the stub.www property, which points the stub server at a
 * temporary web root; reset clears all three after each test. The package-level helpers are shared
 * with SettingsTest and StartScreen.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import results.ResultHolder;
import server.StubServer;

/** J1 (launcher, main screen, tabs, root check) and J2 (update offer). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * While this file exists su refuses, so the root check fails; TMPDIR falls back to /tmp when
     * it is unset.
     */
    static final File DENIED = new File(System.getenv().getOrDefault("TMPDIR", "/tmp"), "toolkit-su-denied");
    /**
     * Holds a delay in seconds before su grants; notificationsTabFollowsTheRootCheck writes 4 so
     * the disabled state can be seen first.
     */
    static final File PROMPT = new File(System.getenv().getOrDefault("TMPDIR", "/tmp"), "toolkit-su-prompt");

    /** The web stand-in, and the external storage Robolectric leaves out (Environment.isExternalStorageManager reads it). */
    @Before
    public void start() throws Exception {
        device();
    }

    static void device() throws Exception {
        // Called by each test here through start, and by SettingsTest and StartScreen directly.
        StubServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void reset() {
        // Without the property the stub server goes back to the default update info, so a served
        // update cannot leak into the next test; deleting an absent marker file just returns
        // false.
        System.clearProperty("stub.www");
        DENIED.delete();
        PROMPT.delete();
    }

    /**
     * Tries up to 200 times at 50 ms, about 10 s, idling the main looper after each sleep so that
     * results posted from background threads get applied. The condition is read once more after
     * the loop, and the assert fails the test if it never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves this update info in place of stubs/www's, for the version after the app's by `ahead`. */
    static int serveUpdate(int ahead, String extra) throws Exception {
        File root = Files.createTempDirectory("www").toFile();
        new File(root, "downloads.example").mkdirs();
        // The stated offset over the app's version makes the app's own version code 1. Ahead 0
        // serves code 1 (no offer) and ahead 1 serves code 2 (an offer).
        int versionCode = 1 + ahead;
        // extra is pasted inside the JSON object as is, so it must start with a comma. With ahead
        // 1 and extra ", \"downloadUrl\": ..." the file reads {"versionCode": 2, "downloadUrl":
        // ...}, and an empty extra leaves only the version code.
        Files.writeString(new File(root, "downloads.example/update.json").toPath(), "{\"versionCode\": " + versionCode + extra + "}");
        // Each call makes a new temporary root and repoints the property, so the latest call wins.
        System.setProperty("stub.www", root.getPath());
        return versionCode;
    }

    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // One-element array because the lambda cannot assign a local. The short-circuit stops
        // polling once an intent is held, since getNextStartedActivity removes what it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherLeadsToMainScreenWhoseTabsShowTheirScreens() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent main = nextStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The launcher finishes itself after handing off to MainActivity.
        assertTrue(start.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // Access is denied before MainActivity is built, so its onCreate starts the all-files
        // settings screen and shows the permission toast checked just below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("需要授予文件访问权限", ShadowToast.getTextOfLatestToast());
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        assertEquals(4, menu.size());
        // With neither marker file present, the background root check succeeds and enables the
        // tab; waitFor idles the looper until that result lands.
        waitFor(() -> menu.findItem(R.id.navigation_notifications).isEnabled());
        assertEquals(R.id.navigation_home, navController(activity).getCurrentDestination().getId());

        // The click goes through the bottom navigation to the NavController; idling completes the
        // fragment change before the destination is checked.
        nav.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_dashboard, navController(activity).getCurrentDestination().getId());
        assertTrue(menu.findItem(R.id.navigation_dashboard).isChecked());
        // The nav host's primary navigation fragment is the one on screen, so this confirms the
        // dashboard fragment itself is shown, not just the selected item.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof DashboardFragment);
    }

    @Test
    public void notificationsTabFollowsTheRootCheck() throws Exception {
        // su answers only after a 4 s grant prompt: the screen is up, the tab disabled, before it does
        Files.writeString(PROMPT.toPath(), "4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the generated binding directly to get the menu item whose enabled state and icon
        // are checked.
        MenuItem item = activity.binding.navView.getMenu().findItem(R.id.navigation_notifications);
        assertFalse(item.isEnabled());
        // getCreatedFromResId tells which drawable the icon was loaded from, distinguishing the
        // disabled and enabled icons.
        assertEquals(R.drawable.ic_dashboard_disabled, shadowOf(item.getIcon()).getCreatedFromResId());
        // the check onCreate started off the main thread enables it once su grants
        waitFor(item::isEnabled);
        assertEquals(R.drawable.ic_dashboard_enabled, shadowOf(item.getIcon()).getCreatedFromResId());

        PROMPT.delete();
        DENIED.createNewFile();
        // With DENIED now present, a new check run synchronously on this thread must fail; it
        // delivers its result through the main-looper handler, so idle is needed before the
        // assertions.
        new RootCheckTask(new ResultHolder(), activity, new Handler(Looper.getMainLooper()), 6).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(item.isEnabled());
        assertEquals(R.drawable.ic_dashboard_disabled, shadowOf(item.getIcon()).getCreatedFromResId());
    }

    /** Waits for the update offer and presses one of its buttons. */
    static void answerOffer(int button) throws InterruptedException {
        // The dialog appears only after the update info has been fetched in the background, hence
        // the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsOfferedAndDownloadOpensItsUrl() throws Exception {
        serveUpdate(1, ", \"downloadUrl\": \"https://downloads.example/files/app.apk\"");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The positive button is the download choice.
        answerOffer(DialogInterface.BUTTON_POSITIVE);
        // the most recent first: the main screen after the download's VIEW intent
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The second pop, after the MainActivity intent, is the download's VIEW intent.
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://downloads.example/files/app.apk", view.getDataString());
    }

    @Test
    public void cleartextDownloadUrlIsNotTakenAndTheHttpsReleaseUrlOpens() throws Exception {
        // Ahead 2 serves version code 3. The plain-http download URL is not used, and the https
        // release URL built from the code, app-release3.apk, opens instead.
        int versionCode = serveUpdate(2, ", \"downloadUrl\": \"http://downloads.example/files/app.apk\"");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        answerOffer(DialogInterface.BUTTON_POSITIVE);
        // Discards the MainActivity intent, which is the most recent one.
        shadowOf(start).getNextStartedActivity();
        assertEquals("https://downloads.example/app-release" + versionCode + ".apk", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadThatCannotStartToasts() throws Exception {
        serveUpdate(1, "");
        // Makes startActivity throw when no activity resolves an intent, so the download's VIEW
        // intent cannot start and the failure toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        answerOffer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("启动下载失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionIsNotOfferedAndLaterGoesOn() throws Exception {
        // Same version code as the app, so no dialog appears and the launcher goes straight on.
        serveUpdate(0, "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // Robolectric resets its dialog record between tests, so null here means this launch
        // showed none.
        assertNull(ShadowDialog.getLatestDialog());

        serveUpdate(1, "");
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The negative button declines and goes on to the main screen; no VIEW intent comes before
        // it.
        answerOffer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The NavController lives in the nav host fragment that the main layout holds.
     */
    private static NavController navController(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
    }
}
