/*
 * Landing screen of the payment flow for visitors. It asks the activity-scoped PaymentViewModel
 * for landing content, then fills the title, subtitle, button texts, a collapsible requirements
 * list and an image once a non-loading state carries data. The binding is inflated in
 * onCreateView, so everything in onViewCreated can use it. A stored preference sets the guest
 * flag, and when it is false the login and create-account controls are hidden. Each of those two
 * buttons logs an analytics interaction, opens its screen and finishes the host activity, so going
 * back does not return here.
 */
package com.veldedex.coppelapp.features.payment.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PaymentGuestBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.features.payment.domain.model.LandingGuestPayment
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuestFragment : Hilt_GuestFragment() {

    /**
     * Obtained through activityViewModels, so the instance is shared with the host activity and
     * its other fragments and outlives this fragment's view.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private lateinit var binding: PaymentGuestBinding
    private var creditViewModel: CreditViewModel? = null
    /**
     * Read once, when the fragment object is constructed. A later change to the preference is not
     * seen until a new instance is created.
     */
    val isGuest: Boolean = Helpers.getPrefeBool("bInvitado", false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing right after the request still gets the result, because LiveData hands its
        // current value to a new observer once that observer is active.
        paymentViewModel.getLandingGuest()
        // A state that is still loading, or has finished without landingGuestPayment, leaves the
        // screen unchanged.
        paymentViewModel.getLandingGuestState().observe(viewLifecycleOwner) { landingGuestState ->
            if (!landingGuestState.isLoading) {
                landingGuestState.landingGuestPayment?.let {
                    loadLanding(it)
                }
            }
        }
        if (!isGuest) {
            binding.loginButton.visibility = View.GONE
            binding.containerCreateAccount.visibility = View.GONE
        }
        binding.expandButtonRequirement1.setOnClickListener {
            expandRequirements()
        }
        binding.titleRequirements1.setOnClickListener {
            expandRequirements()
        }
        binding.containerCreateAccount.setOnClickListener {
            paymentViewModel.paymentAnalyticsEvents.landingAnalytics(
                interactionName = getString(R.string.payment_create_account)
            )
            IntentUtils.intentToCreateAccount(
                requireContext(),
                Bundle()
            )
            requireActivity().finish()
        }
        binding.loginButton.setOnClickListener {
            paymentViewModel.paymentAnalyticsEvents.landingAnalytics(
                interactionName = getString(R.string.payment_login)
            )
            IntentUtils.intentToLogin(
                requireContext(),
                Bundle()
            )
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity's ViewModelProvider, so this is the same CreditViewModel
            // instance that other users of that activity receive.
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
        }
    }

    /**
     * Runs on every non-loading emission that carries data, so it can run more than once. Each run
     * logs the landing analytics event again and installs a new requirements adapter. The scroll
     * view and login card are made visible only here.
     */
    private fun loadLanding(data: LandingGuestPayment) {
        paymentViewModel.paymentAnalyticsEvents.landingAnalytics()
        binding.title.text = data.title
        binding.subtitle.text = data.subtitle
        binding.createAccountText.text = data.buttonText1
        binding.loginButton.text = data.buttonText2
        binding.titleRequirements1.text = data.text1.title
        binding.recyclerRequirements.layoutManager = LinearLayoutManager(context)
        binding.recyclerRequirements.adapter = LandingTextAdapter(
            getListRequirements(
                data.text1.description
            )
        )
        binding.containerScrollView.visibility = View.VISIBLE
        binding.loginCard.visibility = View.VISIBLE
        setImage(binding.image, data.imageUrl, true)
    }

    /**
     * Each "-" starts a new bullet. For example, "ID-Proof of address" gives two items, and text
     * with no "-" gives one item holding the whole text.
     */
    private fun getListRequirements(text: String): ArrayList<String> {
        val list = ArrayList(text.split("-"))
        if (list.size == 0) list.add(text)
        return list
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PaymentGuestBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun expandRequirements() {
        // The icon, the next call on requirementsExpandable and the analytics label all follow the
        // result of isExpanded. Both click targets share this single toggle.
        if (binding.requirementsExpandable.isExpanded) {
            binding.expandButtonRequirement1.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_add
                )
            )
            binding.requirementsExpandable.collapse()
            paymentViewModel.paymentAnalyticsEvents.landingAnalytics(
                binding.titleRequirements1.text.toString(),
                getString(R.string.payment_deploy_close)
            )
        } else {
            binding.expandButtonRequirement1.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_remove
                )
            )
            binding.requirementsExpandable.expand()
            paymentViewModel.paymentAnalyticsEvents.landingAnalytics(
                binding.titleRequirements1.text.toString(),
                getString(R.string.payment_deploy_open)
            )
        }
    }
}
