/*
 * Holds the fields of a guest login together as one mutable value object.
 */
package com.veldedex.coppelapp.session.domain.model

/**
 * Every parameter has a default (empty string, zero or false), so a no-argument constructor
 * exists, and equality and hashing cover all thirteen fields.
 */
data class LoginGuest( var wcToken : String = "",
                       var wcTrustedToken: String = "",
                       var app: String = "",
                       var clientId: Int = 0,
                       var email: String = "",
                       var deviceId: String = "",
                       var name: String = "",
                       var personalizationId: String = "",
                       var status: Boolean = false,
                       var card: String = "",
                       var clientType: Int = 0,
                       var token: String = "",
                       var userId: String = "")
