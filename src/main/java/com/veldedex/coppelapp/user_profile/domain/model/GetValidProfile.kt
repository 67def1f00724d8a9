/*
 * A single mutable validity flag that is true unless set otherwise.
 */
package com.veldedex.coppelapp.user_profile.domain.model

data class GetValidProfile(
    var valid: Boolean = true
)
