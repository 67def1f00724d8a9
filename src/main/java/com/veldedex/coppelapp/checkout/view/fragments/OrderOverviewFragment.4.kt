package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.google.android.material.card.MaterialCardView

/**
 * Order summary screen. Its view properties are lateinit, so reading any of them before initViews
 * has run throws UninitializedPropertyAccessException.
 */
class OrderOverviewFragment : Fragment() {

    /**
     * Must be assigned before observerServices runs, because that method reads it straight away.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel

    // App containers
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var containerLinearLayout: LinearLayout
    private lateinit var clothesContainer: CardView

    private lateinit var deliveryAddressTextView: TextView
    // App addresses and delivery amounts
    private lateinit var addressDeliveryTextView: TextView
    private lateinit var addressLineTxt: TextView
    private lateinit var primaryAddressTxt: TextView
    private lateinit var elecMoneyConstraintLayout: ConstraintLayout
    private lateinit var veldedexPayCard: MaterialCardView
    private lateinit var veldedexPayWarning: ConstraintLayout

    // Razor - Paso 3 Efectivo
    private lateinit var cashPaymentContainer: LinearLayout
    private lateinit var payFormTypeText: TextView

    // Razor - Creditos Veldedex Plazos
    private lateinit var creditVeldedexPaymentContainer: LinearLayout
    private lateinit var sendToStoreCard: LinearLayout
    private lateinit var initialPayWithText: TextView

    /**
     * Nullable. observerServices hands it to callFindOrderByID as it is, including null.
     */
    private var findOrderByIdRequest: FindOrderByIdRequest? = null

    // RecyclerViews
    private lateinit var toStoreRecyclerView: RecyclerView
    private lateinit var toAddressRecyclerView: RecyclerView

    private lateinit var employeeDiscountTextView: TextView

    // Credito Veldedex
    private lateinit var dateLimitPaymentInitialTextView: TextView
    private lateinit var newChargeFurnitureTextView: TextView
    private lateinit var initialPayContainer: CardView
    private lateinit var cardInitialPayContainer: LinearLayout
    private lateinit var cashInitialPayContainer: LinearLayout
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var elecMoneyQuantityTextView: TextView
    private lateinit var employeeDiscountTotalTextView: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var personReceiveAddressLayout: LinearLayout
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var personWhoReceivesStoreTxt: TextView
    //step 3 cash payment
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var firstPayQuantityTextView: TextView
    private lateinit var cashPaymentDueDate: TextView
    private lateinit var cashTotalTextView: TextView

    private lateinit var paymentFormText: TextView
    private lateinit var placePaymentCashTextView: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var veldedexPayAmountText: TextView
    private lateinit var veldedexPayPaymentDateText: TextView
    //cash payment
    private lateinit var paymentCashTotalTexView: TextView
    private lateinit var paymentInitialCardTextView: TextView
    private lateinit var paymentWithCardTextView: TextView
    private lateinit var dateLimitPaymentTextView: TextView
    private lateinit var otherPayDataLinear: LinearLayout
    // Product - Total info
    private lateinit var subtotalTextView: TextView
    private lateinit var minPaymentFurnitureTextView: TextView
    private lateinit var minPaymentTextView: TextView

    private lateinit var clothesBiweeklyTerm: TextView
    private lateinit var furnitureBiweeklyTerm: TextView
    //Store Info
    private lateinit var storePhoneTxt: TextView
    private lateinit var storeAddressTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var storeNameTxt: TextView

    //Veldedex Sas New Purchase data
    private lateinit var furnitureContainer: CardView
    private lateinit var dayPaymentFurnitureTextView: TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var paymentClothes: TextView
    private lateinit var placeInitialPaymentCashTextView: TextView
    private lateinit var cashTotalPaymentTextView: TextView
    private lateinit var creditTermsLinearLayout: LinearLayout

    private lateinit var sendToAddressCard: LinearLayout


