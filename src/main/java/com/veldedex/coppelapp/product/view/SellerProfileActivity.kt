package com.veldedex.coppelapp.product.view

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the profile page of the seller whose address comes in the "sellerUrl" extra.
 */
class SellerProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        title = intent.getStringExtra("sellerId").orEmpty()
        webView.loadUrl(intent.getStringExtra("sellerUrl").orEmpty())
    }
}
