package com.veldedex.coppelapp.user_profile.presentation.profile

import com.veldedex.coppelapp.home.model.UserLoanMessages

/**
 * Data class that manages the state of getting the loan messages of the profile from the database
 *
 * @property [isLoading] Flag to digest loading layout
 * @property [getProfile] Response model when has successful
 * @property [error] Error when is returned
 */
data class GetProfileFromDBLoanState(
        var isLoading: Boolean = false,
        var getProfile: UserLoanMessages? = null,
        var error: Throwable? = null
)
