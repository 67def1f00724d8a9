/*
 * Shows a card that invites the user from the account status screen to the payment agreements
 * info. A tap on the card first logs an invitation event for "/mi-credito/estado-cuenta". It then
 * logs the info screen view and opens the agreements info page with the root view's context.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AgreementInvitationStatusBinding
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.intentToAgreementsInfo

@AndroidEntryPoint
class InvitationAccountStatusFragment : Hilt_InvitationAccountStatusFragment() {
    private lateinit var binding: AgreementInvitationStatusBinding
    /**
     * viewModels scopes PaymentViewModel to this fragment, unlike the activity-scoped instance in
     * CreditAvailableFragment, so no state is shared with the activity through it.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
    }

    //configBinding
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AgreementInvitationStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListeners() {
        binding.card.setOnClickListener {
            // The click event is sent before navigation starts, so it is logged even though the
            // next screen is then opened.
            sendButtonClickToFirebase()
            goToAgreementsLandingPage()
        }
    }

    private fun goToAgreementsLandingPage() {
        paymentViewModel.paymentAnalyticsEvents.infoScreenViewAnalytics()
        intentToAgreementsInfo(binding.root.context)
    }

    private fun sendButtonClickToFirebase() {
        paymentViewModel.paymentAnalyticsEvents.invitationEventAnalytics("/mi-credito/estado-cuenta")
    }
}
