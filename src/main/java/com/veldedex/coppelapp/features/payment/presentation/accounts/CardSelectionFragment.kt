/*
 * Shows two toggle buttons that let the user choose between their own credit and another credit,
 * and reports each choice to whichever host implements PaymentsListener. Every selection, from a
 * click or from the preselection done for push-launched instances, goes through
 * manageCreditButtons. That method tells the host which fragment to show, restyles the pair so
 * that only the chosen button looks filled, and then sends a label for the choice. The binding is
 * created in onCreateView, and everything after that relies on it.
 */
package com.veldedex.coppelapp.features.payment.presentation.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.CardSelectionBinding
import com.veldedex.coppelapp.R

class CardSelectionFragment : Fragment() {

    /**
     * Callbacks the host implements: manageSetFragment receives true when the other credit is
     * chosen, and sendToFirebasePaymentSelection receives the label of the chosen option.
     */
    interface PaymentsListener {
        fun manageSetFragment(shouldShowCustomerFragment: Boolean = false)
        fun sendToFirebasePaymentSelection(creditSelected: String)
    }

    companion object {
        /**
         * Stores the flag in the arguments bundle so it survives fragment re-creation;
         * onViewCreated reads it back with a false default.
         */
        fun newInstance(isFromPush: Boolean = false): CardSelectionFragment = CardSelectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFromPush", isFromPush)
            }
        }
    }

    private lateinit var binding: CardSelectionBinding

    /**
     * The activity is checked before the parent fragment, so it wins if both implement the
     * interface; with neither, null turns every callback into a no-op.
     */
    private fun getPaymentsListener(): PaymentsListener? = if (context is PaymentsListener) {
        context as? PaymentsListener
    } else if (parentFragment is PaymentsListener) {
        parentFragment as? PaymentsListener
    } else {
        null
    }

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = CardSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun manageButtonsProperties(
        selectedButton: ToggleButton,
        unselectedButton: ToggleButton
    ) {
        // Without an attached context no styling is applied, and both buttons keep their current
        // look.
        context?.let {
            selectedButton.background =
                ContextCompat.getDrawable(it, R.drawable.drawable_toggle_selected_button)
            selectedButton.setTextColor(ContextCompat.getColor(it, R.color.white))

            unselectedButton.background =
                ContextCompat.getDrawable(it, R.drawable.drawable_toggle_off_button)
            unselectedButton.setTextColor(ContextCompat.getColor(it, R.color.colorBlue))
        }
    }

    private fun manageCreditButtons(
        isThirdCardSelected: Boolean = false
    ) {
        // false yields userCreditRadioButton selected with "tu-credito"; true yields
        // thirdCreditRadioButton selected with "otro-credito".
        val (selectedButton: ToggleButton, unselectedButton: ToggleButton, selectedText: String) = if (isThirdCardSelected) {
            Triple(
                binding.thirdCreditRadioButton,
                binding.userCreditRadioButton,
                "otro-credito"
            )
        } else {
            Triple(
                binding.userCreditRadioButton,
                binding.thirdCreditRadioButton,
                "tu-credito"
            )
        }

        // The host is told which fragment to show before the buttons are restyled and before the
        // label is sent.
        getPaymentsListener()?.manageSetFragment(isThirdCardSelected)
        manageButtonsProperties(selectedButton, unselectedButton)
        getPaymentsListener()?.sendToFirebasePaymentSelection(selectedText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A push-launched instance preselects the other credit, which fires both host callbacks
        // before the user taps anything.
        if (arguments?.getBoolean("isFromPush", false) == true) {
            manageCreditButtons(true)
        }
        binding.userCreditRadioButton.setOnClickListener {
            manageCreditButtons()
        }

        binding.thirdCreditRadioButton.setOnClickListener {
            manageCreditButtons(true)
        }
    }
}
