/*
 * Mutable holder for a payment response: a list of Payment entries plus client, token and error
 * fields, each with a default so an instance can be built empty.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import java.util.ArrayList

data class Payments(
    var payments: ArrayList<Payment> = arrayListOf(),
    var paymentId: String = "",
    var state: Int = 0,
    var message: String = "",
    var nameClient: String = "",
    var numberClient: Int = 0,
    var paymentMinimum: String = "",
    var puntuality: String = "",
    var token: String = "",
    var errorCode: Int = 0,
    var userMessage: String = ""
)
