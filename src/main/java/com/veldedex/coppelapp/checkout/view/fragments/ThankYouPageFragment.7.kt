package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

// Fills the payment and delivery views of the thank-you page
// and sends the purchase events to Facebook.
@AndroidEntryPoint
class ThankYouPageFragment : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {

    private lateinit var grandTotal: String
    private lateinit var totalToCredit: String
    private lateinit var fullPaymentMethod: String
    private lateinit var shortPaymentMethod: String
    private lateinit var findOrderByIdData: CardAddPaymentInstructionResponse
    private var isProductUpdated: Boolean = false

    private lateinit var lastCardNumbersText: TextView
    private lateinit var initialPayWithText: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var dateLimitPaymentTextView: TextView
    private lateinit var payFormTypeText: TextView
    private lateinit var initPaymentDeadlineLabel: TextView
    private lateinit var cashPaymentDueDate: TextView

    private lateinit var initialPaymentTypeText: TextView
    private lateinit var creditTermsLinearLayout: LinearLayout
    private lateinit var steepThreeCashLinearLayout: LinearLayout
    private lateinit var otherPayDataLinear: LinearLayout
    private lateinit var creditOrderDataContainer: LinearLayout
    private lateinit var initialPayment: String
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var firstPayQuantityTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var checkoutViewModel: CheckoutViewModel
    private var getCart: ResponseCart? = null
    private lateinit var facebookEvents: FacebookEvents

    private fun setPaypalDataPayment() {
        payFormTypeText.text =
            requireActivity().getString(R.string.employee_paypal_method_button)
        steepThreeCashLinearLayout.visibility = View.GONE
        creditOrderDataContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        totalPaymentTextView.text =
            getString(R.string.total_a_pagar)
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        lastCardNumbersText.visibility = View.GONE
        creditCardLastNumbersText.visibility = View.GONE
        cashPaymentDueDate.visibility = View.GONE
        dateLimitPaymentTextView.visibility = View.GONE
        val cart = checkoutViewModel.cart.value
        if (cart != null) {
            if (cart.grandTotal.isNotEmpty()) {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(cart.grandTotal.toDouble())?.let {
                        getCorrectTotalAmount(
                            it
                        )
                    }
            }
        }
    }

