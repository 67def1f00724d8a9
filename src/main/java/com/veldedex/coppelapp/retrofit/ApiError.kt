/*
 * Copies userMessage and errorCode out of a JSON object as strings. Each field stays empty when
 * its key is missing or JSON null.
 */
package com.veldedex.coppelapp.retrofit

import android.util.Log

import com.google.gson.JsonObject

import java.io.Serializable

class ApiError(jsonObject: JsonObject) : Serializable {
    companion object{
        private const val userMessageKey = "userMessage"
        private const val errorCodeKey = "errorCode"
    }

    lateinit var userMessage : String
    lateinit var errorCode :  String

    init {
        try {
            // Both fields are set before any read, so if a read below throws, the lateinit fields
            // are still initialized.
            userMessage = ""
            errorCode = ""
            if (jsonObject.has(userMessageKey)) userMessage = jsonObject.getNullable(userMessageKey)
            if (jsonObject.has(errorCodeKey)) errorCode = jsonObject.getNullable(errorCodeKey)
        } catch (e: Exception) {
            Log.e(ApiError::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }
}
