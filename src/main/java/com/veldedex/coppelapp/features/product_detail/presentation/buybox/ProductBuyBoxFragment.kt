package com.veldedex.coppelapp.features.product_detail.presentation.buybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import app.ui.binding.ProductBuyboxBinding
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.SellerDetails
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel

/**
 * A fragment showing the product purchase options from other sellers.
 */
class ProductBuyBoxFragment() : Fragment(), BuyboxEvents {

    companion object {

        /**
         * Create a new fragment instance to show the product purchase options.
         * @param productDetail Relevant product information.
         * */
        fun newInstance(productDetail: ProductDetail) = ProductBuyBoxFragment(productDetail)

    }

    // Dependencies scoped to the lifecycle of the parent activity.
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()

    // Local relevant product information.
    private var productDetail: ProductDetail? = null

    // View properties.
    private lateinit var buyBoxBinding: ProductBuyboxBinding
    private lateinit var otherSellersRecycler: RecyclerView

    /**
     * Only newInstance sets productDetail. An instance built with the no-arg constructor has none,
     * so onViewCreated builds no carousel.
     */
    private constructor(productDetail: ProductDetail) : this() {
        this.productDetail = productDetail
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = initViewBinding(
        inflater = inflater,
        container = container
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The carousel needs the binding, so it is built here, after onCreateView has inflated it.
        productDetail?.let {
            initOtherSellersCarousel(it)
        }
    }

    override fun onClickMoreSellers(productDetail: ProductDetail) {
        productDetailViewModel.sendMoreSellersInteraction(productDetail)
    }

    override fun onSellerSelected(sellerDetails: SellerDetails, productDetail: ProductDetail) {
        // One seller click sends two events: this select-item event with a fixed buybox list id
        // and name, then the buybox interaction below.
        productDetailViewModel.sendSelectItemEvent(
            product = sellerDetails.toProductAnalytics(productDetail),
            listId = "PDP|BUYBOX|",
            listName = "Otros Vendedores"
        )
        sendToFirebaseSelectedSeller(sellerDetails, productDetail)
    }

    /**
     * Show the other sellers carousel along with the cheapest offer of the product.
     * @param product Relevant product information.
     * */
    private fun initOtherSellersCarousel(product: ProductDetail) {
        // With a null or empty seller list nothing is bound, and the container's visibility is
        // left as it was.
        if (product.sellerDetails.isNullOrEmpty().not()) {
            // Prices are truncated, not rounded: offers of 1299.90 and 999.50 give 999.
            val lowestDisplayPrice = product.sellerDetails?.minOf { it.offerPrice.toFloat().toInt() }
            // In "$${...}" the first $ is a literal, so the argument reads "$999".
            buyBoxBinding.otherSellersMessage.text = requireContext().getString(
                R.string.buybox_other_sellers_message,
                "$${lowestDisplayPrice}"
            )
            buyBoxBinding.container.visibility = View.VISIBLE
            otherSellersRecycler = buyBoxBinding.otherSellersRecycler.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The non-null assertion relies on the emptiness check above.
                adapter = ProductBuyboxAdapter(
                    context = context,
                    carouselList = product.sellerDetails!!,
                    product = product,
                    buyboxEvents = this@ProductBuyBoxFragment
                )
            }
        }
    }

    /**
     * Set up and return the fragment's view binding.
     * @param inflater Object to instantiate classes xml.
     * @param container Parent view the layout is inflated for.
     * @return Layout's root view.
     * */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        buyBoxBinding = ProductBuyboxBinding.inflate(inflater, container, false)
        return buyBoxBinding.root
    }

    private fun sendToFirebaseSelectedSeller(sellerDetails: SellerDetails, productDetail: ProductDetail) {
        // Every "IMKP" in the part number becomes "MKP" before reporting, so "IMKP123" is sent as
        // "MKP123".
        productDetailViewModel.sendSelectProductBuyboxInteraction(
            product = productDetail,
            skuBuybox = sellerDetails.skuPartNumber.replace("IMKP", "MKP"),
            sellerID = sellerDetails.sellerId
        )
    }

}
