/*
 * Parses a Gson array of order lines into DataOrderItem entries holding quantity, part number and
 * catEntField2. Each element must be an object with a quantity and a CatalogEntryView object that
 * holds partNumber and catEntField2. Parsing runs entirely in the constructor, and any failure
 * leaves orderItem as an empty list.
 */
package com.veldedex.coppelapp.checkout.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement

import java.io.Serializable

class OrderItem(jsonArray: JsonArray) : Serializable {

    var orderItem: ArrayList<DataOrderItem> = ArrayList()

    /**
     * The list is assigned only after a full parse, so one bad element, such as a missing key
     * whose null lookup throws on asString, discards every entry rather than keeping the ones
     * before it.
     */
    init {
        try {
            this.orderItem = initArrayListOfOrderItem(jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initArrayListOfOrderItem(array: JsonArray): ArrayList<DataOrderItem> {
        val listOfItem = ArrayList<DataOrderItem>()
        for (item: JsonElement in array) {
            val quantity = item.asJsonObject.get(quantityKey).asString
            // Strips a float suffix from whole numbers, e.g. "3.0" becomes "3".
            val newQuantity = quantity.replace(".0", "")
            val partNumber = item.asJsonObject.get(catalogKey).asJsonObject.get(partNumberKey).asString
            val catEntField2 = item.asJsonObject.get(catalogKey).asJsonObject.get(catEntField2).asString

            listOfItem.add(
                DataOrderItem(
                    quantity = newQuantity,
                    partNumber = partNumber,
                    catEntField2 = catEntField2
                )
            )
        }
        return listOfItem
    }

    companion object {
        private const val quantityKey = "quantity"
        private const val catalogKey = "CatalogEntryView"
        private const val partNumberKey = "partNumber"
        private const val catEntField2 = "catEntField2"
    }
}
