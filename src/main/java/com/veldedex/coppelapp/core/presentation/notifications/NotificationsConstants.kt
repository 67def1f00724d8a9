/*
 * Holds the shared strings for the notification code: the intent extra key and value, notification
 * channel IDs and names, a preference key, and tags.
 */
package com.veldedex.coppelapp.core.presentation.notifications

object NotificationsConstants {
    const val ORIGIN = "origin"
    const val ORIGIN_VALUE = "homeFragment"
    const val CHANNEL_ID = "SASChannel"
    const val CHANNEL_NAME = "CHANNEL_NAME"
    const val CHANNEL_ZENVOTO_ID = "1212"
    const val CHANNEL_ZENVOTO_NAME = "ZenvotoChannel"
    const val PLAYER_ID = "pushUserId"
    /**
     * Same text as NotificationsTypeUtils.DEPARTMENTS, which is the value the path check compares
     * against.
     */
    const val DEPARTMENT_NOTIFICATION = "departamentos"
    const val EMPTY_STRING = ""
    const val REMOTE_SAS_PUSH_NOTIFICATION = "SASCI360"
}
