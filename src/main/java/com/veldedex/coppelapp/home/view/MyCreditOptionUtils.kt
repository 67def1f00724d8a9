/*
 * Builds ordered lists of credit menu entries for four kinds of user. Each entry is a
 * MyCreditServices holding a title and subtitle read from the given Context's string resources,
 * plus a fixed string id from "1" to "7". Private factories each make one entry, and the public
 * builders call them in a fixed sequence, adding some entries only when a boolean flag is set.
 * Each builder returns a new ArrayList, so callers can change it without affecting other calls.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.MyCreditServices

/**
 * Each factory passes its id as the third argument by position, after the two named arguments; the
 * id here is "1".
 */
private fun credit(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_credit)
    val subtitle = context.getString(R.string.my_credit_subitle_credit)
    return MyCreditServices(name = title, subName = subtitle, "1")
}

private fun accountStatement(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_account_statement)
    val subtitle = context.getString(R.string.my_credit_subtitle_account_statement)
    return MyCreditServices(name = title, subName = subtitle, "2")
}

private fun payments(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_payments)
    val subtitle = context.getString(R.string.my_credit_subtitle_payments)
    return MyCreditServices(name = title, subName = subtitle, "3")
}

/**
 * Order is credit, statement, then optional payments and wallet, then loans, then optional family
 * protection; for example, showPayments false, showWallet true and showFamilyProtection false
 * gives ids 1, 2, 4, 5.
 */
fun getCreditOptionClientWithoutCredit(context: Context, showPayments: Boolean, showFamilyProtection: Boolean, showWallet: Boolean): ArrayList<MyCreditServices> {
    val list = arrayListOf<MyCreditServices>()
    list.add(credit(context))
    list.add(accountStatement(context))
    if(showPayments){
        list.add(payments(context))
    }
    if(showWallet){
        list.add(wallet(context))
    }
    // Loans is always added, after whichever optional entries were added above it.
    list.add(loans(context))
    if (showFamilyProtection){
        list.add(familyProtectionClub(context))
    }
    return list
}

private fun wallet(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_wallet)
    val subtitle = context.getString(R.string.my_credit_subtitle_wallet)
    return MyCreditServices(name = title, subName = subtitle, "4")
}

private fun loans(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_lends)
    val subtitle = context.getString(R.string.my_credit_subtitle_lends)
    return MyCreditServices(name = title, subName = subtitle, "5")
}

/**
 * Only the collaborator builder uses this entry, with id "6".
 */
private fun employeesAccount(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_title_employee)
    val subtitle = context.getString(R.string.my_credit_subtitle_employee)
    return MyCreditServices(name = title, subName = subtitle, "6")
}

private fun familyProtectionClub(context: Context): MyCreditServices {
    val title = context.getString(R.string.my_credit_club_protection_club_title)
    val subtitle = context.getString(R.string.my_credit_club_protection_club_subtitle)
    return MyCreditServices(name = title, subName = subtitle, "7")
}

/**
 * Collaborators get no credit, statement, wallet or loans entries; with both flags true the ids
 * are 6, 3, 7, and with both false only 6.
 */
fun getCreditOptionCollaborator(context: Context, showPayments: Boolean, showFamilyProtection: Boolean): ArrayList<MyCreditServices> {
    val list = arrayListOf<MyCreditServices>()
    list.add(employeesAccount(context))
    if(showPayments){
        list.add(payments(context))
    }
    if (showFamilyProtection){
        list.add(familyProtectionClub(context))
    }
    return list
}

/**
 * Unlike the no-credit list, this one has no credit entry and no family protection; with all flags
 * true the ids are 2, 3, 4, 5.
 */
fun getCreditOptionWallet(context: Context, showPayments: Boolean, showWallet: Boolean): ArrayList<MyCreditServices> {
    val list = arrayListOf<MyCreditServices>()
    list.add(accountStatement(context))
    if(showPayments){
        list.add(payments(context))
    }
    if(showWallet){
        list.add(wallet(context))
    }
    list.add(loans(context))
    return list
}

/**
 * Guests never get wallet or family protection; showPayments false gives ids 1, 2, 5.
 */
fun getCreditOptionGuestClient(context: Context, showPayments: Boolean): ArrayList<MyCreditServices> {
    val list = arrayListOf<MyCreditServices>()
    list.add(credit(context))
    list.add(accountStatement(context))
    if(showPayments){
        list.add(payments(context))
    }
    list.add(loans(context))
    return list
}
