/*
 * Three independent boolean flags, all false by default; nothing here keeps them mutually
 * exclusive.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class OnClickPurchaseFlow(
    var credit : Boolean = false,
    var collaborator : Boolean = false,
    var cash : Boolean = false
) {
    override fun toString(): String {
        return "OnClickPurchaseFlow(credit=$credit, collaborator=$collaborator, cash=$cash)"
    }
}
