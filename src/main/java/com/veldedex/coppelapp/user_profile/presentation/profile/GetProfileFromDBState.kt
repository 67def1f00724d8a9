package com.veldedex.coppelapp.user_profile.presentation.profile

import com.veldedex.coppelapp.user_profile.domain.model.GetProfile

/**
 * Data class that manages the state of getting the profile from the database
 *
 * @property [isLoading] Flag to digest loading layout
 * @property [getProfile] Response model when has successful
 * @property [error] Error when is returned
 */
data class GetProfileFromDBState(
        var isLoading: Boolean = false,
        val getProfile: GetProfile? = null,
        val error: Throwable? = null
)
