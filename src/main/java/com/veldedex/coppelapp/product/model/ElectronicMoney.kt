/*
 * Pairs cash text with a color; its string form is the cash alone.
 */
package com.veldedex.coppelapp.product.model

data class ElectronicMoney(
	var cash: String = "",
	var color: String = ""
) {
	override fun toString(): String = cash
}
