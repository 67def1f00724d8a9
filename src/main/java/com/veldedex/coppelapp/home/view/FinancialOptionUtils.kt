/*
 * Builds the ordered lists of financial service entries shown for each kind of client. Each
 * single-entry function pairs a localized label from resources with a fixed string id. The four
 * list builders add those entries in a set order and append an optional entry only when its
 * Boolean is true.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.old.model.FinancialServices

/**
 * The label is read from context resources on each call, so it follows the current configuration;
 * the id is a constant.
 */
fun financialAccountStatement(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.account_statement_label),
        "1"
    )
}

fun financialVeldedexMax(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.veldedex_max_title),
        "5"
    )
}

fun financialVeldedexPay(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.veldedex_pay_label),
        "6"
    )
}

/**
 * Uses id "1", the same id as financialAccountStatement, so the two entries differ only in label.
 */
fun financialEmployeesAccount(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.employees_account),
        "1"
    )
}


fun financialLoans(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.loans_label),
        "4"
    )
}

fun financialPayments(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.payment_header),
        "2"
    )
}

fun financialWallet(context: Context): FinancialServices {
    return FinancialServices(
        context.getString(R.string.your_wallet_label),
        "3"
    )
}

/**
 * Builds the same list as getFinancialOptionEmployee: the employees account, then payments if
 * enabled, then VeldedexPay if enabled.
 */
fun getFinancialOptionCollaboratorWithoutWallet(
    context: Context,
    payment: Boolean,
    veldedexPay: Boolean
): ArrayList<FinancialServices> {
    val financialServiceList = ArrayList<FinancialServices>()
    financialServiceList.add(financialEmployeesAccount(context))
    if (payment) {
        financialServiceList.add(financialPayments(context))
    }
    if (veldedexPay) {
        financialServiceList.add(financialVeldedexPay(context))
    }
    return financialServiceList
}

/**
 * Always starts with the employees account. With both flags true the ids are "1", "2", "6"; with
 * both false, only "1".
 */
fun getFinancialOptionEmployee(
    context: Context,
    payment: Boolean,
    veldedexPay: Boolean
): ArrayList<FinancialServices> {
    val financialServiceList = ArrayList<FinancialServices>()
    financialServiceList.add(financialEmployeesAccount(context))
    if (payment) {
        financialServiceList.add(financialPayments(context))
    }
    if (veldedexPay) {
        financialServiceList.add(financialVeldedexPay(context))
    }
    return financialServiceList
}

/**
 * Order: statement, optional payments, loans (always), optional VeldedexMax, optional VeldedexPay. For
 * example, payment=false, veldedexMax=true, veldedexPay=false gives ids "1", "4", "5".
 */
fun getFinancialOptionGuest(
    context: Context,
    payment: Boolean,
    veldedexPay: Boolean,
    veldedexMax: Boolean
): ArrayList<FinancialServices> {
    val financialServiceList = ArrayList<FinancialServices>()
    financialServiceList.add(financialAccountStatement(context))
    if (payment) {
        financialServiceList.add(financialPayments(context))
    }

    financialServiceList.add(financialLoans(context))

    if (veldedexMax) {
        financialServiceList.add(financialVeldedexMax(context))
    }

    if (veldedexPay) {
        financialServiceList.add(financialVeldedexPay(context))
    }
    return financialServiceList
}

/**
 * Like getFinancialOptionGuest, with the wallet entry, id "3", placed after the optional payments
 * and before loans. With every flag true the ids are "1", "2", "3", "4", "5", "6"; with every flag
 * false they are "1", "3", "4".
 */
fun getFinancialOptionWallet(
    context: Context,
    payment: Boolean,
    veldedexPay: Boolean,
    veldedexMax: Boolean
): ArrayList<FinancialServices> {
    val financialServiceList = ArrayList<FinancialServices>()
    financialServiceList.add(financialAccountStatement(context))
    if (payment) {
        financialServiceList.add(financialPayments(context))
    }

    financialServiceList.add(financialWallet(context))
    financialServiceList.add(financialLoans(context))

    if (veldedexMax) {
        financialServiceList.add(financialVeldedexMax(context))
    }

    if (veldedexPay) {
        financialServiceList.add(financialVeldedexPay(context))
    }

    return financialServiceList
}
