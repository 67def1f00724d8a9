/*
 * Shows saved-for-later products in a RecyclerView and passes each row's actions to the optional
 * SaveForLaterFragment, which handles analytics, deletion and adding to the cart. onBindViewHolder
 * fills price, size and quantity, wires the popup, add-to-cart and image taps, then checks the
 * fragment's no-inventory list to restyle the card. That check writes orderInventoryStatus on the
 * item, and showPopup later reads it to decide whether similar-products search is offered.
 * Add-to-cart builds a one-line ProductCart from stored store preferences and hands it to the
 * fragment. When the fragment is null, only image-tap navigation still acts.
 */
package com.veldedex.coppelapp.saveForLater.presentation.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterFragment
import com.google.android.material.card.MaterialCardView
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY

/**
 * Positions and the item count come from saveForLaterList. Context supplies strings, colors and
 * the target for navigation intents.
 */
class SaveForLaterAdapter(
    private var saveForLaterList: ArrayList<SaveForLater>,
    val context: Context,
    private val saveForLaterFragment: SaveForLaterFragment?
) : RecyclerView.Adapter<SaveForLaterAdapter.SaveForLaterViewHolder>() {

    /**
     * Looks up every row view once per holder. cardBackground records the card's original drawable
     * before any binding changes it.
     */
    class SaveForLaterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView = itemView.findViewById(R.id.itemImage)
        val itemDescriptionText: TextView =
            itemView.findViewById(R.id.itemDescriptionText)
        val itemSizeText: TextView =
            itemView.findViewById(R.id.itemSizeText)
        val quantityText: TextView =
            itemView.findViewById(R.id.quantityText)
        val discountPriceText: TextView =
            itemView.findViewById(R.id.discountPriceText)
        val priceText: TextView =
            itemView.findViewById(R.id.priceText)
        val saveForLaterPopupMenu: ImageButton =
            itemView.findViewById(R.id.saveForLaterPopupMenu)
        val addToCartImageButton: ImageButton =
            itemView.findViewById(R.id.addToCartImageButton)
        val saveForLaterCardContainer: MaterialCardView =
            itemView.findViewById(R.id.saveForLaterCardContainer)
        val saveForLaterPriceContainer: LinearLayout =
            itemView.findViewById(R.id.saveForLaterPriceContainer)
        val noInventoryText: TextView =
            itemView.findViewById(R.id.noInventoryText)
        /**
         * Captured at creation so a later bind can restore it after noInventoryView has replaced
         * it with a flat red color.
         */
        val cardBackground: Drawable? = saveForLaterCardContainer.background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaveForLaterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_items_save_for_later, parent, false)
        return SaveForLaterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SaveForLaterViewHolder, position: Int) {
        val item = saveForLaterList[position]
        // Both prices are truncated to whole numbers before comparing. For example, "499.90"
        // against "399.00" compares 499 > 399, so the discount is shown. Prices that differ only
        // in cents count as no discount.
        val priceDiscount = item.orderItemPrice.toFloat().toInt() > item.offerPrice.toFloat().toInt()
        setProductImage(item.pathImages, holder)
        holder.itemDescriptionText.text = item.name
        holder.quantityText.text = item.quantity.toString()
        if (priceDiscount) {
            holder.discountPriceText.visibility = View.VISIBLE
            holder.discountPriceText.text = context.getString(
                R.string.cart_price_holder,
                String.format("%,d", item.offerPrice.toFloat().toInt())
            )
            // The strike-through flag is added or cleared with bit operations so other paint flags
            // survive. It is cleared explicitly because a recycled holder may still carry it.
            holder.priceText.paintFlags = holder.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.discountPriceText.visibility = View.GONE
            holder.priceText.paintFlags = holder.priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        holder.priceText.text = context.getString(
            R.string.cart_price_holder,
            String.format("%,d", item.orderItemPrice.toFloat().toInt())
        )
        setProductSize(item.size, holder)
        holder.saveForLaterPopupMenu.setOnClickListener {
            // Opens the row menu and logs the tap. Both use the position captured at bind time.
            showPopup(holder.saveForLaterPopupMenu, position, item)
            saveForLaterFragment?.sendToFirebaseSaveForLaterData(
                "Selección de información producto",
                position,
                false,
                "/carrito/guardar-despues",
                "i"
            )
        }
        holder.addToCartImageButton.setOnClickListener {
            saveForLaterFragment?.sendToFirebaseSaveForLaterData(
                "Agregar a carrito - guardados",
                position,
                false
            )
            val listProduct = saveForLaterFragment?.responseCart?.orderItem
            // With no fragment, no cart, or an empty cart, there is nothing to check against, so
            // the item is added directly.
            if (listProduct.isNullOrEmpty()) {
                addToCart(item, position)
            } else {
                // Refuses the add when the cart already holds this product (matched by id) and the
                // combined quantity would exceed 20. For example, "3.0" in the cart becomes 3, and
                // 3 plus a saved quantity of 18 gives 21, so the add is blocked.
                var canBuy = true
                saveForLaterFragment?.responseCart?.orderItem?.forEach { product ->
                    if (product.catalogEntryView.uniqueID == item.id) {
                        if (product.quantity.replace(".0", "")
                                .toInt() + item.quantity > 20
                        ) {
                            canBuy = false
                        }
                    }
                }
                if (canBuy) {
                    addToCart(item, position)
                }
            }
        }
        holder.itemImage.setOnClickListener { goToProductDetail(item) }

        // A recycled holder keeps the out-of-stock look a previous item left on it, so the in-stock
        // card is set back here before the check below.
        holder.saveForLaterCardContainer.strokeWidth = 0
        holder.saveForLaterCardContainer.background = holder.cardBackground
        holder.saveForLaterPriceContainer.visibility = View.VISIBLE
        holder.addToCartImageButton.visibility = View.VISIBLE
        holder.noInventoryText.visibility = View.GONE
        // Runs on every bind and matches out-of-stock entries by part number. Each match logs an
        // event, so scrolling a row back into view logs it again.
        saveForLaterFragment?.getNoInventoryArray()?.forEach { product ->
            if (product.catalogEntryView.partNumber == item.partNumber) {
                saveForLaterFragment?.sendToFirebaseSaveForLaterData(
                    "Producto terminado",
                    position,
                    true
                )
                // Marks the item itself, so the change persists in the list and is what showPopup
                // compares against the available string.
                item.orderInventoryStatus = context.getString(R.string.not_available)
                noInventoryView(holder)
            }
        }
    }

    override fun getItemCount(): Int {
        return saveForLaterList.size
    }

    /**
     * Builds a fresh PopupMenu on each tap. Delete sends a zero-quantity removal, and search opens
     * the sub-category screen for the product's category, using its name as the search word.
     */
    private fun showPopup(view: View, position: Int, item: SaveForLater) {
        val popup = PopupMenu(context, view)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.delete -> {
                    saveForLaterFragment?.sendToFirebaseSaveForLaterData(
                        "Información producto: Eliminar",
                        position
                    )
                    deleteItem(item)
                    true
                }

                R.id.searchSimilarProducts -> {
                    saveForLaterFragment?.sendToFirebaseSaveForLaterData(
                        "Información producto: Buscar productos similares",
                        position
                    )
                    val productName = item.name
                    val bundle = Bundle().apply {
                        putInt("typeScreen", SEARCH_BY_CATEGORY)
                        putString(
                            "idSubcategory",
                            item.categoryId
                        )
                        putString(
                            "searchWord",
                            item.name
                        )
                        // The route embeds the raw product name between slashes, e.g. "/Sofa/lp".
                        putString("route", "/$productName/lp")
                    }
                    IntentUtils.intentToSubCategory(context, bundle)
                    true
                }

                R.id.buyNow -> true

                else -> false
            }
        }
        popup.inflate(R.menu.save_for_later_popup_menu)
        // Similar-products search is offered whenever the status is anything other than the
        // available string, including when it was never set.
        popup.menu.findItem(R.id.searchSimilarProducts).isVisible =
            item.orderInventoryStatus != context.getString(R.string.available)
        // The credit group in the menu resource is always hidden here.
        popup.menu.setGroupVisible(R.id.credit_menu, false)
        popup.show()
    }

    /**
     * Navigation only happens when the item has a parent id. The image path is added to the bundle
     * only when it is non-empty.
     */
    private fun goToProductDetail(item: SaveForLater) {
        val productId = item.parentId

        if (productId.isNotEmpty()) {
            val bundle = Bundle().apply {
                putString("journal", JournalUtils.ProductDetail.toString())
                putString("productId", productId)
                if (item.pathImages.isNotEmpty()) {
                    putString("productImage", item.pathImages)
                }
            }
            IntentUtils.intentToProductDetail(
                context,
                bundle
            )
        }
    }

    private fun deleteItem(item: SaveForLater) {
        // The removal request reuses ProductSaveForLater with quantity 0. The fragment performs
        // the actual service call.
        saveForLaterFragment?.deleteProductSavedService(
            ProductSaveForLater(
                item.partNumber,
                item.parentId,
                0
            )
        )
    }

    /**
     * Builds a single-item order from the saved item's id, quantity, part number and catEntField2.
     * The store id defaults to an empty string when the preference is missing.
     */
    private fun addToCart(item: SaveForLater, position: Int) {
        val productOrderItem = ProductOrderItem()
        productOrderItem.productId = item.id
        productOrderItem.quantity = item.quantity.toString()
        productOrderItem.partNumber = item.partNumber
        productOrderItem.catEntfield2 = item.catEntField2
        val orderItemArrayList = ArrayList<ProductOrderItem>()
        orderItemArrayList.add(productOrderItem)
        val getStoreId: String = Helpers.getPrefe("storeid_default", "")
        val getInitialStore: String = Helpers.getPrefe("num_ciudad")
        val productCart = ProductCart(getStoreId, orderItemArrayList, getInitialStore)
        productCart.orderItem.forEach { product ->
            var parentId = Helpers.getPrefe(
                "parentId-caracte" + product.component1(),
                ""
            )
            parentId += "_caracte"
            Helpers.getPrefe(parentId, "")
        }

        // The fragment receives the item and its position along with the cart.
        saveForLaterFragment?.addToCart(productCart, position, item)
    }

    /**
     * Applies the out-of-stock look: a warning stroke, a red background, the price and add button
     * hidden, and the notice shown. onBindViewHolder undoes each of these before re-checking.
     */
    private fun noInventoryView(holder: SaveForLaterViewHolder) {
        holder.saveForLaterCardContainer.strokeWidth = 2
        holder.saveForLaterCardContainer.strokeColor =
            ContextCompat.getColor(context, R.color.colorStrokeWarning)
        holder.saveForLaterCardContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorBackgroundRed
            )
        )
        holder.saveForLaterPriceContainer.visibility = View.GONE
        holder.addToCartImageButton.visibility = View.GONE
        holder.noInventoryText.visibility = View.VISIBLE
    }

    /**
     * Leaves the ImageView untouched when the path is null or empty.
     */
    private fun setProductImage(imageUrl: String?, holder: SaveForLaterViewHolder) {
        if (!imageUrl.isNullOrEmpty()) {
            holder.itemImage.setImage(
                imageUrl
            )
        }
    }

    /**
     * Shows the size through the cart size template, and hides the view when the size is null or
     * empty so a blank label never takes up space.
     */
    private fun setProductSize(size: String?, holder: SaveForLaterViewHolder) {
        if (size.isNullOrEmpty().not()) {
            holder.itemSizeText.visibility = View.VISIBLE
            holder.itemSizeText.text = context.getString(
                R.string.cart_size_holder, size
            )
        } else {
            holder.itemSizeText.visibility = View.GONE
        }
    }
}
