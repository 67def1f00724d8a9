/*
 * Holds a toolbar title, a flag for showing it, and a mutable screen type.
 */
package com.veldedex.coppelapp.product_list.domain.model

data class ToolbarItem(
    val title: String,
    val showTitle: Boolean,
    var typeScreen: Int
)