    /**
     * Binds every view property once, so later code can use the fields without looking views up
     * again. Run this before anything reads those properties. The target type of each lookup comes
     * from the property it is assigned to.
     */
    private fun initViews(view: View) {

        dateLimitPaymentInitialTextView = view.findViewById(R.id.lvl_pagoInicial_fechaLimite)
        newChargeFurnitureTextView = view.findViewById(R.id.newChargeFurnitureTxt)
        initialPayContainer = view.findViewById(R.id.card_pagoInicial)
        deliveryAddressTextView = view.findViewById(R.id.addressNameTxt)

        cardInitialPayContainer = view.findViewById(R.id.pago_inicial_tarjeta)
        cashInitialPayContainer = view.findViewById(R.id.pago_inicial_efectivo)

        furnitureContainer = view.findViewById(R.id.furnitureContainer)
        clothesContainer = view.findViewById(R.id.clothesContainer)
        toStoreRecyclerView = view.findViewById(R.id.sendToStoreRecycler)
        toAddressRecyclerView = view.findViewById(R.id.sendToAddressRecycler)
        personReceiveAddressLayout = view.findViewById(R.id.personReceiveAddressLayout)
        primaryAddressTxt = view.findViewById(R.id.primaryAddressTxt)


        sendToStoreCard = view.findViewById(R.id.sendToStoreCard)
        sendToAddressCard = view.findViewById(R.id.sendToAddressCard)

        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)

        // Store Info
        storePhoneTxt = view.findViewById(R.id.storePhoneTxt)
        storeSchedulerTxt = view.findViewById(R.id.storeSchedulerTxt)
        storeAddressTxt = view.findViewById(R.id.storeAddressTxt)
        storeNameTxt = view.findViewById(R.id.storeNameTxt)

        cashPaymentContainer = view.findViewById(R.id.paso3_efectivol)
        creditVeldedexPaymentContainer = view.findViewById(R.id.creditOrderDataContainer)

        subtotalTextView = view.findViewById(R.id.subtotalTextView)
        subtotalQuantityTextView = view.findViewById(R.id.subtotalQuantityTextView)
        elecMoneyConstraintLayout = view.findViewById(R.id.elecMoneyConstraintLayout)
        elecMoneyQuantityTextView = view.findViewById(R.id.elecMoneyQuantityTextView)
        cashPaymentDueDate = view.findViewById(R.id.lvl_pagoEfectivo_fechaLimite)
        otherPayDataLinear = view.findViewById(R.id.otherPayDataLinear)

        cashTotalQuantityTextView = view.findViewById(R.id.cashTotalQuantityTextView)
        firstPayQuantityTextView = view.findViewById(R.id.firstPayQuantityTextView)



        totalPaymentQuantityTextView = view.findViewById(R.id.totalPaymentQuantityTextView)
        totalPaymentTextView = view.findViewById(R.id.totalPaymentTextView)

        confirmPurchaseBtn = view.findViewById(R.id.btn_confirmar)

        employeeDiscountLayout = view.findViewById(R.id.employeeDiscountLayout)
        employeeDiscountTextView = view.findViewById(R.id.employeeDiscountTextView)
        employeeDiscountTotalTextView = view.findViewById(R.id.employeeDiscountTotalTextView)


        addressLineTxt = view.findViewById(R.id.addressLineTxt)
        personWhoReceivesStoreTxt = view.findViewById(R.id.personWhoReceivesStoreTxt)
        personReceiveStoreLayout = view.findViewById(R.id.personReceiveStoreLayout)

        minPaymentTextView = view.findViewById(R.id.minPaymentTextView)
        minPaymentFurnitureTextView = view.findViewById(R.id.minPaymentFurnitureTextView)
        cashTotalTextView = view.findViewById(R.id.cashTotalTextView)

        creditTermsLinearLayout = view.findViewById(R.id.container_creditoVeldedexPlazos)

        addressDeliveryTextView = view.findViewById(R.id.addressTxt)

