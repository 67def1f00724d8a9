/*
 * Shows a list of recommended furniture under a product, kept hidden until the view model delivers
 * a catalog. onViewCreated connects the adapter, the add-to-cart button and the observer, and
 * callFurnitureRecommended starts the request. As pieces are checked or unchecked, the adapter
 * calls calculateTotalPrice and manageComponents, which keep totalPrice and the button up to date.
 * addToCart sends the checked pieces to the activity-scoped CartViewModel and reports them to the
 * host, together with totalPrice, through ProductDetailListener.
 */
package com.veldedex.coppelapp.product.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProductComboBinding
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.adapters.FurnitureRecommendedAdapter
import com.veldedex.coppelapp.product.extensions.toAnalyticsFormat
import com.veldedex.coppelapp.product.model.Furniture
import com.veldedex.coppelapp.product.model.FurnitureCatalog
import com.veldedex.coppelapp.product.model.FurnitureRecommended
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.product.viewmodel.FurnitureRecommendedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Furniture bought together with the product shown by ProductoDetalleActivity: lists the
 * recommended pieces with check boxes, keeps the total of the checked ones and adds them to the
 * cart through the activity's CartViewModel, whose observer reports the result.
 */
@AndroidEntryPoint
class FurnitureRecommendedFragment : Hilt_FurnitureRecommendedFragment(),
    FurnitureRecommendedAdapter.FurnitureFragmentListener {

    /**
     * The host activity implements this and onAttach picks it up. When the host does not implement
     * it, every analytics call below is skipped.
     */
    interface ProductDetailListener {
        fun manageAnalyticsFurnitureView(products: String)
        fun manageAnalyticsAddToCartFurniture(
            productSelected: String,
            relatedProducts: String,
            size: String,
            total: Double,
            furnitureComboList: ArrayList<Furniture>
        )
    }

    private lateinit var binding: ProductComboBinding
    private var furnitureAdapter: FurnitureRecommendedAdapter? = null
    private var productDetailListener: ProductDetailListener? = null
    /**
     * Running sum of the offer prices of the checked pieces. showFurniture sets its starting value
     * and calculateTotalPrice changes it.
     */
    private var totalPrice = 0.0

    /**
     * Scoped to this fragment through ViewModelProvider(this). The factory ignores modelClass and
     * always builds FurnitureRecommendedViewModel from the application.
     */
    private val furnitureViewModel: FurnitureRecommendedViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FurnitureRecommendedViewModel.create(requireActivity().application as Application) as T
        })[FurnitureRecommendedViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        productDetailListener = context as? ProductDetailListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductComboBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The section stays hidden until a Success with non-null data arrives. A Success with null
        // data leaves it hidden.
        binding.root.visibility = View.GONE
        furnitureAdapter = FurnitureRecommendedAdapter(requireContext()).also {
            it.furnitureFragmentListener = this
        }
        binding.comboRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.comboRecycler.adapter = furnitureAdapter
        binding.comboAddToCartButton.setOnClickListener { addToCart() }
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed. Any
        // result other than Success or Error is ignored.
        furnitureViewModel.furnitureRecommendedLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> result.data?.let { showFurniture(it) }
                is Result.Error -> {
                    binding.root.visibility = View.GONE
                    // The error path still reports a view event, with "NA" in place of a product
                    // list.
                    productDetailListener?.manageAnalyticsFurnitureView("NA")
                }
                else -> Unit
            }
        }
    }

    /**
     * Asks the backend for the furniture recommended with the product [productId].
     */
    fun callFurnitureRecommended(productId: String) {
        // The store id is read from stored preferences and the placement name is fixed. The answer
        // arrives through furnitureRecommendedLiveData.
        furnitureViewModel.callFurnitureRecommended(
            FurnitureRecommended(
                storeId = Helpers.getPrefe("storeid_default"),
                productId = productId,
                espot = "Compralos_Juntos"
            )
        )
    }

    /**
     * The adapter calls this on each check change: checking adds offerPrice and unchecking
     * subtracts it. For pieces priced 1200 and 300, both checked gives 1500, and unchecking the
     * 300 one leaves 1200. The label is rewritten on every call.
     */
    override fun calculateTotalPrice(itemAdded: Boolean, offerPrice: Double) {
        totalPrice = if (itemAdded) totalPrice + offerPrice else totalPrice - offerPrice
        binding.comboTotal.text = String.format("$%s", Utilities.DecimalNumberParser(totalPrice))
    }

    /**
     * A size of 0 disables the button and hides the total but leaves the button's last text in
     * place. Any positive size picks the plural string for that count, with the number as its
     * argument.
     */
    override fun manageComponents(size: Int) {
        binding.comboAddToCartButton.isEnabled = size > 0
        binding.comboTotalPriceContainer.visibility = if (size > 0) View.VISIBLE else View.GONE
        if (size > 0) {
            binding.comboAddToCartButton.text =
                resources.getQuantityString(R.plurals.AddToCartQuantity, size, size.toString())
        }
    }

    private fun showFurniture(catalog: FurnitureCatalog) {
        // In the sum below, a piece with no "Offer" price, or with a value that is not a number,
        // adds 0.
        binding.comboTitleText.text = catalog.carouselName
        // Every piece starts checked, so the total starts as the sum of all offer prices.
        totalPrice = catalog.furniture.sumOf { furniture ->
            furniture.price.find { it.usage == "Offer" }?.value?.toDoubleOrNull() ?: 0.0
        }
        furnitureAdapter?.submitFurnitureList(catalog.furniture, true)
        // Adding 0.0 leaves the seeded total unchanged and only writes it into comboTotal.
        calculateTotalPrice(true, 0.0)
        binding.root.visibility = View.VISIBLE
        productDetailListener?.manageAnalyticsFurnitureView(catalog.furniture.toAnalyticsFormat())
    }

    private fun addToCart() {
        // Copies the adapter's checked list, so the cart request and the analytics call both see
        // the same items. With no adapter the list is empty and the method returns.
        val checked = ArrayList(furnitureAdapter?.furnitureChecked ?: arrayListOf())
        if (checked.isEmpty()) return
        // Each checked piece becomes one order line with quantity "1".
        val orderItems = checked.map {
            ProductOrderItem(
                productId = it.skuProductId,
                quantity = "1",
                catEntfield2 = it.catEntField2,
                partNumber = it.skuPartNumber
            )
        }
        (activity as? ProductoDetalleActivity)?.showCustomProgressDialog(
            getString(R.string.its_almost_in_your_car),
            getString(R.string.wait_a_little)
        )
        // The CartViewModel is taken from the activity's scope, so ProductoDetalleActivity shares
        // this request and its result. The progress dialog above appears only when the host is
        // that activity.
        ViewModelProvider(requireActivity())[CartViewModel::class.java]
            .callAddToCart(ProductCart(orderItem = orderItems))
        // Pieces flagged principal are reported apart from the related ones. The size argument is
        // an empty string and the total is the current totalPrice.
        val principal = checked.filter { it.principal }
        val related = ArrayList(checked.filterNot { it.principal })
        productDetailListener?.manageAnalyticsAddToCartFurniture(
            ArrayList(principal).toAnalyticsFormat(),
            related.toAnalyticsFormat(),
            "",
            totalPrice,
            checked
        )
    }
}
