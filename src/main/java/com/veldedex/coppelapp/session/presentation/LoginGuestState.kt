/*
 * Mutable guest-login status: by default not loading, with no LoginGuest and no error.
 */
package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.domain.model.LoginGuest

data class LoginGuestState(
    var isLoading: Boolean = false,
    var loginGuestDto: LoginGuest? = null,
    var error: Throwable? = null,
)
