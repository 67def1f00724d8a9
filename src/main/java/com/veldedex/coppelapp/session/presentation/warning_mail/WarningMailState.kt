/*
 * Mutable loading flag and optional error, defaulting to not loading and no error.
 */
package com.veldedex.coppelapp.session.presentation.warning_mail

data class WarningMailState(
    var isLoading: Boolean = false,
    var error: Throwable? = null
)
