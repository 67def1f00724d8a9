/*
 * Pairs a Meta with a CarouselData, each defaulting to a new instance.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class CarouselResponse(var meta: Meta = Meta(),
                            var data: CarouselData = CarouselData()) {
    /**
     * Prints only meta.status, not the carousel.
     */
    override fun toString(): String {
        return meta.status
    }
}
