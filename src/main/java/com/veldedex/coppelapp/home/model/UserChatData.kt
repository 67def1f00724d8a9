/*
 * Carries a user's name, email, telephone and gender, which default to empty, and a client number,
 * which defaults to zero.
 */
package com.veldedex.coppelapp.home.model

data class UserChatData(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var telephone: String = "",
    var gender: String = "",
    var numberClient: Int = 0
)
