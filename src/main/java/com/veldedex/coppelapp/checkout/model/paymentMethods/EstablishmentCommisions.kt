/*
 * Holds the commission, maximum, minimum, days and date values for four payment-establishment
 * channels, read from a Gson JsonObject when the object is built. The companion object's private
 * constants name the JSON keys, and the init block copies each keyed value into its matching
 * String property through getNullable. Every property starts as an empty string, so any value that
 * is not assigned keeps that default. Being Serializable lets instances pass through Java
 * serialization.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * The JsonObject is read only during construction and is not kept as a field.
 */
class EstablishmentCommisions(jsonObject : JsonObject) : Serializable {
    companion object {
        private const val oxxoDaysKey = "oxxo_dias"
        private const val oxxoDateKey = "oxxo_fecha"
        private const val oxxoComisionKey = "oxxo_comision"
        private const val oxxoMaxKey = "oxxo_maximo"
        private const val oxxoMinKey = "oxxo_minimo"
        private const val sevenElevenComisionKey = "_7eleven_comision"
        private const val sevenElevenMaxKey = "_7eleven_maximo"
        private const val sevenElevenMinKey = "_7eleven_minimo"
        private const val sevenElevenDayKey = "_7eleven_dias"
        private const val sevenElevenDateKey = "_7eleven_fecha"
        private const val farmaciasComisionKey = "farmacias_comision"
        private const val farmaciasMaxKey = "farmacias_maximo"
        private const val farmaciasMinKey = "farmacias_minimo"
        private const val farmaciasDaysKey = "farmacias_dias"
        private const val farmaciasDateKey = "farmacias_fecha"
        private const val commisionBankKey = "bancos_comision"
        private const val bankMaxKey = "bancos_maximo"
        private const val bankMinKey = "bancos_minimo"
        private const val bankDaysKey = "bancos_dias"
        private const val bankDateKey = "bancos_fecha"

        private const val responseKey = "response"
    }

    /**
     * All twenty fields are public vars, so callers can overwrite the parsed values after
     * construction.
     */
    var oxxoDays: String = ""
    var oxxoDate: String = ""
    var oxxoComision: String = ""
    var oxxoMax: String = ""
    var oxxoMin: String = ""
    var sevenElevenComision: String = ""
    var sevenElevenMax: String = ""
    var sevenElevenMin: String = ""
    var sevenElevenDay: String = ""
    var sevenElevenDate: String = ""
    var farmaciasComision: String = ""
    var farmaciasMax: String = ""
    var farmaciasMin: String = ""
    var farmaciasDays: String = ""
    var farmaciasDate: String = ""
    var commisionBank: String = ""
    var bankMax: String = ""
    var bankMin: String = ""
    var bankDays: String = ""
    var bankDate: String = ""

    init {
        // One try wraps all twenty reads. If any getNullable call throws, the assignments after it
        // are skipped and those fields stay empty, while earlier fields keep their parsed values.
        // For example, a failure on the bank date leaves the bank max and min, pharmacy and oxxo
        // fields empty.
        try {
            sevenElevenComision = jsonObject.getNullable(sevenElevenComisionKey)
            sevenElevenDay = jsonObject.getNullable(sevenElevenDayKey)
            sevenElevenDate = jsonObject.getNullable(sevenElevenDateKey)
            sevenElevenMax = jsonObject.getNullable(sevenElevenMaxKey)
            sevenElevenMin = jsonObject.getNullable(sevenElevenMinKey)
            commisionBank = jsonObject.getNullable(commisionBankKey)
            bankDays = jsonObject.getNullable(bankDaysKey)
            bankDate = jsonObject.getNullable(bankDateKey)
            bankMax = jsonObject.getNullable(bankMaxKey)
            bankMin = jsonObject.getNullable(bankMinKey)
            farmaciasComision = jsonObject.getNullable(farmaciasComisionKey)
            farmaciasDays = jsonObject.getNullable(farmaciasDaysKey)
            farmaciasDate = jsonObject.getNullable(farmaciasDateKey)
            farmaciasMax = jsonObject.getNullable(farmaciasMaxKey)
            farmaciasMin = jsonObject.getNullable(farmaciasMinKey)
            oxxoComision = jsonObject.getNullable(oxxoComisionKey)
            oxxoDays = jsonObject.getNullable(oxxoDaysKey)
            oxxoDate = jsonObject.getNullable(oxxoDateKey)
            oxxoMax = jsonObject.getNullable(oxxoMaxKey)
            oxxoMin = jsonObject.getNullable(oxxoMinKey)
        } catch (e : Exception) {
            // The exception is logged under the class name, with an empty message when
            // localizedMessage is null, and construction still completes.
            Log.e(EstablishmentCommisions::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }
}
