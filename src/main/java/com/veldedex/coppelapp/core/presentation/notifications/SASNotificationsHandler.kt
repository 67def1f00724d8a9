package com.veldedex.coppelapp.core.presentation.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.CategoryActivity
import com.veldedex.coppelapp.category.fetchCategoryById
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.NotificationOpenedHandler
import com.veldedex.coppelapp.splash.view.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralnoro.mkt.mobile.sdk.InternalSingleton
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2
import zenvoto.PushTokenManager
import zenvoto.ZenvotoMessaging

/*This class inherits from FirebaseMessagingService and it works as a subscriber of the google services
* for push notifications. Also it contains all the code related to SAS Library and how the push and inApp is going to behave*/
class SASNotificationsHandler : FirebaseMessagingService() {

    /**
     * This is fixed to true, so an Zenvoto push is handled whenever isZenvotoMessage matches.
     */
    private val zenvotoPushEnabled = true

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Blank tokens are not registered with SAS or PushTokenManager, but are still passed to
        // AppsFlyer and logged.
        if (token.isNotBlank()){
            SASCollector.getInstance().registerForMobileMessages(token)
            // Registers the token for push messages
            PushTokenManager.getInstance().setToken(token)
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        Log.d("FIREBASE ID ", token)
    }

    /**Creates the channel for push notifications*/
    private fun createNotificationChannel(
        channelId: String,
        channelName: String,
        context: Context
    ) {
        // Notification channels exist only from API 26 (O), so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets notifications on this channel show as heads-up.
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.lightColor = Color.BLUE
            channel.enableLights(true)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /*Navigates to category or department based on the url.*/
    internal fun goToCategoryDepartment(link: String, context: Context){
        val uri = Uri.parse(link)
        val subdomain = uri.pathSegments.getOrNull(0)
        // Only links whose first path segment is "departamentos" navigate. For example, the path
        // /departamentos/123 fetches category 123, and a missing ID becomes EMPTY_STRING.
        if (subdomain != null) {
            if(subdomain == NotificationsTypeUtils.DEPARTMENTS.notificationType) {
                val departmentId = uri.pathSegments.getOrNull(1) ?: NotificationsConstants.EMPTY_STRING
                fetchCategoryById(departmentId) {
                    // Only the first result is opened, and an empty result opens nothing.
                    val category = it.firstOrNull()
                    if (category != null) {
                        val intent =
                            CategoryActivity.newInstance(
                                context,
                                category.name,
                                category.id,
                                category.image
                            )
                        intent.putExtra(
                            NotificationsConstants.ORIGIN,
                            NotificationsConstants.ORIGIN_VALUE
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /*Method to hold the dismiss and action events for the in app messages.*/
    fun initMessagesBehavior(context: Context){
        SASCollector.getInstance().setMobileMessagingDelegate2(object : SASMobileMessagingDelegate2 {
            override fun dismissed() {
                Log.d("InApp:", "Dismissed")
            }

            override fun action(link: String?, type: SASMobileMessagingDelegate2.SASMobileMessageType?) {
                // A null link is passed on as EMPTY_STRING rather than skipped.
                SASNotificationsHandler().goToCategoryDepartment(link ?: NotificationsConstants.EMPTY_STRING, context)
            }

            override fun getNotificationIntent(link: String?): Intent? {
                // Opening a notification always starts SplashActivity, with the link attached as
                // intent data when present.
                val intent = Intent(context, SplashActivity::class.java)
                link?.let {
                    val uri = Uri.parse(link)
                    intent.data = uri
                }
                return intent
            }
        })
    }

    /*
    * Method to handle push notifications navigation per tag.
    * */
    fun handlePushNotification(link: String, context: Context){
        val navigationHandler = NotificationOpenedHandler(context)
        val uri = Uri.parse(link)
        // Tag handling runs first, then department navigation on the same link.
        navigationHandler.pushNotificationsTag(uri)
        goToCategoryDepartment(link ,context)
    }

    /*Sets the icon, icon color and channel for push notifications.*/
    private fun setImageAndColorOfPushNotification(context: Context){
        SASCollector.getInstance().setMobileMessagingIcon(R.drawable.ic_key_white)
        SASCollector.getInstance().setMobileMessagingIconColor(
                ContextCompat.getColor(context, R.color.principalAmarillo)
        )
        // This must be the same CHANNEL_ID as the channel created in
        // initSASInAppAndPushNotifications.
        SASCollector.getInstance().setPushNotificationChannelId(NotificationsConstants.CHANNEL_ID)
    }

    /*Method that initializes all notifications and its respective behavior*/
    fun initSASInAppAndPushNotifications(context: Context){
        // The channel is created before SAS is pointed at CHANNEL_ID.
        createNotificationChannel(NotificationsConstants.CHANNEL_ID, NotificationsConstants.CHANNEL_NAME, context)
        setImageAndColorOfPushNotification(context)
        initMessagesBehavior(context)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a data payload are ignored.
        if (remoteMessage.data.isNotEmpty()) {
            if (isLogInAndNotSASPushNotification(remoteMessage)) {
                with(ZenvotoMessaging){
                    val isZenvotoPush = this.isZenvotoMessage(remoteMessage.data)
                    if (zenvotoPushEnabled && isZenvotoPush) {
                        handleZenvotoNotification(remoteMessage)
                    }
                }
            }
        }
    }

    private fun isLogInAndNotSASPushNotification(remoteMessage: RemoteMessage) : Boolean {
        // With no current activity known to SAS, the messaging delegate is registered here using
        // the service as context.
        if (InternalSingleton.get().currentActivity == null) {
            initMessagesBehavior(this)
        }
        val customerEmail = Helpers.getPrefe(getString(R.string.customer_email), "")
        // handleMobileMessage runs only for signed-in users with a non-empty customer email. When
        // it returns true, SAS owns the message and it is not passed on.
        return customerEmail.isNotEmpty() && !SASCollector.getInstance()
            .handleMobileMessage(remoteMessage.data)
    }

    private fun handleZenvotoNotification(remoteMessage: RemoteMessage) {
        // This runs for every Zenvoto message, before ZenvotoMessaging handles it. Creating a
        // channel with an existing ID does not duplicate it.
        this.createNotificationChannel(
            NotificationsConstants.CHANNEL_ZENVOTO_ID,
            NotificationsConstants.CHANNEL_ZENVOTO_NAME,
            this
        )
        ZenvotoMessaging.handleMessage(this, remoteMessage)
    }
}
