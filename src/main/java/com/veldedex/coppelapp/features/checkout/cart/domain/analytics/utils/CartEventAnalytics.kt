/*
 * Holds the values of one cart analytics event, with totals, quantities, savings and location all
 * stored as strings.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils

/**
 * Every property is a val, but the three ArrayList fields can still be changed in place.
 */
data class CartEventAnalytics(
    val navRoute: String,
    val navEventType: String,
    val total: String,
    val id: String,
    val prodList: ArrayList<String>,
    val saveTotal: String,
    val saveList: String,
    val state: String,
    val city: String,
    val saveQuantity: String,
    val listCop: ArrayList<String>,
    val listMkp: ArrayList<String>,
    val totalPc: String,
    val totalMp: String,
    val quantity: String,
    val postalCode: String,
    val shippingCost: String,
)
