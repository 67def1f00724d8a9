/*
 * Groups four string fields about the device and user, each defaulting to an empty string.
 */
package com.veldedex.coppelapp.session.domain.model

data class LoginSecurityData(var deviceModel: String = "",
                             var currentLocation: String = "",
                             var deviceUniqueId: String = "",
                             var userName: String = "")
