package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.data.remote.response.LogoutDto

/**
 * Every field is var, so changing one after storing alters equality.
 */
data class LogoutState(
    var isLoading: Boolean = false,
    var logoutDto: LogoutDto? = null,
    var error: Throwable? = null,
)
