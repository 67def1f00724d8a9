/*
 * Shows cart items in a RecyclerView and turns counter taps into batched quantity updates. Each
 * bind picks a regular card when an item's mutableQuantity is above zero, and a no-stock card
 * otherwise. A regular bind resets mutableQuantity to quantity and adds the item to
 * updateProducts. Plus and minus taps change mutableQuantity and restart a 600 ms main-thread
 * timer, so only the last tap in a burst sends updateProducts to the CartProductsEvents listener.
 * From that send until the owner calls onSuccessUpdate or onFailureUpdate, taps are ignored;
 * either call clears the batch and rebinds every row.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LayoutItemsCartCheckoutBinding as ProductCardBinding

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.presentation.setDisableCartButton
import com.veldedex.coppelapp.features.checkout.cart.presentation.setEnableCartButton
import com.veldedex.coppelapp.features.product_detail.presentation.ProductType
import com.veldedex.coppelapp.features.product_detail.presentation.getProductType
import com.veldedex.coppelapp.features.product_detail.presentation.setDiscount
import com.veldedex.coppelapp.features.product_detail.presentation.setPrice
import com.veldedex.coppelapp.features.product_detail.presentation.setPriceWithFlags
import com.veldedex.coppelapp.helpers.Helpers

/**
 * The adapter writes mutableQuantity straight into the CartOrderItem objects it is given, so the
 * caller's items change as the user taps; onSuccessUpdate replaces the whole list.
 */
