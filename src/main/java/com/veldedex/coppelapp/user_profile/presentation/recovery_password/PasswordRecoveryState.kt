/*
 * Mutable loading flag and optional error, defaulting to not loading and no error.
 */
package com.veldedex.coppelapp.user_profile.presentation.recovery_password

data class PasswordRecoveryState(
    var isLoading: Boolean = false,
    var error: Throwable? = null,
)
