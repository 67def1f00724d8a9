/*
 * Holds one account movement in mutable fields that default to empty or zero; toString returns
 * only the status.
 */
package com.veldedex.coppelapp.account.domain.model

data class MovementsData(
    var status: String = "",
    var type: String = "",
    var name: String = "",
    var date: String = "",
    var amount: Double = 0.0,
) {

    override fun toString(): String {
        return "$status"
    }
}
