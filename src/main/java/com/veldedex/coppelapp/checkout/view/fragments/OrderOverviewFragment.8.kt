package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers

class OrderOverviewFragment : Fragment() {
    //Views
    private lateinit var cashPaymentContainer: LinearLayout
    private lateinit var creditVeldedexPaymentContainer: LinearLayout
    private lateinit var creditTermsLinearLayout: LinearLayout
    private lateinit var cashInitialPayContainer: LinearLayout
    private lateinit var cardInitialPayContainer: LinearLayout
    private lateinit var otherPayDataLinear: LinearLayout
    private lateinit var lastCardNumbersText: TextView
    private lateinit var paymentInitialCardTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var cashTotalPaymentTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var dayPaymentFurnitureTextView: TextView
    private lateinit var furnitureBiweeklyTerm: TextView
    private lateinit var clothesBiweeklyTerm: TextView
    private lateinit var newChargeFurnitureTextView: TextView
    private lateinit var paymentClothes: TextView
    private lateinit var firstPayQuantityTextView: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var payFormTypeText: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var initialPayContainer: CardView
    private lateinit var furnitureContainer: CardView
    private lateinit var clothesContainer: CardView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var initialPayWithText: TextView

    private var initialPayment = ""
    private val lastCardNumbers = ""

    private var isCardPay = false
    private var fromCardList = false
    private var fromWebView = false


    private lateinit var checkoutViewModel: CheckoutViewModel

    private lateinit var clothesArray: ArrayList<CartOrderItem>
    private lateinit var furnitureArray: ArrayList<CartOrderItem>
    private lateinit var creditChargeAmountString: String
    private lateinit var accountChargeAmountString: String
    lateinit var checkoutActivity: CheckoutActivity

