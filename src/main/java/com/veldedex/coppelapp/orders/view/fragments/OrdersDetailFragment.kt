/*
 * Shows the detail of the order currently selected in the shared OrdersViewModel. When the view is
 * created, it puts up a progress dialog, requests the detail for the selected order id and renders
 * it when the detail LiveData emits. validateOrders hands a valid order to showTypeBuyer, which
 * fills one of three payment panels (credit, cash or employee). splitByTypes then flattens
 * shipment guides, furniture groups and returned or canceled groups into the products list, which
 * feeds OrdersDetailAdapter and dismisses the dialog. A separate error LiveData shows the error
 * container instead. Taps open a help URL, dial the help number or copy the tracking id, and each
 * tap also sends an analytics bundle built from the selected order.
 */
package com.veldedex.coppelapp.orders.view.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.orders.model.Article
import com.veldedex.coppelapp.orders.model.ArticleDifferent
import com.veldedex.coppelapp.orders.model.OrderHistory
import com.veldedex.coppelapp.orders.model.OrderRequest
import com.veldedex.coppelapp.orders.model.Shipping
import com.veldedex.coppelapp.orders.view.OrdersActivity
import com.veldedex.coppelapp.orders.view.adapters.OrdersDetailAdapter
import com.veldedex.coppelapp.orders.viewmodel.OrdersViewModel
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.medallia.digital.mobilesdk.MedalliaDigital

/**
 * Must be hosted by an activity. openNativeWebView casts the context to OrdersActivity, so in any
 * other host the web dialog fails and the exception is only logged.
 */
class OrdersDetailFragment: Fragment() {

