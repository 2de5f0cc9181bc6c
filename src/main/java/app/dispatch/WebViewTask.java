/*
 * Carries up to five values so that a deferred call can reach either y7.a or a WebView client
 * callback. The fields are shared between the two uses: parent holds a ViewGroup for mode 0 and
 * the WebView for the other modes, while first and second hold a container and a p7 in mode 0 but
 * two Strings otherwise.
 */
package app.dispatch;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.inmobi.media.p7;
import com.inmobi.media.y7;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

public final class WebViewTask implements Runnable {

    public final int mode;
    public final Object target;
    public final ViewGroup parent;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Fixed to mode 0; the container goes into first and the p7 into second.
     */
    public WebViewTask(y7 target, int index, ViewGroup parent, ViewGroup container, p7 second) {
        this.mode = 0;
        this.target = target;
        this.index = index;
        this.parent = parent;
        this.first = container;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                y7.a((y7) this.target, this.index, this.parent, (ViewGroup) this.first, (p7) this.second);
                return;
            case 1:
                // parent is cast back to WebView, which works only because the second constructor
                // stored a WebView there.
                WebViewClientProxyApi.WebViewClientCompatImpl.b((WebViewClientProxyApi.WebViewClientCompatImpl) this.target, (WebView) this.parent, this.index, (String) this.first, (String) this.second);
                return;
            default:
                // Any mode above 1 casts the target to WebViewClientImpl rather than the compat
                // impl.
                WebViewClientProxyApi.WebViewClientImpl.w((WebViewClientProxyApi.WebViewClientImpl) this.target, (WebView) this.parent, this.index, (String) this.first, (String) this.second);
                return;
        }
    }

    /**
     * A WebView is a ViewGroup, so it can be stored in parent; the client is stored as target and
     * cast to the matching proxy impl in run.
     */
    public WebViewTask(WebViewClient webViewClient, WebView webView, int index, String first, String second, int mode) {
        this.mode = mode;
        this.target = webViewClient;
        this.parent = webView;
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
