/*
 * Pairs a Meta with CardData, each defaulting to a freshly built instance.
 */
package com.veldedex.coppelapp.lends.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class CardResponse(
    var meta: Meta = Meta(),
    var data: CardData = CardData()
)
