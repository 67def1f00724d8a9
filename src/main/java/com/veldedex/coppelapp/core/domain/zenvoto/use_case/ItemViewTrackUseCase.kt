package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import tracking.EmarsysTracker

import javax.inject.Inject

class ItemViewTrackUseCase @Inject constructor(val zenvoto: EmarsysTracker) {

    operator fun invoke(itemId: String) {
        EmarsysTracker.getTracker().trackItemView(itemId)
    }
}
