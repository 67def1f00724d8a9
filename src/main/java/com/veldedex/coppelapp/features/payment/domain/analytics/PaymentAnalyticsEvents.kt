/*
 * Bundles the payment feature's analytics entry points into one immutable value, so a consumer
 * receives every tracker through a single object. PaymentAnalytics and LandingAnalytics, shown
 * here, each write straight to FirebaseAnalytics when invoked; this class only holds references
 * and never logs anything itself.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics

import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.ActiveAgreementAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementEnterAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementInfoAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.CommitmentDateAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.ConfirmationAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InfoScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InteractionEventAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationEventAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.SelectAccountsAnalytics

data class PaymentAnalyticsEvents(
    val paymentAnalytics: PaymentAnalytics,
    val landingAnalytics: LandingAnalytics,
    val invitationScreenViewAnalytics: InvitationScreenViewAnalytics,
    val agreementEnterAnalytics: AgreementEnterAnalytics,
    val invitationEventAnalytics: InvitationEventAnalytics,
    val infoScreenViewAnalytics: InfoScreenViewAnalytics,
    val interactionEventAnalytics: InteractionEventAnalytics,
    val agreementScreenViewAnalytics: AgreementScreenViewAnalytics,
    val selectAccountsAnalytics: SelectAccountsAnalytics,
    val commitmentDateAnalytics: CommitmentDateAnalytics,
    val confirmationEnterAnalytics: ConfirmationAnalytics,
    val agreementInfoAnalytics: AgreementInfoAnalytics,
    val activeAgreementAnalytics: ActiveAgreementAnalytics
)
