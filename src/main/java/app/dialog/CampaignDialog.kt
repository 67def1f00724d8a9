/*
 * A DialogFragment whose view is a new WebView built from the inflater's context. The page is
 * loaded only when the arguments hold a "url" string, and otherwise the view stays blank.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import time.TimeProvider

/**
 * Shows one campaign: the page at the "url" argument.
 */
open class CampaignDialog(
    private val handler: Handler,
    private val timestampProvider: TimeProvider
) : DialogFragment() {
    /**
     * The container is ignored, and the returned WebView becomes the dialog's content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).also { webView ->
            arguments?.getString("url")?.let { webView.loadUrl(it) }
        }
}
