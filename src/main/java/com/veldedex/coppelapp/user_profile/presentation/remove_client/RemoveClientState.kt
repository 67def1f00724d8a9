/*
 * Mutable loading flag, optional RemoveClient result and optional error, defaulting to false and
 * null.
 */
package com.veldedex.coppelapp.user_profile.presentation.remove_client

import com.veldedex.coppelapp.user_profile.domain.model.RemoveClient

data class RemoveClientState(
    var isLoading: Boolean = false,
    var removeClient: RemoveClient? = null,
    var error: Throwable? = null,
)
