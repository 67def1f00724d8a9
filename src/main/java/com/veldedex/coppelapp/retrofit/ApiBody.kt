package com.veldedex.coppelapp.retrofit

import com.google.gson.JsonObject

import java.io.Serializable

class ApiBody(jsonObject: JsonObject) : Serializable {
    companion object{
        private const val dataKey = "data"
        private const val metaKey = "meta"
    }

    lateinit var data : JsonObject
    lateinit var meta :  JsonObject

    init {
        try {
            // data is read first. If it is missing or not an object, meta is never read, and
            // any field left unset falls back to an empty object.
            data = jsonObject.get(dataKey).asJsonObject
            meta = jsonObject.get(metaKey).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            if (!::data.isInitialized) data = JsonObject()
            if (!::meta.isInitialized) meta = JsonObject()
        }
    }
}
