/*
 * Wraps a Guest, default-constructed when absent, and toString yields only its token.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Guest

data class LoginGuestData(var response: Guest = Guest()) {
    override fun toString(): String {
        return response.token
    }
}
