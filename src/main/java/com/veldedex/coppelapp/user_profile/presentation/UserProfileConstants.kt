/*
 * Gathers string keys, log and dialog tags, Spanish progress messages for password change and
 * login, and one integer request code in a single object.
 */
package com.veldedex.coppelapp.user_profile.presentation

object UserProfileConstants {

    const val USER_EMAIL = "userEmail"
    const val TEMPORAL_PASSWORD = "temporalPassword"
    const val EMPTY_STRING = ""
    const val CHANGING_PASSWORD = "Cambiando contraseña"
    const val SUCCESS_TAG = "Success"
    const val ERROR_TAG = "Error"
    const val DIALOG_TAG = "dialog"
    const val BEFORE_TEXT_CHANGED = "beforeTextChanged"
    const val AFTER_TEXT_CHANGED = "afterTextChanged"
    const val IT_ALMOST_READY = "Ya casi está lista."
    const val LOGIN_FAILURE_MAIL = "loginFailureMail"
    /**
     * The only non-string constant, an integer request code.
     */
    const val LOGIN_MODAL_REQUEST = 1212
    const val LOGIN_LOADING_TITTLE = "Iniciando sesión"
    const val LOGIN_LOADING_MESSAGE = "espere un poquito"
    const val GO_TO_CHANGE_PASSWORD_FRAGMENT = "goToChangePasswordFragment"
}
