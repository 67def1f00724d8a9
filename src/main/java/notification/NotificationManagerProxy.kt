/*
 * Wraps NotificationManager and NotificationManagerCompat behind open properties that subclasses
 * can override. The enabled flag and importance come from the compat manager. The channel list
 * comes from the platform manager, with each channel's settings copied into a
 * NotificationChannelInfo.
 */
package notification

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import notificationsettings.NotificationChannelInfo
import java.util.Objects

open class NotificationManagerProxy(
    private val notificationManager: NotificationManager,
    private val notificationManagerCompat: NotificationManagerCompat
) {
    open val areNotificationsEnabled: Boolean
        get() = notificationManagerCompat.areNotificationsEnabled()

    open val importance: Int
        get() = notificationManagerCompat.getImportance()

    open val notificationChannels: List<NotificationChannelInfo>
        /**
         * Needs API 26 or later, where notification channels exist, so callers must check the SDK
         * level first.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        get() {
            // A new list is built on each read, so callers get a snapshot and changing it does not
            // affect the system.
            val notificationChannels: MutableList<NotificationChannelInfo> = mutableListOf()
            for (notificationChannel in notificationManager.getNotificationChannels()) {
                notificationChannels.add(
                    NotificationChannelInfo(
                        notificationChannel.getId(),
                        notificationChannel.getImportance(),
                        notificationChannel.canBypassDnd(),
                        notificationChannel.canShowBadge(),
                        notificationChannel.shouldVibrate(),
                        notificationChannel.shouldShowLights()
                    )
                )
            }
            return notificationChannels
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NotificationManagerProxy
        // Equality also compares the live enabled flag, so two proxies over the same managers can
        // stop being equal once notifications are toggled.
        return notificationManager == that.notificationManager
                && notificationManagerCompat == that.notificationManagerCompat
                && areNotificationsEnabled == that.areNotificationsEnabled
    }

    override fun hashCode(): Int {
        return Objects.hash(notificationManager, notificationManagerCompat, areNotificationsEnabled)
    }
}
