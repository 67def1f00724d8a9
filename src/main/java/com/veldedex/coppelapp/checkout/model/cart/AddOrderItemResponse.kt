/*
 * Builds an add-to-cart reply from a Gson JsonObject while the object is being constructed. The
 * init block reads the three string fields first, then turns the optional "errors" and "orderItem"
 * arrays into lists through the two private helpers. Any exception in that sequence is printed and
 * swallowed, so the object can come out half filled.
 */
package com.veldedex.coppelapp.checkout.model.cart

import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable

@Suppress("PrivatePropertyName")
class AddOrderItemResponse(jsonObject: JsonObject) : Serializable {

    /**
     * These are lateinit, so if init fails before one is assigned, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userMessage: String
    lateinit var orderId: String
    lateinit var errorCode: String
    /**
     * These lists start empty, so they stay usable when parsing stops early.
     */
    var orderItems: MutableList<OrderItem> = mutableListOf()
    var errors: MutableList<ErrorMembers> = mutableListOf()

    companion object {

        private const val userMessageKey = "userMessage"
        private const val orderIdKey = "orderId"
        // This key is used both for the top-level code and for each entry in the errors array.
        private const val errorCodeKey = "errorCode"
        private const val errorsListKeys = "errors"
        private const val errorsKey = "errorKey"
        private const val errorMessageKeys = "errorMessage"
        private const val errorParametersKeys = "errorParameters"
        private const val orderItemKey = "orderItem"
        private const val productIdKey = "productId"
        private const val quantityKey = "quantity"
        private const val orderItemIdKey = "orderItemId"
        private const val catEnfield2Key = "catEnfield2"
        private const val partNumberKey = "partNumber"
    }

    init {
        try {
            // Fields are assigned in this order, so an exception here leaves this field and every
            // later one at its initial state.
            userMessage = getNullable(jsonObject, userMessageKey)
            orderId = getNullable(jsonObject, orderIdKey)
            errorCode = getNullable(jsonObject, errorCodeKey)


            // A missing key gives an empty list; a value that is present but not an array throws,
            // and the catch below handles it.
            errors = if (jsonObject.has(errorsListKeys))
                initArrayOfErrors(jsonObject[errorsListKeys].asJsonArray)
            else
                arrayListOf()

            orderItems = if (jsonObject.has(orderItemKey))
                initArrayOfOrderItems(jsonObject[orderItemKey].asJsonArray)
            else
                arrayListOf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initArrayOfErrors(array: JsonArray): ArrayList<ErrorMembers> {
        val response: ArrayList<ErrorMembers> = arrayListOf()
        // An empty array returns the fresh empty list before the loop runs.
        if (!array.isJsonNull && array.size() <= 0) return response

        // Each element must be a JSON object, and its values go to ErrorMembers by position: code,
        // key, message, parameters.
        array.forEach {
            val code = getNullable(it.asJsonObject, errorCodeKey)
            val stringKey = getNullable(it.asJsonObject, errorsKey)
            val message = getNullable(it.asJsonObject, errorMessageKeys)
            val array = getNullable(it.asJsonObject, errorParametersKeys)
            response.add(ErrorMembers(code, stringKey, message, array))
        }

        return response
    }

    private fun initArrayOfOrderItems(array: JsonArray): ArrayList<OrderItem> {
        val response: ArrayList<OrderItem> = arrayListOf()
        if (!array.isJsonNull && array.size() <= 0) return response

        // Builds one OrderItem per element by position, so the argument order must match the
        // OrderItem constructor.
        array.forEach {
            val productId = getNullable(it.asJsonObject, productIdKey)
            val quantity = getNullable(it.asJsonObject, quantityKey)
            val orderItemId = getNullable(it.asJsonObject, orderItemIdKey)
            val catEnfield2 = getNullable(it.asJsonObject, catEnfield2Key)
            val partNumber = getNullable(it.asJsonObject, partNumberKey)

            response.add(
                OrderItem(
                    productId,
                    quantity,
                    orderItemId,
                    catEnfield2,
                    partNumber
                )
            )
        }

        return response
    }
}
