/*
 * Holds the cash and colour strings of the e-cash reward.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

data class Reward(
    var cash: String,
    var color: String
)
