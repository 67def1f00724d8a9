/*
 * Binds each Article in orders to one order-detail card in a RecyclerView. onBindViewHolder fills
 * the sender and promise-date texts and wires the follow link to the fragment. It then passes the
 * article's typeDelivery string to helpers that choose texts, icons and visibility by
 * case-insensitive substring tests, mixing Spanish words ("domicilio", "tienda", "devuelto",
 * "cancelado") with English ones ("home", "store"). The status list drives a StateProgressBar
 * through initStatusStepper, initStepper, stateStatusNumber and showAndSelectStepperNumber, and
 * the products go to a nested OrdersSubDetailAdapter. The pendingToPay flag applies to every row:
 * it hides the stepper and switches titles to pending-payment strings.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.orders.model.Article
import com.veldedex.coppelapp.orders.model.ProductDetail
import com.veldedex.coppelapp.orders.model.ProductStatus
import com.veldedex.coppelapp.orders.view.fragments.OrdersDetailFragment

/**
 * context supplies the string, array and color resources, and ordersDetailFragment receives
 * follow-package taps. pendingToPay is read on every bind and is also passed to each nested
 * OrdersSubDetailAdapter.
 */
class OrdersDetailAdapter(
    var context: Context,
    var orders: MutableList<Article> = mutableListOf(),
    var pendingToPay: Boolean,
    private val ordersDetailFragment: OrdersDetailFragment
) : RecyclerView.Adapter<OrdersDetailAdapter.OrdersDetailViewHolder>() {

    /**
     * The fragment logs the follow event before opening the link, so each tap is recorded even if
     * opening the browser fails later.
     */
    private fun goToBrowser(link: String) {
        ordersDetailFragment.sendToFirebaseFollowPackage()
        ordersDetailFragment.goToBrowser(link)
    }

    private fun hideSubTittles(holder: OrdersDetailViewHolder) {
        // Hides the whole detail block. It touches a different view from showSubTittles, so
        // calling both keeps the effects of each.
        holder.detailInformationContainer.visibility = View.GONE
    }

    /**
     * Shows the stepper only when typeDelivery contains "ropa", "market", "home" or "store"
     * (ignoring case), the order is not pending payment, and at least one status exists. Every
     * other case goes to hideStepper.
     */
    private fun initStatusStepper(
        holder: OrdersDetailViewHolder,
        statuses: ArrayList<ProductStatus>,
        typeDelivery: String,
        sender: String
    ) {
        if(typeDelivery.contains("ropa", true) || typeDelivery.contains("market", true) ||
            typeDelivery.contains("home", true) || typeDelivery.contains("store", true)
        ) {
            if(!pendingToPay && statuses.isNotEmpty()) {
                if(statuses.isNotEmpty()) {
                    var activeOrder = ""

                    // The last status with activeStatus equal to 1 wins. For example, statuses
                    // ordered 1 to 4 with 2 and 3 active give "3". If none is active, activeOrder
                    // stays empty and stateStatusNumber selects step ONE.
                    for(status in statuses) {
                        if(status.activeStatus == 1) {
                            activeOrder = status.order.toString()
                        }
                    }

                    // Exactly five statuses give a five-step bar; any other count, such as 3 or 6,
                    // gives four steps.
                    if(statuses.size == 5) {
                        initStepper(holder, StateProgressBar.StateNumber.FIVE, typeDelivery)
                    } else {
                        initStepper(holder, StateProgressBar.StateNumber.FOUR, typeDelivery)
                    }

                    // The step count is set before the current step is selected.
                    stateStatusNumber(holder, statuses.size, activeOrder)
                } else {
                    hideStepper(holder)
                }
            } else {
                hideStepper(holder)
            }
        } else {
            hideStepper(holder)
        }
    }

    /**
     * Sets the number of steps and the default R.array.stepper labels. showAndSelectStepperNumber
     * replaces these labels afterwards.
     */
    private fun initStepper(holder: OrdersDetailViewHolder, number: StateProgressBar.StateNumber, typeDelivery: String) {
        if(typeDelivery.contains("ropa", true) || typeDelivery.contains("market", true) ||
            typeDelivery.contains("home", true) || typeDelivery.contains("store", true)) {
            val stringArray = context.resources.getStringArray(R.array.stepper)
            holder.stepperFirst.setMaxStateNumber(number)
            holder.stepperFirst.setStateDescriptionData(stringArray)
        } else {
            hideStepper(holder)
        }
    }

    /**
     * A new layout manager and inner adapter are created on every bind, so a recycled card never
     * keeps the previous article's products. Turning off nested scrolling lets the inner list move
     * with the outer one instead of scrolling on its own. An empty product list hides the inner
     * list.
     */
    private fun initSubDetailRecyclerView(holder: OrdersDetailViewHolder, products: ArrayList<ProductDetail>) {
        if(products.isNotEmpty()) {
            holder.typeProductsRecycler.layoutManager = LinearLayoutManager(holder.typeProductsRecycler.context)
            holder.typeProductsRecycler.adapter = OrdersSubDetailAdapter(holder.typeProductsRecycler.context, products, pendingToPay)
            holder.typeProductsRecycler.isNestedScrollingEnabled = false
            holder.typeProductsRecycler.setHasFixedSize(false)
            holder.typeProductsRecycler.visibility = View.VISIBLE
        } else {
            holder.typeProductsRecycler.visibility = View.GONE
        }
    }

    /**
     * The first matching branch wins, and the Spanish words are tested before "home" and "store".
     * For example, "Envío a domicilio" takes the home-delivery icon and text. If nothing matches,
     * the icon and texts are left as they were.
     */
    private fun loadDeliveryImage(holder: OrdersDetailViewHolder, typeDelivery: String) {
        if(typeDelivery.contains("domicilio", true)) {
            holder.typeSendImage.setImageResource(R.drawable.ic_delivery_to_home)

            // When not pending, only the delivery-type text changes. When pending, the
            // pending-payment title replaces the delivery container through showSubTittles.
            if (!pendingToPay) {
                holder.typeDeliveryText.text = context.getString(R.string.purchaseHistoryToDelivery)
            } else {
                holder.titleSendProductText.text = context.getString(R.string.purchaseHistoryToDeliveryPendingPay)
                showSubTittles(holder)
            }
        } else if(typeDelivery.contains("tienda", true)) {
            holder.typeSendImage.setImageResource(R.drawable.ic_store_send)

            if(!pendingToPay) {
                holder.typeDeliveryText.text = context.getString(R.string.purchaseHistoryToStore)
            } else {
                holder.titleSendProductText.text = context.getString(R.string.purchaseHistoryToStorePendingPay)
                showSubTittles(holder)
            }
        } else if(typeDelivery.contains("devuelto", true)) {
            // Returned orders show the raw typeDelivery string as the title. The title stays
            // visible while the delivery container and the detail block are both hidden.
            holder.titleSendProductText.text = typeDelivery
            holder.typeSendImage.setImageResource(R.drawable.ic_returns)
            showSubTittles(holder)
            hideSubTittles(holder)
        } else if(typeDelivery.contains("cancelado", true)) {
            // Cancelled orders follow the same visibility rules as returned ones, but use the
            // cancelled icon.
            holder.titleSendProductText.text = typeDelivery
            holder.typeSendImage.setImageResource(R.drawable.ic_cancelled)
            showSubTittles(holder)
            hideSubTittles(holder)
        } else if(typeDelivery.contains("home", true)) {
            holder.typeSendImage.setImageResource(R.drawable.ic_delivery_to_home)
            holder.titleSendProductText.text = context.getString(R.string.purchaseHistoryProductsDelivered)
            showSubTittles(holder)
        } else if(typeDelivery.contains("store", true)) {
            holder.typeSendImage.setImageResource(R.drawable.ic_store_send)
            holder.titleSendProductText.text = context.getString(R.string.purchaseHistoryProductsDelivered)
            showSubTittles(holder)
        }
    }

    /**
     * Formats the address into the home or store template. If neither matches, the previous text
     * stays.
     */
    private fun setAddress(holder: OrdersDetailViewHolder, address: String, typeDelivery: String) {
        if(typeDelivery.contains("domicilio", true) || typeDelivery.contains("home", true)) {
            holder.addressDeliveryText.text = context.getString(R.string.purchaseHistoryDeliveryAddress, address)
        } else if(typeDelivery.contains("tienda", true) || typeDelivery.contains("store", true)) {
            holder.addressDeliveryText.text = context.getString(R.string.purchaseHistoryStore, address)
        }
    }

    /**
     * For "store" deliveries, typeSender overwrites this text afterwards, because onBindViewHolder
     * calls setPersonPicker first.
     */
    private fun setPersonPicker(holder: OrdersDetailViewHolder, contact: String, typeDelivery: String) {
        if(typeDelivery.contains("domicilio", true) || typeDelivery.contains("home", true)) {
            holder.personPickerText.text = context.getString(R.string.purchaseHistoryDeliveryFor, contact)
        } else if(typeDelivery.contains("tienda", true) || typeDelivery.contains("store", true)) {
            holder.personPickerText.text = context.getString(R.string.purchaseHistoryDeliveryForStore, contact)
        }
    }

    /**
     * Swaps the delivery-type container for the title text. loadDeliveryImage uses it for pending,
     * returned, cancelled and delivered cases.
     */
    private fun showSubTittles(holder: OrdersDetailViewHolder) {
        holder.titleSendProductText.visibility = View.VISIBLE
        holder.typeDeliveryContainer.visibility = View.GONE
    }

    /**
     * Maps "1" to "5" to the matching step. Any other value, including the empty string, selects
     * ONE. activeOrder is also passed on so that an empty value chooses the default labels.
     */
    private fun stateStatusNumber(holder: OrdersDetailViewHolder, statusCount: Int, activeOrder: String) {
        when (activeOrder) {
            "1" -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.ONE,
                    activeOrder,
                    statusCount
                )
            }
            "2" -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.TWO,
                    activeOrder,
                    statusCount
                )
            }
            "3" -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.THREE,
                    activeOrder,
                    statusCount
                )
            }
            "4" -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.FOUR,
                    activeOrder,
                    statusCount
                )
            }
            "5" -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.FIVE,
                    activeOrder,
                    statusCount
                )
            }
            else -> {
                showAndSelectStepperNumber(
                    holder,
                    StateProgressBar.StateNumber.ONE,
                    activeOrder,
                    statusCount
                )
            }
        }
    }

    private fun typeSender(
        holder: OrdersDetailViewHolder,
        sender: String,
        link: String,
        typeDelivery: String,
        contact: String
    ) {
        // The follow package button is only shown for a non-empty sender other than veldedex
        if(sender.contains("veldedex", true) || sender.isEmpty()) {
            holder.followText.visibility = View.GONE
        }else{
            holder.followText.visibility = View.VISIBLE
        }

        // Without sender and link there is no sender data to show
        if(sender.isEmpty() && link.isEmpty()) {
            holder.typeSenderContainer.visibility = View.GONE
        }

        // Runs after the follow visibility has been set, so "home" and "store" deliveries always
        // hide the button whatever the sender. The store text for personPickerText replaces the
        // one set by setPersonPicker.
        if(typeDelivery.contains("home", true)) {
            holder.senderTitleText.text = context.getString(R.string.purchaseHistoryProductReceived)
            holder.followText.visibility = View.GONE
        } else if(typeDelivery.contains("store", true)) {
            holder.senderTitleText.text = context.getString(R.string.purchaseHistoryProductReceived)
            holder.personPickerText.text = context.getString(R.string.purchaseHistoryProductReceivedStore, contact)
            holder.followText.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The try block makes any failure while hiding the bar get logged instead of thrown out of
     * onBindViewHolder.
     */
    fun hideStepper(holder: OrdersDetailViewHolder) {
        try{
            holder.stepperFirst.visibility = View.GONE
        }catch (e: Exception){
            Log.e("Error", e.localizedMessage ?: "")
        }
    }

    /**
     * Makes the description text and the step number colors transparent, picks the label set, then
     * shows the bar and selects stateNumber. An exception at any step is logged under the tag
     * "Error", and the bar keeps whatever settings were already applied.
     */
    fun showAndSelectStepperNumber(
        holder: OrdersDetailViewHolder,
        stateNumber: StateProgressBar.StateNumber,
        deliveryStatus: String,
        statusCount: Int
    ) {
        try {
            holder.stepperFirst.setStateDescriptionColor(ContextCompat.getColor(context, R.color.transparent))
            holder.stepperFirst.setStateNumberForegroundColor(ContextCompat.getColor(context, R.color.transparent))
            holder.stepperFirst.setStateNumberBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

            // An empty status means no active step was found, so the default labels are used. Five
            // statuses take the furniture labels and any other count takes the clothes labels.
            if(deliveryStatus.isEmpty()){
                holder.stepperFirst.setStateDescriptionData(context.resources.getStringArray(R.array.stepper))
            } else {
                if(statusCount == 5) {
                    holder.stepperFirst.setStateDescriptionData(context.resources.getStringArray(R.array.stepperFurniture))
                } else {
                    holder.stepperFirst.setStateDescriptionData(context.resources.getStringArray(R.array.stepperClothes))
                }
            }

            holder.stepperFirst.visibility = View.VISIBLE
            holder.stepperFirst.setCurrentStateNumber(stateNumber)
        } catch (e: Exception) {
            Log.e("Error", e.localizedMessage ?: "")
        }
    }

    /**
     * The call order matters: typeSender must follow setPersonPicker so that its store text wins.
     * The click listener is replaced on every bind and captures this article, so a recycled card
     * opens the current article's link.
     */
    override fun onBindViewHolder(holder: OrdersDetailViewHolder, position: Int) {
        val article = orders[position]

        if(orders.isNotEmpty()) {
            holder.companySenderText.text = article.sender
            holder.typeDeliveryDateText.text = article.promiseDate
            holder.followText.setOnClickListener {
                goToBrowser(article.link)
            }
            setPersonPicker(holder, article.contact, article.typeDelivery)
            setAddress(holder, article.address, article.typeDelivery)
            typeSender(holder, article.sender, article.link, article.typeDelivery, article.contact)
            loadDeliveryImage(holder, article.typeDelivery)
            initStatusStepper(holder, article.status, article.typeDelivery, article.sender)
            initSubDetailRecyclerView(holder, article.products)
        }
    }

    /**
     * Passes the parent so the layout params apply, with attachToRoot false because the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            OrdersDetailViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_orders_detail, parent, false)
        return OrdersDetailViewHolder(view)
    }

    /**
     * Looks each view up once, when the holder is created. Every id must exist in
     * layout_item_orders_detail, because the properties declared with a non-null type fail at
     * construction if findViewById returns null.
     */
    class OrdersDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var typeSendImage: ImageView = itemView.findViewById(R.id.typeSendImage)
        var typeDeliveryText: TextView = itemView.findViewById(R.id.typeDeliveryText)
        var typeDeliveryDateText: TextView = itemView.findViewById(R.id.typeDeliveryDateText)
        var companySenderText: TextView = itemView.findViewById(R.id.companySenderText)
        var personPickerText: TextView = itemView.findViewById(R.id.personPickerText)
        var stepperFirst = itemView.findViewById<StateProgressBar>(R.id.stepperFirst)
        var followText: TextView = itemView.findViewById(R.id.followText)
        var addressDeliveryText: TextView = itemView.findViewById(R.id.addressDeliveryText)
        var senderTitleText: TextView = itemView.findViewById(R.id.senderTitleText)
        var typeProductsRecycler: RecyclerView = itemView.findViewById(R.id.typeProductsRecycler)
        var typeSenderContainer: LinearLayout = itemView.findViewById(R.id.typeSenderContainer)
        var titleSendProductText: TextView = itemView.findViewById(R.id.titleSendProductText)
        var typeDeliveryContainer: LinearLayout = itemView.findViewById(R.id.typeDeliveryContainer)
        var detailInformationContainer: ConstraintLayout = itemView.findViewById(R.id.detailInformationContainer)
    }

}
