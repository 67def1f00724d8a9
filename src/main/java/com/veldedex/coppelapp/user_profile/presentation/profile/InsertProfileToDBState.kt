package com.veldedex.coppelapp.user_profile.presentation.profile

/**
 * Data class that manages the state of inserting the profile into the database
 *
 * @property [isLoading] Flag to digest loading layout
 * @property [error] Error when is returned
 */
data class InsertProfileToDBState(
        var isLoading: Boolean = false,
        var error: Throwable? = null
)
