/*
 * Holds a mutable userId for password recovery, empty by default.
 */
package com.veldedex.coppelapp.session.domain.model.password_recovery

data class PasswordRecoveryId (
    var userId: String = "",
)
