/*
 * Reports whether the device's active network offers internet access. It reads the network's
 * capabilities and falls back to the older NetworkInfo check when none are returned.
 */
package com.veldedex.coppelapp.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkHelper {

    /**
     * True when the active network reaches the internet.
     */
    fun isNetworkConnected(context: Context): Boolean {
        // A missing or differently typed service gives false instead of throwing.
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // When there is no active network, or it has no capabilities, the code falls through to
        // the NetworkInfo check below.
        if (capabilities != null) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
