package com.veldedex.coppelapp.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil

import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.FragmentActivity

import com.veldedex.coppelapp.product.view.WebViewDialogFragment

/**
 * Opening pages in a Custom Tab, or in the app's web view where no browser supports them.
 */
object CustomTabsHelper {

    private const val CHROME_PACKAGE = "com.android.chrome"

    /**
     * The browser that serves Custom Tabs: Chrome when it does, else the default browser when it
     * does, else the first one that does; null when none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultPackage = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val supporting = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { packageName ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(packageName)
                packageManager.resolveService(serviceIntent, 0) != null
            }
        return when {
            supporting.isEmpty() -> null
            CHROME_PACKAGE in supporting -> CHROME_PACKAGE
            defaultPackage != null && defaultPackage in supporting -> defaultPackage
            else -> supporting.first()
        }
    }

    fun getCustomTabsBuilder(context: Context): CustomTabsIntent.Builder =
        CustomTabsIntent.Builder().setShowTitle(true)

    fun isValidURL(url: String?): Boolean = url != null && URLUtil.isValidUrl(url)

    /**
     * Opens the page in the app's web-view dialog (over a screen), else in any app that shows web
     * pages.
     */
    fun openNativeWebView(title: String, url: String, context: Context) {
        if (context is FragmentActivity) {
            WebViewDialogFragment.newInstance(url, title)
                .show(context.supportFragmentManager, "WebDialogFragment")
        } else {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
