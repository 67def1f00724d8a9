/*
 * Shows the order confirmation screen at the end of the quick purchase flow, with the order
 * number, delivery date, address, product and payment totals. The two companion factories put
 * different string arguments in the Bundle. onCreate copies them into fields and binds the
 * activity-scoped view model and the host activity, and the rest of the class reads both.
 * onViewCreated binds the views, then picks the collaborator or credit branch from the view
 * model's flow object. Each branch fills its own totals and then calls setGeneralPurchaseData for
 * the shared parts, while the share button passes the ticket layout to ScreenShotUtils once
 * storage permission is granted.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.model.AddressDelivery
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity
import com.veldedex.coppelapp.onClickPurchase.viewmodel.OnClickPurchaseViewModel
import com.google.android.material.card.MaterialCardView

class ThankYouPageFragment : Fragment() {

    /**
     * These defaults last only while the fragment has no arguments; whenever a Bundle is present,
     * onCreate overwrites every one of these fields with that key's value or its own fallback.
     */
    private var orderId = "";
    private var creditPaymentTotal = "";
    private var deliveryDate = "";
    private var initialPayment = "0";
    private var cardIdSelected = "0";
    private var discount = "0";
    private var totalCash = "0";
    /**
     * Request code that ties requestPermissions to onRequestPermissionsResult; results with any
     * other code are ignored.
     */
    private var storagePermissionCode = 1


    private lateinit var findOrderByIdRequest: FindOrderByIdRequest
    /**
     * Both are assigned in onCreate from the host activity, and onResume, the click listeners and
     * the fill methods read them. A host that is not OnClickPurchaseActivity makes the cast throw.
     */
    private lateinit var onClickPurchaseViewModel: OnClickPurchaseViewModel
    private lateinit var onClickPurchaseActivity: OnClickPurchaseActivity

    private lateinit var orderIdView: TextView
    private lateinit var shareAppButton: CustomButton
    private lateinit var subtotalTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var totalPaymentQuantity: TextView
    private lateinit var creditTotalText: TextView
    private lateinit var addressPrimaryText: TextView
    private lateinit var addressText: TextView
    private lateinit var addressNickNameText: TextView
    private lateinit var dateDeliveryText: TextView
    private lateinit var productImageView: ImageView
    private lateinit var productDescriptionText: TextView
    private lateinit var productPriceText: TextView
    private lateinit var nextButton: CustomButton
    private lateinit var initialPayText: TextView
    private lateinit var initialPaymentContainer: MaterialCardView
    private lateinit var initialPaymentAmount: TextView
    private lateinit var initialPaymentCardNumber: TextView
    private lateinit var expirationCard: TextView
    private lateinit var ticketViewQuickBuy: LinearLayout
    private lateinit var shareTicketQuickBuy: CustomButton
    private lateinit var initialPayTitleText: TextView
    private lateinit var creditTotalTitleText: TextView
    private lateinit var discountTextView: TextView
    private lateinit var discountQuantity: TextView
    private lateinit var cashTotalLabel: TextView
    private lateinit var cashTotalQuantity: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var payWithText: TextView

    companion object {
        /**
         * Factory for the collaborator path. It leaves creditPaymentTotal, initialPayment and
         * cardIdSelected unset, so onCreate gives them its fallbacks of empty strings and "0".
         */
        fun collaboratorInstance(orderId: String, discount: String, deliveryDate: String, totalCash: String) =
            ThankYouPageFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("discount", discount)
                    putString("deliveryDate", deliveryDate)
                    putString("totalCash", totalCash)
                }
            }

        /**
         * Factory for the credit path. It leaves discount and totalCash unset, so both take the
         * "0" fallback in onCreate.
         */
        fun creditPaymentInstance(orderId: String, creditPaymentTotal: String, initialPayment: String, deliveryDate: String, cardIdSelected: String) =
            ThankYouPageFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("creditPaymentTotal", creditPaymentTotal)
                    putString("initialPayment", initialPayment)
                    putString("deliveryDate", deliveryDate)
                    putString("cardIdSelected", cardIdSelected)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A ViewModelProvider keyed on the activity returns the same view model instance the
        // activity and the flow's other fragments use. That shared instance is where this screen
        // reads the product, card and payment data.
        activity?.let { activity ->
            onClickPurchaseViewModel =
                ViewModelProvider(activity).get(OnClickPurchaseViewModel::class.java)
            onClickPurchaseActivity = activity as OnClickPurchaseActivity
        }

        // A key missing from the Bundle gets the fallback given here. For initialPayment that is
        // an empty string, not the field's "0" default.
        arguments?.let {
            orderId = it.getString("orderId", "")
            creditPaymentTotal = it.getString("creditPaymentTotal", "")
            initialPayment = it.getString("initialPayment", "")
            deliveryDate = it.getString("deliveryDate", "")
            cardIdSelected = it.getString("cardIdSelected", "0")
            discount = it.getString("discount", "0")
            totalCash = it.getString("totalCash", "0")
        }

        // The orderId in this request comes from the stored "orderId" preference, not from the
        // fragment argument of the same name.
        findOrderByIdRequest = FindOrderByIdRequest()
        findOrderByIdRequest.storeId = Helpers.getPrefe("storeid_default", "")
        findOrderByIdRequest.orderId = Helpers.getPrefe("orderId", "")
        findOrderByIdRequest.typeContent = "paymentInstruction"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_click_purchase_thank_you_page, container, false)
    }

    /**
     * Handles only the request sent by requestStoragePermission. A grant shares the ticket view; a
     * denial, or an empty result from an interrupted request, shows the permission toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == storagePermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val screenShotUtils = ScreenShotUtils()
                screenShotUtils.shareScreenShot(requireActivity(), ticketViewQuickBuy)
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_description), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on every return to the screen, so the shared flowDone value and the toolbar label,
     * visibility and home button are set again each time.
     */
    override fun onResume() {
        super.onResume()
        onClickPurchaseViewModel.flowDone.value = true
        onClickPurchaseActivity.supportActionBar?.show()
        onClickPurchaseActivity.toolbarLabel.text = getString(R.string.thank_you_page_label)
        onClickPurchaseActivity.homeButton.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        // Reports creditPaymentTotal with the continue tag before leaving. On the collaborator
        // path that value is the Bundle fallback, because that factory never sets it.
        nextButton.setOnClickListener {
            onClickPurchaseActivity.sendToFirebaseGoHome(getString(R.string.tag_purchase_success_continue), creditPaymentTotal)
            onClickPurchaseActivity.goToHomeActivity()
        }

        // The flow value is read once, not observed. If it is null, neither branch runs and the
        // screen keeps only its layout text plus the two click listeners. Collaborator is checked
        // first, so a flow with both flags set is treated as collaborator.
        val onClickPurchaseFlow = onClickPurchaseViewModel.onClickPurchaseFlow.value

        if (onClickPurchaseFlow != null) {
            when {
                onClickPurchaseFlow.collaborator -> setCollaboratorViews()
                onClickPurchaseFlow.credit -> setCreditViews()
            }
        }

        shareTicketQuickBuy.setOnClickListener {
            validateStoragePermission()
        }
    }

    /**
     * Must run before any set* method, because every view field is lateinit and assigned only
     * here; reading one earlier throws UninitializedPropertyAccessException.
     */
    private fun initViews(view: View) {

        orderIdView = view.findViewById(R.id.lvl_order)
        shareAppButton = view.findViewById(R.id.shareAppButton)
        subtotalTextView = view.findViewById(R.id.subtotalTextView)
        subtotalQuantityTextView = view.findViewById(R.id.subtotalQuantityTextView)
        totalPaymentQuantity = view.findViewById(R.id.totalPaymentQuantityTextView)
        creditTotalText = view.findViewById(R.id.creditTotalText)
        addressPrimaryText = view.findViewById(R.id.addressPrimaryText)
        addressText = view.findViewById(R.id.addressTextQuickBuy)
        addressNickNameText = view.findViewById(R.id.addressNickNameContainer)
        dateDeliveryText = view.findViewById(R.id.dateDeliveryText)
        productImageView = view.findViewById(R.id.productImageView)
        productDescriptionText = view.findViewById(R.id.productDescriptionText)
        productPriceText = view.findViewById(R.id.productPriceText)
        nextButton = view.findViewById(R.id.nextButton)
        initialPayText = view.findViewById(R.id.initialPayText)
        initialPaymentContainer = view.findViewById(R.id.initialPaymentContainer)
        initialPaymentAmount = view.findViewById(R.id.lvl_importe_pagoinicial_tarjeta)
        initialPaymentCardNumber = view.findViewById(R.id.lvl_tarjeta_pagoinicial)
        expirationCard = view.findViewById(R.id.lvl_fechalimite_pagoinicial)
        ticketViewQuickBuy = view.findViewById(R.id.ticketViewQuickBuy)
        shareTicketQuickBuy = view.findViewById(R.id.shareTicketQuickBuy)
        initialPayTitleText= view.findViewById(R.id.initialPayTitleText)
        creditTotalTitleText= view.findViewById(R.id.creditTotalTitleText)
        discountTextView = view.findViewById(R.id.discountTextView)
        discountQuantity = view.findViewById(R.id.discountQuantityTextView)
        cashTotalLabel = view.findViewById(R.id.cashTotalTextView)
        cashTotalQuantity = view.findViewById(R.id.cashTotalQuantityTextView)
        totalPaymentTextView = view.findViewById(R.id.totalPaymentTextView)
        payWithText = view.findViewById(R.id.payWithText)

    }

    /**
     * Shows the discount row and the initial-pay value and hides the initial-pay title. It then
     * posts the current-account event before filling the amounts.
     */
    private fun setCollaboratorViews() {
        discountTextView.visibility = View.VISIBLE
        discountQuantity.visibility = View.VISIBLE
        initialPayTitleText.visibility = View.GONE
        initialPayText.visibility = View.VISIBLE
        sendPurchaseFinishTags(getString(R.string.current_account))
        setCollaboratorData()
    }

    /**
     * The initial-payment card is shown and filled only when the purchase is not paid fully on
     * credit. initOnClickPurchaseData runs afterwards either way and writes creditTotalText again
     * with the same credit total.
     */
    private fun setCreditViews() {
        if (!onClickPurchaseViewModel.onlyCreditPayment) {
            setInitialPaymentView()
            setInitialPaymentInfo()
        }
        initOnClickPurchaseData()
        sendPurchaseFinishTags(getString(R.string.veldedex_credit))
    }

    /**
     * Picks the card shown under the initial payment. When isUsingACardSelected is true it uses a
     * saved card looked up by cardIdSelected; otherwise it uses the card data entered during the
     * flow. If the flag or the chosen source is null, the "0" placeholders stay and the screen
     * shows "0/0".
     */
    private fun setInitialPaymentInfo() {

        var lastFourNumbers = "0"
        var month = "0"
        var year = "0"

        val isUsingCardSelected = onClickPurchaseViewModel.isUsingACardSelected.value
        if (isUsingCardSelected != null) {

            if (isUsingCardSelected) {
                val cardListData = onClickPurchaseViewModel.cardListData.value
                if (cardListData != null) {
                    val cardPosition = getPositionCard(cardIdSelected)
                    month = cardListData.cards[cardPosition].expirationMonth
                    year = cardListData.cards[cardPosition].expirationYear
                    lastFourNumbers = cardListData.cards[cardPosition].lastFour
                }
            } else {
                val cardDataAdded = onClickPurchaseViewModel.cardDataAdded.value
                if (cardDataAdded != null) {
                    month = cardDataAdded.month
                    year = cardDataAdded.year
                    // Only the entered card's year is cut to its last two characters, so "2027"
                    // becomes "27". Saved cards keep expirationYear exactly as stored.
                    year = year.takeLast(2)
                    lastFourNumbers = cardDataAdded.lastFour
                }
            }
        }

        initialPaymentCardNumber.text = requireContext().getString(R.string.card_number_short_view, lastFourNumbers)
        expirationCard.text = "$month/$year"
        // The credit path adds a literal "$" before the parsed amount, while the collaborator path
        // formats through the price_text_template string.
        initialPaymentAmount.text = "$" + initialPayment.toDecimalNumberParser()
        creditTotalText.text = "$" + creditPaymentTotal.toDecimalNumberParser()
        initialPayText.text = "$" + initialPayment.toDecimalNumberParser()

    }

    /**
     * Linear search that returns the index of the first card whose cardId matches. With no list
     * loaded or no match it returns 0, so the first card's data is used.
     */
    private fun getPositionCard(cardId: String): Int {
        val cardListData = onClickPurchaseViewModel.cardListData.value
        var position = 0;

        if (cardListData != null) {
            for ((i, cardData) in cardListData.cards.withIndex()) {
                if (cardData.cardId == cardId) {
                    position = i
                    break
                }
            }
        }
        return position
    }

    private fun setInitialPaymentView() {
        initialPaymentContainer.visibility = View.VISIBLE
    }

    /**
     * Unit discounted price times quantity, each converted with toInt; "1500" and "2" give 3000.
     * The result is 0 when productData is null, so the !! below never meets null.
     */
    private fun getTotalProductsPrice(): Int {
        var price: Int? = 0

        val productData = onClickPurchaseViewModel.productData.value
        if (productData != null) {
            price = productData.priceDiscount.toInt() * productData.quantity.toInt()
        }
        return price!!
    }

    private fun initOnClickPurchaseData() {

        // For a credit-only purchase the initial-payment card stays hidden, and this row shows a
        // fixed $0 instead of initialPayment.
        if (onClickPurchaseViewModel.onlyCreditPayment) initialPayText.text = "$0"

        // Subtotal is the product total from getTotalProductsPrice, while the total-payment and
        // credit-total rows both show creditPaymentTotal.
        val totalDeBonificaciones = "$" + getTotalProductsPrice().toString().toDecimalNumberParser()
        val totalPagoCredito = "$" + creditPaymentTotal.toDecimalNumberParser()
        subtotalQuantityTextView.text = totalDeBonificaciones
        totalPaymentQuantity.text = totalPagoCredito
        creditTotalText.text = totalPagoCredito

        setGeneralPurchaseData()
    }

    /**
     * Relabels the credit-total row as the payment-method total and fills it and the total row
     * with totalCash as passed in. The discount uses its own template, and the subtotal is the
     * product total, e.g. 3000.
     */
    private fun setCollaboratorData() {
        creditTotalTitleText.text = getString(R.string.method_payment_quick_buy_total)
        payWithText.text = getString(R.string.method_payment_quick_buy)
        creditTotalText.text = getString(R.string.price_text_template, totalCash.toDecimalNumberParser())
        totalPaymentTextView.text = getString(R.string.total_quick_buy)
        totalPaymentQuantity.text = getString(R.string.price_text_template, totalCash.toDecimalNumberParser())
        discountQuantity.text = getString(R.string.price_discount_text_template, discount.toDecimalNumberParser())
        subtotalQuantityTextView.text = getString(R.string.price_text_template, getTotalProductsPrice().toString().toDecimalNumberParser())
        setGeneralPurchaseData()
    }


    /**
     * Fills the parts common to both paths. When productData is null nothing here is written, not
     * even the order number or delivery date, which do not depend on the product.
     */
    private fun setGeneralPurchaseData() {
        val product = onClickPurchaseViewModel.productData.value
        if(product != null){
            orderIdView.text = orderId
            dateDeliveryText.text = deliveryDate

            val addressDelivery = onClickPurchaseActivity.addressDelivery
            setAddressDelivery(addressDelivery)

            // Plural string for a quantity above 1, e.g. 3 uses quick_buy_products; 1, and also 0,
            // use the singular quick_buy_product.
            if(product.quantity.toInt() > 1) subtotalTextView.text = getString(R.string.quick_buy_products, product.quantity)
            else subtotalTextView.text = getString(R.string.quick_buy_product, product.quantity)

            // Glide.with(this) ties the image request to the fragment's lifecycle, so the load is
            // dropped when the fragment is destroyed.
            Glide.with(this).load(product.image).into(productImageView)
            productDescriptionText.text = product.description
            productPriceText.text = getString(R.string.price_text_template, product.priceDiscount.toDecimalNumberParser())
        }
    }

    /**
     * The nickname is written only when it is non-empty; otherwise the layout's own text stays.
     * The primary-address label is hidden unless the activity reports isFirstAddress, and the
     * address line text comes from the activity.
     */
    private fun setAddressDelivery(delivery: AddressDelivery){
        val nikName = delivery.nickName
        if(nikName.length > 0){
            addressNickNameText.text = nikName
        }
        if(!onClickPurchaseActivity.isFirstAddress){
            addressPrimaryText.visibility = View.GONE
        }
        addressText.text = onClickPurchaseActivity.getAddressDeliveryText()
    }


    /**
     * Posts the event name into the shared view model value; this method sends nothing itself, so
     * any sending is left to code that reads sendFinishTags.
     */
    private fun sendPurchaseFinishTags(eventData: String){
        onClickPurchaseViewModel.sendFinishTags.value = eventData
    }

    /**
     * Shares at once if READ_EXTERNAL_STORAGE is already granted. Otherwise sharing happens only
     * later in onRequestPermissionsResult, after the user grants it.
     */
    private fun validateStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                val screenShotUtils = ScreenShotUtils()
                screenShotUtils.shareScreenShot(requireActivity(), ticketViewQuickBuy)
            }
            else -> requestStoragePermission()
        }
    }

    /**
     * shouldShowRequestPermissionRationale is true after an earlier denial, so the dialog explains
     * first and only its positive button sends the request; cancel just dismisses, and nothing is
     * shared. On a first request, or after the user chose not to be asked again, the request goes
     * straight out.
     */
    private fun requestStoragePermission() {
        val request = ActivityCompat.shouldShowRequestPermissionRationale(
            onClickPurchaseActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (request) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.share_order_title)
                .content(R.string.share_order_content)
                .positiveColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .positiveText(R.string.ok_permission)
                .onPositive { _, _ ->
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionCode
                    )
                }
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .negativeText(R.string.cancel_permission)
                .onNegative { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            // Fragment.requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult, where storagePermissionCode is matched.
            requestPermissions(
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                storagePermissionCode
            )
        }
    }

}
