/*
 * Opens a URL in Custom Tabs bound to a caller-chosen package, or falls back to an in-app
 * WebViewDialogFragment. Custom Tabs are tried only when Chrome is installed, packageApp is
 * non-empty and the URL is valid. A failed launch drops to the dialog, and any other exception is
 * printed and swallowed.
 */
package com.veldedex.coppelapp.commons

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import androidx.fragment.app.FragmentManager

import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.view.WebViewDialogFragment

class BrowserUtils {

    /**
     * Shows the dialog only with a non-null manager and a valid URL; otherwise nothing opens, for
     * example for a string with no scheme.
     */
    private fun openNativeBrowser(baseUrl: String, manager: FragmentManager?){
        if(manager != null && validateURL(baseUrl)) {
            val dialog = WebViewDialogFragment.newInstance(
                        baseUrl,
                    baseUrl
            )
            dialog.show(manager, "WebDialogFragment")
        }
    }

    private fun validateURL(baseUrl: String) = URLUtil.isValidUrl(baseUrl)

    fun openBrowser(packageApp: String?, baseUrl: String, context: Context, manager: FragmentManager?) {
        try {
            if (Utilities.isAppInstalled("com.android.chrome", context) && !packageApp.isNullOrEmpty() && validateURL(baseUrl)) {
                val customTabsIntent = CustomTabsHelper.getCustomTabsBuilder(context).build()
                // Pins the intent to packageApp, which need not be the Chrome package checked
                // above.
                customTabsIntent.intent.setPackage(packageApp)
                try {
                    customTabsIntent.launchUrl(context, Uri.parse(baseUrl))
                } catch (launchEx: Exception) {
                    launchEx.printStackTrace()
                    openNativeBrowser(baseUrl, manager)
                }
            }else{
                openNativeBrowser(baseUrl, manager)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
