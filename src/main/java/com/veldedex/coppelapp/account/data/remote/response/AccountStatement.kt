/*
 * Maps the account statement reply with Gson: client details, account lists, totals, a date range
 * and a period. Two pairs of error fields are read under different JSON keys.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these properties, which Gson fills by
 * reflection.
 */
@Keep
data class AccountStatement(
    @SerializedName("cliente")
    val client: ClientAccountsData = ClientAccountsData(),
    @SerializedName("cuentas")
    val accounts: AccountsData = AccountsData(),
    @SerializedName("totales")
    val totals: TotalsClientData = TotalsClientData(),
    @SerializedName("codigo")
    var errorCode: String = "",
    @SerializedName("mensaje")
    var userMessage: String = "",
    @SerializedName("errorCode")
    var _errorCode: String = "",
    @SerializedName("userMessage")
    var _userMessage: String = "",
    @SerializedName("rango_fecha")
    var dataRange: String = "",
    @SerializedName("period")
    var periodDate: String = ""

)
