package app.translate;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lantedor.toolkit.activity.MinecraftRec;
import com.lantedor.toolkit.activity.MinecraftServer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MinecraftUrlClient extends WebViewClient {
    public final int action;
    public final base.BaseActivity target;

    public MinecraftUrlClient(base.BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                String url = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                // The prefix match is case-sensitive, so only the exact lowercase scheme is
                // treated as a game link.
                boolean isGameLink = StringsKt.startsWith(url, "minecraft://", false);
                if (isGameLink) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // The cast happens only when a game link is hit, so a target of the wrong type
                    // throws ClassCastException then and not at construction. Action 0 expects
                    // MinecraftRec and any other action expects MinecraftServer.
                    MinecraftRec minecraftRec = (MinecraftRec) this.target;
                    if (intent.resolveActivity(minecraftRec.getPackageManager()) != null) {
                        minecraftRec.startActivity(intent);
                    } else {
                        Toast.makeText(minecraftRec, "\u672a\u5b89\u88c5 Minecraft 游戏", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // Returning true tells the WebView the app handled the URL, so ordinary links are
                // loaded explicitly into the same view.
                view.loadUrl(url);
                return true;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                String url2 = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url2, "toString(...)");
                boolean isGameLink2 = StringsKt.startsWith(url2, "minecraft://", false);
                if (isGameLink2) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url2));
                    MinecraftServer minecraftServer = (MinecraftServer) this.target;
                    if (intent2.resolveActivity(minecraftServer.getPackageManager()) != null) {
                        minecraftServer.startActivity(intent2);
                    } else {
                        Toast.makeText(minecraftServer, "\u672a\u5b89\u88c5 Minecraft 游戏", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                view.loadUrl(url2);
                return true;
        }
    }
}
