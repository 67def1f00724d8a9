/*
 * Shows a credit-benefits sheet whose register-credit button and quote legend appear only when the
 * shared HomeViewModel reports that registering is available. When the view is created, the
 * fragment wires its click listeners, asks the view model to check registration, and observes both
 * the result and the error stream, hiding the loading skeleton on either. Applying opens the
 * credit page in a browser and then dismisses the sheet. Registering hands off to the
 * RegisterCreditEvents callback and then dismisses.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.BrowserUtils
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CreditBenefitsBinding

@AndroidEntryPoint
class CreditBenefitsFragment : Hilt_CreditBenefitsFragment() {

    /**
     * Scoped to the activity, so this sheet reads the same HomeViewModel instance as the
     * activity's other fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private lateinit var binding: CreditBenefitsBinding
    /**
     * Set by newInstance. A sheet that the system recreates takes it in onCreate from
     * ProductDetailFragment, which shows the sheet in its child fragment manager.
     */
    private lateinit var registerCreditEvents: RegisterCreditEvents

    private fun initCreditBenefitsBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates without attaching, because the fragment manager adds the returned root itself;
        // binding is usable only from onCreateView on.
        binding = CreditBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initOnClickListeners() {
        binding.applyForCredit.setOnClickListener {
            showScreenApplyForCredit()
        }
        binding.closeCreditBenefits.setOnClickListener {
            dismiss()
        }
        binding.registerCredit.setOnClickListener {
            showScreenRegisterCredit()
        }
    }

    private fun observeRegisterCredit() {
        homeViewModel.registerCredit.observe(viewLifecycleOwner) { validation ->
            showRegisterCredit(validation)
        }
        // Like registerCredit, this is observed with the view lifecycle as owner.
        homeViewModel.errorRegisterCredit().observe(viewLifecycleOwner) {
            // An error hides the register button and legend, just as a false result does.
            showRegisterCredit(false)
        }
    }

    private fun openNativeWebView() {
        // Any exception from checking or opening the URL is printed and swallowed, so
        // showScreenApplyForCredit still dismisses the sheet afterwards.
        try {
            val isUrlValid = CustomTabsHelper.isValidURL(getString(R.string.VELDEDEX_CREDIT_URL))
            if (isUrlValid) {
                val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
                val url = getString(R.string.VELDEDEX_CREDIT_URL)
                BrowserUtils().openBrowser(packageName, url, requireContext(), requireActivity().supportFragmentManager)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRegisterCredit(show: Boolean) {
        binding.registerCredit.visibility = if (show) View.VISIBLE else View.GONE
        binding.creditQuoteLegend.visibility = if (show) View.VISIBLE else View.GONE
        // The skeleton is hidden for true, false and error alike, so loading ends whichever of
        // them arrives.
        binding.skeletonCreditBenefits.visibility = View.GONE
    }

    private fun showScreenApplyForCredit() {
        openNativeWebView()
        dismiss()
    }

    private fun showScreenRegisterCredit() {
        // The callback is notified before the sheet dismisses itself.
        registerCreditEvents.openModalRegisterCredit()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the lookup when newInstance already set the field; otherwise the parent fragment
        // must implement RegisterCreditEvents or the cast throws.
        if (!::registerCreditEvents.isInitialized) {
            registerCreditEvents = parentFragment as RegisterCreditEvents
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initCreditBenefitsBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListeners()
        // Requests the check before observing; the observers added next update the views with its
        // outcome.
        homeViewModel.callRegisterCredit()
        observeRegisterCredit()
    }

    companion object {
        /**
         * Sets the callback directly on the new fragment, so onCreate leaves it in place.
         */
        fun newInstance(registerCreditEvents: RegisterCreditEvents): CreditBenefitsFragment {
            val fragment = CreditBenefitsFragment()
            fragment.registerCreditEvents = registerCreditEvents
            return fragment
        }
    }

}
