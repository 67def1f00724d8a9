package notificationsettings

/**
 * The notification settings of the app: whether it may notify, at what importance, and per
 * channel.
 */
interface NotificationSettings {
    fun getImportance(): Int

    fun areNotificationsEnabled(): Boolean

    fun getNotificationChannels(): List<NotificationChannelInfo>
}
