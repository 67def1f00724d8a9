/*
 * Builds a list of StatesMembers from the "Estados" array of a JSON object, one entry per element.
 * Each entry reads nom_estado, num_estado, pais_id and parent_geonode through getNullable. Parsing
 * runs in init, and a missing key gives an empty list. If any step throws, the exception is only
 * logged and estates stays unassigned, so a later read throws
 * UninitializedPropertyAccessException.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

import android.util.Log

import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable

class States(jsonObject: JsonObject) : Serializable {

    companion object{
        private const val estateKey = "Estados"
        private const val nameKey = "nom_estado"
        private const val numberKey = "num_estado"
        private const val idKey = "pais_id"
        private const val parentLocationKey = "parent_geonode"
    }

    lateinit var estates: ArrayList<StatesMembers>

    init {
        try {
            estates = if (jsonObject.has(estateKey))
                initArrayOfEstates(jsonObject.get(estateKey).asJsonArray)
            else
                ArrayList()
        }catch (e: Exception) {
            Log.e(States::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }

    /**
     * Every element must be a JSON object, or asJsonObject throws into the catch in init. The
     * argument order must match the StatesMembers constructor: name, number, country id, parent
     * location.
     */
    private fun initArrayOfEstates(array: JsonArray) : ArrayList<StatesMembers> {
        val estates = arrayListOf<StatesMembers>()
        if (array.isJsonNull || array.size() > 0) {
            array.forEach {
                estates.add(
                    StatesMembers(
                        it.asJsonObject.getNullable(nameKey),
                        it.asJsonObject.getNullable(numberKey),
                        it.asJsonObject.getNullable(idKey),
                        it.asJsonObject.getNullable(parentLocationKey)
                    )
                )
            }
        }
        return estates
    }

}
