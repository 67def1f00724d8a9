/*
 * Drives the landing screen from the view model it shares with the host activity. When the view is
 * created, the client type already held there picks the entry: guests get the invited panel, and
 * registered clients start a subscription load whose states become a loading dialog, an error
 * dialog or the button text. Every button first logs an interaction labelled with its visible
 * text. Login, account creation and credit registration then launch another screen and finish the
 * activity. The subscribe button navigates to the dashboard when the subscription is active. If no
 * client type has been posted yet, no entry branch runs and neither panel is made visible.
 */
package com.veldedex.coppelapp.veldedex_max.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.LandingVeldedexMaxBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment() {

    companion object;

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LandingVeldedexMaxBinding

    /**
     * Scoped to the host activity, so the client type loaded there before this view exists is
     * visible here.
     */
    private val veldedexMaxViewModel: VeldedexMaxViewModel by activityViewModels()

    /**
     * Starts the load before observing, and binds the observer to the view lifecycle so updates
     * stop when the view is destroyed.
     */
    private fun observeSubscription() {
        veldedexMaxViewModel.loadSubscription()
        veldedexMaxViewModel.getSubscriptionState().observe(viewLifecycleOwner) { subscriptionState ->
            renderSubscriptionState(subscriptionState)
        }
    }

    /**
     * The flag tells the account screen where the user came from, and finishing the activity keeps
     * back navigation from returning here.
     */
    private fun openCreateAccount() {
        val bundle = Bundle()
        bundle.putBoolean("isFromVeldedexMax", true)
        IntentUtils.intentToCreateAccount(requireContext(), bundle)
        requireActivity().finish()
    }

    /**
     * Reads the last posted state without waiting, so a click before any state arrives does
     * nothing.
     */
    private fun onSubscribeClick() {
        veldedexMaxViewModel.getSubscriptionState().value?.let {
            if (it.isEnrolled?.isActive() == true) {
                navigateToDashboard()
            } else {
                TODO("subscribe")
            }
        }
    }

    private fun navigateToDashboard() {
        findNavController().navigate(R.id.action_landigVeldedexMaxFragment_to_dashboardVeldedexMaxFragment)
    }

    private fun openLogin() {
        val bundle = Bundle()
        bundle.putBoolean("isFromVeldedexMax", true)
        IntentUtils.intentToLogin(requireContext(), bundle)
        requireActivity().finish()
    }

    private fun openRegisterCredit() {
        val bundle = Bundle()
        // This flow uses a "from" string extra, unlike the boolean "isFromVeldedexMax" used by login
        // and account creation.
        bundle.putString("from", "coppelmax")
        IntentUtils.intentToRegisterCredit(requireContext(), bundle)
        requireActivity().finish()
    }

    /**
     * Hides any loading dialog first, and passes a callback that closes the whole flow once the
     * error dialog is handled.
     */
    private fun showSubscriptionError(message: String) {
        hideLoadingDialog()
        onErrorDialogUserMessageCallback(R.string.register_number_error_dialog_title, message) {
            requireActivity().finish()
        }
    }

    /**
     * An active subscription labels the button with the rewards text, otherwise with the subscribe
     * text. A subscription arriving also ends the loading dialog.
     */
    private fun updateButtonsText(showRewards: Boolean) {
        hideLoadingDialog()
        if (showRewards) {
            binding.registrerCreditButton.text = getString(R.string.veldedex_max_text_rewards)
        } else {
            binding.registrerCreditButton.text = getString(R.string.veldedex_max_text_subscribe)
        }
        binding.countedSubsContainer.visibility = View.VISIBLE
        binding.rootFrame.visibility = View.VISIBLE
    }

    private fun showEntryForClientType() {
        veldedexMaxViewModel.getClientType().value?.let { clientType ->
            when (clientType) {
                ClientType.GUEST -> {
                    showGuestView()
                }
                ClientType.REGISTERED -> {
                    observeSubscription()
                }
                else -> {
                    TODO("add other scenarios")
                }
            }
        }
    }

    private fun showGuestView() {
        binding.invitedContainer.visibility = View.VISIBLE
        binding.rootFrame.visibility = View.VISIBLE
    }

    private fun trackButtonClick(label: String) {
        veldedexMaxViewModel.trackInteraction(label)
    }

    /**
     * The button update runs first whenever a subscription is present, then an error wins over
     * loading. A Loading state only shows the dialog. A Success with a subscription updates the
     * buttons. An Error shows the dialog that finishes the activity.
     */
    private fun renderSubscriptionState(subscriptionState: SubscriptionState) {
        subscriptionState.isEnrolled?.let {
            updateButtonsText(it.isActive())
        }

        if (subscriptionState.error.isNotBlank()) {
            showSubscriptionError(subscriptionState.error)
        } else if (subscriptionState.isLoading) {
            onLoadingDialog(
                getString(R.string.veldedex_max_title_loading),
                getString(R.string.loading_waiting_message)
            )
        }
    }

    /**
     * The analytics label is the displayed text, so the credit button reports the rewards or
     * subscribe string depending on the last rendered state.
     */
    private fun initOnClickListener() {
        binding.loginButton.setOnClickListener {
            trackButtonClick(binding.loginButton.text.toString())
            openLogin()
        }
        binding.registrerButton.setOnClickListener {
            trackButtonClick(binding.registrerButton.text.toString())
            openCreateAccount()
        }
        binding.registrerCreditButton.setOnClickListener {
            trackButtonClick(binding.registrerCreditButton.text.toString())
            onSubscribeClick()
        }
        binding.applyButton.setOnClickListener {
            trackButtonClick(binding.applyButton.text.toString())
            openRegisterCredit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LandingVeldedexMaxBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Entry rendering and listeners come before the screen-view event, which is labelled with
     * whatever client type is held at that moment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEntryForClientType()
        initOnClickListener()
        veldedexMaxViewModel.trackScreenView()
    }
}
