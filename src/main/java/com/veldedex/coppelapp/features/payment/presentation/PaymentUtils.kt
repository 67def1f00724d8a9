/*
 * Turns payment-related remote DTOs into domain models, formats dates and money labels, totals
 * agreement accounts, builds a financial recommendation list and launches PaymentActivity.
 * Agreement data flows from a candidate DTO through toAgreementCandidate, the list toPayment and
 * the per-account toPayment into Payment objects, which getTotalAgreement and
 * getTotalPastDueBalance then sum. Both date helpers take their patterns from PaymentsConstants
 * and build a new SimpleDateFormat on every call, so no formatter is shared between calls or
 * threads.
 */
package com.veldedex.coppelapp.features.payment.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.payment.data.remote.response.FinishPaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.LandingGuestPaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.data.remote.response.PaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.ActiveAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementAccount
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementCandidateResponseDTO
import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.features.payment.domain.model.FinishPayment
import com.veldedex.coppelapp.features.payment.domain.model.LandingGuestPayment
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.PaymentsConstants.DATE_FORMAT
import com.veldedex.coppelapp.features.payment.presentation.PaymentsConstants.DATE_FORMAT_REGISTER
import com.veldedex.coppelapp.features.payment.presentation.PaymentsConstants.TIME_ZONE
import com.veldedex.coppelapp.home.old.model.FinancialServices
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The Long is read as epoch milliseconds and always rendered in the TIME_ZONE zone rather than the
 * device zone, while month names follow the default Locale.
 */
fun getDateFormatted(date: Long, dateFormat: String = DATE_FORMAT): String {
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone(TIME_ZONE)
    return simpleDateFormat.format(date)
}

/**
 * Builds one of four fixed layouts chosen by option, adding entries in the order shown; any option
 * outside 0 to 3 returns an empty list. Option 0 ignores every flag, showCredit matters only for
 * option 3, showPayAccount only for options 1 and 3, and showPersonalLoan only for option 2; for
 * example option 3 with only showPayAccount true yields type "1" then type "4".
 */
fun getFinancialRecommendations(
    context: Context,
    option: Int,
    showCredit: Boolean,
    showPayAccount: Boolean,
    showPersonalLoan: Boolean
): List<FinancialServices> {
    val listOfServices = ArrayList<FinancialServices>()
    when (option) {
        0 -> {
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.financial_request_your_credit)
                type = "2"
            })
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.financial_create_your_account)
                type = "5"
            })
        }
        1 -> {
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.financial_current_account)
                type = "6"
            })
            if (showPayAccount) {
                listOfServices.add(FinancialServices().apply {
                    name = context.getString(R.string.pay_your_account)
                    type = "1"
                })
            }
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.pay_protection_club)
                type = "4"
            })
        }
        2 -> {
            if (showPersonalLoan) {
                listOfServices.add(FinancialServices().apply {
                    name = context.getString(R.string.request_personal_lends)
                    type = "3"
                })
            }
            listOfServices.add(FinancialServices().apply {
                // Type "1" here is labelled with financial_pay_your_account, whereas options 1 and
                // 3 label the same type with pay_your_account.
                name = context.getString(R.string.financial_pay_your_account)
                type = "1"
            })
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.pay_protection_club)
                type = "4"
            })
        }
        3 -> {
            if (showCredit) {
                listOfServices.add(FinancialServices().apply {
                    name = context.getString(R.string.financial_request_your_credit)
                    type = "2"
                })
            }
            if (showPayAccount) {
                listOfServices.add(FinancialServices().apply {
                    name = context.getString(R.string.pay_your_account)
                    type = "1"
                })
            }
            listOfServices.add(FinancialServices().apply {
                name = context.getString(R.string.pay_protection_club)
                type = "4"
            })
        }
    }

    return listOfServices
}

/**
 * Only the first $ is literal and $amount is the template, so "150" becomes "$150" with no number
 * formatting.
 */
fun getMoneyLabel(amount: String) = "$$amount"

/**
 * Per account, a positive customPayment replaces losingPayment, otherwise losingPayment is used:
 * accounts (custom 0, losing 300) and (custom 500, losing 200) total 800; an empty list gives 0.
 */
fun getTotalAgreement(accounts: ArrayList<Payment>): Long =
    accounts.sumOf {
        if (it.customPayment > 0L) it.customPayment else it.losingPayment
    }

