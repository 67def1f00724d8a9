/*
 * Read-only record pairing an integer image value with description text and a link.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class BenefitsVeldedexPay(
    val image:Int,
    val description:String,
    val link:String
)
