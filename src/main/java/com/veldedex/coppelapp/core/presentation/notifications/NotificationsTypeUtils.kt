/*
 * Gives each notification type the first URL path segment that selects department navigation.
 */
package com.veldedex.coppelapp.core.presentation.notifications

enum class NotificationsTypeUtils(val notificationType: String){
    DEPARTMENTS("departamentos")
}
