package com.veldedex.coppelapp.checkout.view.fragments

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.facebook.appevents.AppEventsConstants
import com.google.gson.Gson
import com.instabug.library.Instabug
import dagger.hilt.android.AndroidEntryPoint

/**
 * Order confirmation screen shown at the end of checkout.
 */
@AndroidEntryPoint
class ThankYouPageFragment : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {
    private lateinit var orderTextView: TextView
    private lateinit var elecMoneyQuantityTextView: TextView
    private lateinit var elecMoneyConstraintLayout: ConstraintLayout
    private lateinit var ticketView: LinearLayout
    private lateinit var tyPageScrollView: NestedScrollView
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var creditViewModel: CreditViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var facebookEvents: FacebookEvents
    private lateinit var flowType: String
    private lateinit var toAddressObject: String
    private lateinit var toStoreObject: String
    private lateinit var findOrderByIdObject: String
    private lateinit var initialPayment: String
    private lateinit var totalToCredit: String
    private lateinit var findOrderByIdRequest: FindOrderByIdRequest
    private var findOrderByIdData: CardAddPaymentInstructionResponse? = null
    private var fromCardList = false
    private var fromWebView = false
    private var storagePermissionCode: Int
    val customer: String
    var getCart: ResponseCart? = null
    lateinit var checkoutActivity: CheckoutActivity


