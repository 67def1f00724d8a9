/*
 * Gson-mapped body of a wallet profile lookup: a Meta block plus data.response, which holds the
 * customer record. SerializedName maps the Spanish JSON keys to English property names; dates and
 * flag-like values such as hasFingerprint and auditFlag stay strings, and only isExistingCustomer
 * is a Boolean.
 */
package com.veldedex.coppelapp.walletnew.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class ProfileEcommerceWalletResponseDTO(
	val data: ResponseDTO,
	val meta: Meta
) {
	/**
	 * Wrapper level that mirrors the JSON nesting, so Gson can reach the profile under
	 * data.response.
	 */
	data class ResponseDTO(
		val response: ProfileEcommerceWalletDTO
	)

	data class ProfileEcommerceWalletDTO(
		@SerializedName("bClienteExiste")
		val isExistingCustomer: Boolean,
		@SerializedName("correo")
		val email: String,
		@SerializedName("eficiencia")
		val efficiency: String,
		@SerializedName("fechaNacimiento")
		val dateOfBirth: String,
		@SerializedName("fechaUltimaCompra")
		val lastPurchaseDate: String,
		@SerializedName("flagAuditoria")
		val auditFlag: String,
		@SerializedName("nombre")
		val name: String,
		@SerializedName("numeroCliente")
		val customerNumber: String,
		@SerializedName("tieneHuella")
		val hasFingerprint: String,
		@SerializedName("tipoCliente")
		val customerType: String
	)
}
