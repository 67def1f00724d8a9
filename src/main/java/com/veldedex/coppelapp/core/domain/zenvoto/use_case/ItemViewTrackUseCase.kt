/*
 * Forwards a viewed item's id to Zenvoto's item-view tracking on the predict instance.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import zenvoto.ZenvotoClient

import javax.inject.Inject

class ItemViewTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(itemId: String) {
        ZenvotoClient.getPredict().trackItemView(itemId)
    }
}