    private fun setFindOrderByIdData() {
        try {
            // Only the first instruction's protocol data feeds the cash total, but every
            // instruction is scanned for the expiration date.
            if (findOrderByIdData.paymentInstruction.isNotEmpty()) {
                if (findOrderByIdData.paymentInstruction[0].protocolData.isNotEmpty()) {
                    setTotalCashPayment(findOrderByIdData.paymentInstruction[0].protocolData)
                }
                setExpirationDate(findOrderByIdData.paymentInstruction)
            }
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
    }

    private fun setExpirationDate(paymentInstructions: List<PaymentInstructionMember>) {
        if (paymentInstructions.isNotEmpty()) {
            for (instruction in paymentInstructions) {
                val protocolDirectory = instruction.protocolData
                for (data in protocolDirectory) {
                    if (data.name.isNotEmpty()) {
                        if (data.name == "expirationDate") {
                            // The deadline label shows the formatted date, while the cash due date
                            // shows the raw value.
                            initPaymentDeadlineLabel.text = formatEstablishmentDate(data.value)
                            cashPaymentDueDate.text = data.value
                            // This leaves only the inner loop, so a later instruction with its own
                            // "expirationDate" overwrites the value and the last match wins.
                            break
                        }
                    }
                }
            }
        }
    }

    private fun setDataThankYouPageCreditUser() {
        shortPaymentMethod = "Crédito Veldedex"
        creditOrderDataContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.VISIBLE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.VISIBLE
        totalPaymentTextView.text = getString(R.string.credit_customer_total_credit)
        val creditTotal = checkoutViewModel.creditTotal.value
        // With no credit total at all the amount view is left unchanged. A blank or non-numeric
        // credit total falls back to totalToCredit.
        if (creditTotal != null) {
            if (creditTotal.isNotEmpty() && creditTotal.toDoubleOrNull() != null) {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(creditTotal.toDouble())
            } else {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(totalToCredit.toDouble())
            }
        }
        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
        creditCardLastNumbersText.text = "$" + numberToDecimalParser(initialPayment.toDouble())
    }

    private fun setDeliveryFreeData() {
        freeDeliveryTextView.text = requireActivity().getString(R.string.cart_free_delivery_detail)
        freeDeliveryTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        deliveryAmountTextView.text = requireActivity().getString(R.string.cart_free_delivery_price)
        deliveryAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
    }

    private fun setInitialPayData() {
        firstPayQuantityTextView.text =
            "$" + numberToDecimalParser(initialPayment.toDouble())
        // A nonzero initial payment is shown as a deduction, such as "-$" before the amount. Only
        // the exact text "0" gets the placeholder, so "0.0" still shows with the minus sign.
        initialPayment.takeIf { it.isNotEmpty() }?.let {
            if (!initialPayment.contentEquals("0")) {
                firstPayQuantityTextView.text =
                    "-$" + numberToDecimalParser(initialPayment.toDouble())
            } else {
                firstPayQuantityTextView.text = getString(R.string.dollar_placeholder)
            }
        }

    }

    private fun setOrderViewCollaborator(bundle: Bundle) {
        setCollaboratorData()
        // isProductUpdated makes the purchase event go out once, even if this runs again.
        if (!isProductUpdated && getCart != null) {
            if (checkoutViewModel.isPaypalFlow) {
                if (getCart?.grandTotal?.isNotEmpty() == true) {
                    facebookEvents.logPurchase(
                        BigDecimal(getCart?.grandTotal),
                        bundle,
                        getCart!!
                    )
                } else {
                    facebookEvents.logPurchase(
                        BigDecimal("0"),
                        bundle,
                        getCart!!
                    )
                }
            } else {
                // Outside PayPal the amount comes from the stored "ce_total_pago" preference,
                // defaulting to "0". BigDecimal throws if the stored text is not numeric.
                facebookEvents.logPurchase(
                    BigDecimal(Helpers.getPrefe("ce_total_pago", "0")),
                    bundle,
                    getCart!!
                )
            }
            isProductUpdated = true
        }
    }

    private fun setOrderViewCredit(bundle: Bundle) {
        setCreditVeldedexData()

        // The PayPal branch logs on every call. It neither checks nor sets isProductUpdated, and
        // getCart!! throws when there is no cart.
        if (checkoutViewModel.isPaypalFlow) {
            getCart?.grandTotal?.takeIf { it.isNotEmpty() }?.let {
                facebookEvents.logPurchase(
                    BigDecimal(getCart?.grandTotal),
                    bundle,
                    getCart!!
                )
            } ?: facebookEvents.logPurchase(
                BigDecimal("0"),
                bundle,
                getCart!!
            )
        } else if (!isProductUpdated && getCart != null) {
            // A credit purchase is logged with the credit total rather than the cart grand total.
            facebookEvents.logPurchase(BigDecimal(totalToCredit), bundle, getCart!!)
            isProductUpdated = true
        }
    }

    private fun setOrderViewDataGuest(isCardPayment: Boolean, bundle: Bundle) {
        // Guest orders hide every credit and cash-step section before the card or cash details are
        // filled.
        creditOrderDataContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        totalPaymentTextView.text = getString(R.string.total_a_pagar)
        if (isCardPayment) {
            setCardPaymentData()
        } else {
            setCashPaymentData()
        }
        if (getCart != null) {
            // The purchase is logged only when the grand total is non-blank and no event was sent
            // yet.
            if (getCart?.grandTotal?.isNotEmpty()!! && !isProductUpdated) {
                facebookEvents.logPurchase(
                    BigDecimal(getCart?.grandTotal),
                    bundle,
                    getCart!!
                )
                isProductUpdated = true
            }
        }
    }

    //Método de pago Credito Veldedex
    private fun setElectronicDinerCreditUser(): String {
        var msgElectronicDiner = ""
        val electronicMoneyUsed = checkoutViewModel.electronicMoneyUsed.value
        if (electronicMoneyUsed != null) {
            // The suffix is added only when electronic money is known and is not exactly "0".
            msgElectronicDiner = if (electronicMoneyUsed != "0") {
                " con dinero electrónico"

            } else ""

        }
        val bTarjeta: Boolean? = Helpers.getPrefeBool(
            "bTarjeta",
            false
        )
        // fullPaymentMethod changes only when "bTarjeta" is true. For example, with "150" in
        // electronic money it becomes "Crédito Veldedex con dinero electrónico con pago inicial con
        // tarjeta". Otherwise it keeps its earlier value.
        if (bTarjeta == true) fullPaymentMethod =
            "Crédito Veldedex" + msgElectronicDiner + " con pago inicial con tarjeta"
        return msgElectronicDiner
    }

    private fun setEmptyCartPreference() {
        // "-1" is written to both the cache key and the cart key, so both read the same empty-cart
        // marker.
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefe("getCart", "-1")
    }

    // Looks up the name of the cart item with the given part number
    private fun setProductName(partNumber: String): String {
        val cart = checkoutViewModel.cart.value
        if (cart != null) {
            for (item in cart.orderItem) {
                if (partNumber == item.catalogEntryView.partNumber) {
                    return item.catalogEntryView.name
                }
            }
        }
        // Returns an empty name when there is no cart or no item matches. With duplicate part
        // numbers the first item wins.
        return ""
    }
}
