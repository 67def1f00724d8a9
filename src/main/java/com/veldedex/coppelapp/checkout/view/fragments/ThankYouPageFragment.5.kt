package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThankYouPageFragment : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {

    private lateinit var deliveryAddressTextView: TextView
    private lateinit var deliveryAddressLabel: TextView
    private lateinit var addressLineTxt: TextView
    private lateinit var paymentInitialCardLinearLayout: LinearLayout
    private lateinit var payFormTypeText: TextView
    private lateinit var initialPayWithText: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var subtotalTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var shareAppButton: CustomButton
    private lateinit var shareTicketByStore: CustomButton
    private lateinit var shareTicketByAddress: CustomButton
    private lateinit var thankPageMotorcycle: LinearLayout
    private lateinit var paymentInitialCashLinearLayout: LinearLayout
    private lateinit var steepThreeCashLinearLayout: LinearLayout
    private lateinit var cashPaymentDueDate: TextView
    private lateinit var cashPaymentTotalLabel: TextView
    private lateinit var cashPaymentPlaceLabel: TextView
    private lateinit var creditOrderDataContainer: LinearLayout
    private lateinit var containerPayments: MaterialCardView
    private lateinit var containerCredit: MaterialCardView
    private lateinit var containerLoans: MaterialCardView
    private lateinit var purchaseAddress: Contact
    private var getCart: ResponseCart? = null
    private var grandTotal: String? = null
    private var fromWebView: Boolean = false
    private var fromCardList: Boolean = false
    private lateinit var checkoutViewModel: CheckoutViewModel
    private var fullPaymentMethod: String? = null
    private var shortPaymentMethod: String? = null

    private fun setAddressData() {
        try {
            // If the stored address is empty or malformed, this block throws and the catch leaves
            // the address views unchanged.
            purchaseAddress = Gson().fromJson(Helpers.getPrefe("direccion_compra", ""), Contact::class.java)
            this.deliveryAddressLabel.text = getUserNameFromDeliveryAddress()
            // The address lines are filled only when every listed part is non-empty. The zip code
            // is not checked.
            if(purchaseAddress.street.length > 0
                && purchaseAddress.numExt.isNotEmpty()
                && purchaseAddress.neighborhood.isNotEmpty()
                && purchaseAddress.cityName.isNotEmpty()
                && purchaseAddress.stateName.isNotEmpty()){
                // trimMargin drops the indent before "|", so the neighborhood goes on its own
                // second line. "@" is stripped from place names.
                this.deliveryAddressTextView.text = """${purchaseAddress.street} #${purchaseAddress.numExt} 
                    |${purchaseAddress.neighborhood.replace("@", "")}""".trimMargin()
                this.addressLineTxt.text = """C.P. ${purchaseAddress.zipCode} ${purchaseAddress.cityName.replace("@", "")}, ${purchaseAddress.stateName.replace("@", "")}"""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setCardPaymentData() {
        creditOrderDataContainer.visibility = View.VISIBLE
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        fullPaymentMethod = "Pago con tarjeta"
        shortPaymentMethod = "Tarjeta de crédito"

        // split always returns at least one segment, so the last-index read below is safe. The
        // default "0" shows as "0".
        val nCards = Helpers.getPrefe("nTarjeta", "0")
        val separateCards = nCards.split("-")
        // The web-view card wins over the card-list card. If neither flag is set, the stored card
        // value is used.
        if(fromWebView) {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
            val dataCard= checkoutViewModel.dataCardSerialized.value as WebCard?
            dataCard?.let {
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
            }

        } else if(fromCardList) {
            payFormTypeText.text =  requireActivity().getString(R.string.flow_card_name)
            val cardList = checkoutViewModel.cardList.value as CardListDetail?
            val cardSelected = cardList?.cards?.getOrNull(checkoutViewModel.cardSelected)
            cardSelected?.let{
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
            }

        } else {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
            // The last segment of the stored card value holds the last digits
            creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, separateCards[separateCards.size - 1])
        }
    }

    private fun setCartData() {
        try {
            getCart?.let { responseCart ->
                if(responseCart.totalProductQuantity.isNotEmpty()) {
                    // A quantity such as "2.0" becomes "2". Any other fraction makes parseInt
                    // throw, which the catch below absorbs, so the total and the motorcycle banner
                    // are skipped as well.
                    val productQuantity = Integer.parseInt(responseCart.totalProductQuantity.replace(".0", ""))
                    subtotalTextView.text = "Subtotal (" + responseCart.totalProductQuantity.replace(".0", "") + " productos):"

                    // This picks the singular or plural label and overwrites the text set just
                    // above.
                    if(productQuantity > 1) {
                        subtotalTextView.text = "Subtotal (" + productQuantity + " productos):"
                    } else {
                        subtotalTextView.text = "Subtotal (" + productQuantity + " producto):"
                    }
                }

                if (responseCart.grandTotal.isNotEmpty()) {
                    // The order matters: ".00000" becomes ".00" first, because replacing ".000" in
                    // "1500.00000" would leave "150000". "1500.00000" ends as "1500", "1500.000"
                    // as "1500", and "1500.50" is unchanged.
                    val result = responseCart.grandTotal.replace(".00000", ".00")
                        .replace(".000", "")
                        .replace(".00", "")
                    subtotalQuantityTextView.text = "$" + numberToDecimalParser(result.toDouble())
                    // The raw grandTotal is kept, not the stripped display value.
                    grandTotal = responseCart.grandTotal
                }

                // Only the first order item is checked, and it must have a catEntField2 containing
                // "3".
                if(responseCart.orderItem.isNotEmpty()
                    && responseCart.orderItem[0].catalogEntryView.catEntField2.contains("3")
                ) {
                    thankPageMotorcycle.visibility = View.VISIBLE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setCashPaymentData() {
        steepThreeCashLinearLayout.visibility = View.VISIBLE
        fullPaymentMethod = "Pago en efectivo"
        shortPaymentMethod = "Efectivo"
        cashPaymentPlaceLabel.text = Helpers.getPrefe("cLugarPago", "NA")
        val establishmentDate = Helpers.getPrefe("fechaPagoEstablecimiento", "")
        if(establishmentDate.isNotEmpty()) {
            cashPaymentDueDate.text = establishmentDate.formatEstablishmentDate()
        }

        getCart?.let {
            if(it.grandTotal.isNotEmpty()) {
                // This formats the unstripped grandTotal, not the value used in setCartData.
                val correctAmount = numberToDecimalParser(it.grandTotal.toDouble())
                cashPaymentTotalLabel.text = "$" + correctAmount?.getCorrectTotalAmount()
            }
        }

        // The cash and card sections are exclusive: showing cash hides the card block.
        paymentInitialCashLinearLayout.visibility = View.VISIBLE
        paymentInitialCardLinearLayout.visibility = View.GONE
    }

    private fun setClickListeners() {
        this.confirmPurchaseBtn.setOnClickListener {
           getCheckoutActivity().goToHomeActivity() }

        this.shareAppButton.setOnClickListener { goToShareApp() }
        // Both share buttons go through the same storage-permission check.
        this.shareTicketByAddress.setOnClickListener { validateStoragePermission() }
        this.shareTicketByStore.setOnClickListener { validateStoragePermission() }
        this.containerPayments.setOnClickListener { goToPayments() }
        this.containerLoans.setOnClickListener { goToLoans() }
        this.containerCredit.setOnClickListener { goToCreditRequirements() }
    }

}
