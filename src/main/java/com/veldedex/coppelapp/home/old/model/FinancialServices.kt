/*
 * Holds a name and type, both empty by default; toString returns the name.
 */
package com.veldedex.coppelapp.home.old.model

data class FinancialServices (
    var name : String = "",
    var type : String = ""
){
    override fun toString(): String {
        return name
    }
}
