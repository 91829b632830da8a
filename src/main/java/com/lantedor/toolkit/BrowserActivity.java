/*
 * Shows a single download page in a WebView and loads it only once the app holds all-files storage
 * access. onCreate sets up the WebView. It then either loads the page at once, when access is held
 * or the API level is below 30, or sends the user to this app's all-files access settings with
 * request code 1001. onActivityResult picks up that code, reads the access state again, and either
 * loads the same page or shows a long toast saying the file cannot be downloaded. Back presses
 * move through the WebView's history before leaving the activity.
 */
package com.lantedor.toolkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import handlers.DownloadHandler;
import handlers.WebClient;

public final class BrowserActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the layout. Every later read is null-checked and throws an
     * uninitialized-property exception if the field is still unset.
     */
    public WebView webView;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        boolean isExternalStorageManager;
        super.onActivityResult(i, i2, intent);
        // 1001 is the code that onCreate passes to startActivityForResult. resultCode is never
        // read: the grant is taken from Environment instead, so a user who grants access and then
        // leaves settings with Back still gets the page loaded.
        if (i == 1001) {
            if (Build.VERSION.SDK_INT >= 30) {
                isExternalStorageManager = Environment.isExternalStorageManager();
            } else {
                // Below API 30 there is no all-files access to ask for, so the check counts as
                // passed.
                isExternalStorageManager = true;
            }
            if (isExternalStorageManager) {
                Toast.makeText(this, "存储权限已授予", Toast.LENGTH_SHORT).show();
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("https://downloads.example/api/Magisk.html");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            } else {
                Toast.makeText(this, "没有授予存储权限，无法下载文件", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isExternalStorageManager;
        super.onCreate(bundle);
        setContentView(R.layout.activity_browser);
        View findViewById = findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        WebView webView = (WebView) findViewById;
        this.webView = webView;
        // JavaScript is switched on before any page is loaded, so the first page already runs with
        // it.
        webView.getSettings().setJavaScriptEnabled(true);
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // The view client, the chrome client and the DownloadHandler are all attached before
            // the first loadUrl, so the first page and any download started from it already go
            // through them.
            webView2.setWebViewClient(new WebClient(0));
            WebView webView3 = this.webView;
            if (webView3 != null) {
                webView3.setWebChromeClient(new WebChromeClient());
                WebView webView4 = this.webView;
                if (webView4 != null) {
                    webView4.setDownloadListener(new DownloadHandler(this, 0));
                    if (Build.VERSION.SDK_INT >= 30) {
                        isExternalStorageManager = Environment.isExternalStorageManager();
                    } else {
                        isExternalStorageManager = true;
                    }
                    if (isExternalStorageManager) {
                        WebView webView5 = this.webView;
                        if (webView5 != null) {
                            // Returning here skips the settings request, so the page loads without
                            // ever leaving the activity.
                            webView5.loadUrl("https://downloads.example/api/Magisk.html");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Below API 30 access counts as granted and the method has already
                        // returned, so this request only runs on 30 and above.
                        // The per-app settings screen is found by the package URI.
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + getPackageName()));
                        if (Build.VERSION.SDK_INT >= 30) {
                            startActivityForResult(intent, 1001);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }

    @Override
    public final void onBackPressed() {
        WebView webView = this.webView;
        if (webView != null) {
            // When the WebView has no history left, the default back handling runs and the
            // activity finishes as usual.
            if (webView.canGoBack()) {
                WebView webView2 = this.webView;
                if (webView2 != null) {
                    webView2.goBack();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
            super.onBackPressed();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }
}
