/*
 * A second receiver with its own private listener slot, separate from ConnectivityReceiver's, so
 * two listeners can be notified independently. The connected-or-not decision is delegated to
 * ConnectivityReceiver.isConnected.
 */
package com.veldedex.coppelapp.helpers.NoInternet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.veldedex.coppelapp.Application.Application

/**
 * The no-connection screen's receiver: tells that screen when the connection changes.
 */
class ConnectivityReceiverNoInternet : BroadcastReceiver() {

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Nothing happens when no listener is set, and the intent's contents are not read.
        connectivityReceiverListener?.onNetworkConnectionChanged(ConnectivityReceiver.isConnected(context))
    }

    companion object {
        private var connectivityReceiverListener: ConnectivityReceiverListener? = null

        /**
         * There is no stored value behind this property, so each read runs the check again.
         */
        val isConnected: Boolean
            get() = ConnectivityReceiver.isConnected(Application.getInstance())

        fun setConnectivityReceiverListener(listener: ConnectivityReceiverListener?) {
            connectivityReceiverListener = listener
        }
    }
}
