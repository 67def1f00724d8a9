/*
 * Maps a cart error code to the fragment's reaction, which is an empty cart view for every code
 * except -6.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.retrofit.ErrorResponse

internal fun CartFragment.handleCartError(error: ErrorResponse) {
    when (error.errorCode) {
        "-99" -> showEmptyCartView()
        "-2" -> showEmptyCartView()
        "-6" -> when {
            reLoginTries > 0 -> showEmptyCartView()
            // A null isGuest falls through to doReLogin.
            isGuest == true -> doLoginGuest()
            else -> doReLogin()
        }
        else -> showEmptyCartView()
    }
}
