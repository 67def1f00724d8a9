/*
 * Shows the Veldedex Pay requirements screen and shares the activity-scoped VeldedexPayViewModel,
 * so the user type read here comes from state set elsewhere in the same activity. onViewCreated
 * runs its steps in a fixed order. First it copies the profile into usrProfile, because the access
 * event and both button events pass that string. Then it reports the screen route, wires the two
 * clickable views and renders the HTML account text. Each click first reports its button label
 * with the route to the view model, then opens a URL taken from string resources.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.candidate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ConsultRequirementsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.helpers.Utilities
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RequirementsFragment : Hilt_RequirementsFragment() {

    private lateinit var binding: ConsultRequirementsBinding
    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()
    /**
     * Stays empty if userType holds null when the view is created, and that empty string is then
     * what every event from this screen carries.
     */
    private var usrProfile = ""

    /**
     * Method that redirects to Digital Client page
     */
    private fun goToDigitalClientPage() {
        veldedexPayViewModel
            .sendIActionButtonName(
                "Link Veldedex.com",
                "/veldedex-pay/consulta-requisitos",
                usrProfile
            )
        Utilities.openUrl(
            getString(R.string.url_digital_client),
            requireContext()
        )
    }

    /**
     * Method that redirects to Request Credit page
     */
    private fun goToRequestCreditPage() {
        veldedexPayViewModel
            .sendIActionButtonName(
                "Solicita tu credito",
                "/veldedex-pay/consulta-requisitos", usrProfile
            )
        Utilities.openUrl(getString(R.string.url_register_credit), requireContext())
    }

    /**
     * Method that assigns Button's events
     */
    private fun initInteractionButtons() {
        binding.apply {
            requestCreditButton.setOnClickListener {
                goToRequestCreditPage()
            }
            requirementAccountText.setOnClickListener {
                goToDigitalClientPage()
            }
        }
    }

    /**
     * Method that reads the user's profile, keeping the current one when none is set
     */
    private fun initObserveProfile()
    {
        // Reads the value once instead of observing it, so a later change to userType does not
        // reach usrProfile while this view exists.
        veldedexPayViewModel.userType.value?.let { usrProfile = it }
    }

    /**
     * Method that add the Access Screen Class event to Firebase Analytics
     */
    private fun sendFirebaseAnalytics(){
        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/consulta-requisitos"
        veldedexPayViewModel.sendAccessViewInitial(usrProfile, "/veldedex-pay/consulta-requisitos")
    }

    /**
     * Method that fills the view with HTML format strings
     */
    private fun setHtmlText() {
        binding.requirementAccountText.setStringWithHtml(getString(R.string.veldedex_pay_requirements_client_account))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; binding is assigned here, before onViewCreated uses it.
        binding = ConsultRequirementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before sendFirebaseAnalytics and before any click can happen, since both read
        // usrProfile.
        initObserveProfile()
        sendFirebaseAnalytics()
        initInteractionButtons()
        setHtmlText()

        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/consulta-requisitos"
    }
}
