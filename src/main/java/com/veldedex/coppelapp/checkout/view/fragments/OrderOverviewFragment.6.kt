package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager.MTPInformationFieldKey
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPSInteractions
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.Gson
import com.ralnoro.mkt.mobile.sdk.SASCollector
import tracking.EnhancedCartItem

/**
 * Checkout order-overview screen that reports the purchase to Firebase, MTP, Zenvoto and SAS and
 * shows the saved delivery address.
 */
class OrderOverviewFragment : Fragment() {

    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var deliveryAddressTextView: TextView
    private lateinit var addressDeliveryTextView: TextView
    private lateinit var addressLineTxt: TextView

    private var getCart: ResponseCart? = null
    private var totalToCredit = ""
    private var flowType = ""

    private lateinit var purchaseAddress: Contact


    /**
     * Nothing is sent if any of the three view-model values below has not been set yet.
     */
    private fun sendFirebaseOrderViewEvents(action: String, responseCart: ResponseCart, interactionName: String = "", paymentInitialAmount: String, debtAmount: String) {
        val electronicMoneyAvailable = checkoutViewModel.electronicMoneyAvailable.value ?: return
        val currentAccountMargin = checkoutViewModel.currentAccountMargin.value ?: return
        val collaboratorMarginPurchase = checkoutViewModel.collaboratorMarginPurchase.value ?: return
        val bundle = Bundle().apply {
            putString("nav_ruta", "/co-confirmar-compra")
            putString("nav_tipoevento", action)
            putString("carrito_id", responseCart.orderId)
            putString("carrito_monto", responseCart.saleResume.total)
            putString("metodoPago", checkoutViewModel.fullPaymentMethod)
            putString("flujo_pago", checkoutViewModel.flowPayment)
            putString("efectivo_monto", checkoutViewModel.cashAmount)
            putString("efectivo_afliliado", checkoutViewModel.cashAffiliate)
            putString("tdcd_monto", checkoutViewModel.tdTcAmount)
            // PayPal purchases always report zero current-account charge, whatever the saved
            // preference holds.
            putString("cuenta_corriente", if (checkoutViewModel.isPaypalFlow) "0" else Helpers.getPrefe("total_cargo_cuenta", "0"))
            // A zero total is reported as "NA"; otherwise decimals are cut, so 1499.99 becomes
            // "1499".
            putString("montoPC", if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt().toString())
            putString("montoMP", if (checkoutViewModel.totalMkp == 0.0) "NA" else checkoutViewModel.totalMkp.toInt().toString())
            putString("CCMonto", totalToCredit)
            putString("CCPagoInicial", checkoutViewModel.paymentInitialAmount)
            putString("pago_inicial_monto", paymentInitialAmount)
            // An empty debt amount is reported as "0".
            putString("DEMonto", debtAmount.ifEmpty { "0" })
            putString("DEDisponible", electronicMoneyAvailable)
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
            putString("prod_lista_cop", checkoutViewModel.productsCop)
            putString("prod_lista_mkp", checkoutViewModel.productsMkp)
            putString("margen_cuenta_corriente", currentAccountMargin)
            putString("margen_compra", collaboratorMarginPurchase)
            putString("interaccion_nombre", interactionName)
        }
        analyticsViewModel.sendToFirebase("confirmarCompra", bundle)
    }

    private fun sendPurchaseConfirmEvent() {
        // Without a loaded cart no event is sent.
        getCart?.let {
            val fieldValue = HashMap<MTPInformationFieldKey, String>().apply {
                // Only the ".00000" suffix is dropped, so "1299.00000" becomes "1299" while
                // "1299.50000" is unchanged.
                put(MTPInformationFieldKey.cartAmount, it.grandTotal.replace(".00000", ""))
                // This turns a quantity such as "3.0" into "3".
                put(MTPInformationFieldKey.cartProductsQuantity, it.totalProductQuantity.replace(".0", ""))
                put(MTPInformationFieldKey.cartProductsLines, it.recordSetTotal)
                put(MTPInformationFieldKey.orderProvisionalNumber, "")
                put(MTPInformationFieldKey.productID, Tracker.getProductsId(Tracker.buildItems(it.orderItem, it)))
                put(MTPInformationFieldKey.flowType, Tracker.getFlowType())
                put(MTPInformationFieldKey.paymentType, Tracker.getTipoPago())
                put(MTPInformationFieldKey.initialPaymentAmount, Helpers.getPrefe("nPagoInicialFA", "0"))
            }
            // shared is asserted non-null, so a null value throws here.
            getCheckoutActivity().shared!!.logFirebaseInteraction(MTPSInteractions.resumenPrincipalConfirmarCompra, fieldValue)
        }
    }

