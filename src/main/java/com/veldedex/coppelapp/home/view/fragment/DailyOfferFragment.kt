/*
 * Fills a single daily-offer card from the first catalog entry of a ProductEntry and wires its
 * three click targets. onCreate takes the view models from the host activity, and onCreateView
 * inflates the binding. setOffer writes into that binding, so it must run after the view exists;
 * it hides the card when there are no entries. Each click first sends analytics through the shared
 * AnalyticsViewModel, branching on the displayScreen string, and then opens product detail, a
 * bottom sheet or a search-by-term list. onViewCreated answers every onEventComplete emission with
 * sendNextEvent.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DailyOfferBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.carousel.presentation.makeProductCarouselInfo
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class DailyOfferFragment : Fragment() {
    /**
     * Assigned only in initViewBinding; reading it before onCreateView throws
     * UninitializedPropertyAccessException, which is why setOffer depends on the view already
     * being created.
     */
    private lateinit var layoutDailyOfferBinding: DailyOfferBinding
    private var dailyOfferViewModel: DailyOfferViewModel? =null
    /**
     * Scoped to the host activity through ViewModelProvider, so other fragments of that activity
     * share this instance; onViewCreated and every click handler require it to be set in onCreate.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Holds the entry from the latest setOffer call, or a default ProductEntry before any call;
     * tagShowMore reads its formatType and carouselName.
     */
    private var productEntry = ProductEntry()

    /**
     * GONE rather than INVISIBLE, so the empty card takes no space in the layout.
     */
    private fun errorOffer(){
        layoutDailyOfferBinding.offerView.visibility = View.GONE
    }
    /**
     * The ribbons and the first image are added only when present, so the detail screen receives
     * no key at all for an empty list.
     */
    private fun goToProductOfferDetail(catalogEntryViewData : CatalogEntry){
        val ctx = requireContext()
        val bundle = Bundle()
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putString("productId", catalogEntryViewData.uniqueID)
        bundle.putString("productName", catalogEntryViewData.name)
        if(catalogEntryViewData.ribbons.isNotEmpty())
            bundle.putParcelableArray("ribbons", catalogEntryViewData.ribbons.toTypedArray())
        if(catalogEntryViewData.pathImages.isNotEmpty()){
            bundle.putString("productImage", catalogEntryViewData.pathImages[0])
        }
        IntentUtils.intentToProductDetail(ctx, bundle)
    }

    /**
     * The same term is stored under both searchTerm and searchWord, and the screen opens in
     * SEARCH_BY_TERM mode.
     */
    private fun goToSearchTerm(searchTerm: String) {
        val ctx = requireContext()
        val bundle = Bundle()
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", searchTerm)
        bundle.putString("searchWord", searchTerm)
        bundle.putString("route", "regla")
        bundle.putBoolean("isFromCarousel", true)
        IntentUtils.intentToSubCategory(ctx, bundle)
    }
    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        layoutDailyOfferBinding = DailyOfferBinding.inflate(inflater, container, false)
        return layoutDailyOfferBinding.root
    }
    /**
     * The sheet always gets position 1 and the carousel name as its title; it is shown on the
     * parent fragment manager.
     */
    private fun productDetailBottom(catalogEntryViewData : CatalogEntry, carouselName: String){
        val ctx = requireContext()
        val bottomFragment = ProductDetailBottomSheetFragment(ctx)
        val bundle = Bundle().apply {
            putParcelable("productCarouselInfo", makeProductCarouselInfo(catalogEntryViewData))
            putString("route","/home")
            putString("viewType","Grid")
            putString("title",carouselName)
            putInt("prodPosition",1)
        }
        bottomFragment.arguments = bundle
        bottomFragment.show(
            parentFragmentManager, bottomFragment.tag
        )
    }

    /**
     * Reading catalogEntryView[0] is only reached from setOffer's non-empty branch. "Landing
     * Campañas" sends campaign tags for position 0; any other screen value sends a "home" event
     * with the fixed see-more carousel id.
     */
    private fun sendBasicTag(productEntry: ProductEntry, it: String){
        if(it == "Landing Campañas"){

            val bundle =  CampaignTags.onClickItemCarouselTags(
                productEntry.catalogEntryView[0],
                0,
                productEntry.carouselName,
                "i",
                productEntry.carouselSpot,
                "Ver más ofertas"
            )
            analyticsViewModel.sendEventToFirebase(EventData("landingCampañas",bundle))
        }
        else{
            val bundle = Bundle()
            bundle.putString("nav_ruta", "/home")
            bundle.putString("nav_tipoevento", "i")
            bundle.putString(
                "carrusel_id",
                getString(R.string.see_more_carouselId)+ "|" +
                getString(R.string.day_offers)
            )
            bundle.putString("interaccion_nombre", getString(R.string.see_more_products))
            sendToFirebase("home", bundle)
        }
    }
    /**
     * value defaults to 0 when the caller does not pass one.
     */
    private fun sendToFirebase(event: String, bundle: Bundle, value: Long = 0){
        analyticsViewModel.sendEventToFirebase(EventData(event,bundle,value))
    }

    /**
     * The "Offer" price lands in tempPrice and goes out as prod_precio_desc, while "Display" lands
     * in tempPriceOffer and goes out as prod_precio. If a usage repeats, the later entry wins; a
     * missing usage is sent as "0".
     */
    private fun sendToFirebaseSelectProduct(catalogEntryViewData: CatalogEntry, productEntry: ProductEntry, it: String){
        if(it == "home") {
            var tempPrice = "0"
            var tempPriceOffer = "0"
            if(catalogEntryViewData.price.isNotEmpty()){
                for (price in catalogEntryViewData.price){
                    if (price.usage == "Offer"){
                        tempPrice = price.value
                    }
                    if (price.usage == "Display"){
                        tempPriceOffer = price.value
                    }
                }
            }

            val bundle = Bundle()
            bundle.putString("nav_ruta", "/home")
            bundle.putString("nav_tipoevento", "i")
            bundle.putString("prod_sku", catalogEntryViewData.partNumber)
            bundle.putString("prod_nombre", catalogEntryViewData.name)
            // The ".0" removal turns "899.0" into "899".
            bundle.putString(
                        "prod_precio",
                        tempPriceOffer.replace(".0", "")
                    )
            bundle.putString(
                        "prod_precio_desc", tempPrice.replace(".0", "")
                    )
            // formatType goes through StringExtension.capFirstLetter before it joins the
            // day-offers title.
            bundle.putString(
                "carrusel_id",
                "Home|" + StringExtension.capFirstLetter(productEntry.formatType) + "|" +
                getString(R.string.day_offers)

            )
            bundle.putString("interaccion_nombre", "Selección de producto")
            sendToFirebase("home", bundle)
        }else{

            // Any screen other than "home" sends a single campaign event for position 0.
            analyticsViewModel.sendEventToFirebase(EventData(
                "landingCampañas",
                CampaignTags.onClickItemCarouselTags(
                    catalogEntryViewData,
                    0,
                    productEntry.carouselName,
                    "i",
                    productEntry.carouselSpot,
                    "Selección de producto",
                )
            ))
        }
    }
    /**
     * On "home" this sends two events: a select_item with one item, then a carousel event. The
     * carousel event uses a copy of productEntry with the day-offers name, so the caller's entry
     * is left unchanged.
     */
    private fun sendToFirebaseSelectedItem(productEntry: ProductEntry, catalogEntryViewData : CatalogEntry, it: String){
        if(it == "home") {
            var offerPrice = 0.0
            if(catalogEntryViewData.price.isNotEmpty()) {
                for (price in catalogEntryViewData.price) {
                    if (price.usage == "Offer") {
                        offerPrice = price.value.toDoubleOrZero()
                    }
                }
            }
            val bundleProduct = Bundle().apply {
                putString("item_id", catalogEntryViewData.partNumber)
                putString("item_name", catalogEntryViewData.name)
                putString("item_category", catalogEntryViewData.catEntField2)
                putString("item_variant", "NA")
                putString("item_brand", "NA")
                // The Offer value is truncated, not rounded: 899.99 is sent as 899, and a missing
                // Offer price is sent as 0.
                putInt("price", offerPrice.toInt())
            }
            val arrayProducts = arrayListOf(bundleProduct)
            val bundle = Bundle().apply{
                putString("item_list_id", "Home|APP|GRID|Ofertas del día")
                putString("item_list_name", getString(R.string.day_offers))

                putParcelableArrayList("items", arrayProducts)
            }
            sendToFirebase("select_item", bundle)

            analyticsViewModel.sendEventToFirebase(
                CarouselTags.tagSelectedProductCarrusel(
                    catalogEntryViewData,
                    productEntry.copy(carouselName = getString(R.string.day_offers)),
                    0,
                    "home"
                )
            )
        }else{
            analyticsViewModel.sendEventToFirebase(EventData(
                "select_item",
                CampaignTags.onClickCarouselCommerceTags(
                    catalogEntryViewData,
                    productEntry.carouselName,
                    productEntry.carouselSpot
                )
            ))
        }
    }
    /**
     * Does nothing when the fragment is detached and context is null. Every URL targets the same
     * ImageView, and Glide replaces the earlier request on that target, so the last URL is the one
     * displayed. thumbnail(0.1f) first shows a 10% size version.
     */
    private fun setOfferImage(imageUrls: List<String>) {
        context?.let { mContext ->
            imageUrls.forEach { imgUrl ->
                Glide.with(mContext).load(imgUrl)
                    .placeholder(
                        ContextCompat.getDrawable(mContext,R.drawable.not_available)
                    ).thumbnail(0.1f)
                    .into(layoutDailyOfferBinding.offerImageView)
            }
        }
    }
    private fun setOfferPrice(priceList: List<CatalogPrice>){
        var offerPrice = 0.0
        var displayPrice = 0.0
        for(catalogPrice in priceList){
            if(catalogPrice.usage == "Display")
                displayPrice = catalogPrice.value.toDoubleOrZero()
            if(catalogPrice.usage == "Offer")
                offerPrice = catalogPrice.value.toDoubleOrZero()
        }
        // Without an offer price (missing or read as 0) the display price is the price shown.
        if (offerPrice == 0.0) {
            offerPrice = displayPrice
        }

        // The struck-through original price appears only when the offer is strictly lower. For
        // example, Offer 899 and Display 1299 show a red $899 above a struck $1299. Equal prices
        // take the plain black branch.
        if(offerPrice < displayPrice){
            val priceFormatted = Utilities.DecimalNumberParser(offerPrice)
            val displayPriceFormatted = Utilities.DecimalNumberParser(displayPrice)

            layoutDailyOfferBinding.offerProductPriceText.let {
                it.text = "\$%s".format(priceFormatted)
                it.setTextColor(
                    ContextCompat.getColor(it.context,R.color.red)
                )
            }
            layoutDailyOfferBinding.offerDiscountText.let {
                it.visibility = View.VISIBLE
                it.text = "\$%s".format(displayPriceFormatted)
                // The strike flag is OR-ed in so the existing paint flags stay; the else branch
                // hides this view instead of clearing the flag.
                it.paintFlags = it.paintFlags or STRIKE_THRU_TEXT_FLAG
            }

        }else {
            val priceFormatted = Utilities.DecimalNumberParser(offerPrice)
            layoutDailyOfferBinding.offerProductPriceText.let {
                it.text = "\$%s".format(priceFormatted)
                it.setTextColor(
                    ContextCompat.getColor(it.context,R.color.colorBlack)
                )
            }
            layoutDailyOfferBinding.offerDiscountText.visibility = View.GONE
        }
    }
    // Shows the store badge when the site code starts with "1" or "3"
    private fun setSiteToStore(catEntField2: String){
        if(catEntField2.isNotEmpty()){
            // For example, "3012" shows the badge and "2012" leaves visibility as it was. Nothing
            // here sets GONE, so once the badge is shown it stays shown, and an empty code skips
            // the check.
            val store = catEntField2.subSequence(0, 1)
            if(store == "1" || store == "3")
                layoutDailyOfferBinding.offerStoreImage.visibility = View.VISIBLE
        }
    }
    /**
     * setOffer passes "button", which yields "Ver más"; only "title" selects the title text.
     */
    private fun tagShowMore(action: String?){
        val itemInteractionName = if (action == "title"){
            "Selección título carrusel"
        } else{
            "Ver más"
        }
        // "GRID".lowercase() is "grid", so only formatType "grid" gives GRID; any other value,
        // uppercase "GRID" included, gives LP.
        val layoutType = if ((productEntry.formatType) != ("GRID").lowercase()) "LP" else "GRID"
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/home")
        bundle.putString("nav_tipoevento", "i")
        // The stored nom_ciudad value goes under estado_nombre and nom_estado under ciudad_nombre,
        // each falling back to "NA".
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_ciudad", "NA")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_estado", "NA")
        )
        bundle.putString("carrusel_id","Home|APP|${layoutType}|${productEntry.carouselName}")
        bundle.putString("interaccion_nombre",itemInteractionName)

        analyticsViewModel.sendToFirebase("carrusel",bundle)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity neither view model is created, and analyticsViewModel stays
        // uninitialized.
        activity.let {
            it?.let { activty ->
                dailyOfferViewModel = DailyOfferViewModel.create(activty.application)
                analyticsViewModel = ViewModelProvider(activty)[AnalyticsViewModel::class.java]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // registered again with each new view.
        analyticsViewModel.onEventComplete.observe(viewLifecycleOwner){
            analyticsViewModel.sendNextEvent()
        }
    }
    /**
     * The listeners capture this call's catalogEntry and productEntry; a later call replaces them.
     * In each handler the analytics calls run before navigation. The entry is stored even when it
     * is empty.
     */
    fun setOffer(productEntry: ProductEntry, displayScreen: String){
        if(productEntry.catalogEntryView.isNotEmpty()){
            val catalogEntry =  productEntry.catalogEntryView.first()

            layoutDailyOfferBinding.offerProductText.text = catalogEntry.name
            setOfferImage(catalogEntry.pathImages)
            setOfferPrice(catalogEntry.price)
            setRibbons(layoutDailyOfferBinding.offerRibbonText,catalogEntry.ribbons)
            setSiteToStore(catalogEntry.catEntField2)
            with(layoutDailyOfferBinding.offerSubContainer) {
                setOnClickListener {
                    sendToFirebaseSelectProduct(catalogEntry, productEntry, displayScreen)
                    sendToFirebaseSelectedItem(productEntry, catalogEntry, displayScreen)
                    goToProductOfferDetail(productEntry.catalogEntryView[0])
                }
            }
            layoutDailyOfferBinding.addOfferToCartButton.let {
                it.setOnClickListener {
                    productDetailBottom(productEntry.catalogEntryView[0], productEntry.carouselName)
                }
            }
            layoutDailyOfferBinding.offerButton.setOnClickListener {
                sendBasicTag(productEntry, displayScreen)
                tagShowMore("button")
                // The verMas field is used as the search term.
                goToSearchTerm(productEntry.verMas)
            }
            // The card is made visible only after every field and listener is set.
            layoutDailyOfferBinding.offerView.visibility = View.VISIBLE
        } else{
            errorOffer()
        }
        this.productEntry = productEntry
    }
}
