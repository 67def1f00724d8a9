/*
 * Shows one product in a bottom-sheet dialog, loads its SKUs, lets the user choose size and
 * quantity, and adds that choice to the cart. onCreate reads the product and analytics context
 * from the arguments; onViewCreated binds views, fills name, image and prices, starts the SKU
 * request in getProductTypeInfo and registers observers. SKU results either fill the size picker
 * or take one SKU directly, and both routes lead to addProductToCart and then setValuesToCart,
 * which calls the cart view model. The add-to-cart result then leads to a success sheet, snackbar,
 * error modal or logout, with analytics events sent at several steps.
 */
package com.veldedex.coppelapp.SubCategoria.view

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.SubCategoria.adapters.ProductSizeAdapter
import com.veldedex.coppelapp.campaign.view.CampaignActivity
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.category.CategoryActivity
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment
import com.veldedex.coppelapp.commons.ui.modal.AddingProductModal
import com.veldedex.coppelapp.commons.ui.modal.ProductWOExistencesModal
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.product_detail.presentation.carousel.ProductCarouselEvents
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.GridSpacingItemDecoration
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.product.DTO.DTO_Talla
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductList
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.product.model.ProductSku
import com.veldedex.coppelapp.product.model.ProductSkusRequest
import com.veldedex.coppelapp.product.viewmodel.ProductDetailViewModel
import com.veldedex.coppelapp.product_list.presentation.ProductListActivity
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.onesignal.OneSignal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The empty primary constructor is the one used when the sheet is recreated, so everything except
 * activityContext and productCarouselEvents must come from the arguments bundle. onViewCreated
 * casts dialog to BottomSheetDialog, so the style set in onCreate has to produce one.
 */
class ProductDetailBottomSheetFragment() : Hilt_ProductDetailBottomSheetFragment() {

    /** Set by the constructors; a sheet that the system recreates takes its activity in onCreate. */
    private lateinit var activityContext: Context

    /**
     * Shared with the host activity: observeLogout listens to its logoutLiveData, and
     * onInvalidPasswordError triggers callLogout on it.
     */
    private val sessionViewModel by activityViewModels<SessionViewModel>()

    /**
     * Collects the size of every available SKU, each followed by "|", for analytics;
     * getSizeAvailability trims the final bar. For example, available sizes "26" and "28" build
     * "26|28|", which is reported as "26|28".
     */
    private val stringBuilderSizeAvailable = StringBuilder()

    private lateinit var productDetailViewModel: ProductDetailViewModel
    private lateinit var productCarouselInfo: ProductCarouselInfo
    private lateinit var paymentInfoText: TextView
    private lateinit var bottomSheetDetail: ConstraintLayout
    private lateinit var skeletonBottomSheet: LottieAnimationView
    private lateinit var closeBtn: ImageButton
    private lateinit var seeMoreProductInfoBtn: Button
    private lateinit var productNameTextView: TextView
    private lateinit var productSKUTextView: TextView
    private lateinit var productImageView: ImageView
    private lateinit var productPriceText: TextView
    private lateinit var productDiscountText: TextView
    private lateinit var removeProductImage: ImageView
    private lateinit var removeProductLayout: LinearLayout
    private lateinit var productQuantityText: TextView
    private lateinit var addProductImage: ImageView
    private lateinit var addProductLayout: LinearLayout
    private lateinit var productSizeContainer: LinearLayout
    private lateinit var productSizeText: TextView
    private lateinit var productSizeBackgroundContainer: LinearLayout
    private lateinit var productSizeRecycler: RecyclerView
    private lateinit var productSizeErrorText: TextView
    private lateinit var addToCartButton: Button
    private lateinit var scrollView: ScrollView
    private lateinit var productNoAvailableText: TextView
    /**
     * SKU id sent as the order item's productId; it is set by a size press, by loadProductList or
     * by setProductSkuInfo, and stays empty until one of them runs.
     */
    private var productId: String = ""
    private var singleSKUUniqueID = ""
    private var productSizeSelected: String = ""
    private var productPartNumber: String = ""
    /**
     * One of the two gates in addProductToCart. It becomes true when any SKU is available or a
     * size is pressed, and disableAddToCartButton sets it back to false.
     */
    private var isProductAvailable: Boolean = false
    /**
     * False only while the size picker is showing and nothing has been pressed; in that state
     * addProductToCart marks the picker with an error instead of adding.
     */
    private var isProductSizeSelected: Boolean = false
    private var productPrice = 0.0
    /**
     * One DTO_Talla per SKU in response order, available and unavailable alike; initProductSkus
     * rebuilds it and the size adapter reads it.
     */
    private var productSizes = ArrayList<DTO_Talla>()
    private var parentId = ""
    private lateinit var bottomSheetTitleTextView: TextView
    private lateinit var policyLayout: LinearLayout
    private lateinit var bottomQuantityContainer: LinearLayout
    private lateinit var dialogView: View
    private var emptySize = 0
    private val stringBuilderSizeUnAvailable = StringBuilder()
    /**
     * Sum of availableQuantity over the available SKUs, reported to analytics as the stock
     * quantity.
     */
    private var quantity = 0
    /**
     * Analytics stock flag: "SI" by default, "PARCIAL" once any SKU is unavailable, and "NO" when
     * no size is available or no SKU came back. For example, three SKUs with one out of stock give
     * "PARCIAL"; all three out of stock leave sizeAvailable at "NA", which turns it into "NO".
     */
    private var stock: String = "SI"
    private var sizeAvailable = "NA"
    private var sizeUnAvailable = "NA"
    private var message = "NA"
    private lateinit var route: String
    private lateinit var productSizesAdapter: ProductSizeAdapter
    /**
     * quantityProduct, stockValue, sizeAvailableValue and sizeUnAvailableValue hold the last
     * values passed to sendFirebaseSelectAddToCartEvent and are reused by sendFirebaseEvents and
     * the success sheet's arguments.
     */
    private var quantityProduct: String = "0"
    private var stockValue: String = "NO"
    /**
     * Units to add. The plus and minus controls keep it between 1 and 20, and it is sent as the
     * order item's quantity.
     */
    private var productsAdded =  1
    /**
     * Current progress dialog. It is assigned only in showCustomProgressDialog, so isInitialized
     * tells whether one was ever shown.
     */
    private lateinit var dialogDetailFragment: DialogFragment
    /**
     * From the "addCartOnCarouselDP" argument. When true, the quantity controls are hidden and the
     * product is added without a tap once a single SKU is known.
     */
    private var addCartOnCarousel: Boolean = false
    private var sizeAvailableValue: String = "NA"
    private var sizeUnAvailableValue: String = "NA"
    private lateinit var displayScreen: String
    private var prodPosition = 0
    private lateinit var productCarouselEvents: ProductCarouselEvents
    private lateinit var viewType: String
    /**
     * When true, the select, load-modal and ecommerce analytics events are skipped.
     */
    private var tagsAlreadySent = false
    private lateinit var titleCarousel: String
    private lateinit var eventName: String
    /**
     * When true, sendEventCarousel sends nothing.
     */
    private var tagsBestSellerMostSearched = false
    private lateinit var cartViewModel: CartViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Kept so that onDestroy can remove the same listener from dialogView's tree observer.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Used by hosts that create the sheet themselves; it only records the context that later picks
     * listeners and success behaviour.
     */
    constructor(activityContext: Context) : this() {
        this.activityContext = activityContext
    }