class CartProductsAdapter(
    private var products: ArrayList<CartOrderItem>,
    private val cartProductsListener: CartProductsEvents
) : RecyclerView.Adapter<CartProductsAdapter.CartHolder>() {

    /**
     * Batch passed to onUpdateProducts: every in-stock item bound since the last clear, not just
     * those whose count changed, and a second bind of the same item adds it again. The listener
     * receives this same list object, which the next onSuccessUpdate or onFailureUpdate empties.
     */
    private val updateProducts = ArrayList<CartOrderItem>()
    /**
     * Uses the main looper, so the debounced runnable runs on the UI thread like the click
     * listeners and shares isCallActive and updateProducts with them.
     */
    private var updateHandler = Handler(Looper.getMainLooper())
    /**
     * Set when a batch is sent and cleared only by onSuccessUpdate or onFailureUpdate; while set,
     * counter taps change nothing and no new batch goes out.
     */
    private var isCallActive = false

    override fun getItemCount(): Int = products.size

    class CartHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ProductCardBinding.bind(view)
    }

    /**
     * Takes the confirmed list, drops the sent batch and unlocks the counters; the full rebind
     * then refills updateProducts from the new items.
     */
    fun onSuccessUpdate(products: ArrayList<CartOrderItem>) {
        isCallActive = false
        this.products = products
        updateProducts.clear()
        notifyDataSetChanged()
    }

    /**
     * Keeps the old list but unlocks and rebinds; because each bind copies quantity into
     * mutableQuantity, rows go back to their last stored counts and the tapped changes are
     * dropped.
     */
    fun onFailureUpdate() {
        isCallActive = false
        updateProducts.clear()
        notifyDataSetChanged()
    }

    /**
     * The branch reads mutableQuantity before setCardProductInfo overwrites it, so an item
     * arriving with mutableQuantity 0 gets the no-stock card even when its quantity is above zero.
     */
    override fun onBindViewHolder(holder: CartHolder, position: Int) {
        val item = products[position]
        if (item.mutableQuantity > 0)
            setCardProductInfo(holder, item)
        else
            setNoStockCardProductInfo(holder.binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartHolder {
        val cartHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_items_cart_checkout, parent, false)
        return CartHolder(cartHolder)
    }

    /**
     * Holders are reused across items, so the helpers below set their views both on and off rather
     * than assuming a fresh layout.
     */
    private fun setCardProductInfo(holder: CartHolder, item: CartOrderItem) {
        with(holder.binding) {
            // Must run before setCounterInfo reads mutableQuantity; any unsent count on this item
            // is replaced by the stored quantity on every bind.
            item.mutableQuantity = item.quantity
            updateProducts.add(item)
            cardProductBasicView(holder.binding, item)
            setSoldBy(holder.binding, item)
            setPrices(holder.binding, item)
            setSize(holder.binding, item)
            setShortageCopy(holder.binding, item.catalogEntryView.copy)
            setDeliveryCopy(holder.binding, item, holder.binding.cardView.context)
            setCounterInfo(holder.binding, item)
            setViewListeners(holder.binding, item)
        }
    }

    /**
     * Puts stroke width back to 0 and swaps card visibility, undoing setNoStockCardProductInfo
     * when this holder last showed a no-stock item. With an empty pathImages, setImage is not
     * called.
     */
    private fun ProductCardBinding.cardProductBasicView(
        binding: ProductCardBinding,
        item: CartOrderItem,
    ): ProductCardBinding {
        cardProduct.visibility = View.VISIBLE
        noStockCardProduct.visibility = View.GONE
        cardView.strokeWidth = 0
        nameText.text = item.catalogEntryView.name
        item.catalogEntryView.pathImages.firstOrNull()?.also { image ->
            productImage.setImage(image)
        }
        return binding
    }

    private fun ProductCardBinding.setSoldBy(
        binding: ProductCardBinding,
        item: CartOrderItem
    ) {
        if (item.catalogEntryView.isMarketplaceProduct) {
            soldByContainer.visibility = View.VISIBLE
            sellerNameText.text = item.catalogEntryView.sellerName
        } else {
            soldByContainer.visibility = View.GONE
        }
    }

    /**
     * Hides the regular card, draws a stroke of width 2 with the no-stock colours, and wires a
     * menu button that opens the same popup as the regular card but skips onMenuPressed.
     */
    private fun setNoStockCardProductInfo(
        binding: ProductCardBinding,
        item: CartOrderItem
    ): ProductCardBinding {
        with(binding) {
            cardProduct.visibility = View.GONE
            noStockCardProduct.visibility = View.VISIBLE
            cardView.apply {
                strokeWidth = 2
                strokeColor = ContextCompat.getColor(context, R.color.colorStrokeNoStock)
            }
            noStockCardProduct.setBackgroundColor(ContextCompat.getColor(
                noStockCardProduct.context, R.color.colorBackgroundNoStock)
            )
            noStockNameText.text = item.catalogEntryView.name
            setNoStockSoldBy(binding, item)
            item.catalogEntryView.pathImages.firstOrNull()?.also { image ->
                noStockProductImage.setImage(image)
            }
            noStockCartMenuButton.setOnClickListener {
                noStockCartMenuButton.showPopup(item, noStockCartMenuButton.context)
            }
        }
        return binding
    }

    /**
     * The click listener returns true only for the delete and saveForLater ids, which tells
     * PopupMenu the click was handled; any other id returns false.
     */
    private fun View.showPopup(item: CartOrderItem, context: Context): PopupMenu {
        val popup = PopupMenu(context, this)
        popup.setOnMenuItemClickListener { option ->
            when (option.itemId) {
                R.id.delete -> onDeleteOption(item)
                R.id.saveForLater -> onSaveForLater(item)
                else -> false
            }
        }
        popup.inflate(R.menu.cart_product_menu)
        // Guests cannot save products for later
        val isGuestUser = Helpers.getPrefeBool("bInvitado", false)
        if (isGuestUser) popup.menu.findItem(R.id.saveForLater)
            .setVisible(false)
        popup.show()
        return popup
    }

    private fun setNoStockSoldBy(
        binding: ProductCardBinding,
        item: CartOrderItem
    ) {
        if (item.catalogEntryView.isMarketplaceProduct) {
            binding.noStockSoldByContainer.visibility = View.VISIBLE
            binding.noStockSellerNameText.text = item.catalogEntryView.sellerName
        } else {
            binding.noStockSoldByContainer.visibility = View.GONE
        }
    }

    /**
     * price needs at least two entries. Example: values 1000 and 800 differ, so priceDiscountText
     * shows 800 via setDiscount and priceText shows 1000 via setPriceWithFlags. When the two
     * values are equal, priceDiscountText is hidden and entry 0 goes through setPrice.
     */
    private fun setPrices(binding: ProductCardBinding, item: CartOrderItem) {
        with(item.catalogEntryView.price) {
            if (this[0].value != this[1].value) {
                binding.priceDiscountText.visibility = View.VISIBLE
                binding.priceDiscountText.setDiscount(this[1].value)
                binding.priceText.setPriceWithFlags(this[0].value)
            } else {
                binding.priceDiscountText.visibility = View.GONE
                binding.priceText.setPrice(this[0].value)
            }
        }
    }

    private fun setSize(binding: ProductCardBinding, item: CartOrderItem) {
        if (!item.size.isNullOrBlank()) {
            binding.sizeContainer.visibility = View.VISIBLE
            binding.sizeText.text = item.size
        } else
            binding.sizeContainer.visibility = View.GONE
    }

    private fun setShortageCopy(binding: ProductCardBinding, copy: String?) {
        if (!copy.isNullOrBlank()) {
            binding.shortageCopyText.text = copy
            binding.shortageCopyText.visibility = View.VISIBLE
        } else {
            binding.shortageCopyText.visibility = View.GONE
        }
    }

    /**
     * Marketplace items get home delivery only, whatever their type; other items are routed by the
     * product type read from catEntField2.
     */
    private fun setDeliveryCopy(
        binding: ProductCardBinding,
        item: CartOrderItem,
        context: Context
    ): ProductCardBinding {
        if (item.catalogEntryView.isMarketplaceProduct) {
            with(binding) {
                homeDeliveryContainer.visibility = View.VISIBLE
                storeDeliveryContainer.visibility = View.GONE
                homeDeliveryCopy.text = context.getString(
                    R.string.delivery_home_copy,
                    item.rangeDeliveryDate
                )
                policyBikeText.visibility = View.GONE
            }
        } else {
            validateOnProductType(binding, item, context)
        }
        return binding
    }

    private fun validateOnProductType(
        binding: ProductCardBinding,
        item: CartOrderItem,
        context: Context
    ): ProductCardBinding {
        // Types other than Furniture, Clothes and Bike change none of the delivery views.
        when (getProductType(item.catalogEntryView.catEntField2)) {
            ProductType.Furniture -> binding.setOnFurnitureUI(binding, item, context)
            ProductType.Clothes -> binding.setOnClothesUI(binding, item, context)
            ProductType.Bike -> setOnBikeUI(binding, item, context)
            else -> Unit
        }
        return binding
    }

    /**
     * Furniture shows home and store delivery together, both worded with the same
     * rangeDeliveryDate.
     */
    private fun ProductCardBinding.setOnFurnitureUI(
        binding: ProductCardBinding,
        item: CartOrderItem,
        context: Context
    ): ProductCardBinding {
        binding.homeDeliveryContainer.visibility = View.VISIBLE
        binding.storeDeliveryContainer.visibility = View.VISIBLE
        binding.homeDeliveryCopy.text = context.getString(
            R.string.delivery_home_copy,
            item.rangeDeliveryDate
        )
        binding.storeDeliveryCopy.text = context.getString(
            R.string.delivery_store_copy,
            item.rangeDeliveryDate
        )
        binding.policyBikeText.visibility = View.GONE
        return binding
    }

    private fun ProductCardBinding.setOnClothesUI(
        binding: ProductCardBinding,
        item: CartOrderItem,
        context: Context
    ): ProductCardBinding {
        binding.homeDeliveryContainer.visibility = View.VISIBLE
        binding.storeDeliveryContainer.visibility = View.GONE
        binding.homeDeliveryCopy.text = context.getString(
            R.string.delivery_home_copy,
            item.rangeDeliveryDate
        )
        binding.policyBikeText.visibility = View.GONE
        return binding
    }

    /**
     * Bikes get store delivery only, plus the bike policy text, which every other delivery path
     * hides.
     */
    private fun setOnBikeUI(
        binding: ProductCardBinding,
        item: CartOrderItem,
        context: Context
    ) {
        binding.homeDeliveryContainer.visibility = View.GONE
        binding.storeDeliveryContainer.visibility = View.VISIBLE
        binding.storeDeliveryCopy.text = context.getString(
            R.string.delivery_store_copy,
            item.rangeDeliveryDate
        )
        binding.policyBikeText.visibility = View.VISIBLE
    }

    // Marketplace products allow up to 5 units, the rest up to 20; bikes show a fixed quantity
    private fun setCounterInfo(
        binding: ProductCardBinding,
        item: CartOrderItem
    ) {
        binding.quantityCounter.itemQuantityText.text = item.mutableQuantity.toString()
        // Bikes show the stored quantity as plain text, not mutableQuantity, and get no plus or
        // minus buttons.
        if (getProductType(item.catalogEntryView.catEntField2) == ProductType.Bike) {
            binding.setCounterOnBikeProducts(binding, item.quantity)
        } else {
            // Checked in order, so a count of 1 disables only minus, whatever the limit. Example:
            // a marketplace item at 5 disables plus, one at 3 enables both, and a non-marketplace
            // item needs 20 before plus is disabled.
            when {
                item.mutableQuantity == 1 -> binding.disableLessButtonOnLimit(binding)
                item.catalogEntryView.isMarketplaceProduct && item.mutableQuantity == 5 ||
                !item.catalogEntryView.isMarketplaceProduct && item.mutableQuantity == 20 ->
                    binding.addButtonOnLimit(binding)
                else -> binding.enableCounterButtons(binding)
            }
        }
    }

    /**
     * This helper and the two after it show the counter and hide quantityText, which undoes
     * setCounterOnBikeProducts on a reused holder.
     */
    private fun ProductCardBinding.addButtonOnLimit(
        binding: ProductCardBinding
    ): ProductCardBinding {
        binding.quantityCounter.addItemButton.setDisableCartButton()
        binding.quantityCounter.quitItemButton.setEnableCartButton()
        binding.quantityCounter.container.visibility = View.VISIBLE
        binding.quantityText.visibility = View.GONE
        return binding
    }

    private fun ProductCardBinding.enableCounterButtons(
        binding: ProductCardBinding
    ): ProductCardBinding {
        binding.quantityCounter.quitItemButton.setEnableCartButton()
        binding.quantityCounter.addItemButton.setEnableCartButton()
        binding.quantityCounter.container.visibility = View.VISIBLE
        binding.quantityText.visibility = View.GONE
        return binding
    }

    private fun ProductCardBinding.disableLessButtonOnLimit(
        binding: ProductCardBinding
    ): ProductCardBinding {
        binding.quantityCounter.quitItemButton.setDisableCartButton()
        binding.quantityCounter.addItemButton.setEnableCartButton()
        binding.quantityCounter.container.visibility = View.VISIBLE
        binding.quantityText.visibility = View.GONE
        return binding
    }

    private fun ProductCardBinding.setCounterOnBikeProducts(
        binding: ProductCardBinding,
        quantity: Int
    ): ProductCardBinding {
        binding.quantityCounter.container.visibility = View.GONE
        binding.quantityText.visibility = View.VISIBLE
        binding.quantityText.text = quantity.toString()
        return binding
    }

    /**
     * Listeners are set again on each bind and capture this item, so a recycled holder's buttons
     * act on the item it now shows.
     */
    private fun ProductCardBinding.setViewListeners(
        binding: ProductCardBinding,
        item: CartOrderItem
    ): ProductCardBinding {
        with(binding) {
            quantityCounter.quitItemButton.setOnClickListener {
                quitActionTimer(binding, item)
            }
            quantityCounter.addItemButton.setOnClickListener {
                addActionTimer(binding, item)
            }
            // onMenuPressed fires before the popup opens; the option picked arrives later through
            // onDeleteOption or onSaveForLater.
            cartMenuButton.setOnClickListener {
                cartProductsListener.onMenuPressed(item)
                cartMenuButton.showPopup(item, cartMenuButton.context)
            }
        }
        return binding
    }

    /**
     * The new count lives only in item.mutableQuantity until the runnable sends it. Removing and
     * reposting restarts the 600 ms wait; for example, three taps 200 ms apart send one batch, 600
     * ms after the third tap.
     */
    private fun quitActionTimer(binding: ProductCardBinding, item: CartOrderItem) {
        if(!isCallActive) {
            item.mutableQuantity--
            updateHandler.removeCallbacks(runnable)
            updateHandler.postDelayed(runnable, 600)
            setCounterInfo(binding, item)
        }
    }

    /**
     * Mirrors quitActionTimer upward; the count stays within 5 or 20 only because setCounterInfo
     * disables the plus button at those values.
     */
    private fun addActionTimer(binding: ProductCardBinding, item: CartOrderItem) {
        if(!isCallActive) {
            item.mutableQuantity++
            updateHandler.removeCallbacks(runnable)
            updateHandler.postDelayed(runnable, 600)
            setCounterInfo(binding, item)
        }
    }

    private fun onDeleteOption(
        item: CartOrderItem,
    ): Boolean {
        cartProductsListener.onDeleteProduct(item)
        return true
    }

    /**
     * Returning true marks the menu click as handled.
     */
    private fun onSaveForLater(item: CartOrderItem): Boolean {
        cartProductsListener.onSaveForLater(item)
        return true
    }

    // Sends the quantity changes once the user stops tapping the counter for 600 ms
    private val runnable = Runnable {
        updateProducts()
    }

    /**
     * Sends the whole batch and then locks the counters; with an empty batch nothing is sent and
     * isCallActive stays false.
     */
    private fun updateProducts() {
        if (!isCallActive && updateProducts.isNotEmpty()) {
            cartProductsListener.onUpdateProducts(updateProducts)
            isCallActive = true
        }
    }
}
