/*
 * Binds each ProductDetail in products to an order sub-detail card, showing its size, price,
 * image, quantity, name, seller and a delivery status stepper. onBindViewHolder fills the text and
 * image views first and then calls initStatusStepper. That method decides whether the stepper
 * appears, sizes it to four or five states, finds the active status and hands off to
 * stateStatusNumber and showAndSelectStepperNumber. Those two either show the stepper at the
 * active step or hide it and show the advice container instead. The pendingToPay flag is shared by
 * every row.
 */
package com.veldedex.coppelapp.orders.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.orders.model.ProductDetail
import com.veldedex.coppelapp.orders.model.ProductStatus

/**
 * When pendingToPay is true, initStatusStepper hides the stepper on every row, whatever each
 * product's status is.
 */
class OrdersSubDetailAdapter(
    var context: Context,
    var products: List<ProductDetail> = ArrayList(),
    var pendingToPay: Boolean
) :
    RecyclerView.Adapter<OrdersSubDetailAdapter.OrdersSubDetailViewHolder>() {

    /**
     * Looks up each child view once per inflated layout so that later binds reuse the references;
     * stepperFurniture is resolved in its property initializer and the rest in init.
     */
    class OrdersSubDetailViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {

        var pProductImage: ImageView
        var pProductSizeText: TextView
        var pProductQuantityText: TextView
        var pProductDescriptionText: TextView
        var pPriceProductText: TextView
        var titleSizeText: TextView
        var stepperFurniture = itemView.findViewById<StateProgressBar>(R.id.stepperFurniture)
        var adviceFurnitureContainer: LinearLayout
        var sellerNameText: TextView

        init {
            pProductImage = itemView.findViewById(R.id.pProductImage)
            pProductSizeText = itemView.findViewById(R.id.pProductSizeText)
            pProductQuantityText = itemView.findViewById(R.id.pProductQuantityText)
            pProductDescriptionText = itemView.findViewById(R.id.pProductDescriptionText)
            pPriceProductText = itemView.findViewById(R.id.pPriceProductText)
            titleSizeText = itemView.findViewById(R.id.titleSizeText)
            adviceFurnitureContainer = itemView.findViewById(R.id.adviceFurnitureContainer)
            sellerNameText = itemView.findViewById(R.id.sellerNameText)
        }

    }

    /**
     * The stepper is kept only when the status list is non-empty, productStatus is neither
     * "devuelto" nor "cancelado" (case-insensitive), and the order is not pending payment;
     * otherwise both the stepper and the advice container are hidden.
     */
    private fun initStatusStepper(holder: OrdersSubDetailViewHolder, statusProduct: ArrayList<ProductStatus>, cancelMessage: String, productStatus: String) {
        if (statusProduct.isNotEmpty()) {
            if (!productStatus.equals("devuelto",true) && !productStatus.equals("cancelado",true) && !pendingToPay) {
                var status = ""
                // If several entries have activeStatus 1, the last one wins. If none do, status
                // stays empty and showAndSelectStepperNumber hides the stepper and shows the
                // advice container.
                for (st in statusProduct) {
                    if (st.activeStatus == 1) {
                        status = st.order.toString()
                    }
                }
                when {
                    // Only a list of exactly five entries gets five states; any other size, for
                    // example 3 or 6, gets four.
                    statusProduct.size == 5 -> initStepper(holder, StateProgressBar.StateNumber.FIVE)
                    else -> initStepper(holder, StateProgressBar.StateNumber.FOUR)
                }
                stateStatusNumber(holder,statusProduct.size,status, cancelMessage)
            } else hideStepper(holder)
        } else hideStepper(holder)
    }

    /**
     * Sets the state count and the stepper_array labels. showAndSelectStepperNumber replaces these
     * labels when it shows the stepper.
     */
    private fun initStepper(holder: OrdersSubDetailViewHolder,number:StateProgressBar.StateNumber) {
        val descriptionFurnitures = context.resources.getStringArray(R.array.stepper_array)
        holder.stepperFurniture.setMaxStateNumber(number)
        holder.stepperFurniture.setStateDescriptionData(descriptionFurnitures)
    }

    /**
     * Loads a tenth-size thumbnail first and shows the not_available drawable if the load fails;
     * an empty URL clears the image view and any request attached to it.
     */
    private fun setImageProduct(holder: OrdersSubDetailViewHolder, imageUrl:String) {
        if (imageUrl.isNotEmpty()) {
            Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.not_available)
                .thumbnail(.1f)
                .into(holder.pProductImage)
        } else {
            Glide.with(context).clear(holder.pProductImage)
        }
    }

    /**
     * An empty name leaves the view's current text unchanged.
     */
    private fun setProductDescriptionText(holder: OrdersSubDetailViewHolder, productName:String) {
        if (productName.isNotEmpty()) {
            holder.pProductDescriptionText.text = productName
        }
    }

    /**
     * An empty quantity leaves the previous quantity text in place; otherwise it is formatted
     * through the purchaseHistoryItemQuantity string.
     */
    private fun setQuantity(holder: OrdersSubDetailViewHolder, qty:String) {
        if (qty.isNotEmpty()) {
            holder.pProductQuantityText.text = context.getString(
                R.string.purchaseHistoryItemQuantity,
                qty
            )
        }
    }

    private fun setSellerName(holder: OrdersSubDetailViewHolder, sellerName:String) {
        if (sellerName.isNotEmpty()) {
            holder.sellerNameText.text = sellerName
        }
    }

    /**
     * An empty size hides both the size label and its value. In both branches the price is
     * formatted through Utilities.getGrandTotal, and an empty price leaves the price text
     * unchanged.
     */
    private fun setSize(holder: OrdersSubDetailViewHolder, size:String, price:String) {
        if (size.isEmpty()) {
            holder.titleSizeText.visibility = View.GONE
            holder.pProductSizeText.visibility = View.GONE
            if (price.isNotEmpty()) {
                holder.pPriceProductText.text = context.getString(
                    R.string.purchaseHistoryItemPriceProduct, Utilities.getGrandTotal(price))
            }
        } else {
            holder.titleSizeText.visibility = View.VISIBLE
            holder.pProductSizeText.visibility = View.VISIBLE
            holder.pProductSizeText.text = context.getString(
                R.string.purchaseHistoryItemSize, size)
            if (price.isNotEmpty()) {
                holder.pPriceProductText.text = context.getString(
                    R.string.purchaseHistoryItemPriceProduct, Utilities.getGrandTotal(price))
            }
        }
    }

    /**
     * Maps the active entry's order value to a step: "2" to "5" map directly, and anything else,
     * including "1" or an empty string, becomes ONE. For example, status "3" with stateCount 4
     * selects the third of four steps.
     */
    private fun stateStatusNumber(holder: OrdersSubDetailViewHolder, stateCount:Int, status: String, cancelMessage: String) {
        val state = when (status) {
            "5" -> StateProgressBar.StateNumber.FIVE
            "4" -> StateProgressBar.StateNumber.FOUR
            "3" -> StateProgressBar.StateNumber.THREE
            "2" -> StateProgressBar.StateNumber.TWO
            else -> StateProgressBar.StateNumber.ONE
        }
            showAndSelectStepperNumber(holder,state,status,cancelMessage,stateCount)

    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Hides both the stepper and the advice container; any exception is logged rather than thrown.
     */
    fun hideStepper(holder: OrdersSubDetailViewHolder) {
        try {
            holder.stepperFurniture.visibility = View.GONE
            holder.adviceFurnitureContainer.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("Error", e.localizedMessage ?: "")
        }
    }

    /**
     * Makes the description and number colours transparent. An empty step or a non-empty cancel
     * message hides the stepper and shows the advice container. Otherwise i, the state count,
     * picks the labels: 5 uses stepperFurniture and any other count uses stepperClothes. The
     * stepper is then shown at stateNumber.
     */
    fun showAndSelectStepperNumber(holder: OrdersSubDetailViewHolder, stateNumber:StateProgressBar.StateNumber, step:String, message:String, i:Int) {
        try {
            holder.stepperFurniture.setStateDescriptionColor(ContextCompat.getColor(context,R.color.transparent))
            holder.stepperFurniture.setStateNumberForegroundColor(ContextCompat.getColor(context,R.color.transparent))
            if (step.isEmpty() || message.isNotEmpty()) {
                hideStepper(holder)
                holder.adviceFurnitureContainer.visibility = View.VISIBLE
            } else {
                if(i == 5) {
                    val descriptionFurnitures = context.resources.getStringArray(R.array.stepperFurniture)
                    holder.stepperFurniture.setStateDescriptionData(descriptionFurnitures)
                }else {
                    val descriptionLines = context.resources.getStringArray(R.array.stepperClothes)
                    holder.stepperFurniture.setStateDescriptionData(descriptionLines)
                }
                holder.adviceFurnitureContainer.visibility = View.GONE
                holder.stepperFurniture.visibility = View.VISIBLE
                holder.stepperFurniture.setCurrentStateNumber(stateNumber)

            }
        } catch (e: Exception) {
            Log.e("Error", e.localizedMessage ?: "")
        }
    }

    /**
     * The text setters run before the stepper logic, so the stepper state is decided last for each
     * bind.
     */
    override fun onBindViewHolder(holder: OrdersSubDetailViewHolder, position: Int) {
        val product = products[position]
        if (this.products.isNotEmpty()) {
            setSize(holder,product.size,product.price)
            setImageProduct(holder,product.image)
            setQuantity(holder,product.quantityProducts)
            setProductDescriptionText(holder,product.productName)
            setSellerName(holder,product.sellerName)
            initStatusStepper(holder,product.status,
                product.message,product.productStatus
            )
        }
    }

    /**
     * The view is inflated with attachToRoot set to false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersSubDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_subdetail_orders,parent,false)
        return OrdersSubDetailViewHolder(view)
    }
}
