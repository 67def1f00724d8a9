@file:JvmName("SessionRequestUtils")

package com.veldedex.coppelapp.commons

import com.veldedex.coppelapp.session.data.remote.request.LoginRequest

/**
 * The stored session's login request, rebuilt on every read (see getLoginRequest).
 */
val loginRequest: LoginRequest
    get() = getLoginRequest()
