package com.veldedex.coppelapp.core.presentation.notifications

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.n1_2

class OneSignalNotificationHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, receivedEvent: n1_2?) {
        // Nothing happens unless both the context and the received event are non-null.
        context?.let {
            receivedEvent?.let { notification ->
                notification.b(notification.c())
            }
        }
    }
}
