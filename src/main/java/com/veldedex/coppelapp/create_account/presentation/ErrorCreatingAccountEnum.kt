/*
 * Lists the kinds of account-creation failure, each with an integer code from 0 to 5.
 */
package com.veldedex.coppelapp.create_account.presentation

enum class ErrorCreatingAccountEnum(val errorType: Int) {
    ACCOUNT_ALREADY_EXIST(0),
    CREATING_ACCOUNT(1),
    INCOMPLETE_DATA(2),
    INVALID_MAIL(3),
    ERROR_TOKEN_RECAPTCHA(4),
    ERROR_VALIDATING_TOKEN_RECAPTCHA(5)
}
