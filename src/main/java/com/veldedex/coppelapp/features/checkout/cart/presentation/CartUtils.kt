package com.veldedex.coppelapp.features.checkout.cart.presentation

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.AddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.GetCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.InventoryRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.ItemProperties
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterProduct
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.UpdateCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto.AddToCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.GetCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.inventory_dto.InventoryResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.domain.model.AddToCart
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartEvents
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartSuccessDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.CartOrderItem as OrderItem

/**
 * Get a list from a list of CartOrderItem,
 * it will return a list of uniqueIds
 * @param orderItem - ArrayList<CartOrderItem>
 */
fun getUniqueIds(orderItem: ArrayList<CartOrderItem>): ArrayList<String> =
    ArrayList<String>().apply {
        // Keeps the item order and any duplicate uniqueIDs.
        orderItem.forEach { order ->
            add(order.catalogEntryView.uniqueID)
        }
    }

/**
 * Map between a  list of data order item, to domain order item
 * receiver - ArrayList<OrderItem>
 */
@JvmName("orderItemToDomainOrderItem")
private fun ArrayList<OrderItem>.toDomainOrderItem(): ArrayList<CartOrderItem> {
    // Quantity arrives as text and every ".0" is removed before parsing, so "3.0" gives 3, while
    // "2.5" or an empty value gives 0.
    return this.mapTo(ArrayList<CartOrderItem>()) { order ->
        CartOrderItem(
            order.createDate,
            order.currency,
            order.lastUpdateDate,
            order.orderItemId,
            order.orderItemInventoryStatus,
            order.orderItemPrice,
            order.orderItemStatus,
            order.quantity.replace(".0", "").toIntOrNull() ?: 0,
            order.discountApplied,
            order.size.orEmpty(),
            0,
            order.catalogEntryView,
            order.parentId,
            order.rangeDeliveryDate
        )
    }
}

/**
 * Return an add to cart request to make the request
 */
fun ProductCart.setAddToCartRequest(): AddToCartRequest {
    // The last flag is true only for the "quality" build type.
    return AddToCartRequest(
        storeId,
        orderItem,
        idCiudad,
        null,
        combos,
        BuildConfig.BUILD_TYPE == "quality"
    )
}

/**
 * Get a list of inventory and set almost over and stock for each item
 * @param products - ArrayList<CartOrderItem>
 * @param inventor - Inventory
 */
fun setAlmostOverAndStock(products: ArrayList<CartOrderItem>, inventor: Inventory) =
    products.also { order ->
        order.forEach { product ->
            if (inventor.skus.isNotEmpty()) {
                // Takes the first SKU with the same uniqueID and an available quantity above zero,
                // parsed the same way as order quantities ("4.0" gives 4).
                val inventoryItem = inventor.skus.find { skus ->
                    skus.uniqueID == product.catalogEntryView.uniqueID && ((skus.availableQuantity.replace(
                        ".0",
                        ""
                    ).toIntOrNull() ?: 0) > 0)

                }
                // A matching in-stock SKU restores the full requested quantity; with no match,
                // mutableQuantity is set to 0.
                inventoryItem?.let { inventorOrderItem ->
                    product.mutableQuantity = product.quantity

                    // A blank copy from inventory leaves the catalog entry's existing copy in
                    // place.
                    if (!inventorOrderItem.copy.isBlank()) {
                        product.catalogEntryView.copy = inventorOrderItem.copy
                    }
                }
                    ?: run {
                        product.mutableQuantity = 0
                    }
            } else {
                // With no SKUs at all, every product keeps its quantity, so an empty inventory is
                // not read as out of stock.
                product.mutableQuantity = product.quantity
            }
        }
    }

/**
 * Disable the button and tint it with the disabled color
 */
fun ImageButton.setDisableCartButton() {
    this.isEnabled = false
    this.setColorFilter(
        ContextCompat.getColor(context, R.color.disabled)
    )
}

/**
 * Enable the button and tint it with the accent color
 */
fun ImageButton.setEnableCartButton() {
    this.isEnabled = true
    this.setColorFilter(
        ContextCompat.getColor(
            context,
            R.color.colorAccent
        )
    )
}

/**
 * Return a get cart request for the default store id
 */
fun setGetCartRequest(): GetCartRequest {
    // Falls back to an empty store id when the preference is unset.
    return GetCartRequest(Helpers.getPrefe("storeid_default", ""))
}

/**
 * Set the saved inventor based on the request
 * @param skus - ArrayList<String>
 */
fun setInventorByUniqueIdRequest(skus: ArrayList<String>): InventoryRequest {
    return InventoryRequest(
        skus = skus
    )
}

/**
 * Creates de item properties to update de item when baja and alta products
 * @param product - CartOrderItem
 * @param isBaja - Boolean
 */
fun setItemProperties(product: CartOrderItem, isBaja: Boolean): ItemProperties {
    // Removal sends "0"; otherwise the current mutableQuantity is sent, not the original quantity.
    return ItemProperties(
        quantity = if (isBaja) CartConstants.CART_DELETE_PRODUCT_QUANTITY else product.mutableQuantity.toString(),
        orderItemId = product.orderItemId,
        partNumber = product.catalogEntryView.partNumber
    )
}

/**
 * Set the cart products quantity badge text
 */
fun setQuantityProductsText(quantityProducts: Int, fewQuantity: TextView, muchQuantity: TextView) {
    // 0 hides both labels, 1 to 99 shows the number, and anything else, including 100 or a
    // negative count, shows "99+".
    when {
        quantityProducts == 0 -> {
            fewQuantity.visibility = View.GONE
            muchQuantity.visibility = View.GONE
        }
        quantityProducts in 1..99 -> {
            fewQuantity.visibility = View.VISIBLE
            muchQuantity.visibility = View.GONE
            fewQuantity.text = quantityProducts.toString()
        }
        else -> {
            fewQuantity.visibility = View.GONE
            muchQuantity.visibility = View.VISIBLE
            muchQuantity.text = CartConstants.CART_MAX_QUANTITY_BADGE
        }
    }
}

