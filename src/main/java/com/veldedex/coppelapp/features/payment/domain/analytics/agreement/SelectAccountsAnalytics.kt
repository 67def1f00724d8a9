/*
 * Logs the Continuar tap on the account-selection step as a ConvenioPago event. The chosen payment
 * accounts are flattened into three text parameters: total past-due balance, a per-account debt
 * list and account types. invoke fills the shared fields, then calls the three private helpers,
 * each of which only reads the Payment list it receives.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import javax.inject.Inject

class SelectAccountsAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){

    /**
     * Returns a fixed text when all accounts were chosen. Otherwise it joins the trimmed,
     * lowercased descriptions with '|': " Ropa " and "Muebles" give "ropa|muebles", and an empty
     * list gives an empty string.
     */
    private fun getAccountTypes(paymentAccounts:ArrayList<Payment>, allAccounts:Boolean) :String{
        var accountTypes = ""
        if (allAccounts){
            accountTypes = "elegir todas las cuentas"
        }else{
            for (payment in paymentAccounts){
                var typeDescription = payment.description.lowercase(Locale.ROOT).trim()
                typeDescription = if(paymentAccounts.last() != payment) "$typeDescription|" else typeDescription
                accountTypes= "$accountTypes$typeDescription"
            }
        }

        return accountTypes
    }

    /**
     * Each account becomes account:first|second, and entries are joined by ';'. Without a custom
     * payment the pair is balance and losingPayment, so ropa with 1500 and 300 gives
     * ropa:1500|300. With a custom payment the pair becomes losingPayment and customPayment.
     */
    private fun getDebitAccounts(paymentAccounts: ArrayList<Payment>, hasCustomPayment:Boolean):String{
        var debitAccounts = ""
        paymentAccounts.forEach{
            val account = it.description.lowercase(Locale.ROOT).trim()
            val balance = if(hasCustomPayment) it.losingPayment.toString() else it.balance.toString()
            val losingPayment = if(hasCustomPayment) it.customPayment.toString() else it.losingPayment.toString()
            var finalDescription = "$account:$balance|$losingPayment"

            finalDescription = if ( paymentAccounts.last() != it) "$finalDescription;" else finalDescription

            debitAccounts += finalDescription
        }

        return  debitAccounts
    }

    private fun getPastDueBalance(paymentAccounts:ArrayList<Payment>, customPastDueBalance:Long): String{
        var balance = 0L
        // Only a positive custom value is used. Zero or a negative value falls back to summing
        // losingPayment, so accounts owing 300 and 200 give "500".
        val pastDueBalance = if(customPastDueBalance > 0L) customPastDueBalance.toString() else {
            paymentAccounts.forEach{
                balance += it.losingPayment
            }

            balance.toString()
        }
        return pastDueBalance

    }

    operator fun invoke(accounts:ArrayList<Payment>,
                        allSelected:Boolean,
                        route:String,
                        hasCustomPayment:Boolean = false,
                        customPastDueBalance:Long = 0L,
                        allAccounts: ArrayList<Payment> = arrayListOf()
    ){
        val bundle: Bundle = Bundle().also {
            it.putString("nav_ruta", route)
            it.putString("nav_tipoevento", "i")
            it.putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            it.putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            it.putString("id_presolicitud", "NA")
            it.putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            it.putString("interaccion_nombre", "Continuar")
            it.putString("saldo_vencido", getPastDueBalance(accounts, customPastDueBalance))
            // The debt list covers allAccounts when the caller passes any, otherwise only the
            // selected accounts. The past-due balance and account types always use the selected
            // accounts.
            it.putString("adeudo_cuentas", getDebitAccounts( allAccounts.ifEmpty { accounts }, hasCustomPayment))
            it.putString("tipo_cuenta", getAccountTypes(accounts, allSelected))
        }
        analytics.logEvent("ConvenioPago", bundle)
    }

}
