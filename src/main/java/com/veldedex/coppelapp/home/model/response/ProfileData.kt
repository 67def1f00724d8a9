/*
 * Wraps a Profile, defaulted when absent, and toString yields only its firstName.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Profile

data class ProfileData(var response: Profile = Profile()) {
    override fun toString(): String {
        return response.firstName
    }
}
