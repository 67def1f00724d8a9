/*
 * Pairs a price's usage label with its integer value; the value's units are not stated in this
 * code.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

data class Price(val usage : String, val value : Int)
