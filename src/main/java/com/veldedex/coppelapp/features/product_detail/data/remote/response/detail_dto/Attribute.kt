/*
 * Pairs an attribute name with its values, which are held as a single string rather than a list.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

data class Attribute(val name : String, val values : String)
