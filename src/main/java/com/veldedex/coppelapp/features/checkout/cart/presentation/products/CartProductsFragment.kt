package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.CartProductsBinding

import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory
import com.veldedex.coppelapp.features.checkout.cart.presentation.setAlmostOverAndStock

/**
 * The adapter always receives the output of setAlmostOverAndStock. The fragment keeps the raw
 * products and inventory so that output can be recomputed on each update. A copy that the fragment
 * manager recreates with no arguments starts empty, with CartFragment, its parent, as the listener,
 * until CartFragment puts a filled one in its place from the cart it loads again.
 */
class CartProductsFragment(
    private var products: ArrayList<CartOrderItem> = ArrayList(),
    private var inventory: Inventory = Inventory(),
    private val cartProductsListener: CartProductsEvents? = null,
    isMarketPlace: Boolean = false
) : BaseFragment() {

    // Kept in the arguments, so a recreated copy shows its section's header.
    init { arguments = bundleOf("isMarketPlace" to isMarketPlace) }
    private val isMarketPlace get() = requireArguments().getBoolean("isMarketPlace")

    private lateinit var productsBinding: CartProductsBinding

    private lateinit var productsAdapter: CartProductsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initViewBinding(inflater, container)
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        productsBinding = CartProductsBinding.inflate(inflater, container, false)
        return productsBinding.root
    }

    /**
     * productsAdapter is assigned in onViewCreated. Calling this, setProducts or
     * setProductsAndInventory before then throws UninitializedPropertyAccessException.
     */
    fun onUpdateFailure() = productsAdapter.onFailureUpdate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSegmentation()
        showingAndFillingCart()
    }

    private fun setSegmentation() {
        // The marketplace copy is visible only in the marketplace section.
        if (isMarketPlace) {
            productsBinding.segmentationText.text = "VENDEDORES EXTERNOS"
            productsBinding.copyMarketplaceText.visibility = View.VISIBLE
        } else {
            productsBinding.segmentationText.text = "VENDIDOS POR TIENDA EJEMPLO"
            productsBinding.copyMarketplaceText.visibility = View.GONE
        }
    }

    private fun showingAndFillingCart() {
        with(productsBinding) {
            recyclerCart.visibility = View.VISIBLE
            productsAdapter =
                CartProductsAdapter(
                    setAlmostOverAndStock(products, inventory),
                    cartProductsListener ?: parentFragment as CartProductsEvents
                )
            initComboRecycler()
        }
    }

    private fun initComboRecycler() {
        productsBinding.recyclerCart.apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)
            adapter = productsAdapter
        }
    }

    /**
     * Reuses the last inventory. Call setProductsAndInventory when the stock data has changed as
     * well.
     */
    fun setProducts(products: ArrayList<CartOrderItem>) {
        this.products = products
        productsAdapter.onSuccessUpdate(setAlmostOverAndStock(products, inventory))
    }

    fun setProductsAndInventory(products: ArrayList<CartOrderItem>, inventory: Inventory) {
        this.inventory = inventory
        this.products = products
        productsAdapter.onSuccessUpdate(setAlmostOverAndStock(products, inventory))
    }
}
