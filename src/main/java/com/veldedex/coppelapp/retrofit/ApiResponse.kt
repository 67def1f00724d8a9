/*
 * Normalizes the "response" member of a JSON object into a JsonObject. An object is kept as it is,
 * an array is wrapped under the key "response", and a missing key gives an empty object.
 */
package com.veldedex.coppelapp.retrofit

import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable

class ApiResponse(jsonObject: JsonObject) : Serializable {
    companion object{
        private const val responseKey = "response"
    }

    lateinit var response : JsonObject

    init {
        try {
            // This default remains if the key is missing or a later step throws.
            response = JsonObject()
            if(jsonObject.has(responseKey)){
                jsonObject.get(responseKey).also { jsonElement ->
                    response = if(jsonElement is JsonArray){
                        initArrayOfResponse(jsonElement)
                    }else{
                        jsonElement.asJsonObject
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(ApiResponse::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }

    private fun initArrayOfResponse(array: JsonArray) : JsonObject{
        return JsonObject().apply{
            // Because a JsonArray is never JSON null, an empty array is wrapped too, giving
            // {"response":[]}.
            if(!array.isJsonNull || array.size() > 0)
                add(responseKey, array)
        }
    }
}
