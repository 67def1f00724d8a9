/*
 * Carries a single mail string as the body of a remote request.
 */
package com.veldedex.coppelapp.session.data.remote.request

data class CustomerZenvotoRequest(
    val mail:  String
)
