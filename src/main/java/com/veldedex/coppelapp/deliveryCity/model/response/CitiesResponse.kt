/*
 * Pairs a Meta value with the CitiesData payload under data.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class CitiesResponse(var meta: Meta, var data: CitiesData)
