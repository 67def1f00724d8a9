package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import tracking.EmarsysTracker

import javax.inject.Inject

class EmptyCartTrackUseCase @Inject constructor(val zenvoto: EmarsysTracker) {

    operator fun invoke() {
        // An empty item list reports the cart as empty.
        EmarsysTracker.getTracker().trackCart(emptyList())
    }
}
