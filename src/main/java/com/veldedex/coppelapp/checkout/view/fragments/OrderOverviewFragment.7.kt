package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.Helpers

class OrderOverviewFragment : Fragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel
    private var fromWebView: Boolean = false
    private var fromCardList: Boolean = false
    private val lastCardNumbers: String = ""
    private var isMixedPayment: Boolean = false

    private lateinit var placePaymentCashTextView: TextView
    private lateinit var paymentCashTotalTexView: TextView
    private lateinit var cashPaymentDueDate: TextView

    private lateinit var payFormTypeText: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var creditCardLastNumbersText: TextView

    private lateinit var employeeDiscountLayout: ConstraintLayout

    private lateinit var cashInitialPayContainer: LinearLayout
    private lateinit var cardInitialPayContainer: LinearLayout

    private lateinit var initialPaymentTypeText: TextView
    private lateinit var initialPayWithText: TextView

    private lateinit var totalPaymentTextView: TextView

    private lateinit var creditVeldedexPaymentContainer: LinearLayout
    private lateinit var cashPaymentContainer: LinearLayout
    private lateinit var initialPayContainer: CardView
    private lateinit var creditTermsLinearLayout: LinearLayout
    private lateinit var otherPayDataLinear: LinearLayout

    private var getCart: ResponseCart? = null

    private fun setCardPayData() {
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        cashPaymentContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        // Branch order matters: fromWebView is checked before fromCardList, so it wins when both
        // are set; any other case shows the American Express label.
        when {
            fromWebView -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
                // With no serialized card, the last-four text keeps whatever it held before.
                checkoutViewModel.dataCardSerialized.value?.let { card ->
                    creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                            card.lastFour
                    )
                }
            }
            fromCardList -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
                // This is true only when the list exists and has cards. A null or empty list
                // leaves the last-four text unchanged, and cardSelected must be a valid index into
                // cards.
                if (checkoutViewModel.cardList.value?.cards?.isEmpty() == false) {
                    checkoutViewModel.cardList.value?.cards?.get(checkoutViewModel.cardSelected)?.let { card ->
                        creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                                card.lastFour
                        )
                    }
                }
            }
            else -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                        lastCardNumbers
                )
            }
        }
    }

    private fun setCashPayData() {
        creditVeldedexPaymentContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        initialPayContainer.visibility = View.GONE
        cashPaymentContainer.visibility = View.VISIBLE
        cashPaymentDueDate.visibility = View.VISIBLE

        // Shows "NA" when no payment place has been stored.
        placePaymentCashTextView.text = Helpers.getPrefe("cLugarPago", "NA")

        // The total is written only when grandTotal is non-null and non-empty; otherwise the view
        // keeps its previous text.
        if (!getCart?.grandTotal.isNullOrEmpty()) {
            paymentCashTotalTexView.text =
                    "$".plus(getCorrectTotalAmount(getCart?.grandTotal ?: "").toDecimalNumberParser())
        }
        cashPaymentDueDate.text = getEstablishmentDate()

        // Cash flow shows the cash variant of the initial-pay block and hides the card one.
        cashInitialPayContainer.visibility = View.VISIBLE
        cardInitialPayContainer.visibility = View.GONE
    }

    private fun setCollaboratorPayData() {
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        cashPaymentContainer.visibility = View.GONE
        initialPayContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE

        totalPaymentTextView.text = getString(R.string.cart_cash_total)
        employeeDiscountLayout.visibility = View.VISIBLE

        // Card flows take the card label before any PayPal check; only non-card flows choose
        // between PayPal and current account.
        if (fromWebView || fromCardList
                || checkoutViewModel.isAmericanExpress.value!!
        ) {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
        } else {
            if (checkoutViewModel.isPaypalFlow()) {
                payFormTypeText.text = requireActivity().getString(R.string.employee_paypal_method_button)
            } else {
                payFormTypeText.text = requireActivity().getString(R.string.current_account)
            }
        }
        // Any exception from the total or mixed-payment setup is only printed. Visibility and
        // labels already set above stay as they are.
        try {
            getCart?.let { cart ->
                setTotalEmployee(cart)
                // Without a mixed payment, the initial-payment and card-number rows are hidden.
                if(isMixedPayment) {
                    setEmployeeDataMixedPayment()
                    validateEmployeeMixedPayment()
                } else {
                    initialPaymentTypeText.visibility = View.GONE
                    lastCardNumbersText.visibility = View.GONE
                    initialPayWithText.visibility = View.GONE
                    creditCardLastNumbersText.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
