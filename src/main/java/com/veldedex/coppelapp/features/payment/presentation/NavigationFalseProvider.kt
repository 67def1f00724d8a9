/*
 * Function object whose invocation returns false on every call, usable wherever a () -> Boolean is
 * expected.
 */
package com.veldedex.coppelapp.features.payment.presentation

object NavigationFalseProvider : () -> Boolean {
	override fun invoke(): Boolean = false
}
