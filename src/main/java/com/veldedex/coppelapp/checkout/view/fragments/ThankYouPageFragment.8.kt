package com.veldedex.coppelapp.checkout.view.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThankYouPageFragment : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {
    private var getCart: ResponseCart? = null


    private lateinit var clothesArray: ArrayList<CartOrderItem>
    private lateinit var furnitureArray: ArrayList<CartOrderItem>
    private lateinit var marketplaceArray: ArrayList<CartOrderItem>

    private lateinit var flowType: String

    private lateinit var grandTotal: String
    private lateinit var totalToCredit: String
    private lateinit var customer: String

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var termsTextView: TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var furniturePaymentTextView: TextView
    private lateinit var numberPaymentClothes: TextView
    private lateinit var numberPaymentFurnitureTextView: TextView
    private lateinit var clothesCardView: CardView
    private lateinit var furnitureCardView: CardView
    private lateinit var veldedexPayCard: MaterialCardView
    private lateinit var veldedexPayWarning: ConstraintLayout
    private lateinit var veldedexPayAmountText: TextView
    private lateinit var veldedexPayPaymentDateText: TextView
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var containerLoans: MaterialCardView


    private fun setShippingChargeData(deliveryCharge: String) {
        checkoutViewModel.cartTotalWithSipping.value?.let {
            if (flowType == "3") {
                cashTotalQuantityTextView.text = "$$it"
            } else {
                totalPaymentQuantityTextView.text = "$$it"
            }
        }


        freeDeliveryTextView.text = requireActivity().getString(R.string.delivery_label)
        freeDeliveryTextView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorBlack)
        )


        deliveryAmountTextView.text =
            requireActivity().getString(R.string.cart_price_holder, deliveryCharge)
        deliveryAmountTextView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorBlack)
        )
    }

    private fun setTerms() {
        termsTextView.text = "${Helpers.getPrefe("cPlazo", "-1")} quincenas"
    }


    private fun setTermsAndPaymentsCreditUser() {
        dayPaymentClothesTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoRopa", "")} de cada mes"
        furniturePaymentTextView.text =
            "Día ${Helpers.getPrefe("cFechaAbonoMuebles", "")} de cada mes"

        numberPaymentClothes.text = "$${Helpers.getPrefe("nPagoRopa", "0")}"
        numberPaymentFurnitureTextView.text = "$${Helpers.getPrefe("nPagoMuebles", "0")}"


        if (clothesArray.isEmpty()) {
            clothesCardView.visibility = View.GONE
        } else {
            clothesCardView.visibility = View.VISIBLE
        }

        if (furnitureArray.isEmpty()) {
            furnitureCardView.visibility = View.GONE
        } else {
            furnitureCardView.visibility = View.VISIBLE
        }

        if (marketplaceArray.isNotEmpty()) {
            if (validateMarketplaceItemValue(marketplaceArray)) {
                veldedexPayCard.visibility = View.VISIBLE
                veldedexPayWarning.visibility = View.VISIBLE
                checkoutViewModel.creditCalc.value?.let { result ->
                    veldedexPayAmountText.text =
                        getString(R.string.cart_price_holder, result.veldedexPayPayment)
                    veldedexPayPaymentDateText.text = result.veldedexPayDate
                }
            }
        }

    }

    private fun setTotalCashPayment(orderProtocolData: List<ProtocolData>) {
        if (orderProtocolData.isNotEmpty()) {
            for (itemProtocolData in orderProtocolData) {
                if (itemProtocolData.name.length > 0) {
                    if (itemProtocolData.name == "PAYMENT_TOTAL_CASH") {
                        subtotalQuantityTextView.text =
                            "$${numberToDecimalParser(itemProtocolData.value.toDouble())}"
                        return
                    }
                }
            }
        }
    }


    private fun setTotals() {

        totalPaymentTextView.text = getString(R.string.total_a_credito)
        totalPaymentQuantityTextView.text =
            "$${numberToDecimalParser(totalToCredit.toDouble())}"

        if (flowType == "1" || flowType == "3") {
            employeeDiscountLayout.visibility = View.GONE
            cashTotalQuantityTextView.text = "$${numberToDecimalParser(grandTotal.toDouble())}"
            totalPaymentQuantityTextView.text = "$${numberToDecimalParser(grandTotal.toDouble())}"

        }

    }

    private fun setViewsFinancialOptions() {
        fetchUserProfileFromDB()
        // Loans are hidden for customers without a client type and for collaborators
        if (customer.isNotEmpty() && validateUserType()
                .clientType.toString().isEmpty() || checkoutActivity.isCollaborator()
        ) {
            containerLoans.visibility = View.GONE
        }
        if (Helpers.getPrefeBool("prestamo", false) && !checkoutActivity.isGuest()) {

            containerLoans.visibility = View.VISIBLE
        }
    }


    private fun showPurchaseCompletedSurvey() {
        lifecycleScope.launch {
            purchaseCompletedSurveyRequest()
        }
    }


    private fun showRateDialog() {
        try {
            val materialDialog = MaterialDialog.Builder(requireActivity())
                .customView(R.layout.rate_app_custom_dialog, true)
                .build()
            materialDialog.setOnCancelListener { materialDialog.dismiss() }
            val view: View? = materialDialog.customView

            if (materialDialog.window != null) {
                materialDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(materialDialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                materialDialog.window!!.attributes = layoutParams
            }

            if (view != null) {
                val laterBtn = view.findViewById<Button>(R.id.saveProfileInfoBtn)
                val closeModalBtn = view.findViewById<ImageButton>(R.id.closeModalBtn)
                val rateStarsAnimLottie =
                    view.findViewById<LottieAnimationView>(R.id.rateStarsAnimLottie)
                rateStarsAnimLottie.u()
                val handler = Handler(Looper.getMainLooper())
                rateStarsAnimLottie.g(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        handler.post { rateStarsAnimLottie.u() }
                    }
                })

                closeModalBtn.setOnClickListener {
                    materialDialog.dismiss()
                    showPurchaseCompletedSurvey()
                }

                laterBtn.setOnClickListener {
                    materialDialog.dismiss()
                    goToReviewApp(requireActivity())
                    showPurchaseCompletedSurvey()
                }
                materialDialog.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun thankYouPageTags(
        it: ResponseCart,
        deAmount: String,
        deAvailable: String,
        currentAccountMargin: String
    ) {
        checkoutViewModel.collaboratorMarginPurchase.value?.let { margin ->
            checkoutViewModel.initialPaymentProposed.value?.let { proposed ->
                val bundle = Bundle()
                bundle.putString("nav_ruta", "/compra-finalizada/exito")
                bundle.putString("nav_tipoevento", "s")



                bundle.putString("carrito_id", it.orderId)
                bundle.putString("carrito_monto", it.saleResume.total)
                bundle.putString(
                    "metodoPago",
                    checkoutViewModel.fullPaymentMethod
                )


                val paypalTotal =
                    if (checkoutViewModel.isPaypalFlow) getCart!!.saleResume.total else "0"

                bundle.putString("paypal_monto", paypalTotal)
                bundle.putString("flujo_pago", checkoutViewModel.flowPayment)
                bundle.putString("efectivo_monto", checkoutViewModel.cashAmount)
                bundle.putString("efectivo_afliliado", checkoutViewModel.cashAffiliate)
                bundle.putString("tdcd_monto", checkoutViewModel.tdTcAmount)
                bundle.putString(
                    "cuenta_corriente",
                    if (checkoutViewModel.isPaypalFlow) "0" else Helpers.getPrefe(
                        "total_cargo_cuenta",
                        "0"
                    )
                )
                bundle.putString(
                    "montoPC",
                    if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt()
                        .toString()
                )
                bundle.putString(
                    "montoMP",
                    if (checkoutViewModel.totalMkp == 0.0) "NA" else checkoutViewModel.totalMkp.toInt()
                        .toString()
                )
                bundle.putString("CCMonto", totalToCredit)
                bundle.putString(
                    "CCPagoInicial",
                    checkoutViewModel.paymentInitialAmount
                )
                bundle.putString("pago_inicial_monto", proposed)
                bundle.putString("DEMonto", deAmount.ifEmpty { "0" })
                bundle.putString("DEDisponible", deAvailable)
                bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
                bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
                bundle.putString("prod_lista_cop", checkoutViewModel.productsCop)
                bundle.putString("prod_lista_mkp", checkoutViewModel.productsMkp)
                bundle.putString(
                    "margen_cuenta_corriente",
                    currentAccountMargin
                )
                bundle.putString("margen_compra", margin)
                bundle.putString("DEAdquirido", "NA")
                analyticsViewModel.sendToFirebase("compraFinalizada", bundle)
            }
        }
        resetPreferences()

    }



    // True when the marketplace item prices add up to at least 650
    private fun validateMarketplaceItemValue(itemMarketplaceArray: ArrayList<CartOrderItem>): Boolean {
        var total = 0
        for (item: CartOrderItem in itemMarketplaceArray) {
            total += item.orderItemPrice.replace(".00000", "").toInt()
        }
        return total >= 650
    }
}
