/*
 * Holds one affiliate's location, address, contact, schedule and category details, plus a mutable
 * selection flag.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

/**
 * Every property has a default, so Affiliate() builds an instance with empty strings, zero
 * coordinates and isSelected false.
 */
data class Affiliate(
    var name: String = "",
    var state: String = "",
    var franchise: String = "",
    var distance: Double = 0.0,
    var schedule: String = "",
    var category: String = "",
    var phone: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var municipality: String = "",
    var outdoorNumber: String = "",
    var interiorNumber: String = "",
    var typeBranchesOffice: String = "",
    var suburb:String = "",
    var isSelected: Boolean = false
)
