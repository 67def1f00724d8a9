/*
 * Pairs a Meta value with the StoresData payload under data.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class StoresResponse(var meta: Meta, var data: StoresData)
