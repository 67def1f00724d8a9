/*
 * Builds a serializable response from a Gson JsonObject by reading orderId, errorCode and an
 * optional errors array in the constructor. Each element of that array becomes an ErrorMembers
 * built from four fields read with getNullable. Any exception during parsing is printed and
 * swallowed, so construction itself never throws.
 */
package com.veldedex.coppelapp.checkout.model.preCheckout

import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class PreCheckoutResponse(jsonObject: JsonObject): Serializable {
    lateinit var orderId: String
    lateinit var errorCode: String
    /**
     * Starts empty, so it stays empty when parsing throws before the errors array is read.
     */
    var errors : List<ErrorMembers> = ArrayList()

    companion object {
        private const val orderIdKey = "orderId"
        private const val errorCodeKey = "errorCode"
        private const val errorsListKeys = "errors"
        private const val errorsKey = "errorKey"
        private const val errorMessageKeys = "errorMessage"
        private const val errorParametersKeys = "errorParameters"
    }

    init {
        try {
            this.orderId = jsonObject getNullable orderIdKey
            this.errorCode = jsonObject getNullable errorCodeKey
            if (jsonObject.has(errorsListKeys)) {
                // Gson's asJsonArray throws if the value is not an array; the catch below then
                // leaves errors empty.
                errors = initArrayOfErrors(jsonObject.get(errorsListKeys).asJsonArray)
            } else errors = ArrayList()
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initArrayOfErrors(jsonArray: JsonArray) : ArrayList<ErrorMembers> {
        val arrayOfErrors: ArrayList<ErrorMembers> = ArrayList()
        if (jsonArray.isJsonNull || jsonArray.size() > 0) {

            for (jsonElement in jsonArray) {
                // Each element's code reuses the top-level errorCode key; asJsonObject throws on a
                // non-object element, which aborts the whole list.
                val errorCode = jsonElement.asJsonObject getNullable errorCodeKey
                val errorKey = jsonElement.asJsonObject getNullable errorsKey
                val errorMessage = jsonElement.asJsonObject getNullable errorMessageKeys
                val errorParameters = jsonElement.asJsonObject getNullable errorParametersKeys
                arrayOfErrors.add(ErrorMembers(errorCode, errorKey, errorMessage, errorParameters))
            }
        }
        return arrayOfErrors
    }
}
