/*
 * Holds the seven string fields of a payment calculation request; equality and hashing cover every
 * field, while the string form shows only iCliente.
 */
package com.veldedex.coppelapp.checkout.model.credit

data class CalculatePayment(
	val storeId: String,
	val iCliente: String,
	val iTipoOpcion: String,
	var iPagoInicialCliente: String,
	var iPlazo: String,
	val orderId: String,
	var iPagoDE: String
) {
	/**
	 * Two unequal instances with the same iCliente print identically.
	 */
	override fun toString(): String {
		return iCliente
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CalculatePayment) return false

		if (storeId != other.storeId) return false
		if (iCliente != other.iCliente) return false
		if (iTipoOpcion != other.iTipoOpcion) return false
		if (iPagoInicialCliente != other.iPagoInicialCliente) return false
		if (iPlazo != other.iPlazo) return false
		if (orderId != other.orderId) return false
		if (iPagoDE != other.iPagoDE) return false

		return true
	}

	/**
	 * Folds field hashes in declaration order with factor 31; changing the var fields after
	 * insertion into a hash-based collection changes this value.
	 */
	override fun hashCode(): Int {
		var result = storeId.hashCode()
		result = 31 * result + iCliente.hashCode()
		result = 31 * result + iTipoOpcion.hashCode()
		result = 31 * result + iPagoInicialCliente.hashCode()
		result = 31 * result + iPlazo.hashCode()
		result = 31 * result + orderId.hashCode()
		result = 31 * result + iPagoDE.hashCode()
		return result
	}

}