        placePaymentCashTextView = view.findViewById(R.id.lvl_pagoefectivo_lugar)
        paymentCashTotalTexView = view.findViewById(R.id.lvl_pagoefectivo_total)
        paymentInitialCardTextView = view.findViewById(R.id.lvl_importe_pagoinicial_tarjeta)
        paymentWithCardTextView = view.findViewById(R.id.lvl_tarjeta_pagoinicial)
        dateLimitPaymentTextView = view.findViewById(R.id.lvl_fechalimite_pagoinicial)
        initialPaymentTypeText = view.findViewById(R.id.initialPaymentTypeText)
        creditCardLastNumbersText = view.findViewById(R.id.creditCardLastNumbersText)
        dayPaymentFurnitureTextView = view.findViewById(R.id.limitDateFurnitureInfoTextView)
        dayPaymentClothesTextView = view.findViewById(R.id.limitDateInfoTextView)
        paymentClothes = view.findViewById(R.id.newChargeTxt)
        placeInitialPaymentCashTextView = view.findViewById(R.id.lvl_pagoInicial_lugarpago)
        cashTotalPaymentTextView = view.findViewById(R.id.lvl_pagoInicial_efectivo_importe)

        clothesBiweeklyTerm = view.findViewById(R.id.deadLineTimeTextView)
        furnitureBiweeklyTerm = view.findViewById(R.id.deadLineFurnitureTimeTextView)

        freeDeliveryTextView = view.findViewById(R.id.freeDeliveryTextView)
        deliveryAmountTextView = view.findViewById(R.id.deliveryAmountTextView)

        paymentFormText = view.findViewById(R.id.paymentFormText)
        payFormTypeText = view.findViewById(R.id.payFormTypeText)
        lastCardNumbersText = view.findViewById(R.id.lastCardNumbersText)

        initialPayWithText = view.findViewById(R.id.initialPayWithText)

        veldedexPayCard = view.findViewById(R.id.veldedexPayCard)
        veldedexPayWarning = view.findViewById(R.id.veldedexPayWarning)
        veldedexPayAmountText = view.findViewById(R.id.veldedexPayAmountText)
        veldedexPayPaymentDateText = view.findViewById(R.id.veldedexPayPaymentDateText)
    }

    /**
     * The steps run in this order: show the progress dialog, start the request, then attach the
     * observers. Because these are LiveData, a value set before observe is still delivered when
     * the observer is attached, so starting the call first does not lose the result. Call this
     * only while the fragment has a view and is attached. viewLifecycleOwner and requireActivity
     * both throw IllegalStateException otherwise.
     */
    private fun observerServices() {
        // Shown before the request starts, so the user sees progress for the whole call. On the
        // find-order path, only the findOrderById observer hides it again.
        getCheckoutActivity().showProgressDialog(
            requireActivity().getString(R.string.preparing_order_label),
            requireActivity().getString(R.string.getting_info_label)
        )
        // Passes a possibly null request.
        checkoutViewModel.callFindOrderByID(findOrderByIdRequest)
        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. Using the fragment's own lifecycle would stack duplicate observers each time
        // the view is recreated. If the LiveData already holds a value, it is delivered as soon as
        // the observer is attached, which hides the dialog at once.
        checkoutViewModel.findOrderById.observe(viewLifecycleOwner, Observer {
            // Hidden before the null check, so a null emission still dismisses the dialog even
            // though no data is shown.
            getCheckoutActivity().hideProgressDialog()
            // A null value skips onSuccessFindOrderById and leaves the views unfilled.
            it?.let {
                onSuccessFindOrderById(it)
            }
        })
        // Errors go to onDataError. This observer does not call hideProgressDialog itself.
        checkoutViewModel.error.observe(viewLifecycleOwner, Observer {
            onDataError(it)
        })
        // The visa checkout result and error arrive on separate LiveData, so each gets its own
        // observer and handler.
        checkoutViewModel.visaCheckout.observe(viewLifecycleOwner, Observer {
            onVisaCheckoutDetail(it)
        })
        checkoutViewModel.visaCheckoutError.observe(viewLifecycleOwner, Observer {
            onVisaCheckoutError(it)
        })
        // Observed together with the others here, so it is registered only once observerServices
        // has run.
        checkoutViewModel.checkout.observe(viewLifecycleOwner, Observer {
            onCheckoutResponse(it)
        })
    }
}
