/*
 * Same shape as ChangePassword: a mutable user id and message, both empty by default.
 */
package com.veldedex.coppelapp.user_profile.domain.model

data class EditProfile(
    var userId:String = "",
    var message: String = ""
)
