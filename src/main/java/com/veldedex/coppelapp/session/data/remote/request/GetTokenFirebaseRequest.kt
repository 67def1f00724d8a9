/*
 * Wraps one mail value as the body of a remote request.
 */
package com.veldedex.coppelapp.session.data.remote.request

data class GetTokenFirebaseRequest(
    val mail:  String
)
