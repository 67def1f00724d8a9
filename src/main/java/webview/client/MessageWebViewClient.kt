package webview.client

import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Tells the listener, on the UI handler's thread, when a page has finished loading.
 */
open class MessageWebViewClient(
    private val listener: MessageLoadedListener,
    private val uiHandler: Handler
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        uiHandler.post { listener.onMessageLoaded() }
        super.onPageFinished(view, url)
    }
}
