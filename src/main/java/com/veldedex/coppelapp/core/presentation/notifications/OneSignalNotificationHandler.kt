/*
 * Takes each remote notification OneSignal delivers and completes the event with its own
 * notification, passing it on unchanged.
 */
package com.veldedex.coppelapp.core.presentation.notifications

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.OSNotificationReceivedEvent

class OneSignalNotificationHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, receivedEvent: OSNotificationReceivedEvent?) {
        // Nothing is completed when either the context or the event is null.
        context?.let {
            receivedEvent?.let { notification ->
                notification.complete(notification.notification)
            }
        }
    }
}
