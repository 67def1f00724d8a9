/*
 * Groups string codes under named login error cases. The value field holds each object's first
 * code, and AccountNotExist, ServiceUnavailable and Captcha add secondValue or thirdValue as
 * further codes.
 */
package com.veldedex.coppelapp.session.presentation

sealed class LoginServiceErrors(val value: String) {
    object AccountNotExist : LoginServiceErrors("2010") {
        const val secondValue = "2070"
        const val thirdValue = "2780"
    }

    object IncompleteData : LoginServiceErrors("-2")

    object ServiceUnavailable : LoginServiceErrors("-99") {
        const val secondValue = "502"
    }

    object Captcha : LoginServiceErrors("CMN4512I") {
        const val secondValue = "-18"
        const val thirdValue = "-19"
    }
}
