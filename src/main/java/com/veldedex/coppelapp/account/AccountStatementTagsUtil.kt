/*
 * Builds analytics event bundles for the credit account screens and hands each one to
 * AnalyticsViewModel.sendToFirebase. Every event carries a route, an event type, state and city
 * names and a client number read through Helpers.getPrefe, with NA when no client number is
 * stored, plus fields for the specific screen. The public send methods pick an account category,
 * format its amounts as strings with commas removed, then delegate to the private
 * accountsDetailTag. For furniture and service accounts, sumTotals first writes four private
 * fields that accountsDetailTag then reads, so that call has to come first within the same send.
 */
package com.veldedex.coppelapp.account

import android.content.Context
import android.os.Bundle
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.data.remote.response.Clothes
import com.veldedex.coppelapp.account.data.remote.response.Furniture
import com.veldedex.coppelapp.account.data.remote.response.Lend
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.Helpers
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each instance sends through the given analyticsViewModel; the four private fields below are
 * scratch state that each sumTotals call overwrites.
 */
class AccountStatementTagsUtil(var analyticsViewModel: AnalyticsViewModel, var context: Context){

    /**
     * These hold the results of the last sumTotals call as comma-free strings; they stay empty
     * until the first furniture or service send and keep their old values between sends.
     */
    private var monthlyPayment = ""
    private var lateTaxes = ""
    private var totalDebt = ""
    private var categoryPayments = ""

    companion object {
        /**
         * These are the account type codes that sendPaymentsTag matches; any other Int sends
         * nothing.
         */
        const val CLOTHES = 0
        const val FURNITURE = 1
        const val LENDS = 2
        const val SERVICE = 3

        /**
         * These routes are written under nav_ruta, and the short camel-case strings are used as
         * event names.
         */
        const val MY_CREDIT_ACCOUNT_ROUTE = "/mi-credito/estado-cuenta"
        const val ACCOUNT_MOVEMENTS_TAG = "tusMovimientos"
        const val MY_CREDIT_MOVEMENTS_DETAIL = "/mi-credito/tus-movimientos"
        const val ACCOUNT_STATEMENT = "estadoCuenta"

        const val ACCOUNT_DETAILS_TAG = "detalleCuentas"
        const val MY_CREDIT_ACCOUNT_DETAIL = "/mi-credito/detalle-cuentas"

        const val EMPTY_ACCOUNT_DETAIL = "/mi-credito/detalle-cuentas-vacio"
        const val EMPTY_ACCOUNT_STATEMENT = "/mi-credito/estado-cuenta-vacio"
        const val EMPTY_MOVEMENTS_ROUTE = "/mi-credito/tus-movimientos-vacio"

        /**
         * These account names are sent as cuenta_nombre, and the clothes and loan names also
         * prefix their single-entry category list.
         */
        const val CLOTHES_STRING = "Ropa"
        const val FURNITURE_STRING = "Muebles"
        const val LENDS_STRING = "Préstamos"
        const val SERVICES_STRING = "Servicios"
        const val PAYMENTS = "Pagos"
        const val PURCHASE = "Compras"

        /**
         * These are the bundle keys shared by the detail, statement and movement events.
         */
        const val ACCOUNT_NAME = "cuenta_nombre"
        const val CATEGORY_PAYMENT = "abono_categoria"
        const val PAYMENT_ID = "abono_id"
        const val MONTHLY_PAYMENT = "abono_mensual"
        const val MONTHLY_AMOUNT = "monto_mensual"
        const val LENDS_AMOUNT = "monto_prestamo"
        const val PAYMENT_AMOUNT = "abonoMonto"
        const val PAYMENT_PERIOD = "periodo_abono"
        const val PAY_YOUR_ACCOUNT = "Abonar a tu cuenta"

        const val TAX_AMOUNT = "monto_interes"
        const val TOTAL_DEBT_AMOUNT = "monto_deuda_total"

        const val RENEW_INSURANCE = "Revonar seguro"
    }

    /**
     * The parameters monthlyPayment and totalDebt shadow the fields of the same name, so inside
     * this method they refer to the arguments passed in, not to the sumTotals results.
     */
    private fun accountsDetailTag(
        accountName: String,
        monthlyPayment: String,
        tax: String,
        categoryPayment: String,
        showInteraction: Boolean,
        interactionName: String,
        totalDebt: String
    ){

        val bundle = Bundle()
        bundle.putString("nav_ruta", MY_CREDIT_ACCOUNT_DETAIL)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(ACCOUNT_NAME, accountName)
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        // The detail screen reports no single payment, so the payment id is the literal NA here.
        bundle.putString(PAYMENT_ID, "NA")
        // The stored client number is read twice, and an empty stored value is reported as NA; the
        // same pattern repeats in every event builder below.
        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero", Helpers.getPrefe(
                "nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }
        bundle.putString(MONTHLY_PAYMENT, monthlyPayment)
        bundle.putString(CATEGORY_PAYMENT, categoryPayment)
        bundle.putString(TAX_AMOUNT, tax)
        bundle.putString(TOTAL_DEBT_AMOUNT, totalDebt)

        // interaccion_nombre is added only when showInteraction is true, so plain screen views
        // leave the key out.
        if (showInteraction){
            bundle.putString("interaccion_nombre", interactionName)
        }

        analyticsViewModel.sendToFirebase(ACCOUNT_DETAILS_TAG, bundle)

    }


