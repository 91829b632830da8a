package handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps a clicked link inside the page's WebView (1 MIUIActivity, 2 MagiskActivity, 3 lspActivity). */
public class WebViewHandler extends WebViewClient {
    public final int action;

    public WebViewHandler(int action) {
        this.action = action;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
