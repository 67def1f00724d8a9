/*
 * Holds a banner's image string, description and title; all three are mutable and required.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class BannerVeldedexPay (
    var image: String,
    var description:String,
    var title:String
)
