/*
 * Receives OneSignal remote notifications and only writes each received event's string form to the
 * debug log under the "PUSH" tag.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import android.util.Log

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(context: Context?, notification: OSNotificationReceivedEvent?) {
        notification?.let { json ->
            json.toString()?.let { payload ->
                Log.d("PUSH", payload)
            }
        }
    }
}
