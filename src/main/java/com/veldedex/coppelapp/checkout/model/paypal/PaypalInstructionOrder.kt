/*
 * Holds one set of order and checkout parameters as an immutable value that Gson reads from or
 * writes to JSON, with each upper-case key mapped onto a camel-case property through its
 * SerializedName annotation.
 */
package com.veldedex.coppelapp.checkout.model.paypal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * and keys absent from the JSON keep these defaults: zero for numbers, empty text for strings and
 * 10000 for timeout. The two base URL fields and timeout have no annotation, so their JSON keys
 * are the property names themselves, while urlBack is read from the lower-case key urlback. The
 * amount and version fields are Int, so Gson expects whole numbers there.
 */
data class PaypalInstructionOrder (

    @SerializedName("ADDROVERRIDE")
    val addRoverRide: Int = 0,
    @SerializedName("CANCELURL")
    val cancelUrl: String = "",
    @SerializedName("EMAIL")
    val email: String = "",
    @SerializedName("LOGOIMG")
    val logoImg: String = "",
    @SerializedName("METHOD")
    val method: String = "",
    @SerializedName("PAYMENTACTION")
    val paymentAction: String = "",
    @SerializedName("PAYMENTREQUEST_0_AMT")
    val paymentRequest0Amt: Int = 0,
    @SerializedName("PAYMENTREQUEST_0_CURRENCYCODE")
    val paymentRequest0CurrencyCode: String = "",
    @SerializedName("PAYMENTREQUEST_0_CUSTOM")
    val paymentRequest0Custom: String = "",
    @SerializedName("PAYMENTREQUEST_0_ITEMAMT")
    val paymentRequest0ItemAmt: Int = 0,
    @SerializedName("PAYMENTREQUEST_0_PAYMENTACTION")
    val paymentRequest0PaymentAction: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOCITY")
    val paymentRequest0ShipToCity: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOCOUNTRYCODE")
    val paymentRequest0ShipToCountryCode: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTONAME")
    val paymentRequest0ShipToName: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOPHONENUM")
    val paymentRequest0ShipToPhoneNumber: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOSTATE")
    val paymentRequest0ShipToState: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOSTREET")
    val paymentRequest0ShipToStreet: String = "",
    @SerializedName("PAYMENTREQUEST_0_SHIPTOZIP")
    val paymentRequest0ShipToZip: String = "",
    @SerializedName("PWD")
    val password: String = "",
    @SerializedName("RETURNURL")
    val returnUrl: String = "",
    @SerializedName("SIGNATURE")
    val signature: String = "",
    @SerializedName("USER")
    val user: String = "",
    @SerializedName("VERSION")
    val version: Int = 0,

    val authenticationBaseURL: String = "",
    val initializationBaseURL: String = "",
    val timeout: Int = 10000,
    @SerializedName("urlback")
    val urlBack: String = "",
)
