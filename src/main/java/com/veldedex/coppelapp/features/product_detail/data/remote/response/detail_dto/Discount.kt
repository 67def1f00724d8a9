/*
 * Carries a discount as a percent given as a string, alongside a separate integer value.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

data class Discount(val percent : String, val value : Int)
