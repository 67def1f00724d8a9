/*
 * Compile-time string constants for the session package: Spanish labels and messages, lower-case
 * action and result names, and camel-case keys, all usable in annotations and in when branches.
 */
package com.veldedex.coppelapp.session.presentation

object SessionConstants {
    const val CREATE_ACCOUNT = "Crear cuenta"
    const val LOGIN = "Iniciar sesión"
    const val FORGOTTEN_PASSWORD = "Olvidé la contraseña"
    const val START = "Iniciar"
    const val ACTION_LOGIN = "inicio sesion"
    const val COMPONENT_HOME = "home"
    const val RESULT = "result"
    const val USER_CLOSE_MODAL = "user close modal"
    const val GENERIC_ERROR_HTML = "error genérico de html"
    const val FIELD_CANT_BE_EMPTY = "El campo no puede estar vacío"
    const val ERROR_TAG = "Error"
    const val DIALOG_TAG = "dialog"
    const val LOGIN_FAILURE_MAIL = "loginFailureMail"
    const val ZENVOTO_LOGGED = "zenvotoLogged"
    const val DO_LOGIN_MODAL = "doLoginModal"
    const val USER_LOGGED = "user logged"
    const val DO_LOGIN = "doLogin"
    const val EMPTY_STRING = ""
    /**
     * These two strings match the names of the Android TextWatcher callbacks beforeTextChanged and
     * afterTextChanged.
     */
    const val BEFORE_TEXT_CHANGED = "beforeTextChanged"
    const val AFTER_TEXT_CHANGED = "afterTextChanged"
}
