/*
 * Holds one client account's insurance record as Gson reads it from JSON, with each Spanish wire
 * key bound to an English property through @SerializedName. Dates stay unparsed strings,
 * identifiers such as the folio and order number are Long, and the price is a nested SafePrice
 * object.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * keys absent from the JSON keep their empty string, zero or fresh SafePrice. A property can be
 * renamed without changing parsing only while its SerializedName string stays the same.
 */
data class ClientAccounts(
	@SerializedName("apellidomaternoadic")
	var mothersLastName: String = "",
	@SerializedName("apellidopaternoadic")
	var fathersLastName: String = "",
	@SerializedName("cantidadseguros")
	var insuranceAmounts: Int = 0,
	@SerializedName("causacancelacionclub")
	var causeCancellation: Int = 0,
	@SerializedName("claveconyugal")
	var maritalKey: Int = 0,
	@SerializedName("clavemovimiento")
	var keyMovement: String = "",
	@SerializedName("clavenoofrecer")
	var keyDoNotOffer: String = "",
	@SerializedName("claveseguro")
	var secureKey: String = "",
	@SerializedName("cvesinbeneficiarios")
	var keyNoBeneficiaries: Int = 0,
	@SerializedName("edadAsegurado")
	var ageInsured: Int = 0,
	@SerializedName("fechaafiliacion")
	var Affiliationdate: String = "",
	@SerializedName("fechacambiobeneficiario")
	var dateChangeBeneficiary: String = "",
	@SerializedName("fechacancelacion")
	var cancellationDate: String = "",
	@SerializedName("fechanacimientoadicional")
	var additionalDateOfBirth: String = "",
	@SerializedName("fechanoofrecer")
	var dateDoNotOffer: String = "",
	@SerializedName("fechaultimopago")
	var lastPaymentDate: String = "",
	@SerializedName("fechavencimiento")
	var expirationDate: String = "",
	@SerializedName("folio")
	var number: Long = 0,
	@SerializedName("maximoMeses")
	var maximumMonths: Int = 0,
	@SerializedName("nombreadicional")
	var additionalName: String = "",
	@SerializedName("numeroOrden")
	var orderNumber: Long = 0,
	@SerializedName("precioseguro")
	var safePrice: SafePrice = SafePrice(),
	@SerializedName("sexoadicional")
	var additionalSex: String = "",
	@SerializedName("statusseguro")
	var safeStatus: String = "",
	@SerializedName("tienda")
	var store: Int = 0,
	@SerializedName("tipocancelacion")
	var cancellationType: String = "",
	@SerializedName("tipocuenta")
	var typeAccount: Int = 0,
	@SerializedName("tiposeguro")
	var typeSafe: Int = 0
)
