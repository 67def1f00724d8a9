/*
 * Search request for getFindStore, made of a list of doubles plus two nullable text filters.
 */
package com.veldedex.coppelapp.UbicaTienda.model

data class FindStoresBody(
    val punto_gps: ArrayList<Double> = ArrayList(),
    val nombre_tienda: String? = null,
    val nombre_ciudad: String? = null
)