    private fun setCreditVeldedexPayData() {
        setCreditTotal()
        setPaymentAndTermsCredit()
        validateMarketplace()
        // This local shadows the field, so the flag is read from preferences while
        // `this.initialPayment` still means the stored amount string.
        val initialPayment = Helpers.getPrefeBool("bPagoInicial", false)
        if (initialPayment){
            if (isCardPay){
                paymentInitialCardTextView.text = "$" + decimalNumberParser(this.initialPayment.toDouble())
                when {
                    fromWebView -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val card = checkoutViewModel.dataCardSerialized.value
                        if (card != null) {
                            // Throws ClassCastException if the value is not a WebCard; on success
                            // it smart-casts card so lastFour can be read below.
                            card as WebCard
                            creditCardLastNumbersText.text =  requireActivity().getString(R.string.card_number_placeholder, card.lastFour)

                        }
                    }
                    fromCardList -> {
                        // The cast and the indexed lookup below both sit inside this try. A
                        // failure shows the error sheet and turns the confirm button into a return
                        // to home instead of a purchase.
                        try {
                            initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                            val cards = (checkoutViewModel.cardList.value)
                            if (cards != null) {
                                cards as CardListDetail
                                // cardSelected must be a valid index into the list. Out of range,
                                // get() throws and the catch below handles it; a null list leaves
                                // the card text unchanged.
                                val card = cards.cards?.get(checkoutViewModel.cardSelected)
                                card?.let {
                                    creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, it.lastFour)
                                }
                            }
                        }
                        catch (e:Exception){
                            checkoutActivity.showBottomSheetDialog(
                                getString(R.string.try_again_later),
                                getString(R.string.we_had_a_problem),
                                false,
                                true
                            )
                            confirmPurchaseBtn.text = getString(R.string.back_to_start)
                            confirmPurchaseBtn.setOnClickListener {
                                checkoutActivity.goToHomeActivity()
                            }
                        }
                    }
                    else -> {
                        // Neither flag is set, so the last-four text comes from the
                        // lastCardNumbers field and not from the view model.
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                        creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, lastCardNumbers)
                    }
                }
                cashInitialPayContainer.visibility = View.GONE
                cardInitialPayContainer.visibility = View.VISIBLE
            }
            else {
                // With no stored payment place, the label shows "NA".
                initialPaymentTypeText.text = Helpers.getPrefe("cLugarPago", "NA")
                lastCardNumbersText.text = requireActivity().getString(R.string.payment_thank_you_date)
                creditCardLastNumbersText.text = getEstablishmentDate()
                // Cash branch; the same numeric precondition on the amount field applies as in the
                // card branch.
                cashTotalPaymentTextView.text = "$" + decimalNumberParser(this.initialPayment.toDouble())
                cashInitialPayContainer.visibility = View.VISIBLE
                cardInitialPayContainer.visibility = View.GONE
            }
        }
        else {
            // Without an initial payment, the whole initial-payment block and its labels are
            // hidden.
            initialPayContainer.visibility = View.GONE
            initialPayWithText.visibility = View.GONE
            initialPaymentTypeText.visibility = View.GONE
            lastCardNumbersText.visibility = View.GONE
            creditCardLastNumbersText.visibility = View.GONE
        }
    }

    private fun setCreditTotal(){
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.VISIBLE
        cashPaymentContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.VISIBLE
        totalPaymentTextView.text = getString(R.string.credit_customer_total_credit)
        checkoutViewModel.creditTotal.value?.let {total ->
            if (total.isNotEmpty() && total.toDoubleOrNull() != null) {
                totalPaymentQuantityTextView.text =
                    "$" + decimalNumberParser(total.toDouble())
            }
        }
    }

    private fun setDeliveryFreeData(){
        freeDeliveryTextView.text = requireActivity().getString(R.string.cart_free_delivery_detail)
        freeDeliveryTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        deliveryAmountTextView.text = requireActivity().getString(R.string.cart_free_delivery_price)
        deliveryAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
    }

    private fun setEmployeeDataMixedPayment(){
        creditChargeAmountString = Helpers.getPrefe("ce_total_pago","")
        accountChargeAmountString = Helpers.getPrefe("total_cargo_cuenta", "")
        if (creditChargeAmountString.isNotEmpty() && accountChargeAmountString.isNotEmpty()){
            initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
            payFormTypeText.text = requireActivity().getString(R.string.employees_account)
            paymentInitialCardTextView.text = "$" + decimalNumberParser(creditChargeAmountString.toDouble())
            otherPayDataLinear.visibility = View.VISIBLE
            totalPaymentTextView.text = getString(R.string.total_a_credito)
            // The first-pay line shows the credit charge, the same value as the initial-card line
            // above.
            firstPayQuantityTextView.text = "$" + decimalNumberParser(creditChargeAmountString.toDouble())
            totalPaymentQuantityTextView.text = "$" + decimalNumberParser(accountChargeAmountString.toDouble())
        }
    }

    private fun setExpirationDate(response :List<PaymentInstructionMember>){
        // An empty list skips building instructions entirely.
        if (response.isNotEmpty()){
            getPaymentInstruction(response)
        }
    }

    private fun setFirstPayData(){
        if (this.initialPayment.isNotEmpty()){
            firstPayQuantityTextView.text =
                "$" + decimalNumberParser(this.initialPayment.toDoubleOrNull() ?: 0.0)
        }
    }

    private fun setPaymentAndTermsCredit(){
        dayPaymentClothesTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoRopa", "")} de cada mes"
        dayPaymentFurnitureTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoMuebles", "")} de cada mes"
        // These amounts are shown as stored, without going through decimalNumberParser.
        paymentClothes.text = "$" + Helpers.getPrefe("nPagoRopa", "0")
        newChargeFurnitureTextView.text = "$" + Helpers.getPrefe("nPagoMuebles", "0")
        val furnitureDeadlines = Helpers.getPrefe("cPlazo", "-1")
        // This avoids doubling the unit: "12" becomes "12 quincenas", while "12 quincenas" is kept
        // as is. The "-1" default becomes "-1 quincenas".
        if (furnitureDeadlines.contains("quincenas")){
            furnitureBiweeklyTerm.text = furnitureDeadlines
        }
        else furnitureBiweeklyTerm.text = "$furnitureDeadlines quincenas"
        // clothesArray and furnitureArray are lateinit, so they must be assigned before this runs
        // or an UninitializedPropertyAccessException is thrown.
        if (clothesArray.isEmpty()){
            clothesContainer.visibility = View.GONE
        }
        else  {
            clothesContainer.visibility = View.VISIBLE
            clothesBiweeklyTerm.text = "${checkoutViewModel.clothesDeadlines} quincenas"
        }
        if (furnitureArray.isEmpty()){
            furnitureContainer.visibility = View.GONE
        }
        else {
            furnitureContainer.visibility = View.VISIBLE
        }
    }

}
