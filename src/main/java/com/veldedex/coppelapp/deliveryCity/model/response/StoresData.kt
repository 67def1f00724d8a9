/*
 * Holds a single StoresDetail under response, not a list.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.deliveryCity.model.StoresDetail

data class StoresData( var response: StoresDetail)
