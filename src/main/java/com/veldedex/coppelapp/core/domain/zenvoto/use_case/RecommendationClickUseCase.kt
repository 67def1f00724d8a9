package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import tracking.EmarsysTracker

import javax.inject.Inject

import commerce.TrackedProduct

class RecommendationClickUseCase @Inject constructor(val zenvoto: EmarsysTracker) {

    operator fun invoke(product: TrackedProduct) {
        // The product is passed to the tracker unchanged.
        EmarsysTracker.getTracker().trackRecommendationClick(product)
    }
}
