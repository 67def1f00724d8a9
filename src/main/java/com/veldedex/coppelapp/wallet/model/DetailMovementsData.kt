/*
 * Holds one movement's description, date and integer amount; toString returns only the
 * description.
 */
package com.veldedex.coppelapp.wallet.model

data class DetailMovementsData (
    var desciriptionMov: String ="",
    var dateMove:String="",
    var amount:Int=0

){
    override fun toString(): String{
        return this.desciriptionMov
    }
}
