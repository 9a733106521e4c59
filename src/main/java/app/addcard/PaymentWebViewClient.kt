/*
 * A WebViewClient that reports each finished page load to onAction with the page URL, after the
 * base class has handled it; whatever onAction returns is discarded.
 */
package app.addcard

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The card form's web view client (ChatItemFunction mode 1): like AddCardWebView's, every finished
 * page load sends its URL to onAction; loads without a URL are dropped.
 */
class PaymentWebViewClient(private val webView: WebView, private val onAction: (Any?) -> Any?) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (url != null) {
            onAction(url)
        }
    }
}
