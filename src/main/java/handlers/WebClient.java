package handlers;

/** BrowserActivity's WebViewClient (0): links stay in the WebView as on the other pages. */
public final class WebClient extends WebViewHandler {
    public WebClient(int action) {
        super(action);
    }
}
