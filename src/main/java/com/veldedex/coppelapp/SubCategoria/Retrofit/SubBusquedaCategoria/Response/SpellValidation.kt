/*
 * Holds one page of catalog entries and its record-set counters as strings, each defaulting to
 * empty.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusquedaCategoria.Response

import com.veldedex.coppelapp.home.model.CatalogEntry

import java.util.ArrayList

data class SpellValidation(
    var catalogEntryView: ArrayList<CatalogEntry> = arrayListOf(),
    var recordSetTotal: String = "",
    var recordSetCount: String = "",
    var recordSetComplete: String = "",
    var recordSetStartNumber: String = ""
)
