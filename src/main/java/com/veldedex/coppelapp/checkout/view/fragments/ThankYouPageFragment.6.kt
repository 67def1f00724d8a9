package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThankYouPageFragment : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {
    private var initialPayment: String = ""

    private var getCart: ResponseCart? = null
    private lateinit var totalPaymentQuantityTextView: TextView
    /**
     * These labels are lateinit, so reading them before a setter assigns them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fullPaymentMethod: String
    private lateinit var shortPaymentMethod: String

    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var creditOrderDataContainer: LinearLayout
    private lateinit var creditTermsLinearLayout: LinearLayout
    private lateinit var dateLimitInitialPaymentTextView: TextView
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var employeeDiscountTotalTextView: TextView
    private var fromCardList = false
    private var fromWebView = false
    private lateinit var initialPayWithText: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var otherPayDataLinear: LinearLayout
    private lateinit var payFormTypeText: TextView
    private lateinit var paymentInitialCardLinearLayout: LinearLayout
    private lateinit var paymentInitialCashLinearLayout: LinearLayout
    private lateinit var paymentInitialCashTextView: TextView
    private lateinit var paymentInitialImportTextView: TextView
    private lateinit var steepThreeCashLinearLayout: LinearLayout
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var totalPaymentTextView: TextView

    private fun setCollaboratorData() {
        // Collaborator orders hide the credit and step-three sections and show the employee
        // discount.
        creditOrderDataContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE

        totalPaymentTextView.text = getString(R.string.cart_cash_total)
        employeeDiscountLayout.visibility = View.VISIBLE
        payFormTypeText.text = requireActivity().getString(R.string.current_account)
        // With no cart, the summary amounts keep their previous text.
        if (getCart != null) {
            //sale resume
            subtotalQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.subtotal.toDouble())}"
            employeeDiscountTotalTextView.text =
                "-$${numberToDecimalParser(getCart!!.saleResume.discount.toDouble())}"
            cashTotalQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.total.toDouble())}"
            // The cash total and the total payment show the same saleResume.total.
            totalPaymentQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.total.toDouble())}"
        }
        // A combined charge splits payment between the current account and a card, so the card row
        // is shown.
        val cargoCombinadoBoolean = Helpers.getPrefeBool("bCargoCombinado", false)
        if (cargoCombinadoBoolean) {
            fullPaymentMethod = "Cuenta corriente y tarjeta de crédito/débito"
            shortPaymentMethod = "Cuenta corriente"
            //credit card
            val ce_total_pago = Helpers.getPrefe("ce_total_pago")
            paymentInitialImportTextView.text = "$${numberToDecimalParser(ce_total_pago.toDouble())}"
            val cardNumber = Helpers.getPrefe("nTarjeta", "0")
            // Splitting on "-" always yields at least one element, so the last index exists:
            // "1234-5678-9012-3456" gives "3456", and the default "0" gives "0".
            val lastFourNumbersCard = cardNumber.split("-").toTypedArray()
            // Card source priority is web view first, then saved card list, then the card number
            // kept in preferences.
            if (fromWebView) {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                // A null value skips the text update, but a non-null value of another type throws
                // ClassCastException.
                val cardWeb = checkoutViewModel.dataCardSerialized.value as WebCard?
                cardWeb?.let {
                    creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
                }
            } else if (fromCardList) {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                val cardList = checkoutViewModel.cardList.value as CardListDetail?
                cardList?.let {
                    val cardSelected = checkoutViewModel.cardSelected
                    val card = it.cards?.get(cardSelected)
                    card?.let {
                        creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, card.lastFour)
                    }
                }
            } else {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, lastFourNumbersCard[lastFourNumbersCard.size - 1])
                dateLimitInitialPaymentTextView.text = Helpers.getPrefe("cFechaVencimientoTarjeta", "0")
            }
            paymentInitialCashLinearLayout.visibility = View.GONE
            paymentInitialCardLinearLayout.visibility = View.VISIBLE
        } else {
            // Without a combined charge no card details apply, so all card rows are hidden.
            fullPaymentMethod = "Colaborador con tarjeta de crédito/débito"
            shortPaymentMethod = "Tarjeta de crédito"
            initialPaymentTypeText.visibility = View.GONE
            lastCardNumbersText.visibility = View.GONE
            initialPayWithText.visibility = View.GONE
            creditCardLastNumbersText.visibility = View.GONE
        }
        // This check runs after both branches on purpose: a stored total of "0" overrides whatever
        // labels either branch set, so moving it earlier would let them be overwritten.
        if (Helpers.getPrefe("ce_total_pago") == "0") {
            fullPaymentMethod = "Colaborador con cuenta corriente"
            shortPaymentMethod = "Cuenta corriente"
        }
    }

    private fun setCreditVeldedexData() {
        setDataThankYouPageCreditUser()
        setTermsAndPaymentsCreditUser()
        // The returned text is inserted into fullPaymentMethod in both the cash and
        // no-initial-payment cases.
        val textVeldedexCredit = setElectronicDinerCreditUser()
        val initialPaymentBoolean = Helpers.getPrefeBool("bPagoInicial", false)
        if (initialPaymentBoolean) {
            val creditCardBoolean = Helpers.getPrefeBool("bTarjeta", false)
            if (creditCardBoolean) {
                //credit card
                paymentInitialImportTextView.text = "$${numberToDecimalParser(initialPayment.toDouble())}"
                val cardNumber = Helpers.getPrefe("nTarjeta", "0")
                val lastFourNumbersCard = cardNumber.split("-").toTypedArray()
                when {
                    fromWebView -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val cardWeb = checkoutViewModel.dataCardSerialized.value as WebCard?
                        cardWeb?.let {
                            creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
                        }
                    }
                    fromCardList -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val cardList = checkoutViewModel.cardList.value as CardListDetail?
                        cardList?.let {
                            val cardSelected = checkoutViewModel.cardSelected
                            val card = it.cards?.get(cardSelected)
                            card?.let {
                                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, card.lastFour)
                            }
                        }
                    }
                    else -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                        if (lastFourNumbersCard.isNotEmpty()) {
                            creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, lastFourNumbersCard[lastFourNumbersCard.size -1])
                        }
                    }
                }
                paymentInitialCashLinearLayout.visibility = View.GONE
                paymentInitialCardLinearLayout.visibility = View.VISIBLE
            } else {
                //cash
                fullPaymentMethod = "Crédito Veldedex$textVeldedexCredit con pago inicial en efectivo"
                initialPaymentTypeText.text = Helpers.getPrefe("cLugarPago", "NA")
                val establishmentPaydata = Helpers.getPrefe("fechaPagoEstablecimiento", "")
                // Without an establishment payment date, both the date label and its value are
                // hidden, not left blank.
                if (establishmentPaydata.isNotEmpty()) {
                    lastCardNumbersText.text = requireActivity().getString(R.string.payment_thank_you_date)
                    creditCardLastNumbersText.text = formatEstablishmentDate(establishmentPaydata)
                } else {
                    lastCardNumbersText.visibility = View.GONE
                    creditCardLastNumbersText.visibility = View.GONE
                }
                paymentInitialCashTextView.text = "$${numberToDecimalParser(initialPayment.toDouble())}"
                // Only one initial-payment row is visible at a time; the card branch does the
                // reverse.
                paymentInitialCashLinearLayout.visibility = View.VISIBLE
                paymentInitialCardLinearLayout.visibility = View.GONE
            }
        } else {
            fullPaymentMethod = "Crédito Veldedex$textVeldedexCredit sin pago inicial"
        }
    }


}
