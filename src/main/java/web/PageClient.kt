package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web screens' client: the links of a page open in the same web view, and [onPageLoaded]
 * runs when a page has finished loading.
 */
class PageClient : WebViewClient() {
    var onPageLoaded: (() -> Unit)? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded?.invoke()
    }
}
