/*
 * Reports an empty cart to Zenvoto by sending trackCart an empty item list.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import zenvoto.ZenvotoClient

import javax.inject.Inject

class EmptyCartTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke() {
        ZenvotoClient.getPredict().trackCart(emptyList())
    }
}