/**
 * Creates a save for later product
 * @param product - CartOrderItem
 */
fun setSaveForLaterProduct(product: CartOrderItem): SaveForLaterProduct {
    // Saves mutableQuantity, so an item that setAlmostOverAndStock set to 0 is saved with quantity
    // 0.
    return SaveForLaterProduct(
        product.catalogEntryView.uniqueID,
        product.catalogEntryView.partNumber,
        product.mutableQuantity
    )
}

/**
 * Creates a save for later request
 * @param products - ArrayList<SaveForLaterProduct>
 */
fun setSaveForLaterRequest(products: ArrayList<SaveForLaterProduct>): SaveForLaterRequest {
    return SaveForLaterRequest(
        item = products
    )
}

/**
 * Filter the products by marketplace segment
 * @param products - ArrayList<CartOrderItem>
 * @param isMkpProduct - Boolean
 */
fun setSegmentProducts(products: ArrayList<CartOrderItem>, isMkpProduct: Boolean) =
    products.filterTo(ArrayList<CartOrderItem>()) { order ->
        order.catalogEntryView.isMarketplaceProduct == isMkpProduct
    }


/**
 * Creates the update cart request to update the cart
 * @param products - ArrayList<ItemProperties>
 */
fun setUpdateCartRequest(products: ArrayList<ItemProperties>): UpdateCartRequest {
    return UpdateCartRequest(
        orderItem = products
    )
}

/**
 * show dialog
 * @param onAddToCartSuccessEvents (AddToCartEvents) default implementation
 */
fun showSuccessDialog(
    onAddToCartSuccessEvents: AddToCartEvents = object : AddToCartEvents {},
) =
    AddToCartSuccessDialog().also { dialog ->
        onAddToCartSuccessEvents.onSuccessAddToCart()
        // onSuccessAddToCart has already fired while the dialog is built, before it is shown; back
        // and outside touches are ignored, so the user has to pick one of the two buttons.
        dialog.isCancelable = false
        dialog.onShippingContinueButton = {
            onAddToCartSuccessEvents.onKeepBuying()
            dialog.dismiss()
            // Also closes the hosting activity; activity is null once the dialog is detached, and
            // then nothing is finished.
            dialog.activity?.finish()
        }
        dialog.onGoToPayButton = {
            onAddToCartSuccessEvents.onGoToPay()
            Helpers.setPrefeBool("fromProduct", true)
            // requireContext throws if the dialog is no longer attached when the button is tapped.
            IntentUtils.intentToCheckout(dialog.requireContext())
            dialog.activity?.finish()
        }
    }

/**
 * set the color of the toast
 * @param typeToast - String
 */
private fun setColorToast(typeToast: String): Int {
    // Unknown toast types fall back to the warning color; setIconToast does the same with the
    // warning icon.
    return when (typeToast) {
        CartConstants.TOAST_SUCCESS -> R.color.toastSuccess
        CartConstants.TOAST_WARNING -> R.color.toastWarning
        CartConstants.TOAST_ERROR -> R.color.toastError
        CartConstants.TOAST_INFO -> R.color.toastInfo
        else -> R.color.toastWarning
    }
}

/**
 * set the icon of the toast
 * @param typeToast - String
 */
private fun setIconToast(typeToast: String): Int {
    return when (typeToast) {
        CartConstants.TOAST_SUCCESS -> R.drawable.ic_toast_success
        CartConstants.TOAST_WARNING -> R.drawable.ic_toast_warning
        CartConstants.TOAST_ERROR -> R.drawable.ic_toast_error
        CartConstants.TOAST_INFO -> R.drawable.ic_toast_info
        else -> R.drawable.ic_toast_warning
    }
}

/**
 * creates a personalized toast
 * @param type - String
 * @param context - Context
 * @param view - View
 * @param text - String
 */
fun showToast(type: String, context: Context, view: View, text: String) {
    // The view must contain messageToastText, iconToastImage and toastContainer; a missing one
    // fails when it is used below.
    val messageToastText = view.findViewById<TextView>(R.id.messageToastText)
    val iconToastImage = view.findViewById<ImageView>(R.id.iconToastImage)
    // The theme argument is null, so the color resource is resolved without theme attributes.
    view.findViewById<ConstraintLayout>(R.id.toastContainer).backgroundTintList = context.resources.getColorStateList(setColorToast(type), null)
    iconToastImage.setImageResource(setIconToast(type))
    messageToastText.text = text

    val toast = Toast(context)
    toast.duration = Toast.LENGTH_LONG
    toast.view = view
    toast.show()
}

/**
 * Map between an add to cart dto object, to domain add to cart object
 */
fun AddToCartResponseDTO.AddToCartDTO.toAddToCart() =
    AddToCart(
        orderItem = orderItem,
        orderId = orderId
    )

/**
 * Map between a get cart dto object, to domain get cart object
 */
fun GetCartResponseDTO.GetCartDTO.toGetCart() =
    GetCart(
        orderItem = orderItem.toDomainOrderItem(),
        grandTotal = grandTotal,
        orderId = orderId,
        totalProductQuantity = totalProductQuantity,
        saleResume = saleResume
    )

/**
 * Map between an inventory dto object, to domain inventory object
 */
fun InventoryResponseDTO.InventoryDTO.toInventory() =
    Inventory(
        skus = skus
    )
