/*
 * Four-field request body; without SerializedName, each key is its property name.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request

data class RegisterAgreementRequest(
    val uuid: String,
    val expirationDate: String,
    val orderingFolio: Long,
    val paymentAmount: Long
)