    private fun sendPurchaseEventToZenvoto() {
        // The order id falls back to "0" when none was saved.
        ZenvotoAnalyticsManager.trackPurchase(Helpers.getPrefe("orderId", "0"), getCart?.orderItem)
        ZenvotoAnalyticsManager.trackEmptyCart()
    }

     private fun sendSASOrderFinal() {

         // SAS failures are only logged, so they never interrupt the checkout flow.
         try {
             getCart?.let {
                 val parameters = HashMap<String, String>()
                 parameters["order_Id"] = it.orderId
                 parameters["totalOrder"] = it.grandTotal.replace(".00000", "")

                 SASCollector.getInstance().addAppEvent("OrderFinal", parameters);
             }
         } catch (error: Exception) {
             Log.e("sas", error.localizedMessage ?: "")
         }
     }

     private fun sendSASProductsOrder(itemEnhanced: EnhancedCartItem) {

         try {
             val parameters = HashMap<String, String>()
             // The order id is empty when no cart is loaded.
             parameters["orderId"] = getCart?.orderId ?: ""
             parameters["sku"] = itemEnhanced.item.itemPartNumber
             parameters["nombreProducto"] = itemEnhanced.item.itemName
             parameters["cantidadProducto"] = itemEnhanced.quantity.toString()
             parameters["precio"] = itemEnhanced.item.price.amount.toString()
             parameters["categoria_order"] = itemEnhanced.item.itemCategory

             SASCollector.getInstance().addAppEvent("ProductsOrder", parameters);
         } catch (error: Exception) {
             Log.e("error", error.localizedMessage ?: "")
         }
     }

    private fun setAddressData() {
        try {
            // With no saved address Gson returns null, which fails this non-null assignment and is
            // caught below, leaving the text views unchanged.
            purchaseAddress =
                Gson().fromJson(Helpers.getPrefe("direccion_compra", ""), Contact::class.java)

            // The recipient's name wins over the account holder's, and a name is used only when
            // both of its parts are present.
            deliveryAddressTextView.text =  when {
                (purchaseAddress.nameRecipient.isNotEmpty() && purchaseAddress.surnameRecipient.isNotEmpty()) ->
                    "${purchaseAddress.nameRecipient} ${purchaseAddress.surnameRecipient}"
                (purchaseAddress.firstName.isNotEmpty() && purchaseAddress.lastName.isNotEmpty())  ->
                    "${purchaseAddress.firstName} ${purchaseAddress.lastName}"
                else -> getString(R.string.error_not_found_delivery_user)
            }

            // The address lines are only filled in when every part of the address is present
            if (purchaseAddress.street.isNotEmpty() && purchaseAddress.numExt.isNotEmpty() &&
                purchaseAddress.neighborhood.isNotEmpty() && purchaseAddress.cityName.isNotEmpty() &&
                purchaseAddress.stateName.isNotEmpty()) {
                // trimMargin strips the indentation before "|", so the neighborhood starts its own
                // line. "@" is removed from neighborhood, city and state.
                addressDeliveryTextView.text =
                    "${purchaseAddress.street} #${purchaseAddress.numExt} \n                    |${purchaseAddress.neighborhood.replace("@", "")}".trimMargin()

                // The zip code is not checked, so it may print empty.
                addressLineTxt.text = "C.P. ${purchaseAddress.zipCode} ${purchaseAddress.cityName.replace("@", "")}, ${purchaseAddress.stateName.replace("@", "")}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
