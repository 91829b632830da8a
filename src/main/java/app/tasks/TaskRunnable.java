/*
 * Packs many small deferred actions into one Runnable: each instance holds an int selector plus
 * two untyped objects, and run() casts target and payload to whatever that selector's branch
 * expects before acting. Callers build an instance and hand it to a thread, handler or
 * runOnUiThread; run() itself picks no thread. Many branches give UI feedback, such as download
 * toasts, translation results, dashboard text and announcements. Others finish a barcode scan with
 * a result Intent, open an update download, drive a staged image-processing job that posts
 * progress to the UI thread, or schedule delayed work. A type that does not match the objects
 * passed in fails with a ClassCastException only when run() executes.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.i_2;
import androidx.fragment.app.m1_2;
import remote.SdkChecks;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.lantedor.toolkit.BrowserActivity;
import com.lantedor.toolkit.activity.DSUActivity;
import com.lantedor.toolkit.activity.DsuFinishedRunnable;
import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.MinecraftRec;
import com.lantedor.toolkit.activity.MinecraftServer;
import com.lantedor.toolkit.activity.TranslateActivity;
import com.lantedor.toolkit.activity.lspActivity;
import com.lantedor.toolkit.ui.dashboard.DashboardFragment;
import com.lantedor.toolkit.ui.home.HomeFragment;

import com.lantedor.toolkit.databinding.TranslateBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.translate.LogOrDismissRunnable;
import util.ProgressUpdate;
import util.UpdateUrls;
import kotlin.text.StringsKt;
import android.view.View;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

public final class TaskRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final int type;
    /**
     * Object the selected action works on; each branch casts it to its own expected type.
     */
    public final Object target;
    /**
     * Second argument of the action, such as a File, an Exception, a String or a Runnable, cast
     * per branch.
     */
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        // Each case does its own casts. Any type value without a case, including 3 and anything
        // above 23, reaches default, which expects a HomeFragment target and a String payload.
        switch (this.type) {
            case 0: {
                d.o0_2 taskQueue = (d.o0_2) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The finally block calls taskQueue.a() whether the wrapped runnable returns or
                // throws. An exception from the runnable still propagates out of run() after that
                // call.
                try {
                    runnable.run();
                    return;
                } finally {
                    taskQueue.a();
                }
            }
            case 1: {
                ((d.b_2) this.target).r((Typeface) this.payload);
                return;
            }
            case 2: {
                i_2 transitionInfo = (i_2) this.target;
                m1_2 operation = (m1_2) this.payload;
                // b() is called before logging, so the verbose check only controls the log line
                // and never the completion call.
                transitionInfo.b();
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    return;
                }
                return;
            }
            case 4: {
                String fragmentName = (String) this.target;
                r1.e_2 strictModeViolation = (r1.e_2) this.payload;
                r1.b_2 strictModePolicy = r1.c_2.a;
                // The violation is logged and then thrown out of run(). Since run() declares no
                // checked exceptions, r1.e_2 must be unchecked, and it ends whatever thread
                // executes this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, strictModeViolation);
                throw strictModeViolation;
            }
            case 5: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.payload;
                // On API 28 and above, an async Handler lets posted messages skip synchronization
                // barriers. Older releases get an ordinary main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(max(1000, 1)) is nextInt(1000), giving 0 to 999, so the delay falls
                // between 5000 and 5999 ms.
                handler.postDelayed(new a2.g_2(context, 0), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
            }
            case 6: {
                j2.b_2 scanRequest = (j2.b_2) this.target;
                t4.b_2 scanState = (t4.b_2) this.payload;
                t4.j_2 scanSession = (t4.j_2) scanRequest.i;
                // The preview frame is written to disk only when the session's d flag is set.
                // Otherwise no image path extra is added.
                boolean saveImage = scanSession.d;
                Activity activity = scanSession.a;
                String imagePath;
                if (saveImage) {
                    t4.t previewFrame = scanState.b;
                    a4.c_2 imageData = previewFrame.a;
                    Rect rect = new Rect(0, 0, imageData.b, imageData.c);
                    // imageData.a holds the raw frame bytes and b and c give its width and height.
                    // previewFrame.b is passed as the YuvImage pixel format.
                    YuvImage yuvImage = new YuvImage(imageData.a, previewFrame.b, imageData.b, imageData.c, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The whole frame is compressed at JPEG quality 90 to produce bytes that
                    // BitmapFactory can decode.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension, so a 1280x720 frame decodes as
                    // 640x360, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    int rotation = previewFrame.c;
                    // A rotation of 0 keeps the decoded bitmap as is. Any other value, such as 90,
                    // builds a rotated copy whose width and height are swapped.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    File imageFile;
                    try {
                        // createTempFile adds a unique part to the name, so repeated scans do not
                        // overwrite each other in the activity's cache directory.
                        imageFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Log.w("CaptureManager", "Unable to create temporary file and store bitmap! " + e);
                        imageFile = null;
                    }
                    imagePath = imageFile != null ? imageFile.getAbsolutePath() : null;
                } else {
                    imagePath = null;
                }
                // Uses the ZXing scan action and its SCAN_RESULT extra keys, so callers expecting
                // that library's result format can read it.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", scanState.a.getText());
                Result scanResult = scanState.a;
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.getBarcodeFormat().toString());
                byte[] rawBytes = scanResult.getRawBytes();
                // Raw bytes are added only when present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map map = scanResult.getResultMetadata();
                if (map != null) {
                    ResultMetadataType extensionKey = ResultMetadataType.UPC_EAN_EXTENSION;
                    if (map.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map.get(extensionKey).toString());
                    }
                    Number orientation = (Number) map.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String errorCorrectionLevel = (String) map.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    // Each byte segment gets its own extra, numbered from 0: three segments become
                    // _0, _1 and _2.
                    Iterable<byte[]> iterable = (Iterable) map.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (iterable != null) {
                        int segmentIndex = 0;
                        for (byte[] segment : iterable) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // The result is set before scanSession.a() runs, so the Intent is already in place
                // when that call proceeds.
                activity.setResult(Activity.RESULT_OK, intent);
                scanSession.a();
                return;
            }
            case 7: {
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                File downloadDir = (File) this.payload;
                // Branches 7, 11, 13, 15, 17 and 21 show the same long toast with the completed
                // file's absolute path. Their paired branches show a short toast with the
                // exception message.
                Toast.makeText(browserActivity, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 8: {
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(browserActivity, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                JSONObject jsonObject = (JSONObject) this.target;
                Context context = (Context) this.payload;
                String downloadUrl;
                try {
                    // The package is fetched over HTTPS only: a downloadUrl of another scheme is not taken.
                    downloadUrl = UpdateUrls.build("https://downloads.example/app-release", jsonObject.getInt("versionCode"), ".apk");
                    if (jsonObject.has("downloadUrl") && jsonObject.getString("downloadUrl").startsWith("https://")) {
                        downloadUrl = jsonObject.getString("downloadUrl");
                    }
                } catch (JSONException e) {
                    // JSONException is propagated unchecked
                    throw sneakyThrow(e);
                }
                // Any failure in resolving or starting the VIEW activity becomes a short toast
                // instead of an exception.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(downloadUrl));
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, "启动下载失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 10: {
                DSUActivity dsuActivity = (DSUActivity) this.target;
                Uri uri = (Uri) this.payload;
                try {
                    // Progress is posted through runOnUiThread at 10, 30, 70 and 90, so the work
                    // between posts can run off the UI thread.
                    dsuActivity.runOnUiThread(new ProgressUpdate(dsuActivity, "创建临时目录", 10));
                    dsuActivity.initWorkDir();
                    dsuActivity.runOnUiThread(new ProgressUpdate(dsuActivity, "处理镜像文件", 30));
                    // Root processing takes precedence. SdkChecks.isSupported() is consulted only
                    // when root is unavailable, and processWithJava runs only when both are ruled
                    // out.
                    if (dsuActivity.rootAvailable) {
                        dsuActivity.processWithRoot(uri);
                    } else if (SdkChecks.isSupported()) {
                        dsuActivity.processWithShizuku(uri);
                    } else {
                        dsuActivity.processWithJava(uri);
                    }
                    dsuActivity.runOnUiThread(new ProgressUpdate(dsuActivity, "验证文件完整性", 70));
                    // The output must exist and hold at least 1048576 bytes (1 MiB). A 524288-byte
                    // file fails with a size of 512KB; a missing file reports 0KB because
                    // File.length() returns 0 for it.
                    if (!dsuActivity.getTargetFile().exists() || dsuActivity.getTargetFile().length() < 1048576) {
                        throw new IOException("文件验证失败 (大小: " + (dsuActivity.getTargetFile().length() / 1024) + "KB)");
                    }
                    dsuActivity.runOnUiThread(new ProgressUpdate(dsuActivity, "配置系统环境", 90));
                    dsuActivity.applySystemConfig();
                    // Reached only after every stage and the size check pass.
                    dsuActivity.runOnUiThread(new DsuFinishedRunnable(15, dsuActivity));
                    return;
                } catch (Exception e) {
                    dsuActivity.log("🔴 错误: " + e.getClass().getSimpleName() + " - " + e.getMessage());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "未知错误";
                    }
                    dsuActivity.runOnUiThread(new LogOrDismissRunnable(dsuActivity, message, 1));
                    return;
                }
            }
            case 11: {
                MIUIActivity miuiActivity = (MIUIActivity) this.target;
                File downloadDir = (File) this.payload;
                Toast.makeText(miuiActivity, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 12: {
                MIUIActivity miuiActivity = (MIUIActivity) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(miuiActivity, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 13: {
                MagiskActivity magiskActivity = (MagiskActivity) this.target;
                File downloadDir = (File) this.payload;
                Toast.makeText(magiskActivity, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 14: {
                MagiskActivity magiskActivity = (MagiskActivity) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(magiskActivity, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 15: {
                MinecraftRec minecraftRec = (MinecraftRec) this.target;
                File downloadDir = (File) this.payload;
                Toast.makeText(minecraftRec, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 16: {
                MinecraftRec minecraftRec = (MinecraftRec) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(minecraftRec, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                MinecraftServer minecraftServer = (MinecraftServer) this.target;
                File downloadDir = (File) this.payload;
                Toast.makeText(minecraftServer, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 18: {
                MinecraftServer minecraftServer = (MinecraftServer) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(minecraftServer, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 19: {
                TranslateActivity translateActivity = (TranslateActivity) this.target;
                String response = (String) this.payload;
                TranslateBinding translateBinding = translateActivity.binding;
                // The progress bar is hidden before parsing, so it disappears on success, on error
                // codes and on parse failures alike.
                translateBinding.progressBar.setVisibility(View.GONE);
                try {
                    // The response is scanned as text, not parsed as JSON. For
                    // {"code":200,"data":"hi"} the text after "code": up to the next comma is 200,
                    // and data becomes hi. Text that is not an integer throws
                    // NumberFormatException and reaches the parse-failure toast.
                    Integer code = response != null ? Integer.valueOf(Integer.parseInt(substringBetween(response, "\"code\":", ','))) : null;
                    String text;
                    if (response != null) {
                        text = substringBetween(response, "\"data\":\"", '\"');
                    } else {
                        text = null;
                    }
                    // Only code 200 shows the data. Code 300 shows the msg field in a toast, and
                    // any other code or a null response shows a generic error toast.
                    if (code == null || code.intValue() != 200) {
                        if (code == null || code.intValue() != 300) {
                            text = "未知错误";
                        } else {
                            text = "错误：" + substringBetween(response, "\"msg\":\"", '\"');
                        }
                        Toast.makeText(translateActivity, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Flag 0 is the legacy HTML mode, so tags in data are rendered as styled text.
                    translateActivity.binding.resultText.setText(Html.fromHtml(text, 0));
                    return;
                } catch (Exception e) {
                    Toast.makeText(translateActivity, "响应解析失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 20: {
                TranslateActivity translateActivity = (TranslateActivity) this.target;
                Exception error = (Exception) this.payload;
                TranslateBinding translateBinding = translateActivity.binding;
                translateBinding.progressBar.setVisibility(View.GONE);
                StringBuilder text = new StringBuilder("翻译失败: ");
                String message = error.getMessage();
                String preview = "未知错误";
                if (message != null) {
                    // At most 20 characters of the message are kept: "connection timed out after
                    // 30s" becomes "connection timed out".
                    preview = StringsKt.take(message, 20);
                }
                text.append(preview);
                // The ellipsis is appended every time, even to short messages and to the fallback
                // text.
                text.append("...");
                Toast.makeText(translateActivity, text.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                lspActivity lspactivity = (lspActivity) this.target;
                File downloadDir = (File) this.payload;
                Toast.makeText(lspactivity, "文件下载完成: " + downloadDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            case 22: {
                lspActivity lspactivity = (lspActivity) this.target;
                Exception error = (Exception) this.payload;
                Toast.makeText(lspactivity, "下载失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 23: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                Exception error = (Exception) this.payload;
                // The same message goes both to the root status display and to the fragment's log.
                dashboardFragment.showRootStatus("错误: " + error.getMessage());
                dashboardFragment.appendLog("发生错误: " + error.getMessage());
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                String announcement = (String) this.payload;
                TextView textView = homeFragment.announcementView;
                // A null payload shows fixed fallback text instead of clearing the view.
                if (announcement == null) {
                    announcement = "公告内容为空";
                }
                textView.setText(announcement);
                return;
            }
        }
    }

    /**
     * The argument order (target, type, payload) differs from the field order, so callers pass the
     * selector second.
     */
    public TaskRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    /** The text between the first start and the next end after it, as Kotlin's substringAfter(start).substringBefore(end). */
    private static String substringBetween(String text, String start, char end) {
        // A missing start returns the whole text, and a missing end keeps everything after start.
        // For "a:1,b" with start "a:" and end ',' the result is "1".
        String after = StringsKt.substringAfter(text, start, text);
        return StringsKt.substringBefore(after, end, after);
    }

    /**
     * Type erasure turns the cast into a no-op, so a checked exception is thrown without being
     * declared. The RuntimeException return type only lets callers write throw sneakyThrow(e); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
