/*
 * Turns a store-availability JSON payload into a list of per-store records by reading each entry
 * of its "response" array into StoreAvailabilityMembers. A missing "response" key or any parse
 * failure leaves the list empty, so construction never throws.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class StoreAvailability(jsonObject: JsonObject) : Serializable {
    companion object {
        private const val domicilioTiendaKey = "domicilioTienda"
        private const val existenciaKey = "existencia"
        private const val horarioKey = "horario"
        private const val nomTiendaKey = "nomTienda"
        private const val numTiendaKey = "numTienda"
        private const val telefonoTiendaKey = "telefonoTienda"
        private const val responseKey = "response"
    }

    /**
     * Every path through init assigns this property, so reading it after construction never hits
     * an uninitialized lateinit.
     */
    lateinit var storeAvailability : ArrayList<StoreAvailabilityMembers>

    init {
        try {
            storeAvailability = if (jsonObject.has(responseKey)) {
                // Gson's asJsonArray throws IllegalStateException when "response" is not an array,
                // and the catch below turns that into an empty list.
                val estatesJsonArray = jsonObject.get(responseKey).asJsonArray
                initArrayOfEstates(estatesJsonArray)
            } else {
                arrayListOf()
            }
        } catch (e: Exception) {
            Log.e(StoreAvailability::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
            // The exception leaves initArrayOfEstates before it returns. So one malformed entry,
            // for example a string instead of an object, discards every store and not just that
            // entry.
            storeAvailability = arrayListOf()
        }
    }


    private fun initArrayOfEstates(array: JsonArray): ArrayList<StoreAvailabilityMembers> {
        val estates = ArrayList<StoreAvailabilityMembers>()
        if (array.isJsonNull || array.size() > 0) {
            for (element in array) {
                // Each field is read through getNullable using its key from the companion. Gson's
                // element.asJsonObject throws if the entry is not a JSON object.
                estates.add(StoreAvailabilityMembers(
                        domicilioTienda = element.asJsonObject.getNullable(domicilioTiendaKey),
                        existencia = element.asJsonObject.getNullable(existenciaKey),
                        horario = element.asJsonObject.getNullable(horarioKey),
                        nomTienda = element.asJsonObject.getNullable(nomTiendaKey),
                        numTienda = element.asJsonObject.getNullable(numTiendaKey),
                        telefonoTienda = element.asJsonObject.getNullable(telefonoTiendaKey)
                        ))
            }
        }
        return estates
    }
}