    private fun validateMoneyElectronic() {
        checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoneyUsed ->
            if (electronicMoneyUsed.isNotEmpty() && electronicMoneyUsed!= "0") {
                elecMoneyConstraintLayout.visibility = View.VISIBLE
                // In the string template the first "$" is a literal currency sign and
                // "$electronicMoneyUsed" inserts the value, so "150" is shown as "$150".
                elecMoneyQuantityTextView.text = "$$electronicMoneyUsed"

            } else {
                elecMoneyConstraintLayout.visibility = View.GONE
            }

        }

    }

    private fun validateShippingData() {
        checkoutViewModel.shippingCost.value?.let { shippingCost ->
            if (shippingCost.isNotEmpty() && shippingCost.toInt() > 0) {
                setShippingChargeData(shippingCost)
            } else {
                setDeliveryFreeData()
            }
        }
    }

    private fun validateStoragePermission() {
        genericEventTags("Compartir orden")
        // The screenshot of the ticket is shared only with storage permission. Otherwise the
        // request's result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ScreenShotUtils().shareScreenShot(requireActivity(), ticketView)
        } else {
            requestStoragePermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three arguments must be present because `!!` throws otherwise. The no-argument
        // newInstance() leaves arguments null, so this block is skipped and these lateinit fields
        // stay unset.
        arguments?.let {
            val data = it.getString("findOrderByIdData")
            findOrderByIdObject = data!!
            val toAddress = it.getString("toAddressList")
            toAddressObject = toAddress!!
            val toStore= it.getString("toStoreList")
            toStoreObject = toStore!!
        }
        // View models are scoped to the activity, so state set by earlier checkout steps is read
        // here. The host must be a CheckoutActivity or the cast throws.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            homeViewModel = ViewModelProvider(it).get(HomeViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
            checkoutActivity = activity as CheckoutActivity
        }
        // The stored card token is cleared once the order is placed.
        Helpers.setPrefe("cardToken", "")
        findOrderByIdRequest = FindOrderByIdRequest().apply {
            storeId = Helpers.getPrefe("storeid_default", "")
            orderId = Helpers.getPrefe("orderId", "")
            typeContent = "paymentInstruction"
        }
        // Missing totals default to "0".
        initialPayment = Helpers.getPrefe("nPagoInicial", "0")
        totalToCredit = Helpers.getPrefe("nTotalCredito", "0")
        facebookEvents = FacebookEvents()
        // Gson returns null for an empty string, so a missing cart makes `getCart!!` throw. That
        // exception is caught here, and getCart can stay null.
        try {
            getCart = Gson().fromJson(Helpers.getPrefe("getCartNew", ""), ResponseCart::class.java)
            initClothesAndFurnitureData(getCart!!.orderItem)
        }catch (all: Exception){
            all.printStackTrace()
        }
        // This runs after the try block, so the activity is flagged even when cart parsing fails.
        checkoutActivity.setThankYouPageVisible(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_thank_you_page, container, false)
    }

    /**
     * Leaving this screen's view closes the whole checkout activity, so the user cannot step back
     * into checkout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            checkoutActivity.finish()
        }catch (all: Throwable){
            all.printStackTrace()
        }

    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The visa flags must be read before the setup calls below, which may depend on
        // fromCardList and fromWebView.
        checkoutViewModel.visaUserFlow.value?.let { visaFlow ->
            fromCardList = visaFlow.fromVisaCardList
            fromWebView = visaFlow.fromVisaWebView
        }
        initViews(view)
        observeDeleteAddressForGuest()
        initViewObjects()
        deleteAddressGuest()
        observeCallThirdAccountActive()
        validateMoneyElectronic()
        setTerms()
        flowType = Helpers.getPrefe("nTipoFlujo", "")
        setCartData()
        setTotals()
        initRecyclerViews()
        setEmptyCartPreference()
        // A payment-instruction response already held by the activity is reused. Otherwise it is
        // fetched behind a progress dialog.
        checkoutActivity.cardAddPaymentInstructionResponse?.let { cardAddPaymentInstructionResponse ->
            findOrderByIdData = cardAddPaymentInstructionResponse
            setFindOrderByIdData()
        } ?: run {
            checkoutActivity.showProgressDialog(
                "Preparando orden",
                "Obteniendo informaci\u00f3n"
            )
            checkoutViewModel.callFindOrderByID(findOrderByIdRequest)
        }
        // The observer is registered after the request is started. LiveData still delivers the
        // latest value on registration, so a fast response is not lost.
        checkoutViewModel.findOrderById.observe(viewLifecycleOwner) { response ->
            onSuccessFindOrderById(response)
        }
        checkoutViewModel.error.observe(viewLifecycleOwner) { response ->
            onFailureServices(response)
        }
        setClickListeners()
        setInitialPayData()
        setOrderOverviewData()
        setAddressData()
        showRateDialog()
        cartAbandonedTags()
        requestBestSellers()
        requestRecommendedExtra()
        observeUserProfileFromDB()
        observeRegisterCredit()
        setViewsFinancialOptions()
        // Purchase tags need all four values present, while the AppsFlyer event needs only the
        // cart.
        checkoutViewModel.cart.value?.let { cart ->
            checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoneyUsed ->
                checkoutViewModel.electronicMoneyAvailable.value?.let { electronicMoneyAvailable ->
                    checkoutViewModel.currentAccountMargin.value?.let { currentAccountMargin  ->
                        thankYouPageTags(cart, electronicMoneyUsed, electronicMoneyAvailable, currentAccountMargin)
                    }
                }
            }
            appsFlyerPurchaseEvent(cart)
        }
        orderTextView.text = Helpers.getPrefe("orderId", "")
        // A session that is not marked as logged in is restored before the user continues from
        // this screen.
        if (!Helpers.getPrefeBool("isLogged", false)){
            reLogin()
        }
        val scrollBounds = Rect()
        tyPageScrollView.getHitRect(scrollBounds)
        tyPageScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->

        })
        Instabug.logUserEvent("TCRCompra")
    }

    fun setOrderOverviewData() {
        val parameters = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "MXN")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        }
        val isCard = Helpers.getPrefeBool("bTarjeta", false)
        // "1" is the guest flow, "2" the collaborator flow and "3" the credit flow. Any other
        // value fills no order view, but shipping and PayPal data are still applied below.
        Helpers.getPrefe("nTipoFlujo")?.let { flowType ->
            when (flowType) {
                "1" -> setOrderViewDataGuest(isCard, parameters)
                "2" -> setOrderViewCollaborator(parameters)
                "3" -> setOrderViewCredit(parameters)
            }
        }
        validateShippingData()
        if (checkoutViewModel.isPaypalFlow) {
            setPaypalDataPayment()
        }
    }

    /**
     * The customer JSON is parsed anew on each call.
     */
    fun validateUserType(): User {
        return Helpers.gson.fromJson(customer, User::class.java)
    }


    override fun onCarouselItemPressed(product: CatalogEntry, position: Int, carouselName: String) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == storagePermissionCode) {
            // Only one permission is requested, so only the first result is checked. An empty
            // array means the request was cancelled.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenShotUtils().shareScreenShot(requireActivity(), ticketView)
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_description), Toast.LENGTH_SHORT).show()
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): ThankYouPageFragment = ThankYouPageFragment()

        @JvmStatic
        fun newInstance(findOrderByIdData: String, toAddressData: String, toStoreData: String): ThankYouPageFragment =
            ThankYouPageFragment().apply {
                arguments = Bundle().apply {
                    putString("findOrderByIdData", findOrderByIdData)
                    putString("toAddressList", toAddressData)
                    putString("toStoreList", toStoreData)
                }
            }
    }

    /**
     * The toolbar state is reapplied on every resume so it matches this screen after returning
     * from another one.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.thank_you_page_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        checkoutActivity.actionBar.setDisplayHomeAsUpEnabled(false)
        checkoutActivity.actionBar.setDisplayShowHomeEnabled(false)
        checkoutActivity.hideStepper()
    }
}
