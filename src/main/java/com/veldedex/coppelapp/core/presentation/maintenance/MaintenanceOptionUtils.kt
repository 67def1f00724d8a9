/*
 * Builds the MyCreditServices lists given to the maintenance adapter. Names and subtitles are read
 * from string resources, and type codes come from MaintenanceConstants, which decide each row's
 * icon and click action.
 */
package com.veldedex.coppelapp.core.presentation.maintenance

import android.content.Context
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.PERSONAL_LOAN
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.SUBSCRIBES
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.THIRD_PARTY_CREDITS
import com.veldedex.coppelapp.home.model.MyCreditServices

/**
 * Because this entry is typed SUBSCRIBES, the adapter shows the payments icon for it and sends its
 * click to the payments screen with the "Abonos" labels.
 */
private fun fertilizers(context: Context) = MyCreditServices(
    name = context.getString(R.string.my_credit_title_payments),
    subName = context.getString(R.string.maintenance_payment_credit),
    type = SUBSCRIBES,
)

/**
 * The result is always two entries in a fixed order: the payments entry first, then the personal
 * loan entry.
 */
fun getOptionFertilizersLoans(context: Context): ArrayList<MyCreditServices> {
    return arrayListOf<MyCreditServices>().apply {
        add(fertilizers(context))
        add(loans(context))
    }
}

/**
 * Returns at most one entry. optionType 1 needs hasThirdPartyCredits and optionType 3 needs
 * hasSubscription, and every other value gives an empty list.
 */
fun getOptionThirdPartyCredits(
    context: Context,
    hasSubscription: Boolean,
    hasThirdPartyCredits: Boolean,
    optionType: Int,
): ArrayList<MyCreditServices> {
    return arrayListOf<MyCreditServices>().apply {
        when (optionType) {
            1 -> if (hasThirdPartyCredits) {
                add(thirdPartyCredits(context))
            }
            // For example, optionType 3 with hasSubscription true adds the same third-party entry
            // (type "1") as option 1, not a SUBSCRIBES entry.
            3 -> if (hasSubscription) {
                add(thirdPartyCredits(context))
            }
        }
    }
}

private fun loans(context: Context) = MyCreditServices(
    name = context.getString(R.string.my_credit_title_lends),
    subName = context.getString(R.string.maintenance_personal_loan_subtitle),
    type = PERSONAL_LOAN,
)

private fun thirdPartyCredits(context: Context) = MyCreditServices(
    name = context.getString(R.string.maintenance_third_party_credits),
    subName = context.getString(R.string.maintenance_credit_another_account),
    type = THIRD_PARTY_CREDITS,
)
