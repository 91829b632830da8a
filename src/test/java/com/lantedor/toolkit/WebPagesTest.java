/*
 * Checks six WebView screens that share one behaviour, listed in PAGES. With all-files access
 * granted, each loads its page, keeps link clicks in its WebView and saves downloads to the public
 * Downloads directory with a toast. Without access it asks the settings screen and loads only once
 * access comes back. On back it walks the WebView history before closing. The helpers call the
 * WebViewClient and DownloadListener that each screen installs, as a real WebView would, since the
 * shadow WebView only records calls.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.MinecraftActivity;
import com.lantedor.toolkit.activity.MinecraftRec;
import com.lantedor.toolkit.activity.MinecraftServer;
import com.lantedor.toolkit.activity.RecActivity;
import com.lantedor.toolkit.activity.lspActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /** Each page: its class, the page it loads, a file that page links to. */
    private static final Object[][] PAGES = {
            {BrowserActivity.class, "https://downloads.example/api/Magisk.html", "https://downloads.example/files/Magisk.apk"},
            {MIUIActivity.class, "https://xiaomirom.com/", "https://xiaomirom.com/rom/miui_demo.zip"},
            {MagiskActivity.class, "https://apps.example/api/Magisk.html", "https://downloads.example/files/Magisk.apk"},
            {lspActivity.class, "https://apps.example/api/LSPosed.html", "https://downloads.example/files/LSPosed.zip"},
            {MinecraftRec.class, "https://apps.example/api/MCRec.html", "https://downloads.example/files/texture.mcpack"},
            {MinecraftServer.class, "https://apps.example/api/MCServer.html", "https://downloads.example/files/server-list.txt"},
    };

    @Before
    public void setUp() throws Exception {
        server.StubServer.start();
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() looks at the first one
    }

    /**
     * Sets the app op behind Environment.isExternalStorageManager for this app's uid and package;
     * MODE_ERRORED reads as not granted.
     */
    private static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Object page) {
        // Takes a PAGES cell or a Class and casts it unchecked to an activity class.
        return Robolectric.buildActivity((Class<? extends Activity>) page).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /** A click on a link, as the WebView hands it to its client. */
    private static boolean click(Activity activity, String url) {
        WebView view = activity.findViewById(R.id.webView);
        // Describes a tapped link: a main-frame GET with a user gesture and no redirect.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // True means the client handled the URL itself; for ordinary links the screens load it
        // into the same WebView, which is what the tests check next.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request);
    }

    /** Starts a download where the WebView would and waits for the toast the page posts back. */
    private static String download(Activity activity, String url) throws InterruptedException {
        // Counting toasts, rather than reading the latest one, keeps an earlier toast from passing
        // for this download's result.
        int before = ShadowToast.shownToastCount();
        // The arguments are URL, user agent, content disposition, MIME type and a content length
        // of -1 for unknown.
        web(activity).getDownloadListener().onDownloadStart(url, "test", null, null, -1);
        // Up to 500 × 20 ms, about 10 s. After a timeout the latest older toast is returned, so
        // the caller's assertion fails on the wrong text.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void recListOpensMiuiMagiskAndLsposedPages() {
        Activity rec = Robolectric.buildActivity(RecActivity.class).setup().get();
        int[] cards = {R.id.card1, R.id.card2, R.id.card3};
        Class<?>[] pages = {MIUIActivity.class, MagiskActivity.class, lspActivity.class};
        // Card i pairs with pages[i].
        for (int i = 0; i < 3; i++) {
            rec.findViewById(cards[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(rec).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachPageLoadsKeepsLinksAndSavesDownloads() throws Exception {
        allFilesAccess(true);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (Object[] page : PAGES) {
            Activity activity = open(page[0]);
            assertEquals(page[1], web(activity).getLastLoadedUrl());
            // The same link is used for every page, including pages on other hosts, and it still
            // stays in the WebView.
            assertTrue(click(activity, "https://downloads.example/api/Magisk.html#next"));
            assertEquals("https://downloads.example/api/Magisk.html#next", web(activity).getLastLoadedUrl());

            String url = (String) page[2];
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            // Removing any earlier copy ensures the compared file comes from this download.
            file.delete();
            assertEquals("文件下载完成: " + dir.getAbsolutePath(), download(activity, url));
            // Maps the URL onto the stub root, for example downloads.example/files/Magisk.apk
            // under stubs/www, and compares contents as UTF-8 text.
            byte[] served = Files.readAllBytes(new File("stubs/www/" + url.substring("https://".length())).toPath());
            assertEquals(new String(served, StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void failedDownloadToastsError() throws Exception {
        allFilesAccess(true);
        for (Object[] page : PAGES) {
            String toast = download(open(page[0]), "https://downloads.example/files/missing.apk");
            // Only the toast's prefix is fixed; the error text that follows it varies.
            assertTrue(toast, toast.startsWith("下载失败: "));
        }
    }

    @Test
    public void withoutAccessAsksSettingsAndLoadsOnlyOnReturnWithAccess() {
        for (Object[] page : PAGES) {
            // Access is revoked at the start of each round, because the previous round ends with
            // it granted.
            allFilesAccess(false);
            Activity activity = open(page[0]);
            assertNull(web(activity).getLastLoadedUrl());
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            // Without access nothing loads; the screen starts this app's own all-files settings
            // screen for a result with request code 1001.
            assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.getAction());
            assertEquals("package:com.lantedor.toolkit", request.intent.getDataString());
            assertEquals(1001, request.requestCode);

            // receiveResult replays the answer to the pending request. A cancel while access is
            // still denied toasts and loads nothing.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            assertEquals("没有授予存储权限，无法下载文件", ShadowToast.getTextOfLatestToast());
            assertNull(web(activity).getLastLoadedUrl());

            allFilesAccess(true);
            // With access now granted, the OK result toasts and the page that was held back loads.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
            assertEquals("存储权限已授予", ShadowToast.getTextOfLatestToast());
            assertEquals(page[1], web(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void backWalksHistoryThenCloses() {
        allFilesAccess(true);
        for (Object[] page : PAGES) {
            Activity activity = open(page[0]);
            click(activity, "https://apps.example/api/LSPosed.html");
            // The shadow WebView keeps no history from loads, so the test pushes the two pages
            // itself, which lets canGoBack report true.
            web(activity).pushEntryToHistory((String) page[1]); // the WebView's record of both pages shown
            web(activity).pushEntryToHistory("https://apps.example/api/LSPosed.html");
            activity.onBackPressed();
            // The first back press goes back one page instead of finishing.
            assertEquals(1, web(activity).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            // After that single goBack no earlier page is left, so the second press finishes the
            // activity without another goBack.
            assertEquals(1, web(activity).getGoBackInvocations());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void minecraftCardsOpenServerAndResources() {
        Activity mc = Robolectric.buildActivity(MinecraftActivity.class).setup().get();
        mc.findViewById(R.id.card1).performClick();
        assertEquals(MinecraftServer.class.getName(), shadowOf(mc).getNextStartedActivity().getComponent().getClassName());
        mc.findViewById(R.id.card2).performClick();
        assertEquals(MinecraftRec.class.getName(), shadowOf(mc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minecraftLinksOpenTheGameOrToastItIsMissing() {
        allFilesAccess(true);
        // A custom-scheme link. When no activity resolves it, the screens toast that the game is
        // not installed, start nothing, and still return true so the WebView does not load it.
        String link = "minecraft://?addExternalServer=Demo|play.example:19132";
        Class<?>[] pages = {MinecraftRec.class, MinecraftServer.class};
        for (Class<?> page : pages) {
            Activity activity = open(page);
            assertTrue(click(activity, link));
            assertEquals("未安装 Minecraft 游戏", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Registers an activity for exactly this VIEW intent. After that the click starts the
        // intent with the link, and the WebView still does not load it.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.mojang.minecraftpe";
        game.activityInfo.name = "com.mojang.minecraftpe.MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), game);
        for (Class<?> page : pages) {
            Activity activity = open(page);
            assertTrue(click(activity, link));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link, started.getDataString());
            assertFalse(link.equals(web(activity).getLastLoadedUrl()));
        }
    }
}
