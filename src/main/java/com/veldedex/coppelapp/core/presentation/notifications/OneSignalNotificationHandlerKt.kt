@file:JvmName("OneSignalNotificationHandlerKt")

package com.veldedex.coppelapp.core.presentation.notifications

import android.content.Context
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.NotificationOpenedHandler
import com.onesignal.OneSignal
import com.onesignal.OSSubscriptionStateChanges

/*This method will verify whether the inApp/push notification Url lead us to the correct fragment or not
*Once is verified it's going to set this flow*/
fun initOneSignalInAppMessages(context: Context) {
    OneSignal.setInAppMessageClickHandler { action ->
        //Only navigate when the action value is not null or empty
        if(!action.clickUrl.isNullOrEmpty()) {
            NotificationOpenedHandler(context).validateNavigation(action.clickUrl.toString())
        }
    }
}

fun initOneSignal(context: Context) {
    // VERBOSE applies to logcat output, and NONE turns off OneSignal's on-screen alert logs.
    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
    OneSignal.initWithContext(context)
    OneSignal.setAppId("ONESIGNAL_APP_ID")
}

fun setPlayerID(stateChanges: OSSubscriptionStateChanges) {
    // Detects subscribing to OneSignal
    if (!stateChanges.from.isSubscribed && stateChanges.to.isSubscribed) {
        // The ID is saved only when isSubscribed goes from false on from to true on to, so other state
        // changes keep the stored PLAYER_ID.
        Helpers.setPrefe(
            NotificationsConstants.PLAYER_ID,
            stateChanges.to.userId
        )
    }
}

fun linkUserToOneSignal(email: String, userId: String) {
    OneSignal.setEmail(email,
        object : OneSignal.EmailUpdateHandler {
            // The external user ID is linked only after the email update succeeds. On failure only
            // a log line is written.
            override fun onSuccess() {
                // SetEmail was successful
                // Set external user id
                OneSignal.setExternalUserId(userId)
            }

            override fun onFailure(error: OneSignal.EmailUpdateError) {
                //We have an error
                OneSignal.onesignalLog(
                    OneSignal.LOG_LEVEL.VERBOSE,
                    "Set email error: $error"
                )
            }
        })
}

fun unlinkCurrentUserFromOneSignal() {
    // This reverses linkUserToOneSignal by clearing both the email and the external user ID.
    OneSignal.logoutEmail()
    OneSignal.removeExternalUserId()
}
