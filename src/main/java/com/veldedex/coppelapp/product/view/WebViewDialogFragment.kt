/*
 * The layout is built in code: a Toolbar whose close icon dismisses the dialog, above a WebView
 * that takes the remaining height. Navigations that the WebView passes to shouldOverrideUrlLoading
 * go through handlePaypalReturn, which acts only when the origin argument is "paypal". The
 * arguments set in newInstance are the only inputs, and any missing one becomes an empty string.
 */
package com.veldedex.coppelapp.product.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.veldedex.coppelapp.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Full-screen dialog that shows a web page under a toolbar with its title. Opened with origin
 * "paypal", it watches the redirects for PayPal's token and PayerID and hands them to its parent
 * (fragment or activity) through [WebViewDialogListener], then closes.
 */
@AndroidEntryPoint
class WebViewDialogFragment : Hilt_WebViewDialogFragment() {

    interface WebViewDialogListener {
        fun getTokenAndPayerIdPaypal(token: String, payerId: String)
    }

    /**
     * Keys of the arguments Bundle, which onCreateView and handlePaypalReturn read back.
     */
    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_ORIGIN = "origin"
        private const val ORIGIN_PAYPAL = "paypal"

        /**
         * JvmOverloads lets Java callers leave out origin. Its default of "" never matches
         * ORIGIN_PAYPAL, so the page then loads without interception.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(url: String, title: String, origin: String = ""): WebViewDialogFragment {
            return WebViewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_TITLE, title)
                    putString(ARG_ORIGIN, origin)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the full-screen theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so this is where it is stretched to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val toolbar = Toolbar(context).apply {
            title = arguments?.getString(ARG_TITLE).orEmpty()
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)
            setNavigationOnClickListener { dismiss() }
        }
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load the address itself. Returning true means
                // the dialog has already handled the PayPal return.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    handlePaypalReturn(request.url)
            }
            loadUrl(arguments?.getString(ARG_URL).orEmpty())
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 gives the WebView all the height the toolbar leaves.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * True (the page is not loaded) when a PayPal flow comes back with its token and PayerID.
     */
    private fun handlePaypalReturn(uri: Uri): Boolean {
        // Any origin other than "paypal", including a missing one, leaves every address to the
        // WebView.
        if (arguments?.getString(ARG_ORIGIN) != ORIGIN_PAYPAL) return false
        val token = uri.getQueryParameter("token")
        val payerId = uri.getQueryParameter("PayerID")
        // Both parameters must be present and non-empty. For "...?token=T1&PayerID=P1" the
        // listener receives ("T1", "P1"), while an address with only token=T1 is loaded normally.
        if (token.isNullOrEmpty() || payerId.isNullOrEmpty()) return false
        // A parent fragment that implements the listener is preferred over the activity. If
        // neither implements it, the dialog still closes.
        val listener = parentFragment as? WebViewDialogListener ?: activity as? WebViewDialogListener
        listener?.getTokenAndPayerIdPaypal(token, payerId)
        dismiss()
        return true
    }
}
