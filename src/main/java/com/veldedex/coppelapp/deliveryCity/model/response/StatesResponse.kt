/*
 * Pairs a Meta value with the StatesData payload under data.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class StatesResponse(var meta: Meta, var data: StatesData)