    /**
     * Also stores the carousel callback that onSuccessAddToCart falls back to when the host class
     * matches neither of its lists.
     */
    constructor(activityContext: Context, productCarouselEvents: ProductCarouselEvents): this(activityContext) {
        this.productCarouselEvents = productCarouselEvents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::activityContext.isInitialized) activityContext = requireActivity()
        // A recreated sheet that had productCarouselEvents takes them from the parent fragment,
        // as the carousel that shows it does.
        if (savedInstanceState?.getBoolean("productCarouselEvents") == true) {
            productCarouselEvents = parentFragment as ProductCarouselEvents
        }
        // setStyle has to come before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        activity?.let {
            // The product-detail and analytics models are scoped to the activity, so their
            // LiveData is shared with other screens of that activity. cartViewModel is scoped to
            // this fragment, so each sheet gets its own add-to-cart result stream.
            productDetailViewModel = ViewModelProvider(it).get(ProductDetailViewModel::class.java)
            cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
        }
        val bundle = arguments
        // Precondition: the arguments must carry "productCarouselInfo". The !! throws when it is
        // absent, and without any arguments the read of parentID below fails on the uninitialized
        // field. Missing strings fall back to "NA" for route and "" for the rest; missing booleans
        // read as false.
        bundle?.let {
            productCarouselInfo = it.getParcelable<ProductCarouselInfo>("productCarouselInfo")!!
            route = it.getString("route", "NA")
            displayScreen = it.getString("displayScreen", "")
            prodPosition = it.getInt("prodPosition", 0)
            viewType = it.getString("viewType", "")
            titleCarousel = it.getString("title", "")
            eventName = it.getString("eventName", "")
            tagsAlreadySent = it.getBoolean("tagsAlreadySent")
            addCartOnCarousel = it.getBoolean("addCartOnCarouselDP")
            tagsBestSellerMostSearched = it.getBoolean("is_best_seller_most_searched_send")
        }
        parentId = productCarouselInfo.parentID
        // The "singleSKUUniqueID" value is read back by showsProductUnavailable and
        // loadProductList, and the key built from the parent id is read in setValuesToCart.
        Helpers.setPrefe("singleSKUUniqueID", productCarouselInfo.uniqueId)
        Helpers.setPrefe("parentId-caracte${productCarouselInfo.parentID}", productCarouselInfo.parentID)
        Helpers.setPrefe("parentUniqueID", productCarouselInfo.parentID)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.fragment_product_bottom_sheet, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A listener cannot be put in a Bundle, so only a flag saying one existed is saved;
        // onCreate uses it to fetch the callback from the parent fragment again.
        outState.putBoolean("productCarouselEvents", ::productCarouselEvents.isInitialized)
    }

    /**
     * Removes the layout listener registered in onViewCreated, then re-enables clicks on the
     * host's product adapters for the two host types it knows before the fragment is destroyed.
     */
    override fun onDestroy() {
        val viewTreeObserver = dialogView.viewTreeObserver
        viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        if (activityContext is SubCategoriaActivity) {
            (activityContext as SubCategoriaActivity).adapter?.enableClickOnButton()
            (activityContext as SubCategoriaActivity).gridAdapter?.enableClickOnButton()
        }
        if (activityContext is CategoryActivity) {
            (activityContext as CategoryActivity).productListAdapter.enableClickOnButton()

        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view fields are lateinit and set here, so this has to run before any other method
        // touches a view.
        initViews(view)
        dialogView = view
        // The listener stays registered until onDestroy, so every layout pass posts another
        // delayed size check and validateBuysUserFlow call.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val parentLayout = view.parent as View
                // Clears the background of the view's parent so that only the inflated layout's
                // own background shows.
                parentLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
                bottomSheet?.let {
                    val optionTitleConstraint = view.findViewById<ConstraintLayout>(R.id.optionTitleConstraint)
                    bottomSheetTitleTextView.postDelayed({
                        run {
                            // The check runs 1.5 s later, when the sheet may already be dismissed;
                            // without this guard, getString and requireActivity inside
                            // validateBuysUserFlow would throw.
                            if (!isAdded) return@run
                            // Expands fully when the scroll area is shorter than the add button's
                            // bottom plus two title heights plus 25 px. For example, a 60 px title
                            // and a button bottom at 900 give 1045, so a 1000 px scroll view
                            // expands; a 1100 px one wraps its content with automatic peek height.
                            if (scrollView.height < addToCartButton.bottom + (optionTitleConstraint.height * 2) + 25) {
                                val behavior = dialog.behavior
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            } else {
                                val params = bottomSheet.layoutParams
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                                bottomSheet.layoutParams = params
                                // Update the dialog Behavior follow the layout size.
                                BottomSheetBehavior.from(bottomSheet).peekHeight =
                                    BottomSheetBehavior.PEEK_HEIGHT_AUTO
                            }
                            validateBuysUserFlow(dialog.behavior)
                        }
                    }, 1500)
                }
            }

        }.also { globalLayoutListener = it })
        // The prices are set before the SKU request starts. initObservers registers after the
        // request, which still works because LiveData gives its latest value to a new active
        // observer.
        setProductInfo()
        showProductImage()
        setProductPrices(productCarouselInfo)
        initAddRemoveProductQuantity()
        getProductTypeInfo()
        initOnClickListeners()
        initObservers()
        observeLogout()
    }

    /**
     * The raw price text set here is replaced in setProductPrices. The size container and the
     * unavailable text are INVISIBLE, so they keep their space until SKU data decides what to
     * show.
     */
    private fun setProductInfo() {
        productNameTextView.text = productCarouselInfo.productName
        productPriceText.text = productCarouselInfo.productPrice
        productSizeContainer.visibility = View.INVISIBLE
        productNoAvailableText.visibility = View.INVISIBLE
        setProductSku()
    }

    private fun showProductImage() {
        // Glide shows a 10% thumbnail first and the not_available drawable when loading fails.
        Glide.with(this).load(productCarouselInfo.image)
            .error(ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.not_available
                )
            ).thumbnail(0.1f).into(productImageView)
    }

    private fun setProductPrices(productCarouselInfo: ProductCarouselInfo) {
        // An empty price string counts as 0.0; an empty discount falls back to the normal price.
        val normalAmount: Double = if (productCarouselInfo.productPrice.isNotEmpty()) {
            productCarouselInfo.productPrice.toDoubleOrZero()
        } else {
            0.0
        }
        val discountedAmount: Double = if (productCarouselInfo.productDiscount.isNotEmpty()) {
            productCarouselInfo.productDiscount.toDoubleOrZero()
        } else {
            normalAmount
        }
        val discountedAmountString = "$"+discountedAmount.toString().toDecimalNumberParser()
        productPrice = discountedAmount
        // A lower discounted amount shows in the warning color, with the normal price struck
        // through. For example, 1299 and 999 show 999 in warning color above a struck 1299.
        // productPrice always holds the discounted amount sent to Zenvoto.
        if (discountedAmount < normalAmount) {
            val normalAmountString = Utilities.DecimalNumberParser(normalAmount)
            productPriceText.text = discountedAmountString
            productPriceText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.warning
                )
            )
            productDiscountText.visibility = View.VISIBLE
            val normalAmount = String.format("$%s", normalAmountString)
            productDiscountText.text = normalAmount
            productDiscountText.paintFlags = productDiscountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            productPriceText.text = discountedAmountString
            productPriceText.setTextColor(
                ContextCompat.getColor(
                    productPriceText.context,
                    R.color.colorBlack
                )
            )
        }
    }

    private fun initOnClickListeners() {

         // Each button logs its interaction before acting.
         closeBtn.setOnClickListener {
             sendFirebaseEvents(getString(R.string.interaction_close_modal), "")
             dismiss()
         }

         seeMoreProductInfoBtn.setOnClickListener {
             sendFirebaseEvents(getString(R.string.interaction_view_more_products), "")
             goToProductDetail()
         }

         // Passing false lets setValuesToCart show the progress dialog, since the user tapped the
         // button here.
         addToCartButton.setOnClickListener {

             sendFirebaseEvents(getString(R.string.interaction_add_cart), "")
             sendEcommerceToFirebase()
             sendEventCarousel()
             addProductToCart(false)
         }
    }

    /**
     * The first character of catEntField2 chooses the path. "0", "1" and "2" request SKUs at once;
     * "3" shows the policy block, locks the quantity and requests SKUs only when the motorcycle
     * setting is active. Any other first character requests nothing, and an empty field disables
     * the add button.
     */
    private fun getProductTypeInfo() {
        if (productCarouselInfo.catEntField2.isNotEmpty()) {
            // Runs before the request so that the skeleton is visible while SKUs load.
            showOrHideLottie()
                when (productCarouselInfo.catEntField2.substring(0, 1)) {
                    "0" -> {
                        val productDetailInfo = ProductSkusRequest(productCarouselInfo.uniqueId,
                        Helpers.getPrefe("storeid_default", ""),
                        Helpers.getPrefe("num_ciudad", ""))
                            productDetailViewModel.callProductSkus(productDetailInfo)
                    }
                    "1" -> {
                        val productDetailInfo = ProductSkusRequest(productCarouselInfo.uniqueId,
                        Helpers.getPrefe("storeid_default", ""),
                        Helpers.getPrefe("num_ciudad", ""))
                            productDetailViewModel.callProductSkus(productDetailInfo)
                    }
                    "2" -> {
                        val productDetailInfo = ProductSkusRequest(productCarouselInfo.uniqueId,
                        Helpers.getPrefe("storeid_default", ""),
                        Helpers.getPrefe("num_ciudad", ""))
                            productDetailViewModel.callProductSkus(productDetailInfo)
                    }
                    "3" -> {
                        policyLayout.visibility = View.VISIBLE
                        //validar que este bloqueado el setting de motocicleta
                        productDetailViewModel.callIsMotorcycleValueActive()
                        // Observed with the view's lifecycle, so the callback stops when the
                        // sheet's view is destroyed.
                        productDetailViewModel.motorcycleValue.observe(viewLifecycleOwner) {
                                isActiveValue ->
                         enableDisableMotorcycle(isActiveValue)
                        }
                        disableAddRemoveButtons()
                    }
                }

        } else {
            disableAddToCartButton()
        }
    }

    /**
     * When the setting is inactive the product cannot be added; when it is active, the same SKU
     * request as types 0 to 2 is sent.
     */
    private fun enableDisableMotorcycle(isActiveValue: Boolean) {
        if (!isActiveValue) {
            disableAddToCartButton()
        } else {
            val productDetailInfo =
                ProductSkusRequest(
                    productCarouselInfo.uniqueId,
                    Helpers.getPrefe("storeid_default", ""),
                    Helpers.getPrefe("num_ciudad", "")
                )
            productDetailViewModel.callProductSkus(productDetailInfo)
        }
    }


    /**
     * Greys out and disables both quantity controls, so the quantity stays at its starting value
     * of 1.
     */
    private fun disableAddRemoveButtons() {
        removeProductLayout.isClickable = false
        removeProductLayout.isEnabled = false
        removeProductImage.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                R.color.disabled
            )
        )
        addProductImage.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                R.color.disabled
            )
        )
        addProductLayout.isClickable = false
        addProductLayout.isEnabled = false
    }

    /**
     * Besides styling the button, this drops its click listener and clears isProductAvailable, so
     * addProductToCart reports the product as unavailable if it is still reached.
     */
    private fun disableAddToCartButton() {
        isProductAvailable = false
        addToCartButton.setOnClickListener(null)
        productNoAvailableText.visibility = View.VISIBLE
        addToCartButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray))
        addToCartButton.isEnabled = false
        addToCartButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorStrokeItems))
    }

    /**
     * PR, IR and MKP part numbers with several SKUs show the skeleton until sizes arrive; a
     * single-SKU product that is added from the carousel hides the detail. Any other part number
     * hides the detail, because initObservers sends it straight to setProductSkuInfo.
     */
    private fun showOrHideLottie() {
        if (validateProductType()) {
            if (!productCarouselInfo.hasSingleSKU) {
                skeletonBottomSheet.visibility = View.VISIBLE
            } else {
                if (productCarouselInfo.hasSingleSKU && addCartOnCarousel) {
                    bottomSheetDetail.visibility = View.GONE
                }
            }
        } else {
            bottomSheetDetail.visibility = View.GONE
        }
    }

    /**
     * Shows the second hyphen-separated piece without its last character. For example, "PR-123456"
     * gives "sku: 12345". Any exception is caught and printed, and the view keeps its previous
     * state.
     */
    private fun setProductSku() {
        try {
            if (productCarouselInfo.partNumber.isNotEmpty()){
                val sku = productCarouselInfo.partNumber.split("-".toRegex())
                if (sku.isNotEmpty()) {
                    val spiltSku = sku[1].substring(0, sku[1].length - 1)
                    "sku: $spiltSku".also { productSKUTextView.text = it }
                } else {
                    productSKUTextView.visibility = View.INVISIBLE
                }
            }else{
                productSKUTextView.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {

            e.printStackTrace()
        }
    }

    /**
     * Opens the full product screen with the ProductDetail journal, id, image and name; the sheet
     * itself is left open.
     */
    private fun goToProductDetail() {
        val bundle = Bundle()
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putString("productId", productCarouselInfo.uniqueId)
        bundle.putString("productImage", productCarouselInfo.image)
        bundle.putString("productName", productCarouselInfo.productName)
        IntentUtils.intentToProductDetail(requireContext(), bundle)
    }

    /**
     * Built after productSizes is filled; each press calls onProductSizePressed.
     */
    private fun initProductSizeAdapter() {
        productSizesAdapter = ProductSizeAdapter(requireActivity(), productSizes, ::onProductSizePressed)
    }

    /**
     * Sets both flags that addProductToCart checks and clears the error styling it applies when no
     * size was picked.
     */
    private fun onProductSizePressed(productId: String, partNumber: String, sizeName: String) {
        this.productId = productId
        singleSKUUniqueID = productId
        productPartNumber = partNumber
        isProductSizeSelected = true
        isProductAvailable = true
        productSizeErrorText.visibility = View.GONE
        productSizeBackgroundContainer.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.white))
        productSizeSelected = sizeName
    }

    /**
     * For PR, IR or MKP: an automatic add of a single-SKU product with at most one size shows the
     * progress dialog, and every other case expands the sheet. For other part numbers the progress
     * dialog shows unless catEntField2 is empty or exactly "0"; "01", for example, still shows it.
     */
    fun validateBuysUserFlow(behavior: BottomSheetBehavior<FrameLayout>) {
        if (validateProductType()) {
            if (addCartOnCarousel) {
                if (productCarouselInfo.hasSingleSKU && productSizes.size <= 1) {
                    showCustomProgressDialog(getString(R.string.almost_added_to_cart),
                        getString(R.string.wait_a_little)
                    )
                } else {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            if (productCarouselInfo.catEntField2.isNotEmpty()) {
                if (productCarouselInfo.catEntField2 != "0") {
                    showCustomProgressDialog(
                        getString(R.string.almost_added_to_cart),
                        getString(R.string.wait_a_little)
                    )
                }
            }
        }
    }

    /**
     * A case-insensitive substring match anywhere in the part number, so "mkp-77" and "XPR9" both
     * count.
     */
    private fun validateProductType(): Boolean {
        return productCarouselInfo.partNumber.contains("PR", true) ||
                productCarouselInfo.partNumber.contains("IR", true) ||
                productCarouselInfo.partNumber.contains("MKP", true)
    }

    private fun initViews(view: View) {
        bottomSheetDetail = view.findViewById(R.id.bottomSheetDetail)
        productSKUTextView = view.findViewById(R.id.productSKUTextView)
        productNameTextView = view.findViewById(R.id.productNameTextView)
        productImageView = view.findViewById(R.id.productImageView)
        closeBtn = view.findViewById(R.id.closeBtn)
        productPriceText = view.findViewById(R.id.productPriceText)
        productDiscountText = view.findViewById(R.id.productDiscountText)
        paymentInfoText = view.findViewById(R.id.paymentInfoText)
        removeProductImage = view.findViewById(R.id.removeProductImage)
        removeProductLayout = view.findViewById(R.id.removeProductLayout)
        bottomQuantityContainer = view.findViewById(R.id.bottomQuantityContainer)
        bottomSheetTitleTextView = view.findViewById(R.id.bottomSheetTitleTextView)
        addProductImage = view.findViewById(R.id.addProductImage)
        addProductLayout = view.findViewById(R.id.addProductLayout)
        productQuantityText = view.findViewById(R.id.productQuantityText)
        productSizeContainer = view.findViewById(R.id.productSizeContainer)
        productSizeBackgroundContainer = view.findViewById(R.id.productSizeBackgroundContainer)
        productSizeRecycler = view.findViewById(R.id.productSizeRecycler)
        productSizeErrorText = view.findViewById(R.id.productSizeErrorText)
        addToCartButton = view.findViewById(R.id.addToCartButton)
        scrollView = view.findViewById(R.id.scrollView)
        seeMoreProductInfoBtn = view.findViewById(R.id.seeMoreProductInfoBtn)
        policyLayout = view.findViewById(R.id.policyLayout)
        productNoAvailableText = view.findViewById(R.id.productNoAvailableText)
        skeletonBottomSheet = view.findViewById(R.id.skeletonBottomSheet)
        productSizeText = view.findViewById(R.id.productSizeText)

    }

    /**
     * In carousel mode the quantity block and the see-more button are hidden and the title shown.
     * Otherwise the quantity starts at "1" with the minus control disabled, because productsAdded
     * starts at 1.
     */
    private fun initAddRemoveProductQuantity() {
        if (addCartOnCarousel) {
            bottomQuantityContainer.visibility = View.GONE
            seeMoreProductInfoBtn.visibility = View.GONE
            bottomSheetTitleTextView.visibility = View.VISIBLE
        }else {
            productQuantityText.text = "1"
            removeProductLayout.setOnClickListener {
                removeProductQuantity()
            }
            addProductLayout.setOnClickListener {
                addProductQuantity()
            }
            removeProductImage.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.disabled))
            removeProductImage.isClickable = false
            removeProductImage.isEnabled = false
            if (productsAdded == 1) {
                removeProductLayout.isClickable = false
                removeProductLayout.isEnabled = false
            }

        }


    }

    /**
     * After decrementing, the minus control is disabled at 1 or less, and the plus control is
     * enabled again below 20. For example, going from 20 to 19 turns plus back on.
     */
    fun removeProductQuantity() {
        productsAdded--
        productQuantityText.text = String.format("%d", productsAdded)
        if (productsAdded <= 1) {
            removeProductLayout.isClickable = false
            removeProductLayout.isEnabled = false
            removeProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.disabled
                )
            )
        }
        if (productsAdded < 20) {
            addProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorAccent
                )
            )
            addProductLayout.isClickable = true
            addProductLayout.isEnabled = true
        }else{
            addProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.disabled
                )
            )
            addProductLayout.isClickable = false
            addProductLayout.isEnabled = false
        }
    }

    /**
     * The plus control is disabled when the count reaches exactly 20, the same cap that
     * addProductToCart checks. For example, going from 19 to 20 disables plus, and going from 1 to
     * 2 enables minus.
     */
    private fun addProductQuantity() {
        productsAdded++
        productQuantityText.text = String.format("%d", productsAdded)
        if (productsAdded >= 2) {
            removeProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorAccent
                )
            )
            removeProductLayout.isClickable =  true
            removeProductLayout.isEnabled =  true
        }
        if (productsAdded == 20){
            addProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.disabled
                )
            )
            addProductLayout.isClickable = false
            addProductLayout.isEnabled = false
        }else{
            addProductImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorAccent
                )
            )
            addProductLayout.isClickable = true
            addProductLayout.isEnabled = true
        }
    }

    private fun initObservers() {
        // A null response or one with no SKUs disables adding. Otherwise the fortnightly payment
        // line is set and the skeleton hidden. PR, IR and MKP products go through size handling,
        // and other part numbers take the first SKU directly. Item-view tracking runs for every
        // non-empty response.
        productDetailViewModel.productSkus.observe(viewLifecycleOwner) { productList ->
            if (productList != null) {
                if (productList.sku.isNotEmpty()) {
                    setPriceVeldedex(productList.priceVeldedex)
                    skeletonBottomSheet.visibility = View.GONE
                    addToCartButton.visibility = View.VISIBLE
                    if (validateProductType()) {
                        initProductSkus(productList)
                    } else {
                        if (productCarouselInfo.partNumber.contains("MKP", true)) {
                            checkSeller(productList.sku, productCarouselInfo.partNumber)
                        } else {
                            val sku = productList.sku[0]
                            setProductSkuInfo(sku)
                        }

                    }
                    ZenvotoAnalyticsManager.trackItemView(productCarouselInfo.partNumber)
                } else {
                    disableAddToCartButton()
                }
            } else {
                disableAddToCartButton()
            }
        }

        // On success, the sheet's own success handling runs before the host's CartListener is
        // notified.
        cartViewModel.addToCartLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> {
                    val response = it.data
                    hideCustomProgressDialog()
                    onSuccessAddToCart()
                    getCartListener()?.onSuccessAddToCart()
                }
                is Result.Error -> {
                    // Only errors that carry a message are handled. The message holds a code:
                    // "-8", "-9", "-12" and "-99" dismiss the sheet first and then show a snackbar
                    // on the activity content, which outlives the sheet. "-2" shows the
                    // out-of-stock modal, "-10" goes to the password handling, and any other code
                    // shows the generic error modal.
                    it.error.message?.let { errorMessage ->
                        hideCustomProgressDialog()
                        if (errorMessage in listOf("-8", "-9", "-12", "-99")) dismiss()
                        when (errorMessage) {
                            "-2" -> {
                                val dialogAddingProduct = ProductWOExistencesModal()
                                val userMessage = requireActivity().getString(R.string.error_furniture_with_out_existences_added)
                                showModalError(dialogAddingProduct, userMessage, false)
                            }
                            "-8" -> {
                                showSnackBar(requireActivity().getString(R.string.error_message_product_not_found))
                            }
                            "-9" -> {
                                showSnackBar(requireActivity().getString(R.string.error_message_motorcycle))
                            }
                            "-10" -> {
                                onInvalidPasswordError()
                            }
                            "-12" -> {
                                showSnackBar(requireActivity().getString(R.string.error_message_exist_motorcycle))
                            }
                            "-99" -> {
                                showSnackBar(requireActivity().getString(R.string.error_message_more_than_twenty_products))
                            }
                            else -> {
                                hideCustomProgressDialog()
                                val dialogAddingProduct = AddingProductModal()
                                val userMessage = requireActivity().getString(R.string.error_adding_product_message)
                                showModalError(dialogAddingProduct, userMessage, false)
                            }
                        }
                    }
                }
                is Result.Loading -> {
                    it.data
                }
                else -> {}
            }
        })

        // Every error hides the progress dialog and the skeleton. Only errors from the SKU call,
        // matched by their method string, disable adding and open the error modal, whose close
        // button dismisses the whole sheet.
        productDetailViewModel.error.observe(viewLifecycleOwner) { error ->
            hideCustomProgressDialog()
            if (skeletonBottomSheet.visibility == View.VISIBLE) {
                skeletonBottomSheet.visibility = View.GONE
            }

            if (error.method == getString(R.string.callProductSkus)) {
                disableAddToCartButton()
                addToCartButton.visibility = View.VISIBLE
                productSizeContainer.visibility = View.GONE
                val alertTitle = getString(R.string.alertError)
                setModalError(alertTitle, error.userMessage)
            }
        }
    }

    /**
     * Rebuilds the sizes, totals the stock, derives the availability strings and stock flag, and
     * creates the adapter before showAdapterSizes can attach it. The select-add-to-cart analytics
     * event is sent last, with the final values.
     */
    private fun initProductSkus(productSkus: ProductList) {
        productSizes = ArrayList<DTO_Talla>()
        if (productSkus.sku.isNotEmpty()) {
            updateQuantityStockProduct(productSkus.sku)
            sizeAvailable = getSizeAvailability(stringBuilderSizeAvailable)
            sizeUnAvailable = getSizeAvailability(stringBuilderSizeUnAvailable)
            if (sizeAvailable == "NA") {
                stock = "NO"
            }
            initProductSizeAdapter()
            showAdapterSizes(productSkus)
        } else {
            showsProductUnavailable()
            message = getString(R.string.product_unavailable)
            stock = "NO"
        }
        sendToFirebaseSelectAddToCartEvent()
    }

    /**
     * Marks the size as chosen so that addProductToCart goes on to its availability check,
     * restores the id saved in onCreate, and disables the button.
     */
    private fun showsProductUnavailable() {
        productSizeContainer.visibility = View.GONE
        isProductSizeSelected = true
        singleSKUUniqueID = Helpers.getPrefe("singleSKUUniqueID", "0")
        disableAddToCartButton()
    }

    /**
     * True for a product with several SKUs, a non-empty sequence and no empty size.
     */
    private fun checkIsValidSizes(productSkus: ProductList): Boolean {
        return !productCarouselInfo.hasSingleSKU && productSkus.sequence.isNotEmpty() && !checkSizeEmpty(productSkus.sku)
    }

    /**
     * Shows the first size's description in bold after the size label, in place of the picker.
     */
    private fun showsProductSizeText(productSkus: ProductList) {
        if (checkIsValidSizes(productSkus)) {
            productSizeText.visibility = View.VISIBLE
            productSizeText.text =
                Html.fromHtml(
                    requireActivity().getString(R.string.size_label) + " <b>" + productSizes[0].getcDescripcion() + "</b>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            productSizeText.setTextColor(
                ContextCompat.getColor(
                    productSizeText.context,
                    R.color.black
                )
            )
        }
    }

    /**
     * True if any SKU has an empty size. Only "" counts; a size of " " is not empty here.
     */
    private fun checkSizeEmpty(sku: List<ProductSku>): Boolean {
        var isSizeEmpty = false
        sku.forEach {
            if (it.size.isEmpty()) {
                isSizeEmpty = true
            }
        }
        return isSizeEmpty
    }


    /**
     * The picker is shown only for more than one size, a non-empty sequence and no empty size. For
     * example, three SKUs where one size is "" skip the picker, and the first SKU is used.
     */
    private fun checkSizeByLengthSize(productSkus: ProductList): Boolean {
        return productSizes.size > 1 && productSkus.sequence.isNotEmpty() && !checkSizeEmpty(productSkus.sku)
    }

    /**
     * With no sizes, the product is shown as unavailable.
     */
    private fun loadModalUINoProductSizeList(productSkus: ProductList) {
        if (productSizes.isNotEmpty()) {
            productSizeContainer.visibility = View.GONE
            showsProductSizeText(productSkus)
            loadProductList(productSkus)
        } else {
            showsProductUnavailable()
            message = getString(R.string.product_unavailable)
            stock = "NO"
        }
    }

    /**
     * Takes the first size as the choice. Availability depends only on the first SKU's
     * inventoryStatus being exactly "Available", while setProductSkuInfo compares it in lower
     * case. In carousel mode the add starts immediately with false, so a progress dialog shows
     * unless one already exists.
     */
    private fun loadProductList(productSkus: ProductList) {
        isProductSizeSelected = true
        productId = productSizes[0].getcValor()
        singleSKUUniqueID = productSizes[0].getcValor()
        productPartNumber = productSizes[0].partNumber
        singleSKUUniqueID = Helpers.getPrefe("singleSKUUniqueID", "0")
        if (productSkus.sku[0].inventoryStatus != "Available") {
            message = getString(R.string.product_unavailable)
            stock = "NO"
            disableAddToCartButton()
        }else {
            isProductAvailable = true
        }

        if (addCartOnCarousel) {
            addProductToCart(false)
        }
    }

    /**
     * With the picker, isProductSizeSelected stays false until the user presses a size; otherwise
     * the first size is taken.
     */
    private fun showAdapterSizes(productSkus: ProductList) {
        if (checkSizeByLengthSize(productSkus)) {
            isProductSizeSelected = false
            productSizeContainer.visibility = View.VISIBLE
            productSizeRecycler.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            productSizeRecycler.adapter = productSizesAdapter
            productSizeRecycler.isNestedScrollingEnabled = false
            productSizeRecycler.addItemDecoration(GridSpacingItemDecoration(4, 15, true))
        } else {
            loadModalUINoProductSizeList(productSkus)
        }
    }

    /**
     * The destructuring follows the order of ProductSku's components, so reordering that class's
     * properties would change which value lands in which name. For example, Available with 5,
     * Available with 3 and one unavailable SKU give quantity 8 and stock "PARCIAL".
     */
    private fun updateQuantityStockProduct(sku: List<ProductSku>) {
        sku.forEach {
            val (availableQuantity, inventoryStatus, partNumber, productId, size) = it
            if (inventoryStatus == "Available") {
                quantity += availableQuantity
                isProductAvailable = true
                determineSizeAvailability(
                    stringBuilderSizeAvailable,
                    size,
                    productId,
                    partNumber,
                    true
                )
            } else {
                stock = "PARCIAL"
                emptySize = 0
                determineSizeAvailability(
                    stringBuilderSizeUnAvailable,
                    size,
                    productId,
                    partNumber,
                    false
                )
            }
        }
    }

    /**
     * "" becomes "NA"; anything else loses its last character, the trailing bar, so "S|M|" becomes
     * "S|M".
     */
    private fun getSizeAvailability(size: StringBuilder): String {
        return if (size.toString() == "") {
            "NA"
        } else {
            size.toString().substring(0, size.toString().length - 1)
        }
    }

    /**
     * The status is compared in lower case. An available SKU sends the select event at once, the
     * ecommerce event after a second, and adds with true, which skips a second progress dialog. An
     * unavailable one sends the events, disables the button, dismisses the sheet and shows a
     * snackbar on the activity.
     */
    private fun setProductSkuInfo(sku: ProductSku) {
        parentId = sku.productId
        productId = sku.productId
        productPartNumber = sku.partNumber
        isProductSizeSelected = true
        productSizeContainer.visibility = View.GONE
        var availability = "SI"
        if (sku.inventoryStatus.lowercase(Locale.getDefault()) == "available") {
            isProductAvailable = true
            sendFirebaseSelectAddToCartEvent(sku.availableQuantity.toString(), availability, "NA", "NA")
            lifecycleScope.launch {
                delay(1000)
                sendEcommerceToFirebase()
            }
            addProductToCart(true)
        } else {
            sendFirebaseSelectAddToCartEvent(sku.availableQuantity.toString(), "NO", "NA", "NA")
            hideCustomProgressDialog()
            disableAddToCartButton()
            availability = "NO"
            val messageProduct = getString(R.string.product_unavailable)
            sendFirebaseLoadModal("0", "NO","NA", "NA", messageProduct)
        }
        if (availability == "NO") {
            dismiss()
            showSnackBar(getString(R.string.product_no_available_snack))
        }
    }

    /**
     * Compares the text after the last 'N' of each SKU's part number with that of the given part
     * number; a value without 'N' is compared whole. For example, "MKP12N456" matches "X9N456".
     * Each match calls setProductSkuInfo, and with no match nothing further happens.
     */
    private fun checkSeller(stockProductSku: ArrayList<ProductSku> = ArrayList<ProductSku>(), sellerSKU: String) {
            val stockSku = sellerSKU.substringAfterLast('N')
            stockProductSku.forEach { sku ->
                val sellerSku = sku.partNumber.substringAfterLast('N')
                    if (sellerSku == stockSku) {
                        setProductSkuInfo(sku)
                    }
                }
            }

    /**
     * Every SKU, blank size or not, appends its size and a bar and adds a DTO_Talla that starts
     * unselected with the given availability. The branches differ only in raising emptySize from 0
     * to 1 when a blank size is met.
     */
    private fun determineSizeAvailability(sizeBuilder: StringBuilder, size: String, productId: String, partNumber: String, available: Boolean) {
        sizeBuilder.append(size)
        if (size.isNotEmpty() && !size.isBlank() || emptySize >= 1) {
            sizeBuilder.append("|")
            productSizes.add(DTO_Talla(size, productId, false, partNumber, available))
        } else {
            sizeBuilder.append("|")
            productSizes.add(DTO_Talla(size, productId, false, partNumber, available))
            emptySize++
        }
    }

    /**
     * The checks run in order: the quantity limit, then availability, then size choice. With the
     * picker shown and nothing pressed, the picker is marked red and, after 500 ms, the view
     * scrolls to the bottom edge of the product name.
     */
    private fun addProductToCart(skuValidation: Boolean) {
        if (productsAdded > 20){
           val title = getString(R.string.alertError)
           val alert =  getString(R.string.max_products_in_cart_message)
            setModalError(title, alert)
        } else if (isProductAvailable) {
            if (isProductSizeSelected) {
                setValuesToCart(skuValidation)
            } else {
                productSizeErrorText.visibility = View.VISIBLE
                productSizeBackgroundContainer.background = ContextCompat.getDrawable(requireActivity(),
                    R.drawable.background_error_no_border)
                scrollView.postDelayed({
                    scrollView.scrollTo(0, productNameTextView.bottom)
                }, 500)
            }
        } else {
            val title = getString(R.string.alertError)
            val alert =  getString(R.string.product_no_available)
            setModalError(title, alert)
        }
    }

    /**
     * Builds a one-item order with the store and city from preferences. true skips the progress
     * dialog, because the single-SKU path already shows one from validateBuysUserFlow. The scroll
     * area is hidden while the request runs; the modal close handlers make it visible again.
     */
    private fun setValuesToCart(fromBoughtScreen: Boolean) {
        val productOrderItem = ProductOrderItem()

        productOrderItem.productId = productId
        productOrderItem.quantity = productsAdded.toString()
        productOrderItem.partNumber = productPartNumber
        productOrderItem.catEntfield2 = productCarouselInfo.catEntField2
        val productList = ArrayList<ProductOrderItem>()
        productList.add(productOrderItem)
        val productCart = productsAdded.let {
            ProductCart(
                Helpers.getPrefe("storeid_default", ""),
                productList,
                Helpers.getPrefe("num_ciudad", "")
            )
        }
        productCart.orderItem.forEach {
           Helpers.getPrefe(Helpers.getPrefe("parentId-caracte$parentId", "")+ "_caracte", "")
        }
        if (!fromBoughtScreen) {
            // A dialog is created only if none was ever shown, so repeated calls do not stack
            // dialogs.
            if (!::dialogDetailFragment.isInitialized) {
                val title = getString(R.string.almost_added_to_cart)
                val message = getString(R.string.wait_a_little)
                showCustomProgressDialog(title, message)
            }
        }

        cartViewModel.callAddToCart(productCart)
        scrollView.visibility = View.GONE

        // The load-add-to-cart interaction is logged 1.5 s after the request, tied to this
        // fragment's lifecycle.
        lifecycleScope.launch {
            delay(1500)
            sendFirebaseEvents(getString(R.string.interaction_load_add_to_cart), "")
        }
    }

    /**
     * The activity is tried first, then the parent fragment; the result is null if neither
     * implements the interface.
     */
    private fun getCartListener(): CartListener? {
        return (activityContext as? CartListener) ?: parentFragment as? CartListener
    }

    private fun getHomeListener(): HomeListener? {
        return (activityContext as? HomeListener) ?: parentFragment as? HomeListener
    }

    /**
     * Attached to the activity's content view, so it still shows after the sheet is dismissed. On
     * a HomeActivity host it is passed to HomeListener, and it is shown here only when no such
     * listener exists.
     */
    private fun showSnackBar(message: String) {
        requireActivity().findViewById<View>(android.R.id.content)?.let {
            val snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorBlue))
            // An exact class-name match, so subclasses of HomeActivity take the plain path.
            if (activityContext.javaClass.name == HomeActivity().javaClass.name) {
                getHomeListener()?.getSnackBar(snackBar) ?: snackBar.show()
            } else {
                snackBar.show()
            }
        }
    }

    /**
     * Hosts outside the list receive only the product, quantity and size. Listed hosts also
     * receive the stock, size lists, route, view type, title, screen and event name. Payment,
     * Campaign and Lends hosts call this without arguments, so their stock and size entries are
     * empty strings.
     */
    private fun showSuccessAddProductBottomSheet(
        stock: String = "",
        sizeAvailable: String = "",
        sizeUnAvailable: String = "",
        stockQuantity: String = "",
        route: String = "",
        viewType: String = ""
    ){
        val successAddToCartFragment = SuccessAddToCartBottomSheet()
        val args = Bundle()
        args.putParcelable("productCarouselInfo", productCarouselInfo)
        args.putString("productQuantity", productsAdded.toString())
        args.putString("productSizeSelected", productSizeSelected)
        if (activityContext.javaClass.name != HomeActivity().javaClass.name && activityContext.javaClass.name != SubCategoriaActivity().javaClass.name &&
            activityContext.javaClass.name != PaymentActivity().javaClass.name && activityContext.javaClass.name != CampaignActivity().javaClass.name &&
            activityContext.javaClass.name != LendsOnClickActivity().javaClass.name &&
            activityContext.javaClass.name != LendsActivity().javaClass.name &&
            activityContext.javaClass.name != ProductListActivity().javaClass.name
        ) {
            successAddToCartFragment.arguments = args
            successAddToCartFragment.show(parentFragmentManager, successAddToCartFragment.tag)
        } else {
            args.putString("stock", stock)
            args.putString("sizeAvailable", sizeAvailable)
            args.putString("sizeUnAvailable", sizeUnAvailable)
            args.putString("stockProduct", stockQuantity)
            args.putString("route", route)
            args.putString("viewType", viewType)
            args.putString("title", titleCarousel)
            args.putString("displayScreen", displayScreen)
            args.putString("eventName", eventName)
            successAddToCartFragment.arguments = args
            successAddToCartFragment.show(parentFragmentManager, successAddToCartFragment.tag)
        }
    }

    private fun onSuccessAddToCart() {
        cartAbandonedTags(productCarouselInfo)
        // The tracker gets the discounted price per unit and the quantity as a Double. For
        // example, 999 and 2 units send 999.0 and 2.0.
        ZenvotoAnalyticsManager.trackCartItem(productCarouselInfo.partNumber, productPrice, productsAdded.toDouble())
        dismiss()
        // Hosts are matched by exact class name. A host in neither list falls back to
        // productCarouselEvents, which is set only by the constructor that takes them (and taken
        // again from the parent fragment when the sheet is recreated). Otherwise the sheet is just
        // dismissed.
        if (activityContext.javaClass.name == HomeActivity().javaClass.name ||
            activityContext.javaClass.name == SubCategoriaActivity().javaClass.name ||
            activityContext.javaClass.name == ProductListActivity().javaClass.name
            ) {
            showSuccessAddProductBottomSheet(stockValue, sizeAvailableValue, sizeUnAvailableValue, quantityProduct, route, viewType)
        } else if (activityContext.javaClass.name == CategoryActivity().javaClass.name ||
            activityContext.javaClass.name == BaseToolbarActivity().javaClass.name ||
            activityContext.javaClass.name == PaymentActivity().javaClass.name ||
            activityContext.javaClass.name == CampaignActivity().javaClass.name ||
            activityContext.javaClass.name == LendsActivity().javaClass.name ||
            activityContext.javaClass.name == LendsOnClickActivity().javaClass.name
            ) {
            showSuccessAddProductBottomSheet()
        } else if (::productCarouselEvents.isInitialized) {
            productCarouselEvents.onSuccessAddToCart()
        }
    }

    private fun cartAbandonedTags(productCarouselInfo: ProductCarouselInfo) {
        // A later add overwrites these two tags with the newest product.
        OneSignal.sendTag("product_name", productCarouselInfo.productName)
        OneSignal.sendTag("product_image", productCarouselInfo.image)
    }

    /**
     * The dialog goes into the activity's fragment manager under "dialog", so it outlives this
     * sheet's dismissal. Any earlier one is closed with state loss allowed before the field is
     * replaced, and nothing happens without an attached activity.
     */
    fun showCustomProgressDialog(title: String, message: String) {
        activity?.let {
            if (::dialogDetailFragment.isInitialized) dialogDetailFragment.dismissAllowingStateLoss()
            dialogDetailFragment = CustomProgressDialog.newInstance(title, message)
            dialogDetailFragment.show(it.supportFragmentManager, "dialog")

        }
    }

    /**
     * Dismisses the most recently created progress dialog; showCustomProgressDialog closes any
     * earlier one before replacing the field. Calling this before any dialog exists throws on the lateinit
     * field, and the catch swallows that.
     */
    fun hideCustomProgressDialog () {
        try {
            dialogDetailFragment.dialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A non-cancelable alert over the hidden scroll area; its close button dismisses both the
     * alert and this sheet.
     */
    private fun setModalError(title: String, message: String) {
        scrollView.visibility = View.GONE
        val modalErrorView = layoutInflater.inflate(R.layout.layout_error_payments, null)
        val btnClose = modalErrorView.findViewById<View>(R.id.closeButton) as ImageButton
        val titleModal = modalErrorView.findViewById<View>(R.id.textTitle) as TextView
        val textDescription = modalErrorView.findViewById<View>(R.id.textMessageContent) as TextView
        val alert = MaterialAlertDialogBuilder(requireActivity())
            .setView(modalErrorView)
            .setCancelable(false)
            .create()
        btnClose.setOnClickListener {
            scrollView.visibility = View.VISIBLE
            alert.dismiss()
            dismiss()
        }
        titleModal.text =  title
        textDescription.text = message
        alert.show()
    }
    /**
     * Implemented by the host activity or the parent fragment; it is notified after the sheet's
     * own success handling.
     */
    interface CartListener {
        fun onSuccessAddToCart()
    }

    /**
     * Lets a HomeActivity host decide how to display the snackbar built here.
     */
    interface HomeListener {
        fun getSnackBar(snackBar: Snackbar?)
    }

    /**
     * Shown through the child fragment manager, so it belongs to this sheet. Both buttons close
     * the modal and the sheet, and when fromPasswordChange is true they open the home screen
     * first. The error interaction is logged with the user message.
     */
    private fun showModalError(dialog: CustomModalBaseFragment, message: String, fromPasswordChange: Boolean) {
        dialog.show(childFragmentManager, "Error")
        sendFirebaseEvents(getString(R.string.interaction_error_adding_to_cart), message)
        dialog.onCloseButton = {
            scrollView.visibility = View.VISIBLE
            dialog.dismiss()
            if(fromPasswordChange){
                IntentUtils.intentToHome(requireActivity(), Bundle())
            }
            dismiss()
        }
        dialog.onBackToHomeButton = {
            scrollView.visibility = View.VISIBLE
            dialog.dismiss()
            if(fromPasswordChange){
                IntentUtils.intentToHome(requireActivity(), Bundle())
            }
            dismiss()
        }
    }

    /**
     * Skipped for best-seller and most-searched carousels, which use sendEventCarousel. The
     * payload reads the stored fields, so it reflects the last select-add-to-cart values.
     */
    private fun sendFirebaseEvents(interaction: String, message: String) {
        if (CarouselTags.isBestSellerOrMostSearchedCarousel(displayScreen, titleCarousel)) {
            return
        }
        val journal = AddToCartTags.tagGenericEvents(interaction, route, productCarouselInfo, quantityProduct, productSizeSelected, productsAdded, stockValue, sizeUnAvailableValue, sizeAvailableValue, viewType, titleCarousel, message, displayScreen, eventName)
        analyticsViewModel.sendEventFirebase(journal)
    }

    /**
     * The load-modal event follows one second after the select event and uses the same aggregated
     * values.
     */
    private fun sendToFirebaseSelectAddToCartEvent() {
        sendFirebaseSelectAddToCartEvent(quantity.toString(), stock, sizeUnAvailable, sizeAvailable)
        lifecycleScope.launch {
            delay(1000)
            sendFirebaseLoadModal(quantity.toString(), stock, sizeUnAvailable, sizeAvailable, message)
        }
    }

    /**
     * Also skipped when tagsAlreadySent is true.
     */
    private fun sendFirebaseLoadModal(stockQuantity: String, stock: String, sizeUnAvailable: String, sizeAvailable: String, message: String) {
        if (CarouselTags.isBestSellerOrMostSearchedCarousel(displayScreen, titleCarousel)) {
            return
        }
        if (!tagsAlreadySent) {
            val journal = AddToCartTags.tagModalEvent(stockQuantity, stock, sizeUnAvailable, sizeAvailable, message, productCarouselInfo, route, viewType, titleCarousel,
                displayScreen, eventName);
            analyticsViewModel.sendEventFirebase(journal)
        }
    }

    private fun sendFirebaseSelectAddToCartEvent(quantityProduct: String, stockValue: String,
                                                 sizeUnAvailableValue: String,
                                                 sizeAvailableValue: String) {
        if (CarouselTags.isBestSellerOrMostSearchedCarousel(displayScreen, titleCarousel)) {
            return
        }
        if (!tagsAlreadySent) {
            val journal = AddToCartTags.tagAddToCartEvent(quantityProduct, stockValue, sizeUnAvailableValue, sizeAvailableValue, productCarouselInfo, route, viewType, titleCarousel, prodPosition, displayScreen, eventName)
            analyticsViewModel.sendEventFirebase(journal)
        }
        // These copies are stored only after the carousel check passes, so on best-seller or
        // most-searched carousels they keep their defaults.
        this.quantityProduct = quantityProduct
        this.stockValue = stockValue
        this.sizeUnAvailableValue = sizeUnAvailableValue
        this.sizeAvailableValue = sizeAvailableValue
    }

    /**
     * Uses the text before the first "/" as the amount. For example, "150/abc" shows the
     * fortnightly string with "$150", and an empty first part hides the line.
     */
    private fun setPriceVeldedex(priceText: String) {
        if (priceText.isNotEmpty()) {
            val priceTextSplit = priceText.split("/").toTypedArray()
            if (priceTextSplit.isNotEmpty()) {
                if (priceTextSplit[0].isNotEmpty()) {
                    val price = "$" + priceTextSplit[0]
                    paymentInfoText.visibility = View.VISIBLE
                    paymentInfoText.text = getString(R.string.from_fortnightly, price)
                } else {
                    paymentInfoText.visibility = View.INVISIBLE
                }
            } else {
                paymentInfoText.visibility = View.INVISIBLE
            }
        } else {
            paymentInfoText.visibility = View.INVISIBLE
        }
    }

    private fun sendEcommerceToFirebase() {
        if (tagsAlreadySent) {
            return
        }
        // Uses the discount price only; an empty or non-numeric value gives a total of 0.0. For
        // example, "499.5" and 2 units give 999.0.
        val price = productCarouselInfo.productDiscount.toDoubleOrNull()
        val totalAddToCart = price?.times(productsAdded) ?: 0.0
        val journal = AddToCartTags.tagNativeAddToCartEvent(productCarouselInfo, productSizeSelected,
            productsAdded, totalAddToCart)
        analyticsViewModel.sendEventFirebase(journal)
    }

    /**
     * Sends only for best-seller or most-searched carousels, with a fixed "/home" path and label,
     * unless the arguments mark it as already sent.
     */
    private fun sendEventCarousel() {
        if (tagsBestSellerMostSearched) {
            return
        }
        if (CarouselTags.isBestSellerOrMostSearchedCarousel(displayScreen, titleCarousel)) {
            val journal = AddToCartTags.tagICCarousel(
                "/home",
                productCarouselInfo,
                prodPosition,
                titleCarousel,
                "Agregar a carrito"
            )
            analyticsViewModel.sendToFirebase("ICCarrusel", journal)
        }
    }

    private fun observeLogout() {
        // Every emission hides the progress dialog, and only a non-null logoutDto opens the
        // password-changed modal, whose buttons lead to the home screen.
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) { state ->
            hideCustomProgressDialog()
            if(state.logoutDto!= null){
                clearContactProperties()
                val dialogAddingProduct = AddingProductModal()
                dialogAddingProduct.setDialogMessage(R.string.password_changed_error_msg)
                val userMessage = requireActivity().getString(R.string.password_changed_error_msg)
                showModalError(dialogAddingProduct, userMessage, true)
            }
        }
    }

    /**
     * Code "-10". When the bInvitado preference is false, this triggers a logout that
     * observeLogout handles; otherwise it shows the generic add error.
     */
    private fun onInvalidPasswordError() {
        if(!Helpers.getPrefeBool("bInvitado", false)){
            sessionViewModel.callLogout()
        }else{
            hideCustomProgressDialog()
            val dialogAddingProduct = AddingProductModal()
            val userMessage = requireActivity().getString(R.string.error_adding_product_message)
            showModalError(dialogAddingProduct, userMessage, false)
        }
    }

    /**
     * Sets every listed analytics user property and the stored userId to a single space.
     */
    private fun clearContactProperties() {
        val map = hashMapOf<String, String>()

        map[MTPAnalyticsManagerEnum.userLogged] = " "
        map[MTPAnalyticsManagerEnum.clientNum] = " "
        map[MTPAnalyticsManagerEnum.userPawprint] = " "
        map[MTPAnalyticsManagerEnum.clientType] = " "
        map[MTPAnalyticsManagerEnum.geoActive] = " "
        map[MTPAnalyticsManagerEnum.userCity] = " "
        map[MTPAnalyticsManagerEnum.userState] = " "
        map[MTPAnalyticsManagerEnum.usrID] = " "
        map[MTPAnalyticsManagerEnum.loggedType] = " "

        Helpers.setPrefe("userId", " ")

        analyticsViewModel.setUserProperties(map)
    }
}
