/*
 * Name–value pair whose text form is just its name.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class ProtocolData(
    var name: String = "",
    var value: String = ""
){
    override fun toString(): String {
        return name
    }
}
