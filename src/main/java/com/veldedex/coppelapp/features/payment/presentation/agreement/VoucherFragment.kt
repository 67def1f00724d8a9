/*
 * Shows the confirmation voucher for a payment agreement, using the candidate held by the
 * activity-scoped PaymentViewModel. In onViewCreated the fragment first marks the agreement done,
 * then copies the candidate into `agreement`, fills the labels and wires the buttons. Those
 * buttons let the user phone support, share a screenshot of the ticket view, or open the account
 * details. Each tap, and each onResume, sends an analytics event built from `agreement`, so it
 * must already be set.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.VoucherBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.extension.toCapitalize
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.getMoneyLabel
import com.google.android.material.snackbar.Snackbar

class VoucherFragment : Fragment() {

    private lateinit var binding: VoucherBinding
    /**
     * Because the ViewModel is scoped to the activity, the host activity and sibling fragments
     * share the candidate and agreementDoneState used here.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    /**
     * The launcher is registered as a field, so registration happens before the fragment is
     * created. Its callback shares the screenshot only if READ_EXTERNAL_STORAGE is granted in the
     * result map; otherwise it shows a snackbar explaining the permission.
     */
    private val checkStoragePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            if (map[READ_EXTERNAL_STORAGE] == true) {
                ScreenShotUtils().shareScreenShot(requireActivity(), binding.ticketView)
            } else {
                showSnackBar(
                    requireActivity().getString(R.string.permission_description),
                    requireActivity()
                )
            }
        }
    /**
     * Assigned only by getAgreement. setAgreementInformation and every analytics call read it.
     */
    private lateinit var agreement: AgreementCandidate

    private fun callUsPhoneCall() {
        IntentUtils.intentCall(binding.root.context, CALL_PHONE_NUMBER)
    }

    private fun getAgreement() {
        // If the state or its candidate is null, `agreement` stays unassigned.
        paymentViewModel.getCandidateState.value?.candidate?.let {
            agreement = it
        }
    }

    private fun goToAccountDetails() {
        // Passes the extra "agreements" = true to the account screen.
        IntentUtils.intentToAccount(binding.root.context, bundleOf("agreements" to true))
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = VoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each event carries the fixed route and the current agreement. The label stays empty for the
     * screen-entry event.
     */
    private fun sendAnalytics(eventType: String, customLabel: String = "") {
        paymentViewModel.paymentAnalyticsEvents.agreementInfoAnalytics.invoke(
            AGREEMENT_ROUTE_P1,
            agreement,
            eventType,
            customLabel
        )
    }

    /**
     * Sends the screen-view event first, then the ENTER_EVENT agreement event.
     */
    private fun sendEnterAnalyticsToFB() {
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics.invoke(AGREEMENT_TITLE_SCREEN_P1)
        sendAnalytics(ENTER_EVENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = initViewBinding(inflater, container)

    private fun setAgreementDone() {
        // postValue delivers the value asynchronously on the main thread, so observers see true
        // after this call returns.
        paymentViewModel.agreementDoneState.postValue(true)
    }

    private fun setAgreementInformation() {
        binding.agreementDate.text = agreement.agreementDate
        binding.commitmentDate.text = agreement.commitmentDate
        binding.losingPayment.text = getMoneyLabel(agreement.losingPayment.toString())
        binding.agreementAmount.text = getMoneyLabel(agreement.agreementAmount.toString())
        // The greeting embeds the capitalized client name and is rendered as HTML.
        binding.headTitle.setStringWithHtml(
            getString(
                R.string.agreement_congratulations,
                agreement.clientName.toCapitalize()
            )
        )
    }

    private fun setListeners() {
        binding.callUsButton.setOnClickListener {
            callUsPhoneCall()
            sendAnalytics(
                eventType = INTERACTIVE_EVENT,
                customLabel = CALL_US_LABEL
            )
        }
        // The analytics event is sent right after the permission check, whether or not sharing
        // actually happens.
        binding.downloadVoucherButton.setOnClickListener {
            validateStoragePermission()
            sendAnalytics(
                eventType = INTERACTIVE_EVENT,
                customLabel = SHARE_VOUCHER_LABEL
            )
        }
        binding.accountDetailsButton.setOnClickListener {
            goToAccountDetails()
            sendAnalytics(
                eventType = INTERACTIVE_EVENT,
                customLabel = ACCOUNT_DETAILS_LABEL
            )
        }
    }

    private fun showSnackBar(message: String, activity: Activity) {
        // The snackbar is anchored to the activity's content root. If that view is missing,
        // nothing is shown.
        val view = activity.findViewById<View>(android.R.id.content)
        view?.let { myView ->
            Snackbar.make(myView, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * This runs every time the fragment resumes, so entry analytics can be sent several times for
     * one view.
     */
    override fun onResume() {
        super.onResume()
        sendEnterAnalyticsToFB()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the agreement is read before it is displayed and before any listener can
        // send analytics.
        setAgreementDone()
        getAgreement()
        setAgreementInformation()
        setListeners()
    }

    /**
     * If the permission is already granted, the screenshot is shared at once. Otherwise the
     * launcher requests it and its callback finishes the work.
     */
    private fun validateStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            ScreenShotUtils().shareScreenShot(requireActivity(), binding.ticketView)
        } else {
            checkStoragePermission.launch(arrayOf(READ_EXTERNAL_STORAGE))
        }
    }
}

private const val CALL_PHONE_NUMBER = "800 555 0199"
private const val AGREEMENT_ROUTE_P1 = "/convenio-pago/typ-convenio"
private const val AGREEMENT_TITLE_SCREEN_P1 = "typ convenio"
/**
 * ENTER_EVENT is sent on screen entry; INTERACTIVE_EVENT is sent with each button's label.
 */
private const val ENTER_EVENT = "s"
private const val INTERACTIVE_EVENT = "i"
private const val CALL_US_LABEL = "Llamanos"
private const val SHARE_VOUCHER_LABEL = "Descargar comprobante"
private const val ACCOUNT_DETAILS_LABEL = "Ver detalle de tus cuentas"
