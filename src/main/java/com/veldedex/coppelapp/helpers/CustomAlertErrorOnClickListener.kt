package com.veldedex.coppelapp.helpers

/**
 * Told when the button of a CustomAlertErrorDialog is pressed.
 */
interface CustomAlertErrorOnClickListener {
    fun onPressedButtonCustomAlertError()
}
