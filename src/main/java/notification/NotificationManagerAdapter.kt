/*
 * Implements NotificationSettings by forwarding each query to the wrapped proxy's properties
 * without caching, so every call reads current state. Equality and hash depend only on the proxy.
 */
package notification

import android.os.Build
import androidx.annotation.RequiresApi
import notificationsettings.NotificationChannelInfo
import notificationsettings.NotificationSettings
import java.util.Objects

open class NotificationManagerAdapter(private val notificationManagerProxy: NotificationManagerProxy)
    :
    NotificationSettings {

    override fun getImportance(): Int {
        return notificationManagerProxy.importance
    }

    override fun areNotificationsEnabled(): Boolean {
        return notificationManagerProxy.areNotificationsEnabled
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun getNotificationChannels(): List<NotificationChannelInfo> {
        return notificationManagerProxy.notificationChannels
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a plain adapter around
        // the same proxy.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NotificationManagerAdapter
        return notificationManagerProxy == that.notificationManagerProxy
    }

    override fun hashCode(): Int {
        return Objects.hash(notificationManagerProxy)
    }
}
