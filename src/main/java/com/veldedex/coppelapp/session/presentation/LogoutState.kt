package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.data.remote.response.LogoutDto

/**
 * error is read-only, so observers can test it and then use it.
 */
data class LogoutState(
    var isLoading: Boolean = false,
    var logoutDto: LogoutDto? = null,
    val error: Throwable? = null,
)
