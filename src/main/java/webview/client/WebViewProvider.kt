package webview.client

import android.webkit.WebView

/**
 * Supplies the WebView a message is shown in, or null when none can be made.
 */
fun interface WebViewProvider {
    fun provideWebView(): WebView?
}
