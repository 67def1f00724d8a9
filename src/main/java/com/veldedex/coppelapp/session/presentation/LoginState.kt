package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.domain.model.User

/**
 * A state is read-only once posted.
 */
data class LoginState(
    val isLoading: Boolean = false,
    val user: User? = null,
    val error: Throwable? = null,
)
