/*
 * Hosts a WebView on a fixed resource page and titles the screen 'Minecraft资源'. Unlike the other
 * browser activities, it uses MinecraftUrlClient built with this activity for navigation, with
 * DownloadHandler built with the value 3. The page loads only once all-files access is held.
 * Without access on API 30 and above, onCreate opens the settings screen under request code 1001,
 * and onActivityResult checks again before loading.
 */
package com.lantedor.toolkit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import handlers.DownloadHandler;
import app.translate.MinecraftUrlClient;

/**MinecraftRec是Minecraft资源浏览活动类*/
public final class MinecraftRec extends BaseActivity {
    public WebView webView;
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1001 is handled. Below API 30 access counts as granted; a refusal
        // shows a long toast and leaves the WebView empty.
        super.onActivityResult(requestCode, resultCode, intent);
        
        boolean setting;
        
        if (requestCode == 1001) {
            
            if (Build.VERSION.SDK_INT >= 30) {
                setting = Environment.isExternalStorageManager();
            } else {
                setting = true;
            }
            
            if (setting) {
                Toast.makeText(this, "存储权限已授予", Toast.LENGTH_SHORT).show();
                webView.loadUrl("https://apps.example/api/MCRec.html");
            } else {
                Toast.makeText(this, "没有授予存储权限，无法下载文件", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        
        webView = (WebView) findViewById(R.id.webView);
        
        boolean granted;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        
        // MinecraftUrlClient takes this activity and the value 0, which differs from the
        // WebViewHandler used by the other browser activities.
        webView.setWebViewClient(new MinecraftUrlClient(this, 0));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new DownloadHandler(this, 3));
        
        setTitle("Minecraft资源");
        
        if (Build.VERSION.SDK_INT >= 30) {
            granted = Environment.isExternalStorageManager();
        } else {
            granted = true;
        }
        
        // Returns before loading when access is missing. Below API 30 granted is always true, so
        // the inner version check only guards the settings intent.
        if (!granted) {
            if (Build.VERSION.SDK_INT >= 30) {
                startActivityForResult(
                    new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + getPackageName())), 
                        1001
                );
            }
            return;
        }
        
        webView.loadUrl("https://apps.example/api/MCRec.html");
        
    }
    
    @Override
    public final void onBackPressed() {
        
        // Back walks the page history first; the default back action runs only when no earlier
        // page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        
    }
}
