package com.veldedex.coppelapp.checkout.view.fragments

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.orderOverview.OrderResume
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers

class OrderOverviewFragment: Fragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var primaryAddressTxt: TextView
    private lateinit var personReceiveAddressLayout: LinearLayout
    private lateinit var minPaymentTextView: TextView
    private lateinit var minPaymentFurnitureTextView: TextView
    private lateinit var dateLimitPaymentInitialTextView: TextView
    private var flowType: String = ""
    private var initialPayment: String = ""
    private lateinit var clothesArray: ArrayList<CartOrderItem>
    private lateinit var furnitureArray: ArrayList<CartOrderItem>
    private lateinit var marketplaceArray: ArrayList<CartOrderItem>
    private lateinit var elecMoneyConstraintLayout: ConstraintLayout
    private lateinit var elecMoneyQuantityTextView: TextView
    private var isCardPay: Boolean = false
    private lateinit var cashPaymentDueDate: TextView


    private fun getDataFirebaseFlowThree(){
        // Seteamos los valores por los cuales van a salir en firebase
        checkoutViewModel.cart.value?.let{ response->
            val bTarjeta = Helpers.getPrefeBool("bTarjeta", false)
            if(bTarjeta == true){
                checkoutViewModel.cashAffiliate = "NA"
                // Overwritten in both branches below, which pick the final value from
                // "bPagoInicial".
                checkoutViewModel.paymentInitialAmount = initialPayment
                if(Helpers.getPrefeBool("bPagoInicial", false)){
                    checkoutViewModel.cashAmount = "0"
                    checkoutViewModel.paymentInitialAmount = initialPayment
                }else{
                    checkoutViewModel.cashAmount = response.saleResume.total
                    checkoutViewModel.paymentInitialAmount = "0"
                }
                // Set to initialPayment whether or not an initial payment applies.
                checkoutViewModel.tdTcAmount = initialPayment
            }else if(bTarjeta == false){
                checkoutViewModel.cashAffiliate = Helpers.getPrefe("cLugarPago","NA")
                checkoutViewModel.tdTcAmount = "0"
                checkoutViewModel.paymentInitialAmount = "0"
                // With an initial payment, cash covers only that amount; otherwise cash covers the
                // whole sale total.
                if(Helpers.getPrefeBool("bPagoInicial", false)){
                    checkoutViewModel.cashAmount = initialPayment
                    checkoutViewModel.paymentInitialAmount = initialPayment
                }else{
                    checkoutViewModel.cashAmount = response.saleResume.total
                    checkoutViewModel.paymentInitialAmount = "0"
                }
            }

        }
    }

    private fun getDataFirebaseFlowOne(){
        checkoutViewModel.cart.value?.let { response ->
            if(Helpers.getPrefeBool("bTarjeta", false)){
                checkoutViewModel.cashAmount = "0"
                checkoutViewModel.cashAffiliate = "NA"
                // tdTcAmount ends as initialPayment, because the total assigned here is replaced
                // below.
                checkoutViewModel.tdTcAmount = response.saleResume.total
                checkoutViewModel.paymentInitialAmount = initialPayment
                checkoutViewModel.tdTcAmount = initialPayment
            }else{
                // paymentInitialAmount ends as initialPayment in this branch too.
                checkoutViewModel.paymentInitialAmount = "0"
                checkoutViewModel.cashAmount = response.saleResume.total
                checkoutViewModel.cashAffiliate = Helpers.getPrefe("cLugarPago","NA")
                checkoutViewModel.tdTcAmount = "0"
                checkoutViewModel.paymentInitialAmount = initialPayment
            }
        }
    }

    private fun getDataFlowTwo(){
        checkoutViewModel.cashAmount = "0"
        checkoutViewModel.cashAffiliate = "NA"
        // Defaults to "0" when no card total was stored.
        checkoutViewModel.tdTcAmount = Helpers.getPrefe("ce_total_pago","0")
        checkoutViewModel.paymentInitialAmount = "0"
    }

    private fun getElectronicMoney(){
        // A null value leaves the section's visibility unchanged; an empty string or "0" hides it.
        checkoutViewModel.electronicMoneyUsed.value?.let{ electronicMoneyUsed ->
            if(electronicMoneyUsed.isNotEmpty() && electronicMoneyUsed != "0"){
                elecMoneyConstraintLayout.visibility = View.VISIBLE
                elecMoneyQuantityTextView.text = "$$electronicMoneyUsed"
            }else{
                elecMoneyConstraintLayout.visibility = View.GONE
            }
        }
    }

    private fun getEstablishmentDate(): String{
        var establishmentDate = ""
        var establishmentNewDate:String = Helpers.getPrefe("fechaLimiteEStablecmiento","")
        establishmentDate = Helpers.getPrefe("fechaPagoEstablecimiento","")
        // A stored payment date takes priority and is formatted, while the fallback limit date is
        // returned as stored; with both empty the result is "".
        if(establishmentDate.isNotEmpty()){
            establishmentDate = formatEstablishmentDate(establishmentDate)
        }else if(establishmentNewDate.isNotEmpty()) {
            Log.e("fecha establecimiento", establishmentNewDate)
            establishmentDate = establishmentNewDate
        }
        return establishmentDate
    }

    /**
     * Muestra y guarda la fecha límite de pago ("expirationDate") tomada de las instrucciones de pago
     */
    private fun getPaymentInstruction(instructionMember:List<PaymentInstructionMember>){
        for(instruction in instructionMember) {
            for (protocolData in instruction.protocolData) {
                if (protocolData.name == "expirationDate") {
                    dateLimitPaymentInitialTextView.text =formatEstablishmentDate(protocolData.value)
                    // Saved before getEstablishmentDate() runs, which falls back to this
                    // preference only when "fechaPagoEstablecimiento" is empty.
                    Helpers.setPrefe("fechaLimiteEStablecmiento",protocolData.value)
                    // Only flow 1 paid without a card shows the cash due date here.
                    if(flowType == "1" && !isCardPay){
                        cashPaymentDueDate.text = getEstablishmentDate()
                    }
                    // This break leaves only the inner loop, so every instruction is still scanned
                    // and the last "expirationDate" found sets both the label and the stored
                    // preference.
                    break;
                }
            }
        }
    }

    private fun getProductPrice(price: ArrayList<CartPrice>): String{
        var priceDisplay: String = ""
        var priceOffer: String = ""
        var priceDisplayNum: Double = 0.0
        var priceOfferNum: Double = 0.0
        for(priceItem in price){
            if(priceItem.usage.contains("Display")){
                priceDisplayNum = priceItem.value.toDouble()
                priceDisplay = priceItem.value
            }
            if(priceItem.usage.contains("Offer")){
                priceOfferNum = priceItem.value.toDouble()
                priceOffer = priceItem.value
            }
        }

        // The offer wins only when strictly lower, so equal prices return the display value.
        // Example: Display "1299" and Offer "999" return "999".
        if( priceOfferNum < priceDisplayNum ){
            return priceOffer
        }
        return priceDisplay;
    }

    private fun getProductType(partNumber: String): String{
        if( partNumber.isNotEmpty() ){
            // Drops the first character, so "X123" gives "123".
            return partNumber.drop(1)
        }
        return ""
    }

    private fun getSiteStoreList(isRecoleccion: Boolean,sfptDateText: String?,productQuantity: Int, productEtEstimateTxt: String, product: CartOrderItem, dataSiteToStore: List<DataSiteToStore>){
        // Each matching DataSiteToStore entry adds the product again, so a repeated orderItemId
        // lists it more than once.
        dataSiteToStore.forEach{ (orderItemId, siteToStore) ->
            if(product.orderItemId == orderItemId){
                // Only a value of 1 goes to the store list; any other value goes to the address
                // list.
                if(siteToStore == 1){
                    getCheckoutActivity().toStoreProductsList.add(
                        OrderResume(
                            product.orderItemId,
                            product.catalogEntryView.name,
                            productEtEstimateTxt,
                            product.catalogEntryView.pathImages[0],
                            productQuantity,
                            sfptDateText?:"",
                            isRecoleccion,
                            product.orderItemId,
                            product.catalogEntryView.uniqueID,
                            product.catalogEntryView.partNumber,
                            false,
                            product.catalogEntryView.price,
                            product.orderItemPrice,
                            product.discountApplied,
                            isMarketplaceProduct = product.catalogEntryView.isMarketplaceProduct,
                            sellerName = product.catalogEntryView.sellerName
                        )
                    )
                }else{
                    getCheckoutActivity().toAddressProductsList.add(
                        OrderResume(
                            product.orderItemId,
                            product.catalogEntryView.name,
                            productEtEstimateTxt,
                            product.catalogEntryView.pathImages[0],
                            productQuantity,
                            sfptDateText?:"",
                            isRecoleccion,
                            product.orderItemId,
                            product.catalogEntryView.uniqueID,
                            product.catalogEntryView.partNumber,
                            false,
                            product.catalogEntryView.price,
                            product.orderItemPrice,
                            product.discountApplied,
                            isMarketplaceProduct = product.catalogEntryView.isMarketplaceProduct,
                            sellerName = product.catalogEntryView.sellerName
                        )
                    )
                }
            }
        }
    }

    private fun getTypePayment(): String {
        val flowNumber: String? = Helpers.getPrefe("nTipoFlujo")
        var paymentType = ""
        if (flowNumber != null) {
            // A missing or unknown flow number yields an empty payment type.
            when (flowNumber) {
                "1" -> {
                    paymentType = if (Helpers.getPrefeBool("bTarjeta", false)) {
                        "Tarjeta de crédito"
                    } else {
                        "Efectivo"
                    }
                }
                "2" -> {
                    // A combined charge or a card total of "0" reports the account as the method.
                    paymentType = if (Helpers.getPrefeBool("bCargoCombinado", false) || Helpers.getPrefe("ce_total_pago") == "0") {
                        "Cuenta corriente"
                    } else {
                        "Tarjeta de crédito"
                    }
                }
                "3" -> {
                    paymentType = "Crédito Tienda"
                }
            }
        }
        return paymentType
    }

    private fun initClothesAndFurnitureData(cartOrderItems: ArrayList<CartOrderItem>){
        if(cartOrderItems.isNotEmpty()){
            // Items are appended without clearing the lists, so a second call duplicates them.
            cartOrderItems.forEach{product ->
                if(product.catalogEntryView.isMarketplaceProduct){
                    marketplaceArray.add(product)
                }else if(!product.catalogEntryView.isMarketplaceProduct){
                    if(product.catalogEntryView.partNumber.contains("IM")){
                        furnitureArray.add(product)
                    }else{
                        clothesArray.add(product)
                    }
                }
            }
        }
    }

    private fun initDataPayment(){
        checkoutViewModel.resetCreditInstructions.value = true
        getCheckoutActivity().orderOverviewVisible = true
        getCheckoutActivity().toolbarLabel?.text = getString(R.string.order_overview_label)
        primaryAddressTxt.visibility = View.GONE
        personReceiveAddressLayout.visibility = View.GONE
        minPaymentTextView.visibility = View.VISIBLE
        minPaymentFurnitureTextView.visibility = View.VISIBLE
    }


}
