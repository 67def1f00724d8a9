/*
 * Gson-mapped credential-setting response, nested as data.response.cliente.cliente, with a Meta
 * block alongside.
 */
package com.veldedex.coppelapp.walletnew.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class SetCredentialsWalletResponseDTO(
	val data: ResponseDTO,
	val meta: Meta
) {

	data class ResponseDTO(
		val response: CustomerDTO
	)

	data class CustomerDTO(
		@SerializedName("cliente")
		val cliente: CustomerWalletDTO
	)

	/**
	 * The inner "cliente" key maps to customer, and afore maps to retirementSavings.
	 */
	data class CustomerWalletDTO(
		@SerializedName("cliente")
		val customer: String,
		@SerializedName("afore")
		val retirementSavings: String = ""
	)
}