    // Adds up the accounts' totals and builds the "description|payment" list separated by ';'
    private fun sumTotals(list: ArrayList<Furniture> ){
        // The totals start at zero, so an empty list yields zero totals and an empty
        // categoryPayments.
        var totalSaldo = 0.0
        var totalPagoBase = 0.0
        var totalImpuestos = 0.0
        var acum = ""

        for(item in list){
            totalSaldo += item.balance
            totalPagoBase += item.basePayment
            totalImpuestos += item.additionalTaxes

            // Whitespace is stripped from each description so that the only spaces in acum are the
            // separators added after each entry. For example, descriptions Sala Comedor and
            // Recamara give SalaComedor|a Recamara|b with a trailing space, where a and b are the
            // formatted base payments.
            acum += item.description
                .replace(Regex("\\s"), "")
                .plus("|")
                .plus(item.basePayment.toString().toDecimalNumberParser().replace(",", ""))
                .plus(" ")
        }

        monthlyPayment = totalPagoBase.toString().toDecimalNumberParser().replace(",", "")
        lateTaxes = totalImpuestos.toString().toDecimalNumberParser().replace(",", "")
        totalDebt = totalSaldo.toString().toDecimalNumberParser().replace(",", "")
        // Trimming drops the trailing space before the spaces become semicolons, which gives
        // SalaComedor|a;Recamara|b with no trailing semicolon.
        categoryPayments = acum.trim().replace(" ", ";").toString()
    }

    /**
     * This sends the account statement screen event with the caller's own event type, unlike the
     * detail events, which always use i.
     */
    fun accountTags(
        eventType: String,
        monthlyPayment: String,
        showInteraction: Boolean,
        interactionName: String,
        hasLends: Boolean,
        lendsAmount: String
    ){
        val bundle = Bundle()

        bundle.putString("nav_ruta", MY_CREDIT_ACCOUNT_ROUTE)
        bundle.putString("nav_tipoevento", eventType)
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+"," ")
        )
        // Dollar signs are removed here, but any commas are kept as passed in, unlike the detail
        // events.
        bundle.putString(MONTHLY_AMOUNT, monthlyPayment.replace("$",""))
        // The loan amount key appears only when hasLends is true.
        if (hasLends){
            bundle.putString(LENDS_AMOUNT, lendsAmount.replace("$",""))
        }
        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero",
                Helpers.getPrefe("nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }
        if (showInteraction){
            bundle.putString("interaccion_nombre", interactionName)
        }

        analyticsViewModel.sendToFirebase(ACCOUNT_STATEMENT, bundle)
    }

    /**
     * All amounts, ids and the period are sent exactly as given; this method applies no
     * formatting.
     */
    fun accountsMovementsTag(
        eventType: String,
        accountName: String,
        paymentID: String,
        monthlyPayment: String,
        paymentAmount: String,
        period: String
    ){

        val bundle = Bundle()
        bundle.putString("nav_ruta", MY_CREDIT_MOVEMENTS_DETAIL)
        bundle.putString("nav_tipoevento", eventType)
        bundle.putString("cuenta_nombre", accountName)
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )

        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero", Helpers.getPrefe(
                "nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }
        bundle.putString(PAYMENT_AMOUNT, paymentAmount)
        bundle.putString(MONTHLY_PAYMENT, monthlyPayment)
        bundle.putString(PAYMENT_PERIOD, period)
        bundle.putString(PAYMENT_ID, paymentID)

