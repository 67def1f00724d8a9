/*
 * Pairs integer totals for regular and marketplace products, both starting at zero.
 */
package com.veldedex.coppelapp.address.domain.model

data class AnalyticsTotalPrice(
    var totalPrice: Int = 0,
    var marketplaceTotalPrice: Int = 0
)
