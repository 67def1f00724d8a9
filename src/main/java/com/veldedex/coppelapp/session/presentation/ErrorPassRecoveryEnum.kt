/*
 * Gives each password-recovery error case a fixed Int value, 0 through 3.
 */
package com.veldedex.coppelapp.session.presentation

enum class ErrorPassRecoveryEnum(val value: Int) {
    ACCOUNT_NOT_EXIST(0),
    PASS_RECOVERY(1),
    INCOMPLETE_DATA(2),
    ERROR_RECAPTCHA(3),
}
