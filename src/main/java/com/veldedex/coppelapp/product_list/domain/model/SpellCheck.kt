/*
 * Holds record-set counts and two untyped lists, each defaulting to empty or zero so an instance
 * needs no arguments.
 */
package com.veldedex.coppelapp.product_list.domain.model

data class SpellCheck(
    val catalogEntryView: List<Any> = emptyList(),
    val facetView: List<Any> = emptyList(),
    val recordSetComplete: String = "",
    val recordSetCount: Int = 0,
    val recordSetStartNumber: Int = 0,
    val recordSetTotal: Int = 0,
)
