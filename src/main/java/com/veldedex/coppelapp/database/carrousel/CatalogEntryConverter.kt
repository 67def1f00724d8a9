/*
 * Converts the carousel's catalog entry list to JSON text and back with the shared Helpers.gson
 * instance, so that Room can store the list in one column.
 */
package com.veldedex.coppelapp.database.carrousel

import androidx.room.TypeConverter

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry

import com.google.gson.reflect.TypeToken

class CatalogEntryConverter {

    @TypeConverter
    fun listCatalogEntryToString(list: ArrayList<CatalogEntry>?): String? {
        // The anonymous TypeToken subclass keeps the ArrayList<CatalogEntry> element type, which
        // erasure would otherwise drop.
        val typeToken = object : TypeToken<ArrayList<CatalogEntry>>() {}.type
        return Helpers.gson.toJson(list, typeToken)
    }

    @TypeConverter
    fun stringToListCatalogEntry(catalog: String): ArrayList<CatalogEntry> {
        val typeToken = object : TypeToken<ArrayList<CatalogEntry>>() {}.type
        return Helpers.gson.fromJson(catalog, typeToken)
    }
}
