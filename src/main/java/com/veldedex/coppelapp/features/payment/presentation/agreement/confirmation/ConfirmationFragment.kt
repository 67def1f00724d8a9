/*
 * Shows a summary of a payment agreement and registers it, reading the candidate, payment list and
 * profile from a PaymentViewModel scoped to the activity and shared with earlier screens.
 * onViewCreated asks for the profile, copies the totals and folio into string fields, and then
 * fills the labels. The profile name arrives later through an observer. The button builds a
 * RegisterAgreementRequest from those fields and observes the registration state. On success it
 * writes the summary back onto the shared candidate, emails it if a profile has loaded, and opens
 * the voucher; on error it opens the error screen.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.AgreementConfirmationBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.extension.toCapitalize
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.features.payment.presentation.getDateFormatted
import com.veldedex.coppelapp.features.payment.presentation.getTotalAgreement
import com.veldedex.coppelapp.features.payment.presentation.getTotalPastDueBalance
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import java.util.Calendar

class ConfirmationFragment : Hilt_ConfirmationFragment() {

    private lateinit var binding: AgreementConfirmationBinding
    private lateinit var candidate: AgreementCandidate
    private lateinit var userProfile: GetProfile
    private var commitmentDate: Long = 0
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private var userName: String = ""
    private var agreementDate: Long = 0
    private var agreementDateFormatted: String = ""
    private var commitmentDateFormatted: String = ""
    /**
     * Both totals are kept as text and parsed with toLong when registering, emailing and saving,
     * so each must hold a whole number; an empty string makes toLong throw NumberFormatException.
     */
    private var totalAgreement: String = ""
    private var totalLosing: String = ""
    private var orderingFolio:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument key "agreementDate" fills commitmentDate; with no arguments it stays 0, and
        // setDates formats 0 as the commitment date.
        arguments?.let { commitmentDate = it.getLong("agreementDate") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchUserProfile()
        // This runs before setViewLabels so that totalLosing and totalAgreement are filled before
        // setAmounts formats them.
        getAgreementInformation()
        setListeners()
        setViewLabels()
    }

    override fun onResume() {
        super.onResume()
        sendEnterAnalyticsToFB()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AgreementConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun fetchUserProfile() {
        paymentViewModel.getProfile()
    }

    private fun setViewLabels() {
        setUserName(userName)
        setDates()
        setAmounts()
    }

    private fun getAgreementInformation() {
        getUserInfo()
        getCandidateInformation()
        getPastDueBalance()
    }

    private fun getCandidateInformation() {
        // This reads the current values once instead of observing them; if the state is null, both
        // totals stay empty.
        paymentViewModel.getCandidateState.value?.let { candidateState ->
            candidateState.candidate?.let {
                candidate = it
            }

            // If the state exists but holds no candidate, candidate is only readable here if an
            // earlier call set it; otherwise the lateinit access throws.
            totalLosing = getTotalPastDueBalance(candidate.accounts).toString()
            // The folio comes from the first account only, so an empty account list throws
            // IndexOutOfBoundsException.
            orderingFolio = candidate.accounts[0].folioArrangement
        }
    }

    private fun getPastDueBalance() {
        paymentViewModel.paymentsToAgreement.value?.let {paymentList->
            totalAgreement = getTotalAgreement(paymentList).toString()
        }
    }

    private fun getUserInfo() {
        // Each emission with a profile stores it and replaces the greeting; userProfile stays
        // uninitialized until then, which sendAgreementEmail checks.
        paymentViewModel.getProfileLiveData.observe(viewLifecycleOwner, { profileState ->
            profileState.getProfile?.let {
                userProfile = it
                setUserName(userProfile.firstName)
            }
        })
    }

    private fun setUserName(name: String) {
        // The name is stored so that setAgreementInfo can later copy it onto the candidate.
        userName = name
        val clientStringView = getString(
            R.string.agreement_client_encourage,
            name.toCapitalize()
        )
        binding.clientNameText.setStringWithHtml(clientStringView)
    }


    private fun setDates() {
        // The agreement date is the current time in milliseconds, taken when the labels are set.
        agreementDate = Calendar.getInstance().time.time
        getDateFormatted(agreementDate).also {
            binding.dateValueText.text = it
            agreementDateFormatted = it
        }
        getDateFormatted(commitmentDate).also {
            binding.commitmentDateValueText.text = it
            commitmentDateFormatted = it
        }
    }

    private fun setAmounts() {
        // A "$" prefix is added to the raw text, so "1500" shows as "$1500" and an empty total
        // shows just "$".
        val totalPastDueBalanceString = "$" + totalLosing
        val totalAgreementString = "$" + totalAgreement
        binding.pastDueBalanceValueText.text = totalPastDueBalanceString
        binding.totalAgreementValueText.text = totalAgreementString
    }

    private fun setListeners() {
        binding.doAgreementButton.setOnClickListener {
            sendMakeAgreementAnalytics()
            registerAgreement()
        }
    }

    private fun registerAgreement() {
        // The commitment date is sent as yyyy-MM-dd, while the folio and the agreement total are
        // parsed from their strings.
        paymentViewModel.registerAgreement(
            RegisterAgreementRequest(
                candidate.id,
                getDateFormatted(commitmentDate, "yyyy-MM-dd"),
                orderingFolio.toLong(),
                totalAgreement.toLong()
            )
        )
        // Observers from earlier taps are removed first, so repeated taps do not stack up
        // observers that would each validate and navigate.
        paymentViewModel.getRegisterAgreementState.removeObservers(viewLifecycleOwner)
        paymentViewModel.getRegisterAgreementState.observe(viewLifecycleOwner, { registerState ->
            if (!registerState.isLoading) {
                validateRegister(registerState)
            }
        })
    }

    private fun validateRegister(registerState: RegisterAgreementState) {
        // A blank error, which is the default, counts as success.
        if (registerState.error.isNotBlank()) {
            goToErrorFragment()
        } else {
            // The candidate is updated before navigating so that the voucher screen can read the
            // stored summary from the shared ViewModel.
            setAgreementInfo()
            sendAgreementEmail()
            goToVoucherFragment()
        }
    }

    private fun sendAgreementEmail() {
        // The email is skipped if no profile ever arrived.
        if (::userProfile.isInitialized) {
            paymentViewModel.sendAgreementEmail(createEmailRequest())
        }
    }

    private fun createEmailRequest(): AgreementEmailRequest {
        return AgreementEmailRequest(
            email = userProfile.email1,
            client = "${userProfile.firstName.toCapitalize()} ${userProfile.lastName.toCapitalize()}",
            date = agreementDateFormatted,
            commitmentDate = commitmentDateFormatted,
            losingPayment = totalLosing.toLong(),
            amount = totalAgreement.toLong()
            )
    }

    private fun setAgreementInfo() {
        // This mutates the shared candidate object in place rather than storing a copy.
        paymentViewModel.getCandidateState.value?.candidate?.let {
            it.clientName = userName
            it.agreementAmount = totalAgreement.toLong()
            it.losingPayment = totalLosing.toLong()
            it.commitmentDate = commitmentDateFormatted
            it.agreementDate = agreementDateFormatted
        }
    }

    private fun goToErrorFragment() {
        findNavController().safeNavigate(
            R.id.action_confirmation_to_error,
            bundleOf()
        )
    }

    private fun goToVoucherFragment() {
        findNavController().safeNavigate(
            R.id.action_agreementconfirmation_toVoucher,
            bundleOf()
        )
    }

    private fun sendEnterAnalyticsToFB() {
        // This runs on every resume; onViewCreated comes first, so the dates and amounts are
        // already set.
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics.invoke(
            stringScreenAnalytics
        )
        paymentViewModel.paymentAnalyticsEvents.confirmationEnterAnalytics.invoke(
            agreementDateFormatted,
            commitmentDateFormatted,
            totalAgreement,
            totalLosing
        )
    }

    private fun sendMakeAgreementAnalytics() {
        // Sends the same event as on entering the screen, with an extra action label.
        paymentViewModel.paymentAnalyticsEvents.confirmationEnterAnalytics.invoke(
            agreementDateFormatted,
            commitmentDateFormatted,
            totalAgreement,
            totalLosing,
            stringEventAnalytics
        )
    }

    companion object {
        private const val stringScreenAnalytics = "resumen de convenio"
        private const val stringEventAnalytics = "Confirmar convenio"
    }
}
