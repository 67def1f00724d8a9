/*
 * Reports that the user clicked a recommended product, passing the Zenvoto product object
 * unchanged to the predict tracker.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import zenvoto.ZenvotoClient

import javax.inject.Inject

import zenvoto.ZenvotoProduct

class RecommendationClickUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(product: ZenvotoProduct) {
        ZenvotoClient.getPredict().trackRecommendationClick(product)
    }
}
