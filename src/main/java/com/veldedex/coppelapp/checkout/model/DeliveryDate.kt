/*
 * Parses a JSON object into a DeliveryDateMembers while the object is constructed. The init block
 * creates the holder first, then copies whichever top-level keys are present: error code, user
 * message, one delivery date, a list of date strings and an array of per-item entries. Two private
 * helpers turn those arrays into lists. Any exception is printed and swallowed.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable
import java.util.ArrayList

class DeliveryDate(jsonObject: JsonObject) : Serializable {

    lateinit var deliveryDate: DeliveryDateMembers

    companion object {
        //GetDeliveryDate General Keys
        private const val errorCode = "errorCode"
        private const val userMessage = "userMessage"
        private const val deliveryItemsKey = "fechasItems"
        private const val deliveryDateListKey = "lstFechasEntrega"
        /**
         * Same key text as fechaEntregaKey; this one is read from the top-level object, the other
         * from each item.
         */
        private const val deliveryDateKey = "fechaEntrega"

        //fechasItems keys
        private const val partNumberKey = "partNumber"
        private const val fechaEntregaKey = "fechaEntrega"
        private const val disponibleKey = "disponible"
    }

    private fun initArrayOfDeliveryItems(array: JsonArray): ArrayList<DataDeliveryItems> {
        val list = ArrayList<DataDeliveryItems>()

        if (!(array.isJsonNull) || array.size() > 0) {
            for (i in array) {
                val data = DataDeliveryItems(
                    partNumber = i.asJsonObject.getNullable(partNumberKey),
                    fechaEntrega = i.asJsonObject.getNullable(fechaEntregaKey),
                    disponible = i.asJsonObject.get(disponibleKey).asInt
                )
                list.add(data)
            }
        }
        return list
    }

    private fun initArrayOfStrings(array: JsonArray): ArrayList<String> {
        val list = ArrayList<String>()

        if (!(array.isJsonNull) || array.size() > 0) {
            for (i in array) {
                val data = i.asString
                list.add(data)
            }
        }
        return list
    }

    init {
        try {
            deliveryDate = DeliveryDateMembers()

            // Each key is optional; an absent key leaves the matching field as DeliveryDateMembers
            // was constructed.
            if (jsonObject.has(errorCode)) {
                deliveryDate.errorCode = jsonObject[errorCode].asString
            }

            if (jsonObject.has(userMessage)) {
                deliveryDate.userMessage = jsonObject[userMessage].asString
            }

            if (jsonObject.has(deliveryDateKey)) {
                deliveryDate.deliveryDate = jsonObject[deliveryDateKey].asString
            }

            if (jsonObject.has(deliveryDateListKey)) {
                deliveryDate.deliveryDateList = this.initArrayOfStrings(jsonObject[deliveryDateListKey].asJsonArray)
            }

            if (jsonObject.has(deliveryItemsKey)) {
                deliveryDate.deliveryItems = this.initArrayOfDeliveryItems(jsonObject[deliveryItemsKey].asJsonArray)
            }
        } catch (e: Exception) {
            // Parsing stops at the first failure: fields set before it keep their values, later
            // ones stay unset.
            e.printStackTrace()
        }
    }
}
