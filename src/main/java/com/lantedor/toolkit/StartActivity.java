/*
 * Launcher screen that fetches update info on a background thread and then decides on the UI
 * thread. If the reply's versionCode is above the installed one, a dialog that cannot be cancelled
 * offers a download through TaskRunnable case 9 or a later reminder. Every branch ends in
 * openMain, which starts MainActivity and finishes this screen.
 */
package com.lantedor.toolkit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.navigation.DynamicProvider;
import app.tasks.TaskRunnable;

import base.BaseActivity;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher screen. It fetches the update info off the main thread; a versionCode newer than the
 * app's is offered, and downloading goes through TaskRunnable case 9. Then the main screen opens.
 */
public final class StartActivity extends BaseActivity {
    public static final String UPDATE_INFO_URL = "https://downloads.example/update.json";

    /** The app's default preferences. */
    public final Lazy<Object> preferences = LazyKt.lazy(new DynamicProvider(6, this));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The blocking network call has to stay off the main thread; the answer comes back through
        // runOnUiThread.
        new Thread(this::checkUpdate).start();
    }

    private void checkUpdate() {
        JSONObject info = null;
        Request request = new Request.Builder().url(UPDATE_INFO_URL).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                info = new JSONObject(response.body().string());
            }
        } catch (IOException | JSONException e) {
            Log.w("StartActivity", "update check failed", e);
        }
        // A failed request, a non-2xx status or an unparsable body all leave info null, which
        // offerUpdate treats as version 0, so no dialog appears.
        JSONObject result = info;
        runOnUiThread(() -> offerUpdate(result));
    }

    private void offerUpdate(JSONObject info) {
        // A missing or non-numeric versionCode also gives 0. For example, with 12 installed a
        // server value of 13 shows the dialog, while 12 goes straight on.
        int versionCode = info == null ? 0 : info.optInt("versionCode");
        if (versionCode <= appVersionCode()) {
            openMain();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage("版本号：" + versionCode)
                .setCancelable(false)
                .setPositiveButton(R.string.update_download, (dialog, which) -> {
                    // The TaskRunnable is run directly on the UI thread rather than posted, and
                    // the main screen opens right after it returns.
                    new TaskRunnable(info, 9, this).run();
                    openMain();
                })
                .setNegativeButton(R.string.update_later, (dialog, which) -> openMain())
                .show();
    }

    private long appVersionCode() {
        try {
            // The int versionCode widens to long. An unknown package name yields 0, so any
            // positive server version would then be offered.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
