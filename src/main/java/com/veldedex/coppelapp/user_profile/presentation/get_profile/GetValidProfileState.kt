/*
 * Snapshot of a GetValidProfile request: loading flag, its result or error; defaults start not
 * loading, with neither set.
 */
package com.veldedex.coppelapp.user_profile.presentation.get_profile

import com.veldedex.coppelapp.user_profile.domain.model.GetValidProfile

data class GetValidProfileState(
        var isLoading: Boolean = false,
        var getValidProfile: GetValidProfile? = null,
        var error: Throwable? = null
)
