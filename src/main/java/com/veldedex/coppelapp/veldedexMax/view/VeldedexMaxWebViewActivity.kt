/*
 * Shows a VeldedexMax web page in a WebView with JavaScript enabled, picks the URL from the "tipo"
 * extra and keeps every followed link inside the same view.
 */
package com.veldedex.coppelapp.veldedexMax.view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.veldedex.coppelapp.R

/*
 * Actividad para mostrar webview de veldedex max
 */
class VeldedexMaxWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_veldedex_max_web_view)
        val myWebView = findViewById<WebView>(R.id.webview)
        val webSettings = myWebView.settings
        webSettings.javaScriptEnabled = true
        val tipo: String? = intent.getStringExtra("tipo")
        var url: String = resources.getString(R.string.veldedex_max_url)
        // String?.equals tolerates null, so a missing extra, like any value other than "1" or "2",
        // keeps the default URL.
        if (tipo.equals("1")) {
            url = resources.getString(R.string.veldedex_max_url_terms)
        } else if (tipo.equals("2")) {
            url = resources.getString(R.string.veldedex_max_url_register_credit)
        }
        myWebView.setWebViewClient(object : WebViewClient() {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { view?.loadUrl(it) }
                return true
            }
        })
        myWebView.loadUrl(url)
    }
}
