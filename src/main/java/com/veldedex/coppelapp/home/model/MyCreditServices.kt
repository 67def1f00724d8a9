/*
 * Holds name, subName and type text, all defaulting to empty.
 */
package com.veldedex.coppelapp.home.model

data class MyCreditServices (
    var name: String = "",
    var subName: String = "",
    var type: String = ""
){
    /**
     * Printing shows only name.
     */
    override fun toString(): String = name
}
