/*
 * Streams a WebView download into the public Downloads folder on a new thread, then reports the
 * outcome on the main looper through a TaskRunnable whose code is chosen by the handler's kind.
 */
package handlers;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.tasks.TaskRunnable;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A page's DownloadListener: saves the file in the Downloads folder off the main thread, then posts the
 * page's toast (TaskRunnable 7/8 BrowserActivity, 11/12 MIUIActivity, 13/14 MagiskActivity,
 * 15/16 MinecraftRec, 17/18 MinecraftServer, 21/22 lspActivity).
 */
public final class DownloadHandler implements DownloadListener {
    /**
     * Row kind holds the success code at index 0 and the failure code at index 1; kind 2, for
     * example, posts 13 on success and 14 on failure, and valid kinds are 0 to 5.
     */
    private static final int[][] TASKS = {{7, 8}, {11, 12}, {13, 14}, {15, 16}, {17, 18}, {21, 22}};
    public final BaseActivity activity;
    public final int kind;

    public DownloadHandler(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Created on the calling thread but bound to the main looper, so both posted results run
        // on the UI thread even though the background thread posts them.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                // The mkdirs result is ignored because an existing folder also returns false; a
                // real failure surfaces when FileOutputStream opens the file.
                downloadDir.mkdirs();
                // The name comes from URLUtil.guessFileName using the URL, Content-Disposition and
                // MIME type, and a file already there under that name is overwritten.
                File file = new File(downloadDir, URLUtil.guessFileName(url, contentDisposition, mimeType));
                // try-with-resources closes both streams before the success post, so the file is
                // complete when the success task runs.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                main.post(new TaskRunnable(activity, TASKS[kind][0], downloadDir));
            } catch (Exception e) {
                // Any exception from the connection, the file or the copy is handed to the failure
                // task with the exception itself.
                main.post(new TaskRunnable(activity, TASKS[kind][1], e));
            }
        }).start();
    }
}