/**
 * Ignores customPayment, so the same two accounts give 300 + 200 = 500.
 */
fun getTotalPastDueBalance(accounts: ArrayList<Payment>): Long =
    accounts.sumOf { it.losingPayment }

/**
 * The "isFromAgreement" key is a literal rather than a PaymentsConstants entry, so the reading
 * side must use the identical string.
 */
fun intentToAgreementsInfo(context: Context) =
    context.startActivity(Intent(context, PaymentActivity::class.java)
        .putExtras(
            Bundle().apply { putBoolean("isFromAgreement", true) }
        )
    )

/**
 * Accounts go through the list toPayment below, so the result can be passed straight to
 * getTotalAgreement.
 */
fun AgreementCandidateResponseDTO.CandidateDto.toAgreementCandidate(): AgreementCandidate {
    return AgreementCandidate(
        id = this.id,
        accounts = this.accounts.toPayment()
    )
}

/**
 * Both formatters use the device's default time zone, so the day is not shifted, unlike
 * getDateFormatted which forces UTC. Input not matching DATE_FORMAT_REGISTER throws
 * ParseException.
 */
fun String.toDateFormatted(): String {
    val sdfInput = SimpleDateFormat(DATE_FORMAT_REGISTER, Locale.getDefault())
    val sdfOutput = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    val dateFormatted = sdfInput.parse(this) as Date

    return sdfOutput.format(dateFormatted)
}

/**
 * Flattens the nested agreement object, renaming the agreement-prefixed fields to the shorter
 * domain names.
 */
fun ActiveAgreementResponseDTO.ActiveAgreementDTO.toDomain() : ActiveAgreement {
    return ActiveAgreement(
        accountType = this.agreement.accountType,
        description = this.agreement.description,
        type = this.agreement.agreementType,
        date = this.agreement.agreementDate,
        period = this.agreement.agreementPeriod,
        amount = this.agreement.agreementAmount,
        userCreated = this.agreement.userCreatedAgreement
    )
}

/**
 * Every field is copied under the same name.
 */
fun FinishPaymentResponseDto.FinishPaymentDto.toFinishPayment(): FinishPayment =
    FinishPayment(
        state = this.state,
        token = this.token,
        message = this.message,
        id = this.id,
        errorCode = this.errorCode,
        userMessage = this.userMessage,
        date = this.date,
        requestScore = this.requestScore,
        pendingAccounts = this.pendingAccounts,
        dataElectronicMoney = this.dataElectronicMoney
    )

fun LandingGuestPaymentResponseDto.LandingGuestPaymentDto.toLandingGuestPayment(): LandingGuestPayment =
    LandingGuestPayment(
        buttonText1 = this.buttonText1,
        buttonText2 = this.buttonText2,
        imageUrl = this.imageUrl,
        subtitle = this.subtitle,
        text1 = this.text1,
        text2 = this.text2,
        text3 = this.text3,
        title = this.title
    )

/**
 * Each field maps to the identically named Payments property, keeping the spelling puntuality.
 */
fun PaymentResponseDto.PaymentDto.toPayments(): Payments =
    Payments(
        payments = this.payments,
        paymentId = this.paymentId,
        state = this.state,
        message = this.message,
        nameClient = this.nameClient,
        numberClient = this.numberClient,
        paymentMinimum = this.paymentMinimum,
        puntuality = this.puntuality,
        token = this.token,
        errorCode = this.errorCode,
        userMessage = this.userMessage
    )
/**
 * Receiver form of getMoneyLabel with the same output.
 */
fun String.toMoneyLabel() = "$$this"

/**
 * Returns a new list with one Payment per account in the same order; an empty receiver yields an
 * empty list.
 */
fun ArrayList<AgreementAccount>.toPayment(): ArrayList<Payment> {
    return ArrayList<Payment>().apply {
        this@toPayment.forEach {
            add(it.toPayment())
        }
    }
}

/**
 * The names cross over: losingPayment takes the account's balance and balance takes
 * overduePayment, so getTotalPastDueBalance adds up AgreementAccount balance values. customPayment
 * is not set here and keeps the Payment default.
 */
fun AgreementAccount.toPayment(): Payment =
    Payment(
        description = description,
        losingPayment = balance,
        balance = overduePayment,
        folioArrangement = orderingFolio.toString()
    )
