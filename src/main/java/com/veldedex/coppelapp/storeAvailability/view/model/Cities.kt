/*
 * Builds a list of CitiesMembers from the "response" array of a JSON object, one entry per
 * element. Each entry's name, city id, state id and store id come through getNullable. Parsing
 * runs in init. A missing key gives an empty list. If any step throws, the exception is logged and
 * cities stays unassigned, so reading it later throws UninitializedPropertyAccessException.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

import android.util.Log

import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable

class Cities(jsonObject: JsonObject) : Serializable {

    companion object{
        private const val cityKey = "response"
        private const val cityNameKey = "cityName"
        private const val cityIdKey = "cityId"
        private const val stateIdKey = "stateId"
        private const val storeIdKey = "storeId"
    }

    lateinit var cities: ArrayList<CitiesMembers>

    init {
        try {
            cities = if (jsonObject.has(cityKey))
                initArrayOfEstates(jsonObject.get(cityKey).asJsonArray)
            else
                ArrayList()
        }catch (e: Exception) {
            Log.e(Cities::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }

    /**
     * Every element must be a JSON object, because asJsonObject throws on anything else. That
     * exception reaches the catch in init. An empty array skips the loop and returns an empty
     * list.
     */
    private fun initArrayOfEstates(array: JsonArray) : ArrayList<CitiesMembers> {
        val estates = arrayListOf<CitiesMembers>()
        if (array.isJsonNull || array.size() > 0) {
            array.forEach {
                estates.add(
                    CitiesMembers(
                        it.asJsonObject.getNullable(cityNameKey),
                        it.asJsonObject.getNullable(cityIdKey),
                        it.asJsonObject.getNullable( stateIdKey),
                        it.asJsonObject.getNullable( storeIdKey)
                    )
                )
            }
        }
        return estates
    }

}
