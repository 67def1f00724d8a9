/*
 * Configures a WebView for script-heavy pages (JavaScript, DOM storage, wide viewport, overview
 * mode), loads url, then keeps every later navigation inside the same WebView.
 */
@file:JvmName("BrowserUtilsKt")

package com.veldedex.coppelapp.commons

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.loadPageUrl(url: String) {
    settings.javaScriptEnabled = true
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
    settings.domStorageEnabled = true

    webChromeClient = WebChromeClient()
    loadUrl(url)

    // Any navigation request loads the requested url inside this WebView
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            // Returning true after loading the URL here stops the system from also handling it.
            return true
        }
    }
}
