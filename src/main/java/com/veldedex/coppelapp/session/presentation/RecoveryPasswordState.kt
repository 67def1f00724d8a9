/*
 * Mutable password-recovery status: by default not loading, with no PasswordRecoveryId and no
 * error.
 */
package com.veldedex.coppelapp.session.presentation

import com.veldedex.coppelapp.session.domain.model.password_recovery.PasswordRecoveryId

data class RecoveryPasswordState(
    var isLoading: Boolean = false,
    var recoveryPassword: PasswordRecoveryId? = null,
    var error: Throwable? = null,
)
