/*
 * Snapshot of a profile request: loading flag, loaded GetProfile or error; defaults hold no result
 * and no error.
 */
package com.veldedex.coppelapp.user_profile.presentation.get_profile

import com.veldedex.coppelapp.user_profile.domain.model.GetProfile

data class GetProfileState(
        var isLoading: Boolean = false,
        var getProfile: GetProfile? = null,
        var error: Throwable? = null
)
