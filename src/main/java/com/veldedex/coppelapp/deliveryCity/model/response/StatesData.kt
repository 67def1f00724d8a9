/*
 * Holds a single StatesDetail under response, not a list.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.deliveryCity.model.StatesDetail

data class StatesData( var response: StatesDetail)
