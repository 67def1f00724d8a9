package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.helpers.CustomButton
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment(), ProductCarouselAdapter.CarouselAdapterListener {

    /**
     * Every view field is lateinit and set only in initViews. Reading one before that call throws
     * UninitializedPropertyAccessException. After the call, each field keeps pointing at a view of
     * the last root passed in until initViews runs again.
     */
    private lateinit var tyPageScrollView: NestedScrollView
    private lateinit var addressLineTxt: TextView
    private lateinit var shareAppButton: CustomButton
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var personWhoReceivesStoreTxt: TextView
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var creditOrderDataContainer: LinearLayout
    // Fragment -  Hiden elements
    private lateinit var paymentInitialCardView: CardView

    private lateinit var steepThreeCashLinearLayout: LinearLayout
    private lateinit var creditTermsLinearLayout: LinearLayout

    private lateinit var paymentInitialCashLinearLayout: LinearLayout
    private lateinit var paymentInitialCardLinearLayout: LinearLayout

    private lateinit var elecMoneyConstraintLayout: ConstraintLayout
    private lateinit var otherPayDataLinear: LinearLayout
    private lateinit var thankPageMotorcycle: LinearLayout

    private lateinit var employeeDiscountLayout: ConstraintLayout

    // Delivery address
    private lateinit var deliveryAddressLabel: TextView
    private lateinit var deliveryAddressTextView: TextView
    private lateinit var primaryAddressTxt: TextView
    private lateinit var personReceiveAddressLayout: LinearLayout

    // Store Address
    private lateinit var storeNameTxt: TextView
    private lateinit var storeAddressTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var storePhoneTxt: TextView

    private lateinit var sendToAddressCard: LinearLayout
    private lateinit var sendToStoreCard: LinearLayout
    private lateinit var toAddressRecyclerView: RecyclerView
    private lateinit var toStoreRecyclerView: RecyclerView

    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var initialPayWithText: TextView

    // Order
    private lateinit var orderTextView: TextView
    private lateinit var ticketView: LinearLayout
    private lateinit var shareTicketByAddress: CustomButton
    private lateinit var shareTicketByStore: CustomButton

    // Summary
    private lateinit var employeeDiscountTextView: TextView
    private lateinit var employeeDiscountTotalTextView: TextView

    // Beat Sellers
    private lateinit var bestSellerSkeleton: LinearLayout
    private lateinit var bestSellerCarouselContainer: LinearLayout
    private lateinit var bestSellerRecycler: RecyclerView
    private lateinit var bestSellerContainer: LinearLayout
    private lateinit var bestSellerText: TextView

    // Payments
    private lateinit var cashPaymentPlaceLabel: TextView
    private lateinit var cashPaymentTotalLabel: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    /**
     * These three are typed MaterialCardView, so the views behind their ids must be
     * MaterialCardView or a subclass. A plain CardView there fails the cast in initViews.
     */
    private lateinit var containerPayments: MaterialCardView
    private lateinit var containerLoans:MaterialCardView
    private lateinit var containerCredit:MaterialCardView
    private lateinit var payFormTypeText: TextView
    private lateinit var paymentFormText: TextView

    //Cash payment
    private lateinit var dateLimitPaymentTextView: TextView
    private lateinit var cashTotalTextView: TextView
    private lateinit var cashTotalQuantityTextView: TextView


    // Payment initial Cash
    private lateinit var paymentInitialImportTextView: TextView
    private lateinit var dateLimitInitialPaymentTextView: TextView

    // card credit limit
    private lateinit var cardPaymentInitialTextView: TextView

    // elec money
    private lateinit var elecMoneyQuantityTextView: TextView

    // furniture
    private lateinit var furniturePaymentTextView: TextView
    private lateinit var furnitureCardView: CardView
    private lateinit var clothesCardView: CardView
    private lateinit var subtotalTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var firstPayQuantityTextView: TextView

    private lateinit var paymentInitialPlaceTextView: TextView
    private lateinit var paymentInitialCashTextView: TextView
    private lateinit var minPaymentTextView: TextView
    private lateinit var cashPaymentDueDate: TextView
    private lateinit var minPaymentFurnitureTextView: TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var numberPaymentClothes: TextView



    private lateinit var carouselTempSkeletonLayout: LinearLayout
    private lateinit var carouselTempTitle: TextView
    private lateinit var carouselTempRVLayout: LinearLayout
    private lateinit var carouselTempRV: RecyclerView


    private lateinit var initPaymentDeadlineLabel: TextView

    private lateinit var recommendedExtraContainer: LinearLayout

    private lateinit var numberPaymentFurnitureTextView: TextView

    private lateinit var termsTextView: TextView

    private lateinit var veldedexPayCard: MaterialCardView

    private lateinit var veldedexPayWarning: ConstraintLayout

    private lateinit var veldedexPayAmountText: TextView

    private lateinit var veldedexPayPaymentDateText: TextView




    /**
     * Binds each view field to a view under the given root by its id. Each lookup stands alone, so
     * the order of the lines does not matter. If an id is missing from the layout, findViewById
     * returns null, and assigning that to a non-null field throws NullPointerException on that
     * line. If an id belongs to a view of another class, the line throws ClassCastException.
     * Either way, every field after the failing line stays uninitialized. Calling this again with
     * a new root rebinds all fields.
     */
    private fun initViews(view: View) {
        subtotalTextView = view.findViewById(R.id.subtotalTextView)
        subtotalQuantityTextView = view.findViewById(R.id.subtotalQuantityTextView)
        elecMoneyConstraintLayout = view.findViewById(R.id.elecMoneyConstraintLayout)
        elecMoneyQuantityTextView = view.findViewById(R.id.elecMoneyQuantityTextView)
        otherPayDataLinear = view.findViewById(R.id.otherPayDataLinear)
        thankPageMotorcycle = view.findViewById(R.id.thankPageMotorcycle)
        cashTotalQuantityTextView = view.findViewById(R.id.cashTotalQuantityTextView)
        firstPayQuantityTextView = view.findViewById(R.id.firstPayQuantityTextView)
        totalPaymentQuantityTextView = view.findViewById(R.id.totalPaymentQuantityTextView)
        totalPaymentTextView = view.findViewById(R.id.totalPaymentTextView)
        // Many fields and their ids have different names, as here with btn_confirmar. Look a view
        // up by the id on the right, not by the field name.
        confirmPurchaseBtn  = view.findViewById(R.id.btn_confirmar)
        employeeDiscountLayout  = view.findViewById(R.id.employeeDiscountLayout)
        employeeDiscountTextView  = view.findViewById(R.id.employeeDiscountTextView)
        employeeDiscountTotalTextView  = view.findViewById(R.id.employeeDiscountTotalTextView)
        addressLineTxt = view.findViewById(R.id.addressLineTxt)
        personWhoReceivesStoreTxt = view.findViewById(R.id.personWhoReceivesStoreTxt)
        personReceiveStoreLayout = view.findViewById(R.id.personReceiveStoreLayout)
        creditOrderDataContainer = view.findViewById(R.id.creditOrderDataContainer)
        // This id and the ones below it up to pago_inicial_tarjeta follow a different naming style
        // from the field names. Search for them in the layout exactly as written.
        steepThreeCashLinearLayout = view.findViewById(R.id.paso3_efectivol)
        creditTermsLinearLayout = view.findViewById(R.id.container_creditoVeldedexPlazos)
        paymentInitialCashLinearLayout = view.findViewById(R.id.pago_inicial_efectivo)
        paymentInitialCardLinearLayout = view.findViewById(R.id.pago_inicial_tarjeta)
        // The label field reads addressNameTxt and the text field reads addressTxt. Keep the pair
        // matched if either id is renamed.
        deliveryAddressLabel = view.findViewById(R.id.addressNameTxt)
        deliveryAddressTextView = view.findViewById(R.id.addressTxt)
        primaryAddressTxt = view.findViewById(R.id.primaryAddressTxt)
        personReceiveAddressLayout = view.findViewById(R.id.personReceiveAddressLayout)
        minPaymentTextView = view.findViewById(R.id.minPaymentTextView)
        minPaymentFurnitureTextView = view.findViewById(R.id.minPaymentFurnitureTextView)
        sendToAddressCard = view.findViewById(R.id.sendToAddressCard)
        sendToStoreCard = view.findViewById(R.id.sendToStoreCard)
        cashTotalTextView = view.findViewById(R.id.cashTotalTextView)
        storeNameTxt = view.findViewById(R.id.storeNameTxt)
        storeAddressTxt = view.findViewById(R.id.storeAddressTxt)
        storeSchedulerTxt = view.findViewById(R.id.storeSchedulerTxt)
        storePhoneTxt = view.findViewById(R.id.storePhoneTxt)
        // Field names use "to" while the ids use "sendTo". The cards bound just above use the
        // matching sendToAddressCard and sendToStoreCard ids.
        toAddressRecyclerView = view.findViewById(R.id.sendToAddressRecycler)
        toStoreRecyclerView = view.findViewById(R.id.sendToStoreRecycler)
        // The field is typed CardView, which is not the type used for the payment containers
        // further down.
        paymentInitialCardView = view.findViewById(R.id.card_pagoInicial)
        cashPaymentPlaceLabel = view.findViewById(R.id.lvl_pagoefectivo_lugar)
        cashPaymentTotalLabel = view.findViewById(R.id.lvl_pagoefectivo_total)
        paymentInitialImportTextView = view.findViewById(R.id.lvl_importe_pagoinicial_tarjeta)
        cardPaymentInitialTextView = view.findViewById(R.id.lvl_tarjeta_pagoinicial)
        dateLimitInitialPaymentTextView = view.findViewById(R.id.lvl_fechalimite_pagoinicial)
        initialPaymentTypeText = view.findViewById(R.id.initialPaymentTypeText)
        creditCardLastNumbersText = view.findViewById(R.id.creditCardLastNumbersText)
        // Both limit-date fields are named for payments, not dates. The furniture one reads
        // limitDateFurnitureInfoTextView and the clothes one reads limitDateInfoTextView.
        furniturePaymentTextView = view.findViewById(R.id.limitDateFurnitureInfoTextView)
        dayPaymentClothesTextView = view.findViewById(R.id.limitDateInfoTextView)
        clothesCardView = view.findViewById(R.id.clothesContainer)
        furnitureCardView = view.findViewById(R.id.furnitureContainer)
        // The payment-count fields read the newCharge ids. Their names share nothing with those
        // ids.
        numberPaymentClothes = view.findViewById(R.id.newChargeTxt)
        numberPaymentFurnitureTextView = view.findViewById(R.id.newChargeFurnitureTxt)
        paymentInitialPlaceTextView = view.findViewById(R.id.lvl_pagoInicial_lugarpago)
        paymentInitialCashTextView = view.findViewById(R.id.lvl_pagoInicial_efectivo_importe)
        orderTextView = view.findViewById(R.id.lvl_order)
        cashPaymentDueDate = view.findViewById(R.id.lvl_pagoEfectivo_fechaLimite)
        shareAppButton = view.findViewById(R.id.shareAppButton)
        initPaymentDeadlineLabel = view.findViewById(R.id.lvl_pagoInicial_fechaLimite)
        freeDeliveryTextView = view.findViewById(R.id.freeDeliveryTextView)
        deliveryAmountTextView = view.findViewById(R.id.deliveryAmountTextView)
        paymentFormText = view.findViewById(R.id.paymentFormText)
        payFormTypeText = view.findViewById(R.id.payFormTypeText)
        lastCardNumbersText = view.findViewById(R.id.lastCardNumbersText)
        initialPayWithText = view.findViewById(R.id.initialPayWithText)
        bestSellerText = view.findViewById(R.id.bestSellerText)
        bestSellerSkeleton = view.findViewById(R.id.bestSellerSkeleton)
        bestSellerCarouselContainer = view.findViewById(R.id.bestSellerCarouselContainer)
        bestSellerRecycler = view.findViewById(R.id.bestSellerRecycler)
        bestSellerContainer = view.findViewById(R.id.bestSellerContainer)
        carouselTempTitle = view.findViewById(R.id.carouselTempTitle)
        carouselTempSkeletonLayout = view.findViewById(R.id.carouselTempSkeletonLayout)
        carouselTempRVLayout = view.findViewById(R.id.carouselTempRVLayout)
        carouselTempRV = view.findViewById(R.id.carouselTempRV)
        recommendedExtraContainer = view.findViewById(R.id.recommendedExtraContainer)
        containerPayments = view.findViewById(R.id.containerPayments)
        containerLoans = view.findViewById(R.id.containerLoans)
        containerCredit = view.findViewById(R.id.containerCredit)
        ticketView = view.findViewById(R.id.ticketView)
        shareTicketByAddress = view.findViewById(R.id.shareTicketByAddress)
        shareTicketByStore = view.findViewById(R.id.shareTicketByStore)
        // The scroll view is bound like every other field. Anything that scrolls the page must run
        // after this method.
        tyPageScrollView = view.findViewById(R.id.tyPageScrollView)
        veldedexPayCard = view.findViewById(R.id.veldedexPayCard)
        veldedexPayWarning = view.findViewById(R.id.veldedexPayWarning)
        veldedexPayAmountText = view.findViewById(R.id.veldedexPayAmountText)
        veldedexPayPaymentDateText = view.findViewById(R.id.veldedexPayPaymentDateText)
        dateLimitPaymentTextView = view.findViewById(R.id.dateLimitPaymentTextView)
        // termsTextView reads deadLineFurnitureTimeTextView, so its field name does not match its
        // id. As the last assignment, it is the first field left unset if any earlier lookup
        // throws.
        termsTextView = view.findViewById(R.id.deadLineFurnitureTimeTextView)
    }

}
