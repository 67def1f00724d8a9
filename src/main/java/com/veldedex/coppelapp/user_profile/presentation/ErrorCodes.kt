/*
 * Maps a named error case to the string code in value.
 */
package com.veldedex.coppelapp.user_profile.presentation

enum class ErrorCodes (val value: String) {
    OPEN_THE_LAST_MAIL("-13")
}
