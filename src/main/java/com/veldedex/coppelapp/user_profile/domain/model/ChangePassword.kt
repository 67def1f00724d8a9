/*
 * Mutable holder for a user id and a message, both empty by default.
 */
package com.veldedex.coppelapp.user_profile.domain.model

data class ChangePassword(
    var userId:String = "",
    var message: String = ""
)
