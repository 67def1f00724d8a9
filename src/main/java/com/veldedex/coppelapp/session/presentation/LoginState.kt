package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.domain.model.User

/**
 * isLoading and user are fixed, but error can be reassigned in place.
 */
data class LoginState(
    val isLoading: Boolean = false,
    val user: User? = null,
    var error: Throwable? = null,
)
