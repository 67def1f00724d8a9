/*
 * Holds a user's fields as one mutable value, each defaulting to an empty string, zero or false.
 */
package com.veldedex.coppelapp.session.domain.model

/**
 * Because all properties are var, changing one after using the object as a hash key changes its
 * hash code.
 */
data class User(var app: String = "",
                var client: Int = 0,
                var deviceId: String = "",
                var digitalClient: Boolean = false,
                var email: String = "",
                var idDevice: String = "",
                var name: String = "",
                var card: String = "",
                var clientType: Int = 0,
                var token: String = "",
                var userId: String = "",
                var responseTime: String = "")
