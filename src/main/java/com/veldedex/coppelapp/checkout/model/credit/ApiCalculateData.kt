package com.veldedex.coppelapp.checkout.model.credit

import com.google.gson.JsonObject
import java.io.Serializable

class ApiCalculateData(jsonObject: JsonObject) : Serializable {
    companion object {
        private const val datos1Key = "datos1"
    }

    /**
     * An empty object when "datos1" is missing or not an object.
     */
    lateinit var datos1: JsonObject

    init {
        try {
            datos1 = jsonObject.get(datos1Key).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            datos1 = JsonObject()
        }
    }
}
