/*
 * Shows the quantity stepper and size picker for one product and writes the user's choices into
 * the activity-scoped ProductDetailViewModel. The product and its type arrive only through
 * newInstance, and onViewCreated then wires observers, buttons and the size list in a fixed order.
 * Taps in ProductSizeAdapter come back to onSizeSelect, which stores the SKU and updates the
 * label, while size guide requests go on to the parent fragment. Quantity is held in a local
 * counter and mirrored to onQuantityChange, whose observer renders the number.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.size

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.gone
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.presentation.ProductType
import com.veldedex.coppelapp.features.product_detail.presentation.anySkusIsNullOrEmpty
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProductSizeBinding

@AndroidEntryPoint
class ProductSizeFragment() : Hilt_ProductSizeFragment(), ProductSizeEvents {
    private lateinit var sizeBinding: ProductSizeBinding
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private var quantity = 0
    private lateinit var productDetail: ProductDetail
    private lateinit var productType: ProductType
    private lateinit var productSizeEvents: ProductSizeEvents

    /**
     * Used only by newInstance. If the fragment is recreated through the no-argument constructor,
     * these lateinit fields stay unset and the size widgets are hidden.
     */
    private constructor(productDetail: ProductDetail, productType: ProductType) : this() {
        this.productDetail = productDetail
        this.productType = productType
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent fragment must implement ProductSizeEvents, or this cast throws.
        productSizeEvents = parentFragment as ProductSizeEvents
        initProductQuantity()
        initSizesGuideObserve()
        initQuantityButtons()
        initProductSkuAdapter()
        // Passing null draws the size label with an empty size and leaves the view model's SKU
        // unchanged.
        onSizeSelect(null)
    }

    private fun initProductQuantity() {
        // Resets the counter and then adds one, so each new view starts at quantity 1, and that
        // value is already sent to the view model.
        quantity = 0
        onAddProduct()
        productDetailViewModel.onQuantityChange.observe(viewLifecycleOwner) { totalQty ->
            sizeBinding.quantityText.text = totalQty.toString()
        }
    }

    private fun initSizesGuideObserve() {
        productDetailViewModel.getSizesGuide.observe(viewLifecycleOwner) { sizeResponse ->
            if (sizeResponse != null && sizeResponse.sizesGuide != null) {
                sizeBinding.sizeGuideText?.visibility = View.VISIBLE
            }
        }
    }

    private fun initQuantityButtons() {
        sizeBinding.removeButton.apply {
            setOnClickListener {
                onRemoveProduct()
            }
        }
        sizeBinding.addButton.apply {
            setOnClickListener {
                onAddProduct()
            }
        }

        sizeBinding.sizeGuideText?.setOnClickListener {
            productSizeEvents.onOpenSizeGuide()
        }
    }

    private fun initProductSkuAdapter() {
        if (!isProductTypeAndDetailInitialized()) {
            goneItemsSize()
        } else {
            // When this check holds, no picker is shown and the SKUs go straight to the view
            // model.
            if (productDetail.skus.anySkusIsNullOrEmpty()) {
                goneItemsSize()
                setSingleSku(productDetail.skus)
            } else {
                setSizeRecycler()
            }
        }
    }

    private fun isProductTypeAndDetailInitialized() = this::productType.isInitialized
            && this::productDetail.isInitialized

    private fun goneItemsSize() {
        sizeBinding.sizeText.gone()
        sizeBinding.sizeRecycler.gone()
        sizeBinding.skuSeparator.gone()
    }

    private fun setSingleSku(skus: ArrayList<ProductSku>) {
        // Each SKU is written in turn, so the LiveData ends up holding the last one; with three
        // SKUs it keeps the third.
        if (skus.size > 0) {
            skus.forEach { sku ->
                productDetailViewModel.onSkuChange.value = sku
            }
        }
    }

    private fun setSizeRecycler() = with(sizeBinding) {
        // The fragment itself is the adapter's listener, so taps reach its own onSizeSelect rather
        // than the parent's.
        sizeRecycler.adapter = ProductSizeAdapter(productDetail.skus, this@ProductSizeFragment)
        sizeRecycler.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )

        sizeRecycler.addItemDecoration(ProductSizeDecorator())
        sizeRecycler.hasFixedSize()
        // A pool size of 0 for view type 0 means row views the list releases are not kept for
        // reuse.
        sizeRecycler.recycledViewPool.setMaxRecycledViews(0, 0)
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        sizeBinding = ProductSizeBinding.inflate(inflater, container, false)
        return sizeBinding.root
    }

    private fun onAddProduct() = with(sizeBinding) {
        quantity++
        productDetailViewModel.onQuantityChange.value = quantity

        if (quantity >= 2) {
            removeButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.colorAccent)
            )
            removeButton.isClickable = true
            removeButton.isEnabled = true
        }
        // Add is disabled at exactly 20 and re-enabled for any other count, so 20 is the upper
        // bound. For example, going from 19 to 20 greys it out.
        if (quantity == 20) {
            addButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.disabled)
            )
            addButton.isClickable = false
            addButton.isEnabled = false
        } else {
            addButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.colorAccent)
            )
            addButton.isClickable = true
            addButton.isEnabled = true
        }
        this
    }

    private fun onRemoveProduct() = with(sizeBinding) {
        quantity--
        productDetailViewModel.onQuantityChange.value = quantity
        // At 1 or below, remove is disabled, so clicks cannot take the count under 1; going from 2
        // to 1 greys it out.
        if (quantity <= 1) {
            removeButton.isClickable = false
            removeButton.isEnabled = false
            removeButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.disabled)
            )
        }
        // Any count below 20 re-enables add, so stepping down from 20 to 19 makes it clickable
        // again.
        if (quantity < 20) {
            addButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.colorAccent)
            )
            addButton.isClickable = true
            addButton.isEnabled = true
        } else {
            addButton.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.disabled)
            )
            addButton.isClickable = false
            addButton.isEnabled = false
        }
        this
    }

    override fun onSizeSelect(sku: ProductSku?) {
        sku?.let {
            productDetailViewModel.onSkuChange.value = it
        }
        // The resource string is filled with the size and rendered as HTML; a null SKU gives an
        // empty size.
        sizeBinding.sizeText.setStringWithHtml(getString(R.string.product_size_selected, sku?.size ?: ""))
    }

    companion object {
        fun newInstance(productDetail: ProductDetail, productType: ProductType): ProductSizeFragment {
            return ProductSizeFragment(productDetail, productType)
        }
    }
}
