/*
 * Loading flag, optional EditProfile result and error, defaulting to false and null; unlike the
 * other two fields, error cannot be reassigned after construction.
 */
package com.veldedex.coppelapp.user_profile.presentation.update_profile

import com.veldedex.coppelapp.user_profile.domain.model.EditProfile

data class UpdateProfileState(
    var isLoading: Boolean = false,
    var editProfile: EditProfile? = null,
    val error: Throwable? = null,
)
