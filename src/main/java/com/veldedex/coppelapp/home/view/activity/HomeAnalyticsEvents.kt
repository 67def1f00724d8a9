/*
 * Callback contract for reporting an analytics event name with its parameter bundle.
 */
package com.veldedex.coppelapp.home.view.activity

import android.os.Bundle

interface HomeAnalyticsEvents {
    fun onAnalyticsRequired(eventName: String, params: Bundle)
}
