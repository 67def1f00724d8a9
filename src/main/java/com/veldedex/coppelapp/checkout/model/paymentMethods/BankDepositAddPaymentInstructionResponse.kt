/*
 * Builds a serializable payment-instruction result from a Gson JsonObject, reading three string
 * fields through getNullable under keys kept in the companion object.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonObject
import java.io.Serializable

class BankDepositAddPaymentInstructionResponse: Serializable {

    lateinit var orderId: String
    lateinit var errorCode: String
    lateinit var userMessage: String

    constructor (jsonObject: JsonObject) {
        // Reads run in order, so if errorCode throws, orderId stays set while errorCode and
        // userMessage stay uninitialized and throw on later access.
        try {
            orderId = jsonObject.getNullable(orderIdKey)
            errorCode = jsonObject.getNullable(errorCodeKey)
            userMessage = jsonObject.getNullable(userMessageKey)
        } catch (e: Exception) {
            // An exception with no localized message is logged with an empty string.
            Log.e(
                BankDepositAddPaymentInstructionResponse::class.java.name,
                e.localizedMessage ?: ""
            )
            e.printStackTrace()
        }
    }

    companion object {
        private const val orderIdKey = "orderId"
        private const val errorCodeKey = "errorCode"
        private const val userMessageKey = "userMessage"
    }
}
