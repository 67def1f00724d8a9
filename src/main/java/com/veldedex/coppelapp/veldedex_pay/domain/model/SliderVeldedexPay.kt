/*
 * Pairs an Int image value with a title and description, all three mutable.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class SliderVeldedexPay(
    var image: Int,
    var title: String,
    var description: String,
)
