/*
 * Sends the entered search term to Zenvoto's search tracking through the predict instance.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import zenvoto.ZenvotoClient

import javax.inject.Inject

class SearchTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {
    operator fun invoke(searchTerm: String) {
        ZenvotoClient.getPredict().trackSearchTerm(searchTerm)
    }
}
