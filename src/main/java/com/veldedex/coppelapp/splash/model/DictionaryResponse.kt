/*
 * Envelope pairing a Meta with a Data payload, each default-constructed.
 */
package com.veldedex.coppelapp.splash.model

import com.veldedex.coppelapp.retrofit.Meta

data class DictionaryResponse(
    var meta: Meta = Meta(),
    var data: Data = Data()
)
