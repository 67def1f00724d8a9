package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import tracking.EmarsysTracker

import javax.inject.Inject

class SearchTrackUseCase @Inject constructor(val zenvoto: EmarsysTracker) {
    operator fun invoke(searchTerm: String) {
        // The term is passed as given, with no trimming or empty check.
        EmarsysTracker.getTracker().trackSearchTerm(searchTerm)
    }
}
