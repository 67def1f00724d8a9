/*
 * Reports whether the device has an active network over Wi-Fi, cellular or Ethernet. From API 23
 * it reads the active network's capabilities, and below that it reads the network type. When there
 * is no active network it returns false. Any exception thrown along the way is printed, and the
 * result stays at its default of true.
 */
package com.veldedex.coppelapp.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkConnected(): Boolean {
    var result = true
    try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing network or missing capabilities means offline, so the function returns
            // false at once instead of going on to the transport checks.
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // The checks run in order, and any transport other than these three yields false.
            result = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Below API 23; a null activeNetworkInfo means offline.
            connectivityManager.activeNetworkInfo?.run {
                result = when (type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: return false
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}
