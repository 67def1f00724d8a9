/*
 * Reads "status" from a JSON object. A missing key or a JSON null value gives an empty string.
 */
package com.veldedex.coppelapp.retrofit

import android.util.Log

import com.google.gson.JsonObject

import java.io.Serializable

class ApiMeta(jsonObject: JsonObject) : Serializable {
    companion object{
        private const val statusKey = "status"
    }

    lateinit var status : String

    init {
        try {
            status = if (jsonObject.has(statusKey)) jsonObject.getNullable(statusKey)
            else ""
        } catch (e: Exception) {
            Log.e(ApiMeta::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }
}
