package com.veldedex.coppelapp.commons

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web-view client: a page's own links stay in the web view unless a screen decides
 * otherwise through shouldOverrideUrlLoading(view, url).
 */
open class WebViewClientUtils : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        @Suppress("DEPRECATION")
        shouldOverrideUrlLoading(view, request.url.toString())

    @Deprecated("Screens override this form with the address as text.")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
