/*
 * Shows one block of catalog products on a department landing page, drawn as a horizontal
 * carousel, a two-column grid or a vertical list. Once the view exists, the search term from the
 * "products" argument drives a carousel request through the view model, and each observed result
 * flows through setUi into setCopy and setProducts. The format string in that result decides how
 * many items are kept, the layout manager, the width and margin, the adapter, and how see-more is
 * offered. The product, add-to-cart and carousel see-more item listeners are passed into adapters
 * when those are built, so the host must call the setters before results arrive.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginEnd
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductListAdapter
import com.veldedex.coppelapp.category.department.presentation.component_products.adapter.SeeMoreAdapter
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.FragmentComponentProductsBinding

@AndroidEntryPoint
class ComponentProductsFragment : Hilt_ComponentProductsFragment() {

    private val binding get() = bindingBase as FragmentComponentProductsBinding
    private val carouselViewModel: CarouselViewModel by viewModels()

    /**
     * This listener and the add-to-cart listener below are handed to the product adapter when
     * setProducts runs, so a value set later does not reach an adapter already on screen.
     */
    private var onClickProductEvent: OnClickProductEvent? = null
    private var onClickAddToCartEvent: OnClickAddToCartEvent? = null
    /**
     * The title and button listeners read this field at click time, but the carousel's see-more
     * adapter gets a copy when it is built.
     */
    private var onClickSeeMoreEvent: OnClickSeeMoreEvent? = null

    fun setOnClickAddToCartEvent(onClickAddToCartEvent: OnClickAddToCartEvent?) {
        this.onClickAddToCartEvent = onClickAddToCartEvent
    }

    fun setOnClickProductEvent(onClickProductEvent: OnClickProductEvent?) {
        this.onClickProductEvent = onClickProductEvent
    }

    fun setOnClickSeeMoreEvent(onClickSeeMoreEvent: OnClickSeeMoreEvent?) {
        this.onClickSeeMoreEvent = onClickSeeMoreEvent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emitted result goes to setUi, which ignores null and results with no catalog
        // entries.
        carouselViewModel.getCarousel.observe(this) {
            setUi(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBase = FragmentComponentProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment has no arguments bundle; a bundle without
        // "products" just yields null here, and then no request is made.
        val products = requireArguments().getParcelable<ProductsComponent>("products")
        val searchTerm = products?.searchTerm

        if(!searchTerm.isNullOrEmpty()){
            // The response arrives through the getCarousel observer registered in onCreate.
            carouselViewModel.callCarouselProducts(getCarouselRequest(searchTerm), CarouselEndPoint.DepartmentLanding)
        }
    }

    private fun setUi(productEntry: ProductEntry?){
        productEntry?.apply{
            // Copy and products are set only when at least one catalog entry came back, so a
            // result with a title but no items changes nothing.
            if(catalogEntryView.isNotEmpty()){
               setCopy(this)
               setProducts(this)
            }

        }
    }

    private fun setCopy(productEntry: ProductEntry){
        val copy = productEntry.carouselName
        val formatType = productEntry.formatType

        // With an empty carouselName the title view is left untouched, while setProducts still
        // runs.
        if(copy.isNotEmpty()){
            binding.apply{
                textCopy.text = copy
                // Only carousels get the trailing arrow, because getCopyDrawableEnd returns null
                // for every other format.
                textCopy.setCompoundDrawablesWithIntrinsicBounds(null,null, getCopyDrawableEnd(formatType), null)
                // Other formats offer see-more through the button set up in showSeeMoreButton
                // instead of a clickable title.
                if(formatType == "carousel"){
                    textCopy.setOnClickListener { onClickSeeMoreEvent?.onClickSeeMore(CarouselProducts(copy, productEntry.verMas), "LP", "Seleccion de titulo carrusel") }
                }
                textCopy.visibility = View.VISIBLE
            }
        }
    }

    private fun setProducts(productEntry: ProductEntry){
        val products = productEntry.catalogEntryView
        if(products.isNotEmpty()){
            val copy = productEntry.carouselName
            val verMas = productEntry.verMas
            val format = productEntry.formatType

            // Copied into an ArrayList because logCarouselImpressionAnalytics takes one; for
            // example, 10 entries in "grid" format become 4.
            val truncatedProducts = ArrayList(getTruncatedProducts(products, format))

            val carouselProducts = CarouselProducts(copy, verMas)
            // The view type is "LP" for carousels and "Grid" otherwise, matching the labels sent
            // on see-more clicks.
            val carouselInfo = CarouselInfo(carouselProducts, getViewType(format))

            val adapter = ProductListAdapter(activity as Context, truncatedProducts, getAdapterViewType(format))
            adapter.apply {
                setOnClickProductEvent(onClickProductEvent)
                setOnClickAddToCartEvent(onClickAddToCartEvent)
                this.carouselInfo = carouselInfo
            }

            binding.recyclerProducts.apply {
                layoutManager = getLayoutManager(format)
                // Runs before the adapter is set; setLayoutParams reassigns the params so the new
                // width, bias and margin take effect.
                setLayoutParams(format, this)
                this.adapter = getAdapter(format, adapter, carouselProducts)
                visibility = View.VISIBLE
            }
            binding.recyclerProducts.marginEnd

            val button = binding.buttonSeeMoreProducts
            showSeeMoreButton(button, format, carouselProducts)

            // Logs only the items kept after truncation, not the full response.
            logCarouselImpressionAnalytics(carouselInfo, truncatedProducts)
        }
    }

    private fun showSeeMoreButton(button: Button, format: String, carouselProducts: CarouselProducts){
        // Every format except "carousel", unknown ones included, shows the button; carousels use
        // the trailing item from getConcatAdapter instead.
        if(format != "carousel"){
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                onClickSeeMoreEvent?.onClickSeeMore(carouselProducts, "Grid", "Carrusel: Ver mas productos")
            }
        }
    }

    /**
     * Caps items per format: 30 entries give 20 for "carousel" or an unknown format, 4 for "grid"
     * (two rows of two), and 3 for "list"; shorter lists stay whole.
     */
    private fun getTruncatedProducts(products: ArrayList<CatalogEntry>, format: String): List<CatalogEntry>{
        return when(format){
            "carousel" -> products.take(20)
            "grid" -> products.take(4)
            "list" -> products.take(3)
            else -> products.take(20)
        }
    }

    /**
     * Width 0 in a ConstraintLayout means match constraints; an unknown format keeps the current
     * width and bias and only gets a zero end margin.
     */
    private fun setLayoutParams(format: String, recyclerView: RecyclerView){
        val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        val dp: Float
        when(format){
            "carousel" -> {
                params.apply {
                    width = 0
                    horizontalBias = 1.0f
                }
                dp = 0.0f
            }
            "grid" -> {
                params.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    horizontalBias = 0.5f
                }
                dp = 4.0f
            }
            "list" -> {
                params.apply {
                    width = 0
                    horizontalBias = 1.0f
                }
                dp = 4.0f
            }
            else -> {
                dp = 0.0f
            }
        }

        params.apply {
            // Converts dp to pixels with the screen density, so 4 dp at density 2.0 gives 8 px,
            // and toInt drops any fraction.
            marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics).toInt()
        }

        recyclerView.layoutParams = params
    }

    private fun getLayoutManager(format: String): RecyclerView.LayoutManager{
        // Grid uses two columns, list scrolls vertically, and carousel or any other format scrolls
        // horizontally.
        return if(format == "grid"){
            GridLayoutManager(context, 2)
        }else if(format == "list"){
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        }else {
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        }
    }

    private fun getAdapter(format: String, productAdapter: ProductListAdapter, products: CarouselProducts): RecyclerView.Adapter<*> {
        // Only carousels append the see-more item after the products.
        return if(format == "carousel"){
            getConcatAdapter(productAdapter, products)
        }else{
            productAdapter
        }
    }

    private fun getAdapterViewType(format: String): String{
        // List rows get an empty view type string, and every other format, carousel included, gets
        // "grid".
        return if(format == "list") {
            ""
        }else{
            "grid"
        }
    }

    private fun getConcatAdapter(productAdapter: ProductListAdapter, products: CarouselProducts): ConcatAdapter{
        val seeMoreAdapter = SeeMoreAdapter(products)
        // Takes the listener's current value; a later setOnClickSeeMoreEvent call does not reach
        // this adapter.
        seeMoreAdapter.onClickSeeMoreEvent = onClickSeeMoreEvent
        return ConcatAdapter(productAdapter, seeMoreAdapter)
    }

    private fun getCopyDrawableEnd(format: String): Drawable?{
        return if(format == "carousel") {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_arrow_forward_24)
        }else{
            null
        }
    }

    private fun getViewType(format: String): String{
        return if(format == "carousel"){
            "LP"
        }else{
            "Grid"
        }
    }

    private fun logCarouselImpressionAnalytics(carouselInfo: CarouselInfo, products: ArrayList<CatalogEntry>){
        // Nothing is logged when dynamicTags is null.
        val tags: DynamicTags? = dynamicTags
        tags?.let {
            analyticsViewModel.sendToFirebase("view_item_list", it.getCarouselImpressionParams(carouselInfo, products))
        }
    }

    private fun getCarouselRequest(searchTerm: String): Carousel{
        // Builds the request from three saved preference values and the search term, with null in
        // the fourth position.
        val tienda = Helpers.getPrefe("storeid_default")
        val ciudad = Helpers.getPrefe("num_ciudad")
        val location = Helpers.getPrefe("carrier_location")
        return Carousel(tienda, searchTerm, ciudad, null, location)
    }
}
