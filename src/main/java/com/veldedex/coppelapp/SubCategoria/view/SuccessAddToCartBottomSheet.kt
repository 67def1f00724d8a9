/*
 * Shows a bottom sheet confirming that a product was added to the cart. onCreate reads a
 * ProductCarouselInfo and string details from the arguments, and may ask for the cart count to be
 * refreshed. onCreateView inflates the layout and binds every lateinit view through initViews,
 * which has to happen before onViewCreated uses those views. onViewCreated fills in the name,
 * image, prices, fortnightly payment text and size/quantity line, then wires up the buttons. Each
 * interaction (shown, close, continue, see more) sends a Firebase event built from the same
 * argument fields, with only the label changing. Continue and see more also log a Facebook
 * add-to-cart event, and continue then opens CheckoutActivity.
 */
package com.veldedex.coppelapp.SubCategoria.view

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Main.MainActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

class SuccessAddToCartBottomSheet: BottomSheetDialogFragment() {
    private lateinit var productNameTextView : TextView
    private lateinit var productImageView : ImageView
    private lateinit var closeBtn: ImageButton
    private lateinit var productPriceText: TextView
    private lateinit var productDiscountText: TextView
    private lateinit var paymentInfoText: TextView
    private lateinit var seeMoreProductInfoBtn: Button
    private lateinit var productInfoLeft: TextView
    private lateinit var productInfoRight: TextView
    private lateinit var continuePurchaseButton: Button
    private lateinit var scrollView: ScrollView
    /**
     * This is assigned only inside the arguments block in onCreate. If there are no arguments, the
     * first later read throws UninitializedPropertyAccessException.
     */
    private lateinit var productCarouselInfo: ProductCarouselInfo
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * These default to "", and getString is given "" as the fallback, so a missing key never
     * leaves one of them null.
     */
    private var productQuantity: String = ""
    private var productSizeSelected: String = ""
    private var stock: String = ""
    private var sizeAvailable: String = ""
    private var sizeUnAvailable: String = ""
    private var stockProduct: String = ""
    private var route: String = ""
    private var viewType: String = ""
    private var titleCarousel: String = ""
    private var displayScreen: String = ""
    private var eventName: String = ""
    private lateinit var homeViewModel: HomeViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)

        // The analytics model is scoped to this fragment, while the home model is scoped to the
        // activity, so its updateCart flag reaches other observers in that activity. If activity
        // were null, both would stay uninitialized.
        activity?.let {
            analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
            homeViewModel = ViewModelProvider(it)[HomeViewModel::class.java]
        }

        arguments?.let {
            productCarouselInfo =
                it.getParcelable(SubcategoryConstants.P_CAROUSEL_INFO)!!
            productQuantity = it.getString(SubcategoryConstants.PRODUCT_QUANTITY, "")
            productSizeSelected = it.getString(SubcategoryConstants.PRODUCT_SIZE_SELECT, "")
            stock = it.getString(SubcategoryConstants.STOCK, "")
            sizeAvailable = it.getString(SubcategoryConstants.SIZE_AVAILABLE, "")
            sizeUnAvailable = it.getString(SubcategoryConstants.SIZE_UNAVAILABLE, "")
            stockProduct= it.getString(SubcategoryConstants.STOCK_PRODUCT, "")
            route = it.getString(SubcategoryConstants.ROUTE, "")
            viewType = it.getString(SubcategoryConstants.VIEW_TYPE, "")
            titleCarousel =  it.getString(SubcategoryConstants.TITLE, "")
            displayScreen = it.getString(SubcategoryConstants.DISPLAY_SCREEN, "")
            eventName = it.getString(SubcategoryConstants.EVENT_NAME, "")
        }

        // Refresh the cart count unless the product was added from home
        if (route.isNotEmpty() && !route.startsWith("home", true)) {
            // The branch checks context, not activity. For example, route "HomeCarousel" matches
            // "home" ignoring case and triggers no refresh, and an empty route skips the refresh
            // too.
            if (context is MainActivity) {
                (context as MainActivity).getCartProductsQuantity()
            } else {
                homeViewModel.updateCart.value = true
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the view itself.
        val view = inflater.inflate(R.layout.layout_add_to_cart_success, container, false)
        initViews(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add-to-cart event is sent on every view creation, not only on the first.
        val addCartLabel = getString(R.string.interaction_add_cart_done)
        sendFirebaseEvents(addCartLabel)
        closeBtn.setOnClickListener {
            val closeLabel = getString(R.string.interaction_close_modal_done)
            sendFirebaseEvents(closeLabel)
            dismiss()
        }
        // setProductInfo writes the raw price text, and setProductPrices on the next lines
        // replaces it with the formatted value, so this order must be kept.
        setProductInfo()
        showProductImage()
        setProductPrices(productCarouselInfo)
        setPrice(productCarouselInfo.veldedexProductPrice)
        setExtraInfo()
        continuePurchaseButton.setOnClickListener {
            val continueLabel = getString(R.string.interaction_continue_modal_done)
            sendFirebaseEvents(continueLabel)
            // The Facebook event is logged before goToCheckout because that method dismisses the
            // sheet.
            tagFacebookEvent()
            goToCheckout()
        }
        seeMoreProductInfoBtn.setOnClickListener {
            val seeMoreLabel = getString(R.string.interaction_see_more_modal_done)
            sendFirebaseEvents(seeMoreLabel)
            tagFacebookEvent()
            dismiss()
        }

    }

    private  fun setProductInfo () {
        productNameTextView.text = productCarouselInfo.productName
        productPriceText.text = productCarouselInfo.productPrice
    }

    private fun showProductImage() {
        // Glide.with(this) ties the load to this fragment's lifecycle. thumbnail(0.1f) first shows
        // a copy at 10% size while the full image loads.
        Glide.with(this)
            .load(productCarouselInfo.image)
            .placeholder(ContextCompat.getDrawable(requireActivity(),
                R.drawable.not_available))
            .thumbnail(0.1f)
            .into(productImageView)
    }

    private fun initViews(view: View) {
        productNameTextView = view.findViewById(R.id.productNameTextView)
        productImageView = view.findViewById(R.id.productImageView)
        closeBtn = view.findViewById(R.id.closeBtn)
        productPriceText = view.findViewById(R.id.productPriceText)
        productDiscountText = view.findViewById(R.id.productDiscountText)
        paymentInfoText = view.findViewById(R.id.paymentInfoText)
        continuePurchaseButton = view.findViewById(R.id.continuePurchaseButton)
        scrollView = view.findViewById(R.id.scrollView)
        seeMoreProductInfoBtn = view.findViewById(R.id.seeMoreProductInfoBtn)
        productInfoLeft = view.findViewById(R.id.productInfoLeft)
        productInfoRight = view.findViewById(R.id.productInfoRight)
    }


    private fun setProductPrices(pInfo: ProductCarouselInfo) {
        // An empty price counts as 0.0 and an empty discount as the price, and non-numeric text
        // throws NumberFormatException.
        // productDiscount holds the sale price, not the amount off.
        val price = if (pInfo.productPrice.isNotEmpty()) {  pInfo.productPrice.toDouble()} else 0.0
        val discount = if (pInfo.productDiscount.isNotEmpty()) {  pInfo.productDiscount.toDouble()} else price


        val realPrice = Utilities.DecimalNumberParser(discount)
        // Worked example: price "1000" and discount "799" give 799 < 1000, so the parsed 799 is
        // shown in the warning colour and the parsed 1000 is shown struck through. An equal or
        // empty discount takes the else branch, and productDiscountText keeps its layout
        // visibility.
        if (discount < price) {
            val regularPrice = Utilities.DecimalNumberParser(price)
            // Because a % follows the $, Kotlin does not treat it as a template, so the output
            // starts with a literal dollar sign.
            productPriceText.text = "$%s".format(realPrice)
            productPriceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.warning))
            productDiscountText.visibility = View.VISIBLE
            productDiscountText.text = "$%s".format(regularPrice)
            productDiscountText.paintFlags =
                productDiscountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            productPriceText.text = "$%s".format(realPrice)
            productPriceText.setTextColor(ContextCompat.getColor(productPriceText.context, R.color.colorBlack))
        }
    }

    private fun goToCheckout() {
        val intent = Intent(requireActivity(), CheckoutActivity::class.java)
        requireActivity().startActivity(intent)
        // The sheet is dismissed only after the checkout activity has been started.
        dismiss()
    }

    private fun tagFacebookEvent() {
        val events = FacebookEvents()
        // Locale.ROOT keeps the lower-casing of the SKU the same on every device locale.
        val itemId = StringExtension.getCompleteSku(productCarouselInfo.partNumber).lowercase(Locale.ROOT)
        // The JSON is built by hand, and productQuantity goes in without quotes, as a JSON number.
        // For example, itemId "abc" with quantity "2" gives [{"id": "abc", "quantity": 2}].
        val jsonObject =  "[{\"id\": \"$itemId\", \"quantity\": $productQuantity}]"
        // Needs a numeric productPrice. As in setProductPrices, an empty value counts as 0.0.
        val price = if (productCarouselInfo.productPrice.isNotEmpty()) { productCarouselInfo.productPrice.toDouble() } else 0.0
        // The value sent is the regular productPrice, not the discounted one, along with content
        // type "product" and currency "MXN".
        events.logAddToCartEvent(jsonObject, "product", "MXN", price, itemId)
    }


    private fun setPrice(price: String) {
        if (price.isNotEmpty()) {
            // split always returns at least one element, so index 0 is safe. For example, "150/24"
            // gives "Desde $150 quincenal", "/24" leaves the first part empty and hides the text,
            // and a value with no slash is used whole.
            val separators = price.split("/")
            if (separators[0].isEmpty()) {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                paymentInfoText.visibility = View.INVISIBLE
            } else {
                // The first $ is literal and ${...} is the template, so the text reads "Desde $150
                // quincenal".
                paymentInfoText.text = "Desde $${separators[0]} quincenal"
            }
        } else {
            paymentInfoText.visibility = View.INVISIBLE
        }

    }

    private fun setExtraInfo() {
        // With no size, the quantity moves to the left slot and the right slot is hidden. For
        // example, quantity "2" shows "Cantidad: 2" on the left only.
        if (productSizeSelected.isEmpty()) {
            productInfoRight.visibility = View.INVISIBLE
            productInfoLeft.text = "Cantidad: $productQuantity"
        } else {
            productInfoLeft.text = "Talla: $productSizeSelected"
            productInfoRight.text = "Cantidad: $productQuantity"
        }
    }

    private fun sendFirebaseEvents (label: String) {
        // All the other arguments come from fields set in onCreate, so every event from one sheet
        // carries the same product context, and only the label differs.
        val firebaseEvent = AddToCartTags.tagSuccessModal(
            route, productCarouselInfo, stockProduct, productSizeSelected, productQuantity, stock, sizeUnAvailable, sizeAvailable, viewType, label, titleCarousel, displayScreen, eventName)

        analyticsViewModel.sendEventFirebase(firebaseEvent)
    }

}
