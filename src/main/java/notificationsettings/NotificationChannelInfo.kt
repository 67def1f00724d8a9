package notificationsettings

/**
 * What one notification channel allows, as read from the platform.
 */
data class NotificationChannelInfo(
    val channelId: String,
    val importance: Int,
    val isCanBypassDnd: Boolean,
    val isCanShowBadge: Boolean,
    val isShouldVibrate: Boolean,
    val isShouldShowLights: Boolean
)
