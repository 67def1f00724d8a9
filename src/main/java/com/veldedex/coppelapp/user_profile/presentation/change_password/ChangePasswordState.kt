/*
 * Mutable snapshot of a password change: a loading flag, plus a result and an error that are both
 * null until set.
 */
package com.veldedex.coppelapp.user_profile.presentation.change_password

import com.veldedex.coppelapp.user_profile.domain.model.ChangePassword

data class ChangePasswordState(
    var isLoading: Boolean = false,
    var changePassword: ChangePassword? = null,
    var error: Throwable? = null
)
