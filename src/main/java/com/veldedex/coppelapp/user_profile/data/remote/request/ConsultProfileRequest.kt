/*
 * Wraps a single env value, empty by default, as a request body.
 */
package com.veldedex.coppelapp.user_profile.data.remote.request

data class ConsultProfileRequest(
    var env: String = ""
)
