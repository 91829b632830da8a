/*
 * Exercises the root tools tab's cards and DSUActivity's image preparation under Robolectric. pick
 * starts DSUActivity, answers its GET_CONTENT request, waits on the activity's executor and idles
 * the main looper. The tests then check the xz file in DSU_Toolkit under external storage, the log
 * text, the progress dialog and whether the activity finishes. The toolkit-su-denied file in
 * TMPDIR switches between the root path and the plain Java path.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.lantedor.toolkit.activity.DSUActivity;
import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.lspActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.tukaani.xz.XZInputStream;

/** J15: the root tools tab's cards; J16: DSU image preparation by root and by plain Java, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class RootToolsTest {
    /**
     * Resolved like DashboardTest's DENIED, so both suites use the same file.
     */
    private static final File SU_DENIED = new File(System.getenv().getOrDefault("TMPDIR", "/tmp"), "toolkit-su-denied");

    /** The web stand-in (the home tab's announcement) and the external storage Robolectric leaves out. */
    @Before
    public void device() throws Exception {
        server.StubServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void rootToolsCardsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity started on launch, so each later getNextStartedActivity returns
        // the one its card started.
        shadowOf(activity).getNextStartedActivity();
        // Waits until the notifications tab is enabled before switching to it.
        StartTest.waitFor(() -> activity.findViewById(R.id.navigation_notifications).isEnabled());
        activity.findViewById(R.id.navigation_notifications).performClick();
        // Idling runs the navigation, so the notifications fragment and its cards exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        // Cards and screens pair by index in the order of NotificationCardClickListener's kinds 0
        // to 4, not in card-number order.
        int[] cards = {R.id.card1, R.id.card4, R.id.card5, R.id.card3, R.id.card6};
        Class<?>[] screens = {DSUActivity.class, BrowserActivity.class, MagiskActivity.class, lspActivity.class, MIUIActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Starts the DSU screen, answers its file picker and waits for the work to end. */
    private static DSUActivity pick(int resultCode, Intent data) throws Exception {
        DSUActivity activity = Robolectric.buildActivity(DSUActivity.class).setup().get();
        ShadowActivity.IntentForResult request;
        // The activity may start other activities for result first, and only the request with code
        // 100, the file picker, is answered.
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (request.requestCode != 100);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        // Blocks on an empty task submitted after the picked file's work, then idles the main
        // looper to run what that work posted.
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static byte[] image(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the bytes the same on every run for a given size.
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    private static void assertImageWritten(DSUActivity activity, byte[] input) throws Exception {
        // The output is expected at DSU_Toolkit/system.img.xz under external storage, and
        // decompressing it must give back exactly the input.
        File xz = new File(new File(Environment.getExternalStorageDirectory(), "DSU_Toolkit"), "system.img.xz");
        assertEquals(xz, activity.getTargetFile());
        try (InputStream in = new XZInputStream(new FileInputStream(xz))) {
            assertArrayEquals(input, in.readAllBytes());
        }
        // On success the dialog is dismissed, the screen stays open and the output path is logged.
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.logTextView.getText().toString().contains("处理完成: " + xz.getAbsolutePath()));
    }

    @Test
    public void rootCompressesThePickedImageAndSetsTheDsuProperty() throws Exception {
        SU_DENIED.delete();
        File props = new File(SU_DENIED.getParentFile(), "toolkit-props");
        props.delete();
        File input = File.createTempFile("gsi", ".img");
        // 3 << 19 is 1,572,864 bytes, or 1.5 MiB.
        byte[] bytes = image(input, 3 << 19);
        DSUActivity activity = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(input)));
        assertImageWritten(activity, bytes);
        String log = activity.logTextView.getText().toString();
        assertTrue(log.contains("ROOT 状态: 已获取") && log.contains("[ROOT]") && log.contains("已选择文件: " + input.getName()));
        // The root path writes the dynamic-system override into the props file, which the test
        // cleared first.
        assertTrue(Files.readString(props.toPath()).contains("persist.sys.fflag.override.settings_dynamic_system=true"));
    }

    @Test
    public void withoutRootPlainJavaCompressesAndSkipsTheSystemConfig() throws Exception {
        File input = File.createTempFile("gsi", ".img");
        // 1 << 20 is exactly 1,048,576 bytes and passes verification, while the small test's
        // 1,044,480 fails, so the minimum lies between.
        byte[] bytes = image(input, 1 << 20);
        // Created after the image is written and removed in finally, so the root check fails only
        // for this test.
        SU_DENIED.createNewFile();
        try {
            DSUActivity activity = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(input)));
            assertImageWritten(activity, bytes);
            String log = activity.logTextView.getText().toString();
            assertTrue(log.contains("ROOT 状态: 未获取") && log.contains("[JAVA]") && log.contains("跳过系统配置"));
        } finally {
            SU_DENIED.delete();
        }
    }

    @Test
    public void smallImageFailsVerificationAndClosesTheScreen() throws Exception {
        File input = File.createTempFile("gsi", ".img");
        // 1,048,576 − 4,096 = 1,044,480 bytes, below the size that passes, so verification fails
        // and the screen finishes.
        image(input, (1 << 20) - 4096);
        DSUActivity activity = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(input)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("❌ 文件验证失败 (大小: "));
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickClosesAndEmptyResultIsLogged() throws Exception {
        // A cancelled pick finishes the screen, while an OK result with no data URI keeps it open
        // and logs that no valid file was chosen.
        assertTrue(pick(Activity.RESULT_CANCELED, null).isFinishing());
        DSUActivity activity = pick(Activity.RESULT_OK, new Intent());
        assertFalse(activity.isFinishing());
        assertTrue(activity.logTextView.getText().toString().contains("未选择有效文件"));
    }
}