        analyticsViewModel.sendToFirebase(ACCOUNT_MOVEMENTS_TAG, bundle)
    }

    /**
     * This uses the empty-statement route but the same event name as accountTags, so the two
     * differ by nav_ruta and by the fields they include.
     */
    fun emptyAccountFragmentTag(
        navEventType: String,
        showInteraction: Boolean,
        interactionName: String
    ){

        val bundle = Bundle()
        bundle.putString("nav_ruta", EMPTY_ACCOUNT_STATEMENT)
        bundle.putString("nav_tipoevento", navEventType)
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )

        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero",
                Helpers.getPrefe("nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }

        if(showInteraction){
            bundle.putString("interaccion_nombre", interactionName)
        }

        analyticsViewModel.sendToFirebase(ACCOUNT_STATEMENT, bundle)
    }

    /**
     * The caller supplies the route and the event name, the event type is fixed to s, and the
     * period key is included only when isPeriod is true.
     */
    fun emptyAccountsTag(
        accountRoute: String,
        accountName: String,
        period: String,
        eventName: String,
        isPeriod: Boolean
    ){

        val bundle = Bundle()
        bundle.putString("nav_ruta", accountRoute)
        bundle.putString("nav_tipoevento", "s")
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        bundle.putString("cuenta_nombre", accountName)

        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero", Helpers.getPrefe(
                "nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }

        if (isPeriod){
            bundle.putString(PAYMENT_PERIOD, period)
        }

        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    /**
     * This formats the current time as day/month/two-digit year using the default locale and time
     * zone, and it builds a new formatter on each call.
     */
    fun getParserCurrentDate(): String{
        val actualDate = Date()
        val nFormat = SimpleDateFormat("dd/MM/yy")
        return nFormat.format(actualDate)
    }

    /**
     * The account name and interaction name are fixed, so this always reports a services detail
     * event with the insurance renewal interaction. Unlike accountsDetailTag, it also sets
     * abonoMonto and a payment id supplied by the caller.
     */
    fun protectionClubTag(
        paymentAmount: String,
        paymentID: String,
        monthlyPayment: String,
        categoryPayments: String,
        tax: String,
        totalDebt: String
    ){
        val bundle = Bundle()
        bundle.putString("nav_ruta", MY_CREDIT_ACCOUNT_DETAIL)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )

        if (Helpers.getPrefe("nCliente", "").isNotEmpty()){
            bundle.putString("cliente_numero",
                Helpers.getPrefe("nCliente", ""))
        }else{
            bundle.putString("cliente_numero", "NA")
        }

        bundle.putString(ACCOUNT_NAME, SERVICES_STRING)
        bundle.putString(PAYMENT_AMOUNT, paymentAmount)
        bundle.putString(PAYMENT_ID, paymentID)
        bundle.putString(MONTHLY_PAYMENT, monthlyPayment)
        bundle.putString(CATEGORY_PAYMENT, categoryPayments)
        bundle.putString(TAX_AMOUNT, tax)
        bundle.putString(TOTAL_DEBT_AMOUNT, totalDebt)
        bundle.putString("interaccion_nombre", RENEW_INSURANCE)

        // The literal has the same value as ACCOUNT_DETAILS_TAG, so these events share an event
        // name with accountsDetailTag.
        analyticsViewModel.sendToFirebase("detalleCuentas", bundle)

    }

    /**
     * This reports a single Clothes record, so the category list holds one entry such as Ropa|a,
     * where a is the formatted base payment.
     */
    fun sendClothesTag(clothes: Clothes, showInteraction: Boolean, interactionName: String){
        accountsDetailTag(
            CLOTHES_STRING,
           clothes.basePayment.toString().toDecimalNumberParser().replace(",", ""),
            clothes.additionalTaxes.toString().toDecimalNumberParser().replace(",", ""),
            "$CLOTHES_STRING|${clothes.basePayment.toString().toDecimalNumberParser().replace(",", "")}",
            showInteraction,
            interactionName,
            clothes.balance.toString().toDecimalNumberParser().replace(",", "")

        )
    }

    /**
     * This passes isPeriod as false, so the period argument never reaches the bundle.
     */
    fun sendEmptyAccountsTag(accountName: String, period: String) = emptyAccountsTag(
        EMPTY_ACCOUNT_DETAIL,
        accountName,
        period,
        ACCOUNT_DETAILS_TAG,
        false
    )

    /**
     * accountName only labels the event, while the category list built by sumTotals uses each
     * item's own description.
     */
    fun sendFurnitureOrServiceTag(
        accountName: String,
        accounts: ArrayList<Furniture>,
        interactionName: String
    ){
        // This has to run before accountsDetailTag, because the following call reads the fields
        // that sumTotals fills.
        sumTotals(accounts)
        accountsDetailTag(
            accountName,
            monthlyPayment,
            lateTaxes,
            categoryPayments,
            true,
            interactionName,
            totalDebt
        )
    }

    /**
     * Loans always include the interaction name, unlike sendClothesTag, which lets the caller
     * choose.
     */
    fun sendLendsTag(lends: Lend, interactionName: String){
        accountsDetailTag(
            LENDS_STRING,
            lends.basePayment.toString().toDecimalNumberParser().replace(",", ""),
            lends.additionalTaxes.toString().toDecimalNumberParser().replace(",", ""),
            "$LENDS_STRING|${lends.basePayment.toString().toDecimalNumberParser().replace(",", "")}",
            true,
            interactionName,
            lends.balance.toString().toDecimalNumberParser().replace(",", "")
        )
    }

    fun sendPaymentsTag(
        accountStatement: AccountStatement,
        accountType: Int,
        interactionName: String
    ){

        // Only the first clothes or loan record is reported, and an empty list falls back to a
        // default-constructed object, while furniture and services sum the whole list. Any
        // accountType outside 0 to 3 matches no branch and sends nothing.
        when(accountType){
            CLOTHES -> sendClothesTag(
                accountStatement.accounts.clothes.getOrNull(0) ?: Clothes(),
                true,
                interactionName
            )
            FURNITURE -> sendFurnitureOrServiceTag(FURNITURE_STRING, accountStatement.accounts.furniture, interactionName)
            LENDS -> sendLendsTag(
                accountStatement.accounts.lends.getOrNull(0) ?: Lend(),
                interactionName
            )
            SERVICE -> sendFurnitureOrServiceTag(
                SERVICES_STRING,
                accountStatement.accounts.services,
                interactionName
            )
        }

    }

}
