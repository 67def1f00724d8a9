/*
 * Pairs a facet name and value with its Entry list, defaulting empty.
 */
package com.veldedex.coppelapp.product_list.domain.model

data class FacetView(
    val altName: String = "",
    val entry: ArrayList<Entry> = arrayListOf(),
    val name: String = "",
    val value: String = ""
)
