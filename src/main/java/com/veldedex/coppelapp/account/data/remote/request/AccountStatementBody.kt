/*
 * Builds a request body with one date string, which defaults to the device's current date
 * formatted by the pattern dd/MM/yy.
 */
package com.veldedex.coppelapp.account.data.remote.request

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

data class AccountStatementBody(
    var fecha: String = getParserCurrentDate()
    ){
    /**
     * Printing the body yields only the bare date string.
     */
    override fun toString(): String = fecha
}

@SuppressLint("SimpleDateFormat")
fun getParserCurrentDate( ): String{
    val simpleDateParser = SimpleDateFormat("dd/MM/yy")
    val currentDate = Date()

    return simpleDateParser.format(currentDate)
}