    private lateinit var ordersClothesContainer: LinearLayout
    private lateinit var ordersDetailRecycler: RecyclerView
    private lateinit var ordersPaymentContainerCredit: LinearLayout
    private lateinit var ordersPaymentContainerCash: LinearLayout
    private lateinit var ordersPaymentContainerEmployee: LinearLayout
    private lateinit var ordersIdTrackingContainer: LinearLayout
    private lateinit var idTrackingCredit: TextView
    private lateinit var dateBoughtCreditText: TextView
    private lateinit var purchaseIdTrackingText: TextView
    private lateinit var paymentTypeCreditText: TextView
    private lateinit var firstPaymentCreditText: TextView
    private lateinit var electronicMoneyCreditText: TextView
    private lateinit var totalCreditText: TextView
    private lateinit var clothesText: TextView
    private lateinit var furnitureText: TextView
    private lateinit var clothesTrackingCard: MaterialCardView
    private lateinit var furnitureTrackingCard: MaterialCardView
    private lateinit var typeSendContainer: LinearLayout
    private lateinit var moreInformationContainer: LinearLayout
    private lateinit var finalInformationTitleText: TextView
    private lateinit var pendingToPayText: TextView
    private lateinit var noOrdersDetailContainer: ConstraintLayout
    private lateinit var errorTrackingText: TextView
    private lateinit var totalCountedPaymentText: TextView
    private lateinit var copyImage: ImageView
    private lateinit var shippingPriceCreditText: TextView
    private lateinit var idTrackingCashText: TextView
    private lateinit var dateBoughtCashText: TextView
    private lateinit var shippingPriceCashText: TextView
    private lateinit var typePaymentCashText: TextView
    private lateinit var boughtInCashText: TextView
    private lateinit var totalPriceCashText: TextView
    private lateinit var idTrackingEmployeeText: TextView
    private lateinit var dateBoughtEmployeeText: TextView
    private lateinit var shippingPriceEmployeeText: TextView
    private lateinit var totalEmployeeText: TextView
    private lateinit var totalPayedEmployeeText: TextView
    private lateinit var typePaymentEmployeeText: TextView
    private lateinit var totalChargedText: TextView
    /**
     * Assigned only by showCustomProgressDialog. hideCustomProgressDialog reads this lateinit
     * field, so a dialog must have been shown, with an attached activity, before any path that
     * hides it runs.
     */
    lateinit var dialogDetailFragment: DialogFragment
    /**
     * Scoped to the activity, so orderSelected, orderPendingToPay and orderListVisible are the
     * same instances seen by other components of that activity.
     */
    lateinit var ordersViewModel: OrdersViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Rebuilt from scratch by splitByTypes on every detail emission. It is read by the adapter
     * and, through getQuantityProducts, by every analytics bundle that reports a product count.
     */
    private var products: ArrayList<Article> = arrayListOf()
    /**
     * Reset and then set in showTypeBuyer before splitByTypes builds the adapter, so the adapter
     * receives the value for the current order.
     */
    private var pendingToPay = false
    /**
     * Set to true by sendToFirebaseErrorScreen and to false by sendToFirebaseArrivalScreen.
     * sendToFirebaseReturnScreen uses it to choose between the error route and the detail route.
     */
    private var errorScreen = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.orders_detail_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are created only while an activity is attached, and onViewCreated uses
        // ordersViewModel without a check, so the fragment must be attached when it is created.
        activity?.let {
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            // Passing the activity as the owner returns the activity's OrdersViewModel instance
            // rather than a new per-fragment one.
            ordersViewModel = ViewModelProvider(it).get(OrdersViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any listener or observer below, because they all touch lateinit view
        // fields.
        initViews(view)
        val titleMessage = getString(R.string.purchaseHistoryTitleWaitingDetail)
        val description = getString(R.string.purchaseHistoryWaitingDetail)
        // The dialog goes up before the request is sent. validateOrders, initToDetailRecyclerView
        // and onFailHistoryDetail dismiss it when loading ends.
        showCustomProgressDialog(titleMessage, description)
        ordersViewModel.orderListVisible.value = false
        // With no selected order, no request is made. Because LiveData replays its last value, the
        // observer below can still render whatever getOrdersDetail already holds.
        ordersViewModel.orderSelected.value?.let {
            MedalliaDigital.setCustomParameter("PaymentsDetail ", true)
            ordersViewModel.callOrdersDetail(OrderRequest(it.orderId))
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Null emissions are ignored.
        ordersViewModel.getOrdersDetail().observe(viewLifecycleOwner, {
            it?.let { orderHistory -> validateOrders(orderHistory) }
        })
        // Opens the frequent-questions URL through goToBrowser, which falls back to an in-app web
        // dialog, and logs a help interaction.
        moreInformationContainer.setOnClickListener {
            val couponURL = getString(R.string.frequent_questions_url)
            goToBrowser(couponURL)
            sendToFirebaseDeliveryHelper()
        }
        // Logs before dialing because startActivity moves the user into the dialer.
        finalInformationTitleText.setOnClickListener {
            sendToFirebaseDialAssistance()
            dialHelpNumber()
        }
        // The error text dials the same number but logs a different event that carries the error
        // message fields.
        errorTrackingText.setOnClickListener {
            sendToFirebaseDialHelp()
            dialHelpNumber()
        }
        copyImage.setOnClickListener {
            // Copies whatever the tracking text shows. It stays as the layout left it when the
            // order has no tracking id.
            copyToClipBoard(purchaseIdTrackingText.text.toString())
        }
        // Any emission, whatever its value, switches the screen to the error state.
        ordersViewModel.orderDetailError().observe(viewLifecycleOwner, {
            onFailHistoryDetail()
        })
        // Does not depend on the order, so it is set once and is not repeated when the detail
        // arrives.
        setFinalInformationText()
    }

    private fun initViews(view: View) {
        ordersDetailRecycler = view.findViewById(R.id.ordersDetailRecycler)
        ordersPaymentContainerCredit = view.findViewById(R.id.ordersPaymentContainerCredit)
        ordersPaymentContainerCash = view.findViewById(R.id.ordersPaymentContainerCash)
        ordersPaymentContainerEmployee = view.findViewById(R.id.ordersPaymentContainerEmployee)
        ordersClothesContainer = view.findViewById(R.id.ordersClothesContainer)
        ordersIdTrackingContainer = view.findViewById(R.id.ordersIdTrackingContainer)
        idTrackingCredit = view.findViewById(R.id.idTrackingCreditText)
        dateBoughtCreditText = view.findViewById(R.id.dateBoughtCreditText)
        purchaseIdTrackingText = view.findViewById(R.id.purchaseIdTrackingText)
        paymentTypeCreditText = view.findViewById(R.id.paymentTypeCreditText)
        firstPaymentCreditText = view.findViewById(R.id.firstPaymentCreditText)
        electronicMoneyCreditText = view.findViewById(R.id.electronicMoneyCreditText)
        totalCreditText = view.findViewById(R.id.totalCreditText)
        clothesText = view.findViewById(R.id.clothesText)
        furnitureText = view.findViewById(R.id.furnitureText)
        clothesTrackingCard = view.findViewById(R.id.clothesTrackingCard)
        furnitureTrackingCard = view.findViewById(R.id.furnitureTrackingCard)
        typeSendContainer = view.findViewById(R.id.typeSendContainer)
        moreInformationContainer = view.findViewById(R.id.moreInformationContainer)
        finalInformationTitleText = view.findViewById(R.id.finalInformationTitleText)
        pendingToPayText = view.findViewById(R.id.pendingToPayText)
        noOrdersDetailContainer = view.findViewById(R.id.noOrdersDetailContainer)
        errorTrackingText = view.findViewById(R.id.errorTrackingText)
        totalCountedPaymentText = view.findViewById(R.id.totalCountedPaymentText)
        copyImage = view.findViewById(R.id.copyImage)
        shippingPriceCreditText = view.findViewById(R.id.shippingPriceCreditText)
        idTrackingCashText = view.findViewById(R.id.idTrackingCashText)
        dateBoughtCashText = view.findViewById(R.id.dateBoughtCashText)
        shippingPriceCashText = view.findViewById(R.id.shippingPriceCashText)
        typePaymentCashText = view.findViewById(R.id.typePaymentCashText)
        totalPriceCashText = view.findViewById(R.id.totalPriceCashText)
        boughtInCashText = view.findViewById(R.id.boughtInCashText)
        idTrackingEmployeeText = view.findViewById(R.id.idTrackingEmployeeText)
        dateBoughtEmployeeText = view.findViewById(R.id.dateBoughtEmployeeText)
        shippingPriceEmployeeText = view.findViewById(R.id.shippingPriceEmployeeText)
        totalEmployeeText = view.findViewById(R.id.totalEmployeeText)
        totalPayedEmployeeText = view.findViewById(R.id.totalPayedEmployeeText)
        typePaymentEmployeeText = view.findViewById(R.id.typePaymentEmployeeText)
        totalChargedText = view.findViewById(R.id.totalChargedText)
    }

    /**
     * Hides the dialog and shows the error container. The error event it sends also sets
     * errorScreen, which later changes the route of the return event.
     */
    private fun onFailHistoryDetail() {
        hideCustomProgressDialog()
        noOrdersDetailContainer.visibility = View.VISIBLE
        sendToFirebaseErrorScreen()
    }

    private fun dialHelpNumber() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The number comes from Helpers.getPrefe under this key, with the string resource passed
        // as the fallback argument.
        val phoneNumber = Helpers.getPrefe(
            "telefono_veldedex", getString(R.string.veldedex_phone_number)
        )
        callIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(callIntent)
    }

    /**
     * Case-insensitive match: "domicilio" or "DOMICILIO" gives "home"; any other value, including
     * an empty string, gives "store".
     */
    private fun changeTitleCard(typeDelivery: String): String {
        var result = "store"
        if (typeDelivery.equals("domicilio", ignoreCase = true)) {
            result = "home"
        }
        return result
    }

    /**
     * Sums quantityProducts over every product of every Article. For example, entries holding
     * quantities "2" and "1","3" give "6". A non-numeric quantity makes toInt throw. Inside the
     * outer loop, products names one Article, not the field.
     */
    private fun getQuantityProducts(): String {
        var totalProductsOrdered = 0
        for (products in products) {
            for (product in products.products) {
                totalProductsOrdered += product.quantityProducts.toInt()
            }
        }
        return totalProductsOrdered.toString()
    }

    private fun copyToClipBoard(text: String) {
        val clipBoard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label and the snackbar message use the same string resource.
        val clip =
            ClipData.newPlainText(getString(R.string.purchaseHistoryTrackingIdToCopy), text)
        clipBoard.setPrimaryClip(clip)
        val clipboardMessage = getString(R.string.purchaseHistoryTrackingIdToCopy)
        showSnackBar(clipboardMessage)
    }

    private fun showSnackBar(message: String) {
        // The snackbar is anchored to the activity's content view and is skipped if that view is
        // missing.
        val root: View? = requireActivity().findViewById(android.R.id.content)
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setFinalInformationText() {
        // The phone number is wrapped in a colored font tag, so the text must go through
        // Html.fromHtml to render as styled text rather than raw markup.
        val calPhone = "o llama al <font color='#006FB9'>${ Helpers.getPrefe(
            "telefono_veldedex", getString(R.string.veldedex_phone_number)
        )}</font> para resolver"
        // The two-argument fromHtml exists only from API 24 (N). Older devices use the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            finalInformationTitleText.text = Html.fromHtml(calPhone, Html.FROM_HTML_MODE_COMPACT)
        } else {
            finalInformationTitleText.text = Html.fromHtml(calPhone)
        }
    }

    private fun showContainers() {
        moreInformationContainer.visibility = View.VISIBLE
        typeSendContainer.visibility = View.VISIBLE
    }

    /**
     * Always hides the dialog first, so an order with no products still ends loading. The arrival
     * event is sent only when the list has entries; otherwise the recycler is removed from the
     * layout.
     */
    private fun initToDetailRecyclerView() {
        hideCustomProgressDialog()
        if (products.isNotEmpty()) {
            ordersDetailRecycler.layoutManager = LinearLayoutManager(getActivity())
            val activity = requireActivity()
            // The adapter receives this fragment, whose public members include goToBrowser and
            // sendToFirebaseFollowPackage.
            ordersDetailRecycler.adapter = OrdersDetailAdapter(activity, products, pendingToPay,this)
            sendToFirebaseArrivalScreen()
        } else {
            ordersDetailRecycler.visibility = View.GONE
        }
    }

    /**
     * Fills the credit panel. First payment, electronic money and final price are shown even at 0
     * (>= 0). Shipping, counted subtotal, clothes and furniture need a value > 0. Only shipping is
     * hidden again at 0; the other three are only ever made visible, so otherwise they keep the
     * layout's visibility.
     */
    private fun creditPayment(historyDetail: OrderHistory) {
        idTrackingCredit.text = getString(
            R.string.purchaseHistoryNumberDetail, historyDetail.orderId.toString()
        )
        dateBoughtCreditText.text = getString(
            R.string.purchaseHistoryDate, historyDetail.orderDate
        )
        paymentTypeCreditText.text = getString(
            R.string.purchaseHistoryTypePayment, historyDetail.paymentType
        )
        if (historyDetail.firstPayment >= 0) {
            firstPaymentCreditText.text = getString(
                R.string.purchaseHistoryFirstPayment, Utilities.getGrandTotal(historyDetail.firstPayment.toString())
            )
        }
        if (historyDetail.electronicMoney >= 0) {
            electronicMoneyCreditText.text = getString(
                R.string.purchaseHistoryElectronicMoney, Utilities.getGrandTotal(historyDetail.electronicMoney.toString())
            )
        }
        // For example, shippingPrice 0 hides the line, and any positive value shows it formatted
        // by Utilities.getGrandTotal.
        if (historyDetail.shippingPrice > 0) {
            shippingPriceCreditText.text = getString(
                R.string.purchaseHistorySendPrice, Utilities.getGrandTotal(historyDetail.shippingPrice.toString())
            )
            shippingPriceCreditText.visibility = View.VISIBLE
        } else {
            shippingPriceCreditText.visibility = View.GONE
        }
        if (historyDetail.finalPrice >= 0) {
            totalCreditText.text = getString(
                R.string.purchaseHistoryTotalCredit, Utilities.getGrandTotal(historyDetail.finalPrice.toString())
            )
        }
        if (historyDetail.subTotal > 0) {
            totalCountedPaymentText.text = getString(
                R.string.purchaseHistoryTotalCountedPayment, Utilities.getGrandTotal(historyDetail.subTotal.toString())
            )
            totalCountedPaymentText.visibility = View.VISIBLE
        }
        if (historyDetail.paymentClothes > 0){
            clothesText.text = getString(
                R.string.purchaseHistoryClothesPayments, Utilities.getGrandTotal(historyDetail.paymentClothes.toString())
            )
            clothesTrackingCard.visibility = View.VISIBLE
        }
        if (historyDetail.paymentFurniture > 0){
            // The furniture string takes two arguments: the formatted amount and periodFurniture.
            furnitureText.text = getString(
                R.string.purchaseHistoryFurniturePayment, Utilities.getGrandTotal(historyDetail.paymentFurniture.toString()),
                historyDetail.periodFurniture.toString())
            furnitureTrackingCard.visibility = View.VISIBLE
        }
        // The credit path is the only one that shows the clothes container. cashPayment hides it.
        ordersClothesContainer.visibility = View.VISIBLE
        ordersPaymentContainerCredit.visibility = View.VISIBLE
    }

    /**
     * Fills the cash panel. It is used for cash orders, for pending orders whatever their type,
     * and for any unrecognised payment type.
     */
    private fun cashPayment(historyDetail: OrderHistory) {
        idTrackingCashText.text = getString(R.string.purchaseHistoryNumberDetail, historyDetail.orderId.toString())
        dateBoughtCashText.text = getString(R.string.purchaseHistoryDate, historyDetail.orderDate)
        if (historyDetail.shippingPrice > 0) {
            shippingPriceCashText.text = getString(
                R.string.purchaseHistorySendPrice, Utilities.getGrandTotal(historyDetail.shippingPrice.toString())
            )
            shippingPriceCashText.visibility = View.VISIBLE
        } else {
            shippingPriceCashText.visibility = View.GONE
        }
        // Tests paymentType, not the paymentTypeShort that showTypeBuyer branches on. The "bought
        // in" line appears only when paymentType is "efectivo" in any case and paymentReference is
        // non-empty.
        if (historyDetail.paymentType.equals("efectivo", ignoreCase = true)){
            if (historyDetail.paymentReference.isNotEmpty()){
                boughtInCashText.text = getString(R.string.purchaseHistoryBoughtIn, historyDetail.paymentReference)
                boughtInCashText.visibility = View.VISIBLE
            } else {
                boughtInCashText.visibility = View.GONE
            }
        } else {
            boughtInCashText.visibility = View.GONE
        }
        typePaymentCashText.text = getString(R.string.purchaseHistoryTypePayment, historyDetail.paymentType)
        // A subtotal of 0 is still shown. Only a negative value leaves the previous text.
        if (historyDetail.subTotal >=0) {
            totalPriceCashText.text = getString(
                R.string.purchaseHistoryTotalPrice, Utilities.getGrandTotal(historyDetail.subTotal.toString())
            )
        }
        ordersPaymentContainerCash.visibility = View.VISIBLE
        ordersClothesContainer.visibility = View.GONE
    }

    /**
     * Fills the employee panel. Zero amounts are shown (>= 0), and the charged-to-account line is
     * made visible whenever chargeAccount >= 0 but is never hidden here.
     */
    private fun employeePayment(historyDetail: OrderHistory) {
        idTrackingEmployeeText.text = getString(
            R.string.purchaseHistoryNumberDetail, historyDetail.orderId.toString()
        )
        dateBoughtEmployeeText.text = getString(
            R.string.purchaseHistoryDate, historyDetail.orderDate
        )
        if (historyDetail.shippingPrice > 0) {
            shippingPriceEmployeeText.text = getString(
                R.string.purchaseHistorySendPrice, Utilities.getGrandTotal(historyDetail.shippingPrice.toString())
            )
            shippingPriceEmployeeText.visibility = View.VISIBLE
        } else {
            shippingPriceEmployeeText.visibility = View.GONE
        }
        if (historyDetail.subTotal >= 0) {
            totalEmployeeText.text = getString(
                R.string.purchaseHistoryTotalPrice, Utilities.getGrandTotal(historyDetail.subTotal.toString())
            )
        }
        if (historyDetail.firstPayment >= 0) {
            totalPayedEmployeeText.text = getString(
                R.string.purchaseHistoryPayed, Utilities.getGrandTotal(historyDetail.firstPayment.toString())
            )
        }
        if (historyDetail.chargeAccount >= 0){
            totalChargedText.text = getString(
                R.string.purchaseHistoryChargedToAccount, Utilities.getGrandTotal(historyDetail.chargeAccount.toString())
            )
            totalChargedText.visibility = View.VISIBLE
        }
        typePaymentEmployeeText.text = getString(
            R.string.purchaseHistoryTypePayment, historyDetail.paymentType
        )
        ordersPaymentContainerEmployee.visibility = View.VISIBLE
    }

    /**
     * Everything below runs only when orderPendingToPay holds a value. When it is null, no panel
     * or list is built and the dialog is not dismissed by this path.
     */
    private fun showTypeBuyer(historyDetail: OrderHistory) {
        pendingToPay = false
        ordersViewModel.orderPendingToPay.value?.let {
            // A pending order overrides the payment type: it always uses the cash panel and shows
            // the pending label.
            if (it) {
                cashPayment(historyDetail)
                pendingToPayText.visibility = View.VISIBLE
                pendingToPay = true
            } else if (historyDetail.paymentTypeShort.equals("colaborador", ignoreCase = true)) {
                employeePayment(historyDetail)
            } else if (historyDetail.paymentTypeShort.equals("efectivo", ignoreCase = true)) {
                cashPayment(historyDetail)
            } else if (historyDetail.paymentTypeShort.equals("credito", ignoreCase = true)) {
                creditPayment(historyDetail)
            } else {
                cashPayment(historyDetail)
            }
            // The tracking row appears only for a non-null, non-empty id, which copyImage later
            // copies.
            historyDetail.idTracking?.let { idTracking ->
                if (idTracking.isNotEmpty()) {
                    ordersIdTrackingContainer.visibility = View.VISIBLE
                    purchaseIdTrackingText.text = idTracking
                }
            }
            // Must follow the payment branch, because splitByTypes ends by building the adapter
            // with the pendingToPay value set above.
            splitByTypes(historyDetail.shippings, historyDetail.returned, historyDetail.canceled)
            showContainers()
        }
    }

    /**
     * A returned or canceled group becomes one entry that carries only its products and title. All
     * other Article fields keep their empty defaults.
     */
    private fun splitByType(articles: ArticleDifferent) {
        if (articles.products.isNotEmpty()) {
            // The group title is stored in typeDelivery; all other Article fields keep their
            // defaults.
            products.add(
                Article(
                    products = articles.products,
                    typeDelivery = articles.articleTitle
                )
            )
        }
    }

    /**
     * Builds the list in a fixed order: for each shipping, its guides and then its furniture
     * groups, followed by the returned group and then the canceled group. For example, one
     * shipping with 2 guides and 1 furniture group, plus a non-empty returned group and an empty
     * canceled group, gives 4 entries.
     */
    private fun splitByTypes(
        shippings: ArrayList<Shipping>,
        returned: ArticleDifferent,
        canceled: ArticleDifferent
    ) {
        // Starting from a new list keeps a second detail emission from appending duplicates.
        products = arrayListOf()
        for (shipping in shippings) {
            if (shipping.guides.isNotEmpty()) {
                for (guide in shipping.guides) {
                    products.add(
                        Article(
                            guide.promiseDate,
                            guide.status,
                            guide.products,
                            guide.guide,
                            guide.link,
                            guide.sender,
                            typeDelivery = if (guide.statusDelivery.equals(
                                    "entregado",
                                    ignoreCase = true
                                )
                            ) changeTitleCard(
                                shipping.typeDelivery
                            ) else shipping.typeDelivery,
                            statusDelivery = guide.statusDelivery,
                            "",
                            contact = shipping.contact,
                            address = shipping.address
                        )
                    )
                }
            }
            if (shipping.articlesFurniture.isNotEmpty()) {
                for (furniture in shipping.articlesFurniture) {
                    // Furniture entries carry an empty status list, an empty guide and link, a
                    // fixed sender string and an empty statusDelivery. Only their date, products,
                    // title, contact and address come from the data.
                    products.add(
                        Article(
                            furniture.promiseDateGroup,
                            arrayListOf(),
                            furniture.products,
                            "",
                            "",
                            "VELDEDEX",
                            typeDelivery = if (furniture.statusDelivery.equals(
                                    "entregado",
                                    ignoreCase = true
                                )
                            ) changeTitleCard(
                                shipping.typeDelivery
                            ) else shipping.typeDelivery,
                            statusDelivery = "",
                            "",
                            contact = shipping.contact,
                            address = shipping.address
                        )
                    )
                }
            }
        }
        if (returned.products.isNotEmpty()) {
            splitByType(returned)
        }
        if (canceled.products.isNotEmpty()) {
            splitByType(canceled)
        }
        // Hands off to initToDetailRecyclerView, which dismisses the progress dialog.
        initToDetailRecyclerView()
    }

    /**
     * Accepts only strings that URLUtil.isValidUrl recognises as URLs. Anything else is rejected
     * by both opening paths.
     */
    private fun isValidURL(url: String): Boolean = url.let { URLUtil.isValidUrl(it) }

    fun goToBrowser(url: String) {
        // A null package name becomes "", which makes openChromeTabs take the web-dialog path.
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        openChromeTabs(packageName ?: "", url)
    }

    private fun openChromeTabs(packageName: String, url: String) {
        try {
            // A custom tab is used only when all three checks pass: the package string is reported
            // installed, a package name was found and the URL is valid. Otherwise the URL opens in
            // the in-app web dialog with the URL as its title.
            if (Utilities.isAppInstalled("com.android.chrome", context) && packageName.isNotEmpty()
                && isValidURL(url)) {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    .setSecondaryToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    .setShowTitle(true)
                    .addDefaultShareMenuItem()
                    .setExitAnimations(
                        requireContext(),
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    .build()
                // Pins the custom tab to the chosen package instead of letting the system pick a
                // handler.
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
            } else {
                openNativeWebView(url, url)
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so a failed tap shows nothing to the user.
            Log.e("custom tabs", e.localizedMessage ?: "")
        }
    }

    /**
     * An invalid URL is ignored silently. A host that is not an OrdersActivity throws on the cast,
     * and that exception is caught and logged.
     */
    private fun openNativeWebView(url: String, title: String) {
        try {
            if (isValidURL(url)) {
                val dialogFragment = WebViewDialogFragment.newInstance(url, title)
                dialogFragment.show((context as OrdersActivity).supportFragmentManager, "WebDialogFragment")
            }
        } catch (e: Exception) {
            Log.e("nativeWV", e.localizedMessage ?: "")
        }
    }

    fun showCustomProgressDialog(titleMessage: String, description: String) {
        // Nothing is shown while detached. In that case dialogDetailFragment stays unassigned if
        // it was never set before.
        activity?.let {
            dialogDetailFragment = CustomProgressDialog.newInstance(titleMessage, description)
            dialogDetailFragment.show(it.supportFragmentManager, "dialog")
        }
    }

    fun hideCustomProgressDialog() {
        // Dismisses through the dialog property, so nothing happens if the dialog window has not
        // been created yet.
        dialogDetailFragment.dialog?.dismiss()
    }

    private fun validateOrders(orderHistory: OrderHistory) {
        // Any orderId of 0 or more counts as a valid detail. A negative id shows the error
        // container but sends no error event and does not set errorScreen.
        if (orderHistory.orderId >= 0) {
            showTypeBuyer(orderHistory)
        } else {
            noOrdersDetailContainer.visibility = View.VISIBLE
            hideCustomProgressDialog()
        }
    }

    /**
     * Screen-view event of type "s". The order id, price and status are added only when an order
     * is selected. State and city come from preferences with "" as the default, followed by the
     * product count.
     */
    private fun sendToFirebaseArrivalScreen() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
        bundle.putString("nav_tipoevento", "s")
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("total_pedidos", getQuantityProducts())
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
        // Clears the flag so a later return event reports the detail route.
        errorScreen = false
    }

    /**
     * Public interaction event of type "i" for the follow action. Apart from the interaction name,
     * it carries the same fields as the arrival event.
     */
    fun sendToFirebaseFollowPackage(){
        val description = "Seguir"
        getQuantityProducts()
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
        bundle.putString("nav_tipoevento", "i")
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("total_pedidos", getQuantityProducts())
        bundle.putString("interaccion_nombre", description)
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
    }

    /**
     * The route depends on errorScreen. The error branch adds the error location and omits the
     * product count; the detail branch adds the count.
     */
    fun sendToFirebaseReturnScreen(){
        val description = "Regresar"
        val bundle = Bundle()
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("interaccion_nombre", description)
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        if (errorScreen) {
            bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/error")
            bundle.putString("ubicacion_error", "Detalle de pedido")
        } else {
            bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
            bundle.putString("total_pedidos", getQuantityProducts())
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
    }

    /**
     * Sent from the final-information tap. It matches the delivery-help event except for the
     * interaction name.
     */
    private fun sendToFirebaseDialAssistance(){
        val description = "Número de ayuda"
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
        bundle.putString("nav_tipoevento", "i")
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("total_pedidos", getQuantityProducts())
        bundle.putString("interaccion_nombre", description)
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
    }

    /**
     * Sent when the more-information container opens the help URL.
     */
    private fun sendToFirebaseDeliveryHelper(){
        val description = "Ayuda con el pedido"
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
        bundle.putString("nav_tipoevento", "i")
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("total_pedidos", getQuantityProducts())
        bundle.putString("interaccion_nombre", description)
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
    }

    /**
     * Sent from the error text. It adds the error location, a fixed message id and the error
     * message text, and has no product count.
     */
    private fun sendToFirebaseDialHelp() {
        val description = "Número de ayuda"
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/detalle-pedido")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("interaccion_nombre", description)
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("ubicacion_error", "Detalle de pedido")
        bundle.putString("mensajeID", "-99")
        bundle.putString("mensaje_texto", getString(R.string.purchaseHistoryDetailErrorStep1))
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
    }

    /**
     * Screen-view event for the error state, with the same error fields as the dial-help event.
     */
    private fun sendToFirebaseErrorScreen() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/error")
        bundle.putString("nav_tipoevento", "s")
        ordersViewModel.orderSelected.value?.let {
            bundle.putString("pedido_id", it.orderId)
            bundle.putString("pedido_precio", it.total)
            bundle.putString("pedido_estatus", it.status)
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("ubicacion_error", "Detalle de pedido")
        bundle.putString("mensajeID", "-99")
        bundle.putString("mensaje_texto", getString(R.string.purchaseHistoryDetailErrorStep1))
        analyticsViewModel.sendToFirebase("tusPedidos", bundle)
        // Set after sending, so a following return event uses the error route.
        errorScreen = true
    }
}
