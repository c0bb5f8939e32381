/* Working replacement for AdvancedWebView (com.github.delight-im:Android-AdvancedWebView, not served): a WebView subclass. Short names as the code uses them: h the app's own WebViewClient (this view keeps its own client that hands each callback on to h), e the time of the last load error, a the activity it runs in, b the permitted host names (empty: all), c() stops the page loading. */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class AdvancedWebView extends WebView {
    /** The app's own client; every callback is handed on to it. */
    public WebViewClient h;
    /** When the last load error happened (ms), 0 if none. */
    public long e;
    /** The activity this view runs in, when built with one. */
    public WeakReference<Activity> a;
    /** Host names pages may come from; empty allows all. */
    public final List<String> b = new LinkedList<>();

    public AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) a = new WeakReference<>((Activity) context);
        super.setWebViewClient(new Forwarder());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        h = client;
    }

    /** Whether pages loaded over HTTPS may load HTTP content. */
    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /** Stops the page loading. */
    public void c() {
        stopLoading();
    }

    private boolean isPermitted(String url) {
        if (b.isEmpty()) return true;
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) return false;
        for (String permitted : b) {
            if (host.equals(permitted) || host.endsWith("." + permitted)) return true;
        }
        return false;
    }

    private final class Forwarder extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (h != null) h.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (h != null) h.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (h != null) h.onLoadResource(view, url);
            else super.onLoadResource(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (h != null) h.doUpdateVisitedHistory(view, url, isReload);
            else super.doUpdateVisitedHistory(view, url, isReload);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            e = System.currentTimeMillis();
            if (h != null) h.onReceivedError(view, errorCode, description, failingUrl);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!isPermitted(url)) return true;
            return h != null && h.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!isPermitted(url)) return true;
            return h != null && h.shouldOverrideUrlLoading(view, request);
        }
    }
}
