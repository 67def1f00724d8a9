/*
 * Builds message WebViews. It takes a view from the provider, enables JavaScript, makes the
 * background transparent and attaches a MessageWebViewClient that is given the listener and the UI
 * handler.
 */
package webview

import android.graphics.Color
import android.os.Handler
import android.webkit.WebView
import webview.client.MessageLoadedListener
import webview.client.MessageWebViewClient
import webview.client.WebViewProvider

open class WebViewFactory(
        private val webViewProvider: WebViewProvider,
        private val uiHandler: Handler) {

    open fun createWebView(messageLoadedListener: MessageLoadedListener): WebView? {
        val view = webViewProvider.provideWebView()
        view?.apply {
            settings.javaScriptEnabled = true
            // transparent background
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = MessageWebViewClient(messageLoadedListener, uiHandler)
        }
        // When the provider returns null, no setup runs and null is returned.
        return view
    }
}
