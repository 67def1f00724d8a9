/*
 * Shows a product detail page inside a host activity. It reads the product id or part number from
 * the activity's intent extras and asks the activity-scoped ProductDetailViewModel for the
 * product. It then fills the layout from the observed state. Most sections are child fragments
 * placed in frames of the binding, and most are created once per fragment instance behind
 * isInitialized guards. Click handlers and analytics read the product from the view model's
 * productDetail rather than from a field. SKU changes create the add-to-cart card and fetch the
 * credit-quote flag. The credit-quote flow branches by customer kind and restarts after a
 * successful login or registration result.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.domain.model.GetProductEntry
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment
import com.veldedex.coppelapp.commons.BrowserUtils
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setRibbon
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.core.domain.appsflyer.toProductAppsFlyer
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductDetailRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.SizeGuideRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Discount
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Reward
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalyticsList
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.FromScreenAddedToCart
import com.veldedex.coppelapp.features.product_detail.presentation.ProductType
import com.veldedex.coppelapp.features.product_detail.presentation.getProductCreditPrice
import com.veldedex.coppelapp.features.product_detail.presentation.getProductType
import com.veldedex.coppelapp.features.product_detail.presentation.imageListToArrayList
import com.veldedex.coppelapp.features.product_detail.presentation.isCollaboratorCustomer
import com.veldedex.coppelapp.features.product_detail.presentation.isCreditCustomer
import com.veldedex.coppelapp.features.product_detail.presentation.isGuest
import com.veldedex.coppelapp.features.product_detail.presentation.isProductAvailable
import com.veldedex.coppelapp.features.product_detail.presentation.isWithOutCreditCustomer
import com.veldedex.coppelapp.features.product_detail.presentation.setDiscount
import com.veldedex.coppelapp.features.product_detail.presentation.setOnSuccessAddToCart
import com.veldedex.coppelapp.features.product_detail.presentation.setPrice
import com.veldedex.coppelapp.features.product_detail.presentation.setPriceWithFlags
import com.veldedex.coppelapp.features.product_detail.presentation.transformProductSku
import com.veldedex.coppelapp.features.product_detail.presentation.validateProductPrice
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartEvents
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartFragment
import com.veldedex.coppelapp.features.product_detail.presentation.attribute.ProductAttributeFragment
import com.veldedex.coppelapp.features.product_detail.presentation.buybox.ProductBuyBoxFragment
import com.veldedex.coppelapp.features.product_detail.presentation.carousel.ProductCarouselEvents
import com.veldedex.coppelapp.features.product_detail.presentation.carousel.ProductCarouselFragment
import com.veldedex.coppelapp.features.product_detail.presentation.combo.ProductComboFragment
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditBenefitsFragment
import com.veldedex.coppelapp.features.product_detail.presentation.credit.RegisterCreditEvents
import com.veldedex.coppelapp.features.product_detail.presentation.image.ProductImageEvents
import com.veldedex.coppelapp.features.product_detail.presentation.image.ProductImageFragment
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeEvents
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeFragment
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Ribbons
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.storeAvailability.view.StoreProductFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProductDetailBinding

@AndroidEntryPoint
class ProductDetailFragment : Hilt_ProductDetailFragment(), ProductImageEvents,
    ProductCarouselEvents, ProductSizeEvents, RegisterCreditEvents, GetProductEntry {

    /**
     * Created in onCreateView; every view access goes through it, so no helper below may run
     * before onCreateView.
     */
    private lateinit var productBinding: ProductDetailBinding
    /**
     * Assigned in onProductDetailResponse before setProductBenefits, setProductDelivery,
     * setStoreListener and setSizeController read it; reading it before the first product response
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productType: ProductType
    private lateinit var productCarouselFragment: ProductCarouselFragment
    /**
     * Created in initProductCarousel at view creation; setProductUrl and both setProductCarousel
     * overloads call into it, so it must exist before any product state is observed.
     */
    private lateinit var productImage: ProductImageFragment
    private lateinit var relatedProductsCarousel: PredictCarouselFragment
    private lateinit var alsoBoughtProductsCarousel: PredictCarouselFragment
    private lateinit var productAttributeFragment: ProductAttributeFragment
    private lateinit var productBuyBoxFragment: ProductBuyBoxFragment
    private lateinit var addToCartFragment: AddToCartFragment
    private lateinit var productComboFragment: ProductComboFragment
    /**
     * Starts as the single image passed in the launch extras and is replaced by each list the view
     * model publishes; setProductCarousel() falls back to it when the view model has no images
     * yet.
     */
    private var imagesList = listOf<String>()
    /**
     * Keeps the last non-empty shipping tag; because setProductDelivery updates it before
     * setVariableChargeData reads it, a later response with an empty tag keeps showing the earlier
     * one in release builds.
     */
    private var productShippingTag = ""
    /**
     * Fixed at true, so initRecommendationsCarousels runs on every product response.
     */
    private val zenvotoCarouselEnabled = true
    /**
     * Scoped to the host activity, so state outlives this fragment's view; that is why
     * setProductViewModel checks for an existing state before requesting again.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires; both the login screen and the credit registration modal come back here, and
     * only RESULT_OK restarts the credit-quote flow with the user's new status.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                validateFlowCreditQuote()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    /**
     * Order matters: the image fragment is attached before arguments are read, because observing
     * the product state can call into productImage; initCarouselViewer runs last and is run again
     * once the recommendation carousels exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProductCarousel()
        getProductArguments()
        initCarouselViewer()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        productBinding = ProductDetailBinding.inflate(inflater, container, false)
        return productBinding.root
    }

    private fun initProductCarousel() {
        // Keeps one ProductImageFragment per fragment instance, so a second view creation does not
        // add another one.
        if (!::productImage.isInitialized) {
            productImage = ProductImageFragment()
            childFragmentManager.beginTransaction().replace(
                productBinding.imageFrame.id,
                productImage
            ).commit()
        }
    }

    private fun getProductArguments() {
        // Arguments come from the activity intent, not from fragment arguments; when the intent
        // has no extras, no request is made and no observer is attached.
        requireActivity().intent.extras?.run {

            val productName = getString("productName")
            val productRibbons =
                getParcelableArray("ribbons")
            val byPartNumber = getBoolean("byPartNumber", false)

            setProductText(name = productName)
            setProductRibbons(ribbons = productRibbons)
            setProductViewModel(checkIdOrPartNumber(this), byPartNumber)

            imagesList = listOf(getString("productImage", ""))
        }
    }

    /**
     * Example: with byPartNumber true and partNumber "ABC", it returns "ABC"; with byPartNumber
     * false it returns productId; a missing key yields null, which setProductViewModel turns into
     * "".
     */
    private fun checkIdOrPartNumber(bundle: Bundle): String? {
        return if (bundle.getBoolean("byPartNumber", false)) {
            bundle.getString("partNumber")
        } else {
            bundle.getString("productId")
        }
    }

    private fun setProductText(name: String? = "") {
        productBinding.productNameText.text = name ?: ""
    }

    /**
     * When the array is present, its first element is always cast to Ribbons and drawn if valid;
     * the second is read only when there are at least two, and any further elements are ignored.
     */
    private fun setProductRibbons(ribbons: Array<Parcelable>?) {
        ribbons?.run {
            val ribbon = this[0] as Ribbons

            if (ribbon.isValid()) {
                setRibbon(productBinding.productFirstRibbonText, ribbon)
            }

            if (this.size > 1) {
                val secondRibbon = this[1] as Ribbons

                if (secondRibbon.isValid()) {
                    setRibbon(productBinding.productSecondRibbonText, secondRibbon)
                }
            }
        }
    }

    private fun setProductViewModel(id: String?, byPartNumber: Boolean) {
        // Only request the product when the shared view model has no state yet
        if (productDetailViewModel.getProductState.value == null) {

            productDetailViewModel.getProductDetail(setProductDetailRequest(id ?: "", byPartNumber))
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view, and
        // the current value is delivered again to a new view.
        productDetailViewModel.getProductState.observe(viewLifecycleOwner) { state ->
            validateProductState(state)
        }

        // Each SKU change makes sure the add-to-cart card exists and requests the credit-quote
        // flag again.
        productDetailViewModel.onSkuChange.observe(viewLifecycleOwner) {
            setAddToCartCard()
            getFlagCreditQuote()
        }
    }

    private fun setProductDetailRequest(id: String, byPartNumber: Boolean): ProductDetailRequest =
        if (!byPartNumber) ProductDetailRequest().getProductById(id)
        else ProductDetailRequest().getProductByPartNumber(id)

    /**
     * Product data is handled first, then error, then loading; the loading dialog is shown only
     * when the error is blank, and an error state opens the error dialog even if a product was
     * also present.
     */
    private fun validateProductState(state: ProductDetailState) {
        state.productDetail?.let {
            // Sent on every delivery of a state with a product, including the redelivery after
            // view recreation.
            sendFirebaseEntranceEvents(it)

            // When no SKU is available and at least one exists, the first SKU becomes the selected
            // one, which also fires the onSkuChange observer above.
            if (!isProductAvailable(it.skus) && it.skus.size > 0) {
                productDetailViewModel.onSkuChange.value = it.skus[0]
            }
            onProductDetailResponse(it)
        }

        if (state.error.isNotBlank()) {
            onErrorProductDetail()
        } else if (state.isLoading) {
            onLoadingDialog(
                title = getString(R.string.wait_a_little),
                message = getString(R.string.almost_ready)
            )
        }
    }

    /**
     * Size is "NA" because no size has been picked on entry.
     */
    private fun sendFirebaseEntranceEvents(productDetail: ProductDetail) {
        productDetailViewModel.sendScreenViewEvent()
        productDetailViewModel.sendViewItemEvent(
            product = productDetail.toProductAnalytics(
                size = "NA"
            )
        )
    }

    private fun onErrorProductDetail() {
        hideLoadingDialog()
        onErrorDialogUserMessage(
            title = R.string.alertError,
            message = getString(R.string.messageError)
        )
    }

    /**
     * Publishing the product to productDetail comes first, because click handlers, credit-quote
     * visibility and analytics all read it from there.
     */
    private fun onProductDetailResponse(productDetail: ProductDetail) {
        hideLoadingDialog()
        productDetailViewModel.productDetail.value = productDetail
        productType = getProductType(productDetail.catEntField2.toString())

        // A name passed in the launch extras wins; the response name only fills a blank title.
        if (productBinding.productNameText.text.isBlank()) {
            setProductText(productDetail.name)
        }
        if (productDetail.partNumber.isNotBlank()) {
            productBinding.productSkuText.text = getString(
                R.string.product_sku, transformProductSku(productDetail.partNumber)
            )
        }
        if (productDetail.pathImages.isNotEmpty()) {
            setProductCarousel(productDetail.pathImages)
        }
        if (productDetail.url.isNotEmpty()) {
            setProductUrl(url = productDetail.url, name = productDetail.name)
        }
        // Each section is filled only when its data is present, so missing data leaves the
        // layout's own defaults on screen.
        if (productDetail.price.isNotEmpty()) {
            setProductPrice(productDetail.price)
        }
        if (productDetail.priceVeldedex.isNotEmpty()) {
            setCreditPrice(productDetail.priceVeldedex)
        }
        // Marketplace products get marketplace benefits and a buy box; other products get benefits
        // by product type and no buy box.
        if (productDetail.isMarketplace) {
            setProductBenefitsMarketplace()
            setBuyBoxController(productDetail)
        } else {
            setProductBenefits()
        }

        if (zenvotoCarouselEnabled) {
            initRecommendationsCarousels(productDetail.partNumber)
        }
        productDetail.discount?.let { setDiscountPercent(discount = it) }
        productDetail.reward?.let { setCreditReward(reward = it) }

        // Created with the first response's part number and marketplace flag; later responses do
        // not rebuild it.
        initCarouselFragment(productDetail)

        setProductDelivery(productDetail)
        setSellerLogo(productDetail.isMarketplace)
        setSellerName(productDetail)
        setStoreListener(productDetail)
        setSizeController(productDetail)
        setAttributeController(productDetail)

        // Requests the sizes guide; its result decides whether the combo fragment or the product
        // detail event follows.
        initSizesGuideObserve(productDetail)

        tagOnProductDetailViewed(productDetail)
    }

    private fun initCarouselFragment(productDetail: ProductDetail) {
        if (!::productCarouselFragment.isInitialized) {
            productCarouselFragment = ProductCarouselFragment.newInstance(
                productDetail.partNumber,
                productDetail.isMarketplace
            )
            childFragmentManager.beginTransaction().replace(
                productBinding.carouselFrame.id,
                productCarouselFragment
            ).commit()
        }
    }

    /**
     * Clothes keeps the default secure icon and return text; Furniture and Bike swap the secure
     * icon and show store delivery; other types leave the benefit texts as they are but still wire
     * the detail click.
     */
    private fun setProductBenefits() {
        when (productType) {
            ProductType.Clothes -> {
                setItemTextBenefit(
                    secureTag = getString(R.string.product_secure),
                    warrantyTag = getString(R.string.product_warranty_sixty_days)
                )
            }
            ProductType.Furniture -> {
                productBinding.secureImage.setImageDrawable(
                    setItemDrawableBenefit(R.drawable.ic_delivering_store_new)
                )
                setItemTextBenefit(
                    warrantyTag = getString(R.string.product_warranty_two_years)
                )
            }
            ProductType.Bike -> {
                productBinding.secureImage.setImageDrawable(
                    setItemDrawableBenefit(R.drawable.ic_delivering_store_new)
                )
                setItemTextBenefit(
                    warrantyTag = getString(R.string.product_warranty_three_years)
                )
            }
            else -> {}
        }
        onBenefitDetailSelected()
    }

    private fun setProductBenefitsMarketplace() {
        productBinding.returnImage.setImageDrawable(
            setItemDrawableBenefit(R.drawable.ic_coppelpay_verde)
        )
        productBinding.secureImage.setImageDrawable(
            setItemDrawableBenefit(R.drawable.ic_delivering_free)
        )
        setItemTextBenefit(
            secureTag = getString(R.string.product_return_free),
            warrantyTag = getString(R.string.product_warranty_ninety_days),
            returnTag = getString(R.string.product_buy_veldedex_pay)
        )
        onBenefitDetailSelected()
    }

    /**
     * Defaults fill unset tags; for example the Furniture branch yields the store-delivery text,
     * the two-year warranty text and the standard return text.
     */
    private fun setItemTextBenefit(
        secureTag: String = getString(R.string.product_delivery_store),
        warrantyTag: String,
        returnTag: String = getString(R.string.product_return)
    ) {
        productBinding.secureText.text = secureTag
        productBinding.warrantyText.text = warrantyTag
        productBinding.returnText.text = returnTag
    }

    private fun setItemDrawableBenefit(icon: Int): Drawable? =
        ResourcesCompat.getDrawable(
            requireActivity().resources,
            icon,
            null
        )

    private fun onBenefitDetailSelected() {
        productBinding.benefitsDetailText.setOnClickListener {
            onShowBenefitDetail()
        }
    }

    /**
     * Analytics are sent only when a product is loaded; the benefit page opens either way, in the
     * package chosen by CustomTabsHelper.
     */
    private fun onShowBenefitDetail() {
        productDetailViewModel.productDetail.value?.let {
            productDetailViewModel.sendMoreBenefitsInteraction(it)
        }

        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        BrowserUtils().openBrowser(
            packageName,
            getString(R.string.product_benefit_url),
            requireContext(),
            childFragmentManager
        )
    }

    private fun setProductUrl(url: String, name: String) {
        productImage.getProductUrl(url, name)
    }

    /**
     * The discount value goes through toDecimalNumberParser and gets a leading dollar sign from
     * the format, then fills the first placeholder; the percent fills the second.
     */
    private fun setDiscountPercent(discount: Discount) {
        val price = discount.value.toString()
        val percent = discount.percent
        productBinding.discountPercentText.run {
            visibility = View.VISIBLE
            text = getString(
                R.string.product_discount_percent,
                String.format("$%s", toDecimalNumberParser(price)), percent
            )
        }
    }

    /**
     * The first price entry is the regular price; when validateProductPrice reports a discount,
     * the second entry becomes the main price and the first moves to discountText.
     */
    private fun setProductPrice(productPrice: List<Price>) {
        val discount = validateProductPrice(productPrice)
        val value = productPrice[0].value.toString()
        if (discount) {
            val discountValue = productPrice[1].value.toString()
            productBinding.priceText.setDiscount(discountValue)
            productBinding.discountText.setPriceWithFlags(value)
        } else {
            productBinding.priceText.setPrice(value)
        }
    }

    private fun setCreditPrice(price: String) {
        setStringWithHtml(
            productBinding.creditText, getString(
                R.string.product_credit,
                getProductCreditPrice(price)
            )
        )
    }

    /**
     * The reward row stays as the layout defines it unless cash is non-empty; then all three
     * reward views become visible.
     */
    private fun setCreditReward(reward: Reward) {
        if (reward.cash.isNotEmpty()) {
            productBinding.rewardImage.visibility = View.VISIBLE
            productBinding.rewardLabel.visibility = View.VISIBLE
            productBinding.rewardText.visibility = View.VISIBLE
            setStringWithHtml(
                productBinding.rewardText, getString(R.string.product_reward, reward.cash)
            )
        }
    }

    /**
     * Calls initCarouselViewer again now that the recommendation carousels exist, so its
     * visibility callbacks find them initialized.
     */
    private fun initRecommendationsCarousels(partNumber: String) {
        setRelatedCarousel(partNumber)
        setAlsoBoughtCarousel(partNumber)
        initCarouselViewer()
    }

    private fun setRelatedCarousel(partNumber: String) {
        if (!::relatedProductsCarousel.isInitialized) {
            relatedProductsCarousel = PredictCarouselFragment.newInstance(
                type = CarouselType.RELATED,
                itemID = partNumber
            )
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fab_fade_in, R.anim.fab_fade_out
            ).replace(
                productBinding.relatedFrame.id, relatedProductsCarousel
            ).commit()
        }
    }

    private fun setAlsoBoughtCarousel(partNumber: String) {
        if (!::alsoBoughtProductsCarousel.isInitialized) {
            alsoBoughtProductsCarousel = PredictCarouselFragment.newInstance(
                type = CarouselType.ALSO_BOUGHT,
                itemID = partNumber
            )
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fab_fade_in, R.anim.fab_fade_out
            ).replace(
                productBinding.alsoBoughtFrame.id, alsoBoughtProductsCarousel
            ).commit()
        }
    }

    /**
     * When a frame scrolls into view, this fragment becomes that carousel's GetProductEntry, so
     * its product views reach getProductEntry and sendCarouselViewEvent; the guards skip carousels
     * not yet created.
     */
    private fun initCarouselViewer() {
        productBinding.nestedScrollView.onViewVisible(
            view = productBinding.relatedFrame
        ) {
            if (::relatedProductsCarousel.isInitialized) {
                relatedProductsCarousel.getProductEntry = this
            }
        }

        productBinding.nestedScrollView.onViewVisible(
            view = productBinding.alsoBoughtFrame
        ) {
            if (::alsoBoughtProductsCarousel.isInitialized) {
                alsoBoughtProductsCarousel.getProductEntry = this
            }
        }
    }

    private fun setSellerLogo(isMarketplace: Boolean) {
        val image =
            if (isMarketplace) R.drawable.ic_marketplace
            else R.drawable.ic_logo_veldedex

        productBinding.sellerIconImage.setBackgroundResource(image)
    }

    private fun setSellerName(productDetail: ProductDetail) {
        val seller =
            if (productDetail.isMarketplace) getString(
                R.string.product_seller, productDetail.sellerName
            ) else getString(R.string.product_veldedex)

        setStringWithHtml(productBinding.sellerText, seller)
    }

    /**
     * The store button is made visible for Furniture and for non-marketplace Bike products; other
     * types keep the layout's visibility. The click sends analytics and opens the store sheet with
     * the first image and first SKU, using empty strings when those lists are empty.
     */
    private fun setStoreListener(productDetail: ProductDetail) {
        when (productType) {
            ProductType.Bike -> {
                if (productDetail.isMarketplace.not()) {
                    productBinding.storeLayout.storeButton.visibility = View.VISIBLE
                }
            }
            ProductType.Furniture -> productBinding.storeLayout.storeButton.visibility = View.VISIBLE
            else -> {}
        }

        setStringWithHtml(
            productBinding.storeLayout.storeText,
            getString(R.string.product_store)
        )
        productBinding.storeLayout.storeButton.setOnClickListener {
            productDetailViewModel.sendAvailabilityInStoreInteraction(productDetail)
            StoreProductFragment.newInstance(
                name = productDetail.name,
                sku = transformProductSku(productDetail.partNumber),
                image = if (productDetail.pathImages.isNotEmpty()) productDetail.pathImages[0] else "",
                productID = if (productDetail.skus.isNotEmpty()) productDetail.skus[0].productId else "",
                partNumber = if (productDetail.skus.isNotEmpty()) productDetail.skus[0].partNumber else ""
            ).let { it.show(childFragmentManager, it.tag) }
        }
    }

    /**
     * Clothes and marketplace products hide free delivery; Bike hides standard delivery and shows
     * the policy row; other types leave both options visible.
     */
    private fun setProductDelivery(productDetail: ProductDetail) {
        if (productDetail.shippingTag.isNotEmpty()) {
            productShippingTag = productDetail.shippingTag
        }

        setVariableChargeData(productDetail)

        if (productType == ProductType.Clothes || productDetail.isMarketplace) {
            productBinding.deliveryLayout.freeDeliveryView.visibility = View.GONE
        } else if (productType == ProductType.Bike) {
            productBinding.deliveryLayout.standardDeliveryView.visibility = View.GONE
            productBinding.policyImage.visibility = View.VISIBLE
            productBinding.policyText.visibility = View.VISIBLE
        }
    }

    /**
     * Non-release builds use this response's shippingTag, stack the delivery options vertically
     * and, for non-marketplace products with a variable tag, show it followed by the delivery-date
     * text; release builds use the stored productShippingTag and a horizontal row.
     */
    private fun setVariableChargeData(productDetail: ProductDetail) {
        val deliveryCharge: String
        // Non-release builds show the variable shipping tag below the delivery options
        if (BuildConfig.BUILD_TYPE != "release") {
            deliveryCharge = productDetail.shippingTag
            productBinding.deliveryLayout.deliveryOptions.orientation =
                LinearLayout.VERTICAL
            if (!productDetail.isMarketplace && productDetail.variableShippingTag.isNotEmpty()) {
                productBinding.deliveryLayout.variableShippingText.apply {
                    visibility = View.VISIBLE
                    text = productDetail.variableShippingTag + ". " + getString(
                        R.string.product_delivery_date
                    )
                }
            }
        } else {
            deliveryCharge = productShippingTag
            productBinding.deliveryLayout.deliveryOptions.orientation =
                LinearLayout.HORIZONTAL
        }

        setDeliveryFee(deliveryCharge)
    }

    /**
     * A fee containing "$" is treated as a charge and shown in black with the delivery icon tinted
     * black; any other text, such as a free-shipping label, is shown in green and leaves the icon
     * untinted.
     */
    private fun setDeliveryFee(deliveryFee: String) {
        if (!deliveryFee.contains("$")) {
            productBinding.deliveryLayout.deliveryFeeText.apply {
                text = deliveryFee
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGreen
                    )
                )
            }
        } else {
            productBinding.deliveryLayout.deliveryFeeText.apply {
                text = deliveryFee
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBlack
                    )
                )
            }

            productBinding.deliveryLayout.deliveryIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlack
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Reads skus[0], so the sizes guide is requested only when the product has at least one SKU.
     */
    private fun initSizesGuideObserve(productDetail: ProductDetail) {
        if (productDetail.skus.isNotEmpty()) {
            productDetailViewModel.getSizesGuide(
                sizeGuideRequest = SizeGuideRequest(
                    partNumber = productDetail.skus[0].partNumber
                )
            )
        }

        // "1" marks a product with a sizes guide, "0" one without
        productDetailViewModel.getSizesGuide.observe(viewLifecycleOwner) {
            if (it?.sizesGuide != null) {
                validateProductType(productDetail, "1")
            }

            if (it?.error != null) {
                validateProductType(productDetail, "0")
            }
        }
    }

    /**
     * Writes the sizes-guide flag into the same ProductDetail instance held by the view model. The
     * product type is recomputed into a local that shadows the field: Furniture opens the combo
     * fragment, any other type sets the combo to "NA" and sends the product detail event.
     */
    private fun validateProductType(
        productDetail: ProductDetail, infoSize: String
    ) {
        productDetail.isProductWithSizesGuide = infoSize
        val productType = getProductType(
            productDetail.catEntField2.toString()
        )

        if (productType == ProductType.Furniture) {
            initCombo(productDetail)
        } else {
            productDetailViewModel.onComboChange.value = "NA"
            productDetailViewModel.sendProductDetailEvent(productDetail)
        }
    }

    /**
     * Sends the AppsFlyer product event with the "DP" label on every product response.
     */
    private fun tagOnProductDetailViewed(productDetail: ProductDetail) {
        productDetailViewModel.productAnalyticsEvents.productAppsFlyerEvents.invoke(
            productDetail.toProductAppsFlyer(), "DP"
        )
    }

    private fun initCombo(productDetail: ProductDetail) {
        if (!::productComboFragment.isInitialized) {
            productComboFragment = ProductComboFragment.newInstance(productDetail)
            childFragmentManager.beginTransaction().replace(
                productBinding.comboFrame.id,
                productComboFragment
            ).commit()
        }
    }

    /**
     * No isInitialized guard, so every product response replaces the size fragment with one built
     * from the current product and type.
     */
    private fun setSizeController(productDetail: ProductDetail) {
        childFragmentManager.beginTransaction().replace(
            productBinding.sizeFrame.id,
            ProductSizeFragment.newInstance(productDetail, productType)
        ).commit()
    }

    /**
     * Created once, and only when the product has both attributes and a long description.
     */
    private fun setAttributeController(productDetail: ProductDetail) {
        if (!::productAttributeFragment.isInitialized && productDetail.attributes.isNotEmpty() &&
            productDetail.longDescription.isNotEmpty()
        ) {
            productAttributeFragment = ProductAttributeFragment.newInstance(
                productDetail = productDetail
            )
            childFragmentManager.beginTransaction().replace(
                productBinding.attributesFrame.id,
                productAttributeFragment
            ).commit()
        }
    }

    /**
     * The list event is sent on every response whose seller list is non-null and non-empty, but
     * the buy box fragment is created only once.
     */
    private fun setBuyBoxController(productDetail: ProductDetail) {
        productDetail.sellerDetails?.let { sellerDetails ->
            if (sellerDetails.isNotEmpty()) {
                productDetailViewModel.sendViewItemListEvent(
                    products = toProductAnalyticsList(productDetail),
                    carouselName = "Otros Vendedores",
                    itemListName = "PDP|BUYBOX|"
                )
                if (!::productBuyBoxFragment.isInitialized) {
                    productBuyBoxFragment = ProductBuyBoxFragment.newInstance(productDetail)
                    childFragmentManager.beginTransaction().replace(
                        productBinding.buyboxFrame.id,
                        productBuyBoxFragment
                    ).commit()
                }
            }
        }
    }

    /**
     * Created on the first SKU change, with fade animations; later changes reuse it.
     */
    private fun setAddToCartCard() {
        if (!::addToCartFragment.isInitialized) {
            addToCartFragment = AddToCartFragment.newInstance(
                FromScreenAddedToCart.ProductDetail
            )
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fab_fade_in,
                R.anim.fab_fade_out
            ).replace(
                productBinding.addToCartFrame.id,
                addToCartFragment
            ).commit()
        }
    }

    /**
     * The flag's result decides whether the credit-quote link is shown.
     */
    private fun getFlagCreditQuote() {
        productDetailViewModel.getFlagCreditQuote()
        productDetailViewModel.getFlagCreditQuote.observe(viewLifecycleOwner) {
            setCreditQuoteTextVisibility(it)
        }
    }

    /**
     * Does nothing until a product is loaded; creditQuoteText is nullable in the binding, so
     * layouts without it are skipped. The link is hidden for collaborators, marketplace products
     * or a disabled flag.
     */
    private fun setCreditQuoteTextVisibility(flagEnable: Boolean) {
        productDetailViewModel.productDetail.value?.let {
            productBinding.creditQuoteText?.run {
                if (isCollaboratorCustomer() || it.isMarketplace || !flagEnable) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        validateFlowCreditQuote()
                    }
                }
            }
        }
    }

    /**
     * Analytics are sent first, then the first matching customer kind wins; if none matches,
     * nothing else happens. A guest goes to login, and a RESULT_OK there re-enters this method
     * under the new status.
     */
    private fun validateFlowCreditQuote() {
        productDetailViewModel.productDetail.value?.let {
            productDetailViewModel.sendCreditQuoteSelectionInteraction(it)
        }
        when {
            isGuest() -> {
                activityResultLauncher.launch(
                    Intent(
                        requireActivity(),
                        LoginActivity::class.java
                    ).apply {
                        putExtras(
                            Bundle().apply { putBoolean("isFromProductDetail", true) }
                        )
                    }
                )
            }
            isCollaboratorCustomer() -> productBinding.creditQuoteText?.run {
                visibility = View.GONE
            }
            isCreditCustomer() -> {
                findNavController().navigate(
                    R.id.action_productDetailFragment_to_productCreditQuoteFragment
                )
            }
            // Passes this fragment as RegisterCreditEvents, so the sheet's register action comes
            // back to openModalRegisterCredit.
            isWithOutCreditCustomer() -> {
                CreditBenefitsFragment.newInstance(
                    this
                ).show(childFragmentManager, "tag")
            }
        }
    }

    /**
     * Prefers the activity over the parent fragment and returns null when neither implements
     * AddToCartEvents.
     */
    private fun getAddToCartEvents() = if (requireActivity() is AddToCartEvents) {
        requireActivity() as AddToCartEvents
    } else if (parentFragment is AddToCartEvents) {
        parentFragment as AddToCartEvents
    } else {
        null
    }

    /**
     * The snackbar is anchored above the add-to-cart frame and shown only while the view exists;
     * the host is notified either way.
     */
    override fun onSuccessAddToCart() {
        view?.let {
            setOnSuccessAddToCart(
                parentView = it,
                message = getString(R.string.product_snackbar_added_product),
                action = getString(R.string.product_go_to_cart),
                anchorView = productBinding.addToCartFrame
            )
        }

        getAddToCartEvents()?.onSuccessAddToCart()
    }

    override fun getProductEntry(productEntry: ProductEntry, carouselType: CarouselType) {
        productDetailViewModel.sendCarouselViewEvent(productEntry, carouselType)
    }

    /**
     * Marks the launch as coming from the credit quote; a RESULT_OK reruns
     * validateFlowCreditQuote.
     */
    override fun openModalRegisterCredit() {
        activityResultLauncher.launch(
            Intent(
                requireActivity(),
                RegisterCreditVeldedexModalActivity::class.java
            ).putExtra("from", "creditQuote")
        )
    }

    /**
     * Callback from the image fragment, not the lifecycle method; once its view is ready, it loads
     * whatever images are known so far.
     */
    override fun onViewCreated(created: Boolean) {
        setProductCarousel()
    }

    /**
     * Opens the zoom screen at the tapped position with the full image list; analytics are sent
     * only when a product is loaded.
     */
    override fun onImageSelected(position: Int, images: List<String>) {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.sendImageSelectionInteraction(productDetail)
        }

        val bundle = bundleOf(
            "position" to position,
            "images" to imageListToArrayList(images)
        )

        findNavController().safeNavigate(
            R.id.action_productDetailFragment_to_productZoomFragment,
            bundle
        )
    }

    override fun onOpenPhotos360() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            navigateToPhotos360(productDetail)
        }
    }

    override fun onOpenSizeGuide() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.sendSizesGuideSelectionInteraction(productDetail)
        }
        findNavController().safeNavigate(R.id.action_productDetailFragment_to_sizeGuideFragment)
    }

    /**
     * Images from the view model take precedence; before the first response, imagesList holds only
     * the image from the launch extras.
     */
    private fun setProductCarousel() {
        val productImage = productDetailViewModel.productImage.value ?: imagesList
        this.productImage.initProductImageCarousel(productImage)
    }

    /**
     * Each published list is stored in imagesList, so setProductCarousel() can restore it, and
     * pushed into the image carousel.
     */
    private fun setProductCarousel(productImage: List<String>) {
        productDetailViewModel.validateProductImage(productImage)
        productDetailViewModel.productImage.observe(viewLifecycleOwner) {
            imagesList = it
            this.productImage.initProductImageCarousel(it)
        }
    }

    /**
     * Uses the same zoom destination as a normal image tap, with is360Active set; a null photos360
     * list becomes an empty one.
     */
    private fun navigateToPhotos360(productDetail: ProductDetail) {
        productDetailViewModel.sendPhotos360SelectionInteraction(productDetail)
        findNavController().safeNavigate(
            R.id.action_productDetailFragment_to_productZoomFragment,
            bundleOf(
                "is360Active" to true,
                "images" to
                        imageListToArrayList(productDetail.photos360 ?: arrayListOf())
            )
        )
    }
}
