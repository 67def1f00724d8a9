/*
 * Binds each cart order item into a card row of a RecyclerView list. onBindViewHolder fills in the
 * name, quantity, image, price, delivery text and delivery options, then wires click listeners for
 * the quantity buttons, delete, the row popup and product detail. Quantity edits change the item's
 * mutableQuantity and go to the CartFragment through updateItem, tagged with an action string.
 * Delivery choices write site2store into the CheckoutActivity view model's siteToStoreItems at the
 * row position. The productType field is shared by the helpers of one bind, so it must be set
 * before the delivery helpers read it.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.extension.addDays
import com.veldedex.coppelapp.checkout.extension.toFormattedDate
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.SaveForLaterRequestData
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * context must be a CheckoutActivity, because bind and click code casts it to reach
 * checkoutViewModel. Only the radio listeners and setBikeValidations catch a failed cast.
 * cartFragment may be null; then every fragment call is skipped and noInventoryView also hides the
 * delete and popup controls. listDataSiteToStore supplies the saved site2store choice for each
 * order item, and storeId is copied into SaveForLater records.
 */
class CartItemsAdapter(private val context: Context, private val cartFragment: CartFragment?,
                       private var listDataSiteToStore: ArrayList<DataSiteToStore>?,
                       private var storeId: String) : ListAdapter<CartOrderItem, CartItemsAdapter.CartItemViewHolder>(CartDiffCallBack()) {

    /**
     * Type of the row being bound: the first character of catEntField2, or empty.
     * setDeliverySettings and setDeliveryDateByProductType read this field instead of a parameter,
     * so it holds only the last bound row's value and must be reassigned before they run.
     */
    private var productType: String = ""
    /**
     * Created once per adapter and read on every bind by showRealDeliveryDate.
     */
    private val firebaseRemoteConfig = initRemoteConfig()

    /**
     * Views are looked up once when a row is inflated and reused as rows are recycled, so
     * visibility set for one item can carry over to the next unless a bind resets it.
     */
    class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val tvDeleteItem: TextView = itemView.findViewById(R.id.tvDeleteItem)
        val tvItemDescription: TextView = itemView.findViewById(R.id.tvItemDescription)
        val tvItemSize: TextView = itemView.findViewById(R.id.tvItemSize)
        val ivLessItem: ImageButton = itemView.findViewById(R.id.ivLessItem)
        val tvItemQuantity: TextView = itemView.findViewById(R.id.tvItemQuantity)
        val ivAddItem: ImageButton = itemView.findViewById(R.id.ivAddItem)
        val radioHome: RadioButton = itemView.findViewById(R.id.radioHome)
        val deliveryVariableShippingMessageText: TextView = itemView
                .findViewById(R.id.deliveryVariableShippingMessageText)
        val radioStore: RadioButton = itemView.findViewById(R.id.radioStore)
        val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)
        val tvHomeDelivery: TextView = itemView.findViewById(R.id.tvHomeDelivery)
        val tvDeliverDate: TextView = itemView.findViewById(R.id.tvDeliverDate)
        val quantityControllerContainer: View = itemView.findViewById(R.id.quantityControllerContainer)
        val priceContainer: LinearLayout = itemView.findViewById(R.id.priceContainer)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvOffer: TextView = itemView.findViewById(R.id.tvOffer)
        val cardContainer: MaterialCardView = itemView.findViewById(R.id.cardContainer)
        val layoutPolicy: LinearLayout = itemView.findViewById(R.id.policyLayoutCart)
        val cartPopupMenu: ImageButton = itemView.findViewById(R.id.cartPopupMenu)
        val tvDeliveryDateTittle: View = itemView.findViewById(R.id.tvDeliveryDateTittle)

        val sellerText: TextView = itemView.findViewById(R.id.sellerText)
        val sellerNameText: TextView = itemView.findViewById(R.id.sellerNameText)
        val defaultDeliveryMethod: TextView = itemView.findViewById(R.id.defaultDeliveryMethod)
        val marketplaceItemWarning: TextView = itemView.findViewById(R.id.marketplaceItemWarning)
        val availabilityText: TextView = itemView.findViewById(R.id.availabilityText)

        // Set during bind when the item's partNumber appears in the view model's noInventoryArray.
        // showNoInventorCopy reads it to keep the availability copy hidden for such rows.
        var noInventory: Boolean = false
    }

    /**
     * Order matters here. productType is set before setProductSize, setRangeDeliveryDates and
     * setDeliverySettings use it. setDeliverySettings runs after the date text is set, so it can
     * overwrite that text. setAddRemoveButtonsState resets mutableQuantity before the add and
     * remove listeners change it.
     */
    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val cartOrderItem = getItem(position)
        holder.tvItemDescription.text = cartOrderItem.catalogEntryView.name
        // quantity arrives as a decimal string, so "3.0" is shown as "3".
        holder.tvItemQuantity.text = cartOrderItem.quantity.replace(".0", "")
        holder.sellerNameText.text = cartOrderItem.catalogEntryView.sellerName
        // For example, a catEntField2 of "2ABC" gives type "2", and an empty field gives an empty
        // type.
        productType = getProductType(cartOrderItem.catalogEntryView.catEntField2)
        setProductSize(productType, cartOrderItem.size, holder)
        // Only the first image is shown.
        if (!cartOrderItem.catalogEntryView.pathImages.isNullOrEmpty())
            setProductImage(cartOrderItem.catalogEntryView.pathImages[0], holder)
        setCartItemPrice(holder, cartOrderItem)
        setRangeDeliveryDates(holder, cartOrderItem)
        setDeliverySettings(holder, cartOrderItem, position)
        setAddRemoveButtonsState(holder, cartOrderItem)
        addItem(holder, cartOrderItem, position)
        removeItem(holder, cartOrderItem, position)
        deleteItem(holder, cartOrderItem, position)
        onRadioButtonsPressed(holder, position)
        // Both the image and the name open product detail. goToProductDetail does nothing when
        // parentId is null or empty.
        holder.imgItem.setOnClickListener {
            goToProductDetail(cartOrderItem)
        }
        holder.tvItemDescription.setOnClickListener {
            goToProductDetail(cartOrderItem)
        }
        // Only outside release builds
        if ("release" != "release") {
            holder.radioStore.setText(context.getText(R.string.cart_free_delivery_store))
            holder.radioStore.contentDescription = context.getText(R.string.cart_free_delivery_store)
        }
        // The radio group is visible only if setDeliverySettings showed it, so the saved choice is
        // restored only then. The value from listDataSiteToStore is written into siteToStoreItems
        // at this position, and the fragment refreshes shipping data. An item with no matching
        // entry gets 0, so the home radio is checked by default.
        if (holder.radioGroup.visibility == View.VISIBLE) {
            val storeValue = getSiteStoreValue(cartOrderItem)
            if (storeValue == 0) {
                holder.radioHome.isChecked = true
                (context as CheckoutActivity).checkoutViewModel.siteToStoreItems.value?.get(position)?.site2store = 0
                cartFragment?.updateShippingData()
                showCartVariableShippingDeliveryText(holder)
            } else {
                holder.radioStore.isChecked = true
                (context as CheckoutActivity).checkoutViewModel.siteToStoreItems.value?.get(position)?.site2store = 1
                cartFragment?.updateShippingData()
            }
        }

        // Reset first because the holder may still carry the flag from a recycled row. The loop
        // then marks this row if any entry in noInventoryArray shares its partNumber.
        holder.noInventory = false
        holder.quantityControllerContainer.visibility = View.VISIBLE
        (context as CheckoutActivity).checkoutViewModel.noInventoryArray.value?.let {
            for (item in it) {
                if(item.catalogEntryView.partNumber == cartOrderItem.catalogEntryView.partNumber) {
                    noInventoryView(holder)
                    holder.noInventory = true
                }
            }
        }

        // Must run after the inventory loop, because it reads holder.noInventory.
        showNoInventorCopy(holder, cartOrderItem)

        // holder.adapterPosition is read when the button is clicked, not at bind time, so the
        // popup and the analytics event use the row's current place in the list.
        holder.cartPopupMenu.setOnClickListener {
            showPopup(holder.cartPopupMenu, holder.adapterPosition, cartOrderItem)
            cartFragment?.sendToFirebaseCartData("Selección de información producto", holder.adapterPosition,
                false, "/carrito", "i", false,
                false)
        }
    }

    /**
     * Delete sets mutableQuantity to 0 and sends the item to the fragment with action "delete". It
     * uses the position at click time.
     */
    private fun deleteItem(holder: CartItemViewHolder, cartOrderItem: CartOrderItem, position: Int) {
        holder.tvDeleteItem.setOnClickListener {
            cartOrderItem.mutableQuantity = 0
            cartFragment?.updateItem(cartOrderItem, "delete", holder.adapterPosition)
        }
    }

    /**
     * Syncs mutableQuantity with the quantity string, using 0 when the string does not parse.
     * Minus is disabled at 1 or below. Plus is only ever disabled here: at 5 or more for
     * marketplace products, with the warning shown, and at 20 or more for other products. For
     * example, a marketplace item with "5.0" gets minus enabled, plus disabled and the warning
     * shown.
     */
    private fun setAddRemoveButtonsState(holder: CartItemViewHolder, cartOrderItem: CartOrderItem) {
        cartOrderItem.mutableQuantity = cartOrderItem.quantity.replace(
                ".0", "").toIntOrNull() ?: 0

        if (cartOrderItem.mutableQuantity <= 1) {
            holder.ivLessItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
            holder.ivLessItem.isClickable = false
            holder.ivLessItem.isEnabled = false
        } else {
            holder.ivLessItem.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
            holder.ivLessItem.isClickable = true
            holder.ivLessItem.isEnabled = true
        }

        // Hidden first so a recycled row does not keep the warning. Only the marketplace cap
        // branch shows it again.
        holder.marketplaceItemWarning.visibility = View.GONE
        if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
            if (cartOrderItem.mutableQuantity >= 5) {
                holder.marketplaceItemWarning.visibility = View.VISIBLE
                holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                holder.ivAddItem.isClickable = false
                holder.ivAddItem.isEnabled = false
            }
        } else {
            if (cartOrderItem.mutableQuantity >= 20) {
                holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                holder.ivAddItem.isClickable = false
                holder.ivAddItem.isEnabled = false
            }
        }
    }

    /**
     * Each tap lowers mutableQuantity by one, shows the new value and sends action "remove" to the
     * fragment. Both buttons are then recomputed: minus turns off at 1, so taps cannot go below 1,
     * and plus turns back on once the quantity is under the cap (5 for marketplace, 20 otherwise).
     * For example, a marketplace item going from 5 to 4 hides the warning and enables plus.
     */
    private fun removeItem(holder: CartItemViewHolder, cartOrderItem: CartOrderItem, position: Int) {
        holder.ivLessItem.setOnClickListener {
            cartOrderItem.mutableQuantity -= 1
            holder.tvItemQuantity.text = cartOrderItem.mutableQuantity.toString()
            cartFragment?.updateItem(cartOrderItem, "remove", holder.adapterPosition)
            //Disable less button
            if (cartOrderItem.mutableQuantity <= 1) {
                holder.ivLessItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                holder.ivLessItem.isClickable = false
                holder.ivLessItem.isEnabled = false
            }
            if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
                // Enable add button when qty is lower than 5
                if (cartOrderItem.mutableQuantity < 5) {
                    holder.marketplaceItemWarning.visibility = View.GONE
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
                    holder.ivAddItem.isClickable = true
                    holder.ivAddItem.isEnabled = true
                } else {
                    holder.marketplaceItemWarning.visibility = View.VISIBLE
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                    holder.ivAddItem.isClickable = false
                    holder.ivAddItem.isEnabled = false
                }
            } else {
                // Enable add button when qty is lower than 20
                if (cartOrderItem.mutableQuantity < 20) {
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
                    holder.ivAddItem.isClickable = true
                    holder.ivAddItem.isEnabled = true
                } else {
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                    holder.ivAddItem.isClickable = false
                    holder.ivAddItem.isEnabled = false
                }
            }
        }
    }

    /**
     * Restyles the card as unavailable: warning stroke and red background, with the quantity,
     * price, delivery date, radio group, delivery title, default method and seller views hidden.
     * tvHomeDelivery is reused to show the not-available text. With no fragment, the delete link,
     * card elevation and popup button are removed as well.
     */
    private fun noInventoryView(holder: CartItemViewHolder) {
        if (cartFragment == null) {
            holder.tvDeleteItem.visibility = View.GONE
            holder.cardContainer.elevation = 0F
            holder.cartPopupMenu.visibility = View.GONE
        }
        holder.cardContainer.strokeWidth = 2
        holder.cardContainer.strokeColor = ContextCompat.getColor(context, R.color.colorStrokeWarning)
        holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundRed))
        holder.quantityControllerContainer.visibility = View.GONE
        holder.priceContainer.visibility = View.GONE
        holder.tvDeliverDate.visibility = View.GONE
        holder.radioGroup.visibility = View.GONE
        holder.tvHomeDelivery.visibility = View.VISIBLE
        holder.tvHomeDelivery.text = context.getString(R.string.cart_item_no_available_text)
        holder.tvDeliveryDateTittle.visibility = View.GONE
        holder.defaultDeliveryMethod.visibility = View.GONE
        holder.sellerText.visibility = View.GONE
        holder.sellerNameText.visibility = View.GONE
    }

    /**
     * Each tap raises mutableQuantity by one, shows the new value and sends action "add" to the
     * fragment. At the cap, plus is disabled: 5 for marketplace products, which also shows the
     * warning, and 20 for others. Minus is enabled from 2 upward, so going from 1 to 2 turns it
     * on.
     */
    private fun addItem(holder: CartItemViewHolder, cartOrderItem: CartOrderItem, position: Int) {
        holder.ivAddItem.setOnClickListener {
            cartOrderItem.mutableQuantity += 1
            holder.tvItemQuantity.text = cartOrderItem.mutableQuantity.toString()
            cartFragment?.updateItem(cartOrderItem, "add", holder.adapterPosition)
            if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
                // Disable add button when qty is 5
                if (cartOrderItem.mutableQuantity >= 5) {
                    holder.marketplaceItemWarning.visibility = View.VISIBLE
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                    holder.ivAddItem.isClickable = false
                    holder.ivAddItem.isEnabled = false
                }
            } else {
                // Disable add button when qty is 20
                if (cartOrderItem.mutableQuantity >= 20) {
                    holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                    holder.ivAddItem.isClickable = false
                    holder.ivAddItem.isEnabled = false
                }
            }
            //Enable less button
            if (cartOrderItem.mutableQuantity >= 2) {
                holder.ivLessItem.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
                holder.ivLessItem.isClickable = true
                holder.ivLessItem.isEnabled = true
            } else {
                holder.ivLessItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
                holder.ivLessItem.isClickable = false
                holder.ivLessItem.isEnabled = false
            }
        }
    }

    /**
     * The bundle carries the journal tag, the catalog uniqueID, the name and, when one exists, the
     * first image path.
     */
    private fun goToProductDetail(cartOrderItem: CartOrderItem) {
        if (!cartOrderItem.parentId.isNullOrEmpty())
            IntentUtils.intentToProductDetail(context, Bundle().apply {
                putString("journal", JournalUtils.ProductDetail.toString())
                putString("productId", cartOrderItem.catalogEntryView.uniqueID)
                putString("productName", cartOrderItem.catalogEntryView.name)
                if (cartOrderItem.catalogEntryView.pathImages.isNotEmpty())
                    putString("productImage", cartOrderItem.catalogEntryView.pathImages[0])
            })
    }

    private fun showCartVariableShippingDeliveryText(holder: CartItemViewHolder) {
        // Only outside release builds
        if ("release" != "release" && holder.deliveryVariableShippingMessageText.visibility == View.GONE) {
            holder.deliveryVariableShippingMessageText.visibility = View.VISIBLE
        }
    }

    private fun hideCartVariableShippingDeliveryText(holder: CartItemViewHolder) {
        // Only outside release builds
        if ("release" != "release" && holder.deliveryVariableShippingMessageText.visibility == View.VISIBLE) {
            holder.deliveryVariableShippingMessageText.visibility = View.GONE
        }
    }

    /**
     * Writes the user's choice into siteToStoreItems at the click-time position (0 for home, 1 for
     * store) and asks the fragment to refresh shipping. Any exception thrown on the way, such as a
     * failed cast of context, is printed rather than rethrown.
     */
    private fun onRadioButtonsPressed(holder: CartItemViewHolder, position: Int) {
        holder.radioHome.setOnClickListener {
            try {
                (context as CheckoutActivity).checkoutViewModel.siteToStoreItems.value?.get(holder.adapterPosition)?.site2store = 0
                cartFragment?.updateShippingData()
                showCartVariableShippingDeliveryText(holder)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        holder.radioStore.setOnClickListener {
            try {
                (context as CheckoutActivity).checkoutViewModel.siteToStoreItems.value?.get(holder.adapterPosition)?.site2store = 1
                cartFragment?.updateShippingData()
                hideCartVariableShippingDeliveryText(holder)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marketplace products show the default delivery method, the seller placeholder and the item's
     * range date, which replaces the text setRangeDeliveryDates set. Otherwise the
     * siteToStoreIsActive preference (default true) decides. When it is true, cities without
     * stores show the home-delivery view, with type "3" sent to setBikeValidations. Cities with
     * stores branch on productType. When it is false, home text is shown and the radio group is
     * hidden.
     */
    private fun setDeliverySettings(holder: CartItemViewHolder, cartOrderItem: CartOrderItem,
                                    position: Int) {
        if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
            holder.defaultDeliveryMethod.visibility = View.VISIBLE
            holder.sellerText.text = context.getString(R.string.cart_marketplace_seller_placeholder)
            holder.tvDeliverDate.text = context.getString(R.string.arriving_item,
                cartOrderItem.rangeDeliveryDate)
        } else if (Helpers.getPrefeBool("siteToStoreIsActive", true) == true) {
            if (!Helpers.getPrefeBool("cityHasStores", true)) {
                holder.tvHomeDelivery.visibility = View.VISIBLE
                if (productType == "3") {
                    setBikeValidations(holder, position)
                }
            } else {
                // An empty productType changes nothing here, so these views keep whatever state
                // the layout or an earlier bind left on the holder.
                if (productType.isNotEmpty()) {
                    when (productType) {
                        "1" -> {
                            holder.radioGroup.visibility = View.VISIBLE
                            holder.layoutPolicy.visibility = View.GONE
                        }
                        "2" -> {
                            holder.tvHomeDelivery.visibility = View.VISIBLE
                            holder.tvHomeDelivery.text = context.getText(R.string.delivery_home)
                            holder.layoutPolicy.visibility = View.GONE
                        }
                        "3" -> {
                            setBikeValidations(holder, position)
                        }
                        else -> {
                            holder.tvHomeDelivery.visibility = View.VISIBLE
                            holder.tvHomeDelivery.text = context.getText(R.string.delivery_home)
                            holder.radioGroup.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            holder.tvHomeDelivery.visibility = View.VISIBLE
            holder.tvHomeDelivery.text = context.getText(R.string.delivery_home)
            holder.radioGroup.visibility = View.GONE
        }
    }

    /**
     * Forces store delivery. It writes site2store = 1 for this position, shows the delivery_store
     * text and the policy layout, disables plus, and hides the radio group so the user cannot
     * switch. Because the group ends up hidden, onBindViewHolder skips its own site2store restore
     * for this row.
     */
    private fun setBikeValidations(holder: CartItemViewHolder, position: Int) {
        try {
            (context as CheckoutActivity).checkoutViewModel.siteToStoreItems.value?.get(position)?.site2store = 1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        holder.tvHomeDelivery.visibility = View.VISIBLE
        holder.tvHomeDelivery.text = context.getText(R.string.delivery_store)
        holder.layoutPolicy.visibility = View.VISIBLE
        disableAddRemoveButtons(holder)
        holder.radioGroup.visibility = View.GONE
    }

    /**
     * Only the plus button is touched. Minus gets its state from setAddRemoveButtonsState, which
     * runs later in the bind and never re-enables plus.
     */
    private fun disableAddRemoveButtons(holder: CartItemViewHolder) {
        holder.ivAddItem.setColorFilter(ContextCompat.getColor(context, R.color.disabled))
        holder.ivAddItem.isClickable = false
        holder.ivAddItem.isEnabled = false
    }

    /**
     * Linear search of listDataSiteToStore for the entry whose orderItem equals this item's
     * orderItemId. The first match wins, and a null list or no match returns 0.
     */
    private fun getSiteStoreValue(cartOrderItem: CartOrderItem): Int {
        listDataSiteToStore?.forEach {
            if (it.orderItem == cartOrderItem.orderItemId) {
                return it.site2store
            }
        }
        return 0
    }

    /**
     * Takes a request like the one requestProductDetail builds. It zeroes that row's quantity,
     * sends a "delete" for the stored position, then asks the fragment to query save-for-later for
     * its client number. getItem reads the current list, so the stored position must still point
     * at the same row.
     */
    fun updateCartAndSaveForLaterList(saveForLaterRequestData: SaveForLaterRequestData) {
        getItem(saveForLaterRequestData.position).mutableQuantity = 0
        cartFragment?.updateItem(getItem(saveForLaterRequestData.position), "delete",
            saveForLaterRequestData.position)
        cartFragment?.callQuerySaveForLater(cartFragment.clientNumber)
    }

    /**
     * Zeroes the row's quantity, then gives the fragment a ProductSaveForLater built from the
     * saved record's partNumber, parentId and quantity, together with the cart item and its
     * position.
     */
    fun insertSaveForLater(saveForLaterRequestData: SaveForLaterRequestData) {
        getItem(saveForLaterRequestData.position).mutableQuantity = 0
        val saveForLater = ProductSaveForLater(saveForLaterRequestData.saveForLater.partNumber,
            saveForLaterRequestData.saveForLater.parentId, saveForLaterRequestData.saveForLater.quantity)

        cartFragment?.addOnSaveForLater(saveForLater,getItem(saveForLaterRequestData.position),
            saveForLaterRequestData.position)
    }

    /**
     * Snapshots the row into a SaveForLater record with the current time and hands it, with the
     * position, to the fragment's callProductVeldedexClient. The row must have at least one image,
     * two prices and a quantity that parses as an integer once ".0" is removed; otherwise building
     * the record throws.
     */
    private fun requestProductDetail(position: Int) {
        val saveForLaterRequestData = SaveForLaterRequestData()
        val saveForLater = SaveForLater(
            getItem(position).catalogEntryView.uniqueID,
            getItem(position).catalogEntryView.name,
            getItem(position).catalogEntryView.pathImages[0],
            getItem(position).catalogEntryView.price[0].value,
            getItem(position).size ?: "",
            getItem(position).quantity.replace(".0", "").toInt(),
            Calendar.getInstance().time.toString(),
            getItem(position).orderItemInventoryStatus,
            "",
            getItem(position).catalogEntryView.partNumber,
            storeId,
            getItem(position).orderItemId,
            getItem(position).parentId,
            "",
            getItem(position).catalogEntryView.price[1].value,
            cartFragment?.clientNumber ?: "",
            getItem(position).catalogEntryView.catEntField2)
        saveForLaterRequestData.saveForLater = saveForLater
        saveForLaterRequestData.position = position
        cartFragment?.callProductVeldedexClient(saveForLaterRequestData)
    }

    /**
     * Fallback text used when the item has no range date. Types "1", "2" and "3" fill the
     * arriving_item template with their own string; any other type leaves the view's text
     * unchanged.
     */
    private fun setDeliveryDateByProductType(view: TextView) {
        when (productType) {
            "1" -> view.text = context.getString(R.string.arriving_item,
                context.getString(R.string.arriving_furniture))
            "2" -> view.text = context.getString(R.string.arriving_item,
                context.getString(R.string.arriving_clothing))
            "3" -> view.text = context.getString(R.string.arriving_item,
                context.getString(R.string.arriving_byke))
        }
    }

    /**
     * Only clothing (type "2") with a size shows the size view; other types hide it.
     */
    private fun setProductSize(productType: String, size: String?, holder: CartItemViewHolder) {
        if (productType == "2") {
            if (!size.isNullOrEmpty()) {
                holder.tvItemSize.visibility = View.VISIBLE
                holder.tvItemSize.text = context.getString(R.string.cart_size_holder, size)
            } else {
                holder.tvItemSize.visibility = View.GONE
            }
        } else {
            holder.tvItemSize.visibility = View.GONE
        }
    }

    /**
     * A non-empty URL loads through Glide with a thumbnail at 10% size and the not_available
     * drawable on error. Otherwise any pending Glide load on the view is cleared before the
     * placeholder is set, so an earlier request cannot replace it later.
     */
    private fun setProductImage(imageUrl: String?, holder: CartItemViewHolder) {
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(context)
                    .load(imageUrl).error(ContextCompat.getDrawable(context, R.drawable.not_available))
                    .thumbnail(0.1f).into(holder.imgItem)
        } else {
            Glide.with(context).clear(holder.imgItem)
            holder.imgItem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.not_available))
        }
    }

    /**
     * price[0] is the struck-through price and price[1] the offer, so a non-empty list must hold
     * both. When the two value strings are equal, the struck price is hidden. Values that do not
     * parse show as $0. For example, "1299.5" and "999" show as $1,299.5 and $999.
     */
    private fun setCartItemPrice(
        holder: CartItemViewHolder,
        cartOrderItem: CartOrderItem
    ) {
        if (!cartOrderItem.catalogEntryView.price.isNullOrEmpty()) {
            holder.priceContainer.visibility = View.VISIBLE
            holder.tvPrice.visibility = View.VISIBLE
            holder.tvPrice.text =
                "$${numberToDecimalParser(cartOrderItem.catalogEntryView.price[0].value.toDoubleOrNull() ?: 0.0)}"
            holder.tvOffer.text =
                "$${numberToDecimalParser(cartOrderItem.catalogEntryView.price[1].value.toDoubleOrNull() ?: 0.0)}"
            // Assigning the flag replaces every other paint flag on this view rather than adding
            // to them.
            holder.tvPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            if (cartOrderItem.catalogEntryView.price[0].value
                == cartOrderItem.catalogEntryView.price[1].value)
                holder.tvPrice.visibility = View.GONE
        } else {
            holder.priceContainer.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE by default, so the view keeps its space. The copy is shown only when its text is
     * non-empty and the row is in stock. It is tinted with copyColor through Color.parseColor,
     * which throws IllegalArgumentException for an unrecognised color string.
     */
    private fun showNoInventorCopy(holder: CartItemViewHolder, cartOrderItem: CartOrderItem) {
        holder.availabilityText.visibility = View.INVISIBLE
        if(cartOrderItem.catalogEntryView.copy.isNotEmpty() && !holder.noInventory) {
            holder.availabilityText.visibility = View.VISIBLE
            holder.availabilityText.text = cartOrderItem.catalogEntryView.copy
            holder.availabilityText.setTextColor(ColorStateList.valueOf(Color.parseColor(cartOrderItem.catalogEntryView.copyColor)))
        }
    }

    /**
     * Groups thousands with commas and keeps at most two decimals, using US symbols whatever the
     * device locale. DecimalFormat rounds half-even, so 1234567.891 becomes 1,234,567.89. Null
     * returns an empty string, though both callers here pass a value.
     */
    private fun numberToDecimalParser(price: Double?): String {
        return if (price != null)
            DecimalFormat("#,###,###.##",
                DecimalFormatSymbols(Locale.US))
                .format(price)
        else
            ""
    }

    /**
     * When the remote flag is on, shows the current Calendar after addDays(7), formatted by
     * toFormattedDate. Otherwise the item's rangeDeliveryDate fills the arriving_item template, or
     * the per-type fallback is used when the date is blank.
     */
    private fun setRangeDeliveryDates(holder: CartItemViewHolder, cartOrderItem: CartOrderItem) {
        if (showRealDeliveryDate()) {
            val date = Calendar.getInstance()
            val deliveryDateText = date.addDays(7).toFormattedDate()
            holder.tvDeliverDate.text = deliveryDateText
        } else {
            if (cartOrderItem.rangeDeliveryDate.isBlank()) {
                setDeliveryDateByProductType(holder.tvDeliverDate)
            } else {
                holder.tvDeliverDate.text =
                    context.getString(R.string.arriving_item, cartOrderItem.rangeDeliveryDate)
            }
        }
    }

    /**
     * position is the one taken when the menu button was clicked. Save-for-later is hidden for
     * guests, and the credit_menu group is always hidden. buyNow is consumed with no action, while
     * unknown ids return false so they count as unhandled.
     */
    private fun showPopup(view: View, position: Int, cartOrderItem: CartOrderItem) {
        val popUp = PopupMenu(context, view)
        popUp.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.buyNow -> {}
                R.id.saveForLater -> {
                    cartFragment?.sendToFirebaseCartData("Información producto: Guardar para después",
                        position, false, "/carrito", "i", false,
                        false)
                    // The product can be merged if it is already saved and the saved quantity plus
                    // the cart quantity is 20 or less. Otherwise, a count of -1 (also the result
                    // of a null fragment or null count) reports an error, 20 or more saved
                    // products shows the full alert, and fewer lets the save go ahead. For
                    // example, 18 saved units plus 3 in the cart makes 21, so the product count
                    // decides.
                    var productCanBeAdded = false
                    val mSaveForLaterList = cartFragment?.saveForLaterList()
                    val productsSaved = cartFragment?.countProductsSaved() ?: -1

                    // Check if product already on savelater table
                    mSaveForLaterList?.forEach {
                        if (it.id == getItem(position).catalogEntryView.uniqueID) {
                            if (it.quantity + getItem(position).quantity.replace(".0", "").toInt() <= 20) {
                                productCanBeAdded = true
                            }
                        }
                    }

                    if (productCanBeAdded) {
                        requestProductDetail(position)
                    } else {
                        if (productsSaved == -1) {
                            cartFragment?.errorSaveForLater()
                        } else {
                            if (productsSaved >= 20) {
                                showSaveForLaterFullAlert()
                            } else {
                                requestProductDetail(position)
                            }
                        }
                    }
                }
                R.id.delete -> {
                    cartFragment?.sendToFirebaseCartData("Información producto: Eliminar",
                        position, false, "/carrito", "i", false,
                        false)
                    // Same delete path as tvDeleteItem, but it uses the position taken when the
                    // popup was opened.
                    cartOrderItem.mutableQuantity = 0
                    cartFragment?.updateItem(cartOrderItem, "delete", position)
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popUp.inflate(R.menu.cart_popup_menu)
        if (cartFragment?.isGuest == true)
            popUp.menu.findItem(R.id.saveForLater).isVisible = false
        popUp.menu.setGroupVisible(R.id.credit_menu, false)
        popUp.show()
    }

    /**
     * Shows the fragment's save-for-later alert and hides it 5000 ms later, and posts the
     * analytics event after 300 ms. Both delayed tasks run on the main looper and read
     * cartFragment's binding again when they fire, so the safe calls skip the work if it is null
     * by then.
     */
    private fun showSaveForLaterFullAlert() {
        Handler(Looper.getMainLooper()).postDelayed({
            cartFragment?.sendToFirebaseCartData("Mensaje - Productos guardados", -1,
                false, "/carrito-vacio", "i", false,
                false)
        }, 300)
        val saveForLaterAlert = cartFragment?.binding?.cartAlertsLayout?.cartSaveForLaterLayout
        saveForLaterAlert?.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            cartFragment?.binding?.cartAlertsLayout?.cartSaveForLaterLayout?.visibility = View.GONE
        }, 5000)
    }

    // Product type is the first character of catEntField2
    private fun getProductType(catEntField2: String) =
        if (catEntField2.isNotEmpty()) catEntField2.substring(0, 1) else ""

    /**
     * Inflated without attaching to parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val cartItemViewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_items_checkout, parent, false)
        return CartItemViewHolder(cartItemViewHolder)
    }

    /**
     * Uses the shared FirebaseRemoteConfig instance and sets a minimum fetch interval of 3600
     * seconds (one hour) and defaults from remote_config_default_map. Both setters are async and
     * not awaited, and nothing here starts a fetch, so reads return activated or default values.
     */
    private fun initRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfigInstance = FirebaseRemoteConfig.getInstance()
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfigInstance.setConfigSettingsAsync(firebaseRemoteConfigSettings)
        firebaseRemoteConfigInstance.setDefaultsAsync(R.xml.remote_config_default_map)
        return firebaseRemoteConfigInstance
    }

    /**
     * The key is the show_cart_real_delivery_date string resource. If no value has been activated,
     * the default map's value is returned, or false when the map lacks the key.
     */
    private fun showRealDeliveryDate() = firebaseRemoteConfig.getBoolean(
        Application.getInstance().getString(R.string.show_cart_real_delivery_date)
    )
}
