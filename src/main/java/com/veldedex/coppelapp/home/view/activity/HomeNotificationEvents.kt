/*
 * Callback contract for reacting to an opened notification, given its name and data bundle.
 */
package com.veldedex.coppelapp.home.view.activity

import android.os.Bundle

interface HomeNotificationEvents {
    fun onNotificationOpened(name: String, data: Bundle)
}
