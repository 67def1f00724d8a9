/*
 * Builds a Serializable payment-methods model from a Gson JsonObject: the constructor reads the
 * credit id, then maps each element of an optional payments array to a PaymentMethodsMembers via
 * initArrayOfPaymentMethods. Parsing exceptions are logged and not rethrown, so a built object may
 * have unset lateinit fields.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class PaymentMethods(jsonObject:JsonObject): Serializable {

    /**
     * Reading either lateinit field after a failed parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentMethods: ArrayList<PaymentMethodsMembers>
    lateinit var creditId: String

    init {
        try {
            // Assigned first, so a failure in the payments step leaves creditId set and
            // paymentMethods unset.
            creditId = jsonObject.getNullable(creditIdKey)
            // A missing payments key yields an empty list, while a non-array value makes
            // asJsonArray throw into the catch.
            paymentMethods = if(jsonObject.has(paymentsKey)) {
                val payments = jsonObject.get(paymentsKey).asJsonArray
                initArrayOfPaymentMethods(payments)
            } else
                arrayListOf()
        }
        catch (e:Exception){
            Log.e(PaymentMethods::class.java.name, e.localizedMessage ?: "")
        }
    }

    private fun initArrayOfPaymentMethods(array: JsonArray): ArrayList<PaymentMethodsMembers> {
        val list = arrayListOf<PaymentMethodsMembers>()
        if (array.isJsonNull && array.size() <= 0) return list

        var descriptionString = ""
        // asJsonObject throws on a non-object element, discarding every entry already built.
        array.forEach {
            descriptionString = it.asJsonObject.getNullable(descriptionKey)
            val paymentMethodNameStrg = it.asJsonObject.getNullable(
                paymentMethodNameKey
            )
            val xumet_attrPageNameStrg = it.asJsonObject.getNullable(
                xumet_attrPageNameKey
            )
            val xuemt_policyIdStrg = it.asJsonObject.getNullable(
                xumet_policyIdKey
            )
            list.add(PaymentMethodsMembers(
                descriptionString, paymentMethodNameStrg, xumet_attrPageNameStrg, xuemt_policyIdStrg
            ))
        }

        return list
    }

    companion object {
        private const val creditIdKey = "credit_id"
        private const val paymentsKey = "payments"
        private const val descriptionKey = "description"
        private const val paymentMethodNameKey = "paymentMethodName"
        private const val xumet_attrPageNameKey = "xumet_attrPageName"
        private const val xumet_policyIdKey = "xumet_policyId"
    }
}
