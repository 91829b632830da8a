/*
 * Drives DashboardFragment inside a Robolectric FragmentActivity through its OTA flows: the A/B
 * install from a picked zip, the recovery install from a gzip file, reset, cancel and the path
 * without root. Each test starts the fragment and waits for the root check to enable the buttons.
 * It then clicks, confirms dialogs and answers the document picker, and polls the fragment's log
 * text while worker threads run and the main looper is idled. Files in TMPDIR steer the commands
 * the fragment runs and record what they did, and setUp and tearDown clear them so one test's
 * files don't reach the next.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lantedor.toolkit.activity.TestActivity;
import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J13: the dashboard tab's OTA flows, run on the stand-ins in stubs/bin. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * TMPDIR when set, otherwise /tmp; read() resolves its names against the same folder.
     */
    private static final String TMP = System.getenv().getOrDefault("TMPDIR", "/tmp");
    /**
     * While this file exists the root check fails:
     * withoutRootButtonsStayDisabledAndRecoveryIsRefused creates it and then sees every button
     * stay disabled.
     */
    private static final File DENIED = new File(TMP, "toolkit-su-denied");
    /**
     * Lines written here before start are what the fragment reads as update_engine's log;
     * resetAndCancelWithoutRunningUpdate writes a 45.5% line, and cancelStopsRunningUpdate later
     * finds "update stopped" in it.
     */
    private static final File LOG = new File(TMP, "toolkit-logcat");
    /**
     * Where the entry "../escape.txt" would resolve if extraction followed the entry name; setUp
     * deletes it so a copy left by an earlier run can't make the check pass or fail wrongly.
     */
    private static final File ESCAPE = new File("/sdcard/toolkit/escape.txt");
    /**
     * cancelStopsRunningUpdate writes 2 here to keep the update running long enough for its cancel
     * click; tearDown deletes it so the other tests' updates are not held up.
     */
    private static final File DELAY = new File(TMP, "toolkit-update-delay");
    /**
     * The recovery flow writes its command here; tearDown removes it after each test.
     */
    private static final File RECOVERY_COMMAND = new File("/cache/recovery/command");

    private FragmentActivity activity;
    private DashboardFragment fragment;

    /**
     * Clears the files a test reads to judge its outcome, so only what this test produces is seen.
     */
    @Before
    public void setUp() {
        DENIED.delete();
        LOG.delete();
        ESCAPE.delete();
    }

    @After
    public void tearDown() throws IOException {
        DENIED.delete();
        DELAY.delete();
        // deleteIfExists on a symbolic link removes the link itself, not the app data directory it
        // points to.
        Files.deleteIfExists(Paths.get("/data/data/com.lantedor.toolkit"));
        Files.deleteIfExists(RECOVERY_COMMAND.toPath());
    }

    /** The device's layout: /data/data/PACKAGE is the app's data directory, and /cache/recovery is the recovery's. */
    private void start() throws IOException {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // is resumed at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Path appData = Paths.get("/data/data/com.lantedor.toolkit");
        Files.createDirectories(appData.getParent());
        // A link left by an earlier test would make createSymbolicLink throw
        // FileAlreadyExistsException, so it is removed first.
        Files.deleteIfExists(appData);
        // Points the fixed path /data/data/com.lantedor.toolkit at this run's data directory, so
        // absolute paths built from the package name, such as the recovery command's
        // cache/recovery.zip, land inside the test's own files.
        Files.createSymbolicLink(appData, activity.getDataDir().toPath());
        fragment = new DashboardFragment();
        // commitNow attaches the fragment synchronously, so its views exist when start returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Runs the main looper, its clock following the time waited, until done. */
    private static void await(BooleanSupplier done) {
        // A 30-second wall-clock limit; each round advances the looper's clock 10 ms and sleeps 10
        // ms of real time, so delayed posts come due while background threads progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once 30 seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private String log() {
        return fragment.updateLogTextView.getText().toString();
    }

    private void awaitLog(String text) {
        await(() -> log().contains(text));
    }

    private void click(Button button) {
        button.performClick();
        // Runs what the click posted to the main looper, such as a confirm dialog, before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the document picker the last click opened with file. */
    private void pickResult(File file) {
        // Takes the oldest unconsumed start-for-result request, which must be the document picker.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    private void startRooted() throws IOException {
        start();
        // The buttons start disabled and are enabled only after the root check succeeds, so
        // waiting on otaUpdateButton lets the later clicks take effect.
        await(() -> fragment.otaUpdateButton.isEnabled());
    }

    /** A zip of name/content pairs. */
    private static File zip(String... entries) throws IOException {
        File file = File.createTempFile("ota", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments alternate name and content: zip("a", "x", "b", "y") writes entries a and
            // b, while an odd count throws ArrayIndexOutOfBoundsException at the last name.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String read(String name) {
        try {
            // trim drops a trailing newline, so a file holding "IDLE\n" compares equal to "IDLE".
            return new String(Files.readAllBytes(new File(TMP, name).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void abUpdateInstallsPickedZipThroughUpdateEngine() throws Exception {
        // The payload is 18 characters, and that length goes into FILE_SIZE, so the properties
        // match what is extracted.
        String payload = "CrAU payload bytes";
        File ota = zip("payload.bin", payload, "payload_properties.txt", "FILE_HASH=abc\nFILE_SIZE=" + payload.length(),
                "../escape.txt", "outside the work directory");
        startRooted();
        click(fragment.chooseOtaButton);
        pickResult(ota);
        // The edit text shows only the picked file's name, not its path.
        assertEquals(ota.getName(), fragment.otaPathEditText.getText().toString());

        click(fragment.otaUpdateButton);
        confirm();
        // Waits for the log's success line, then checks the toast, the SELinux mode and the update
        // status the run left in TMPDIR.
        awaitLog("✅ 更新成功");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(log().contains("初始化更新流程..."));
        assertEquals("Permissive", read("toolkit-selinux"));
        assertEquals("UPDATED_NEED_REBOOT", read("toolkit-update-status"));
        // payload.bin must arrive byte for byte in the fragment's work directory.
        assertEquals(payload, new String(Files.readAllBytes(new File(fragment.getWorkDir(), "payload.bin").toPath())));
        // The entry that would land outside the work directory is skipped.
        assertFalse(ESCAPE.exists());
        // Waits until the flow re-enables the choose button before the help click.
        await(() -> fragment.chooseOtaButton.isEnabled());

        click(fragment.help);
        // The help button starts TestActivity.
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void abUpdateErrorsAreReported() throws Exception {
        startRooted();
        click(fragment.otaUpdateButton);
        confirm();
        // With no file chosen, confirming only shows a toast.
        assertEquals("请先选择OTA文件", ShadowToast.getTextOfLatestToast());

        click(fragment.chooseOtaButton);
        // This zip has no payload.bin, so the flow stops with the incomplete-extraction error.
        pickResult(zip("payload_properties.txt", "FILE_SIZE=4"));
        click(fragment.otaUpdateButton);
        confirm();
        awaitLog("发生错误: 解压文件不完整");
        assertEquals("错误: 解压文件不完整", ShadowToast.getTextOfLatestToast());
        // The root check after the flow turns the buttons back on.
        await(() -> fragment.otaUpdateButton.isEnabled());
        assertEquals("ROOT 状态: 已获取", fragment.rootStatusTextView.getText().toString());

        click(fragment.chooseOtaButton);
        // "not a payload" is 13 characters, matching FILE_SIZE=13, so extraction passes and the
        // failure with exit code 1 comes from the update step, whose output reaches the log.
        pickResult(zip("payload.bin", "not a payload", "payload_properties.txt", "FILE_SIZE=13"));
        click(fragment.otaUpdateButton);
        confirm();
        awaitLog("发生错误: 更新失败 (代码: 1)");
        assertTrue(log().contains("not an update payload"));
    }

    @Test
    public void recoveryUpdateGunzipsPickedFileAndRunsRecoveryCommands() throws Exception {
        byte[] pkg = "recovery package".getBytes(StandardCharsets.UTF_8);
        File gz = File.createTempFile("ota", ".zip.gz");
        // The package is gzip-compressed; the recovery flow must unpack it into recovery.zip.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(gz))) {
            out.write(pkg);
        }
        startRooted();
        // Here the confirm dialog comes before the picker, the reverse of the A/B flow.
        click(fragment.otaUpdateButtonNoAB);
        confirm();
        pickResult(gz);
        awaitLog("🏁 流程正常结束");
        // startsWith with offset 9 ignores the log's first nine characters and checks the text
        // that follows.
        assertTrue(log().startsWith("🔧 开始准备Recovery更新流程...", 9));
        assertTrue(log().contains("✅ 执行成功: sync"));
        // No toast is shown on the successful recovery path.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The command names the package by its /data/data path, which the link made in start
        // resolves to this run's cache directory.
        assertEquals("--update_package=/data/data/com.lantedor.toolkit/cache/recovery.zip",
                new String(Files.readAllBytes(RECOVERY_COMMAND.toPath()), StandardCharsets.UTF_8).trim());
        assertArrayEquals(pkg, Files.readAllBytes(new File(activity.getCacheDir(), "recovery.zip").toPath()));
        // The intermediate recovery.tmp must be gone once the package is written.
        assertFalse(new File(activity.getCacheDir(), "recovery.tmp").exists());
        assertTrue(fragment.otaUpdateButton.isEnabled());

        click(fragment.otaUpdateButtonNoAB);
        confirm();
        // A zip is not gzip data, so the toast carries the decompression error while the flow
        // still logs its normal end.
        pickResult(zip("payload.bin", "not gzip"));
        await(() -> "文件操作失败：Not in GZIP format".equals(ShadowToast.getTextOfLatestToast()));
        awaitLog("🏁 流程正常结束");
    }

    @Test
    public void resetAndCancelWithoutRunningUpdate() throws Exception {
        // A logcat line at 45.5% that the fragment reads after the reset.
        Files.write(LOG.toPath(), "update_engine\tprogress 45.5%\n".getBytes(StandardCharsets.UTF_8));
        startRooted();
        click(fragment.resetUpdateButton);
        awaitLog("更新状态已重置");
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("IDLE", read("toolkit-update-status"));
        // 45.5% shows as 45: the fraction is dropped, not rounded up to 46.
        await(() -> fragment.progressBar.getProgress() == 45);

        click(fragment.cancelUpdateButton);
        // With no update running, cancel finds no process and reports an error.
        awaitLog("发生错误: 未找到运行中的更新进程");
        assertEquals("错误: 未找到运行中的更新进程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStopsRunningUpdate() throws Exception {
        // 2 keeps the update running while progress and cancel are checked.
        Files.write(DELAY.toPath(), "2".getBytes(StandardCharsets.UTF_8));
        startRooted();
        click(fragment.chooseOtaButton);
        pickResult(zip("payload.bin", "CrAU payload", "payload_properties.txt", "FILE_SIZE=12"));
        click(fragment.otaUpdateButton);
        confirm();
        // The progress bar follows update_engine's log while the update runs.
        await(() -> fragment.progressBar.getProgress() == 10);
        // The start button stays disabled while the update runs.
        assertFalse(fragment.otaUpdateButton.isEnabled());

        click(fragment.cancelUpdateButton);
        awaitLog("已终止更新进程 (PID: ");
        assertEquals("更新已取消", ShadowToast.getTextOfLatestToast());
        // Waits for fragment.job to finish so the log ending and the buttons are checked after the
        // flow ends.
        await(() -> fragment.job.isCompleted());
        assertTrue(log().endsWith("更新已取消\n"));
        // A cancel is reported as a cancel, never as an error.
        assertFalse(log().contains("发生错误"));
        assertTrue(fragment.otaUpdateButton.isEnabled() && fragment.chooseOtaButton.isEnabled());
        // The stop reaches the logcat file asynchronously, so it is polled.
        await(() -> read("toolkit-logcat").contains("update stopped"));
        assertEquals("IDLE", read("toolkit-update-status"));
    }

    @Test
    public void withoutRootButtonsStayDisabledAndRecoveryIsRefused() throws Exception {
        // Created before start, so the root check fails from the beginning.
        DENIED.createNewFile();
        start();
        click(fragment.otaUpdateButtonNoAB);
        confirm();
        assertEquals("需要ROOT权限", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any picker is opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // Half a second lets the root check's thread finish; idling then runs its posted result,
        // after which all five buttons must still be disabled.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        for (Button button : new Button[]{fragment.chooseOtaButton, fragment.otaUpdateButton,
                fragment.otaUpdateButtonNoAB, fragment.resetUpdateButton, fragment.cancelUpdateButton}) {
            assertFalse(button.isEnabled());
        }
    }

    @Test
    public void findUpdateEnginePidReadsThePidColumn() throws IOException {
        start();
        // The first two lines are the ps and grep commands themselves; the PID comes from the line
        // whose command is the update_engine binary, read from its second column even with double
        // spaces.
        assertEquals("1234", fragment.findUpdateEnginePid(
                "root 99 1 0 sh -c ps -ef | grep update_engine\nroot 98 99 0 grep update_engine\n"
                        + "root  1234  1 0 10:00 ?  00:00:01 /system/bin/update_engine\n"));
        // With only grep's own line, the result is the empty string, not null.
        assertEquals("", fragment.findUpdateEnginePid("root 98 99 0 grep update_engine\n"));
    }
}
