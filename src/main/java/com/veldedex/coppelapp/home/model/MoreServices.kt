/*
 * Holds a named entry with an image id and a String-taking click callback, neither defaulted.
 */
package com.veldedex.coppelapp.home.model

data class MoreServices (
    var name: String = "",
    var type: String = "",
    var imageId: Int,
    val onClick: (String) -> Unit
){
    /**
     * Printing shows only name.
     */
    override fun toString(): String = name
}
