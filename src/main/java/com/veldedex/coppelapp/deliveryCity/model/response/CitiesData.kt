/*
 * Wraps a list of city detail entries under response.
 */
package com.veldedex.coppelapp.deliveryCity.model.response

import com.veldedex.coppelapp.deliveryCity.model.CitiesDetail

data class CitiesData( var response: ArrayList<CitiesDetail>)
