package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.CartProductsBinding

import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory
import com.veldedex.coppelapp.features.checkout.cart.presentation.setAlmostOverAndStock

/**
 * The adapter always receives the output of setAlmostOverAndStock. The fragment keeps the raw
 * products and inventory so that output can be recomputed on each update.
 */
class CartProductsFragment(
    private var products: ArrayList<CartOrderItem>,
    private var inventory: Inventory,
    private val cartProductsListener: CartProductsEvents,
    private val isMarketPlace: Boolean
) : BaseFragment() {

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
                    cartProductsListener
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
