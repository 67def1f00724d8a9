/*
 * Reads only the order id and error code from the response to adding a cash payment instruction.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonObject
import java.io.Serializable

class CashAddPaymentInstructionResponse(jsonObject: JsonObject): Serializable {

    lateinit var orderId: String
    lateinit var errorCode: String

    init {
        // If reading orderId throws, errorCode is never assigned and reading it later raises
        // UninitializedPropertyAccessException; the error is only logged.
        try {
            this.orderId = jsonObject.getNullable(orderIdKey)
            this.errorCode = jsonObject.getNullable(errorCodeKey)
        }catch (e: Exception){
            Log.e(CashAddPaymentInstructionResponse::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }

    /**
    * Static keys values
    */
    companion object Companion{
        private const val orderIdKey = "orderId"
        private const val errorCodeKey = "errorCode"
    }
}
