package com.veldedex.coppelapp.orders.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrderCardBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.orders.model.Order
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The second callback argument is the size of the whole current list as a string, not the item's
 * position.
 */
class OrdersListAdapter(private val onClick: (order: Order, size:String) -> Unit) :
    RecyclerView.Adapter<OrdersListAdapter.OrdersListViewHolder>() {

    // Diff utils to compare list items
    private val diffCallback = object : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            // Rows with the same orderId count as the same item, so a changed order is updated in
            // place instead of being removed and inserted.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            // This uses Order's own equals, so whether a row rebinds depends on how Order defines
            // equality.
            return oldItem == newItem
        }

    }
    /**
     * The differ computes changes off the main thread and sends them to this adapter. currentList
     * only changes once a diff has finished.
     */
    private var asyncListDiffer: AsyncListDiffer<Order> = AsyncListDiffer(this, diffCallback)

    // Item count
    override fun getItemCount(): Int {
        // This must read the differ's list and not a separate field, or the count would disagree
        // with the dispatched changes.
        return asyncListDiffer.currentList.size
    }

    // Update dataset
    fun submitList(data: List<Order>) {
        // This call is asynchronous. Submitting again before a diff finishes replaces the pending
        // list, and passing the same list instance again does nothing.
        asyncListDiffer.submitList(data)
    }

    // Bind item to view holder
    override fun onBindViewHolder(holder: OrdersListViewHolder, position: Int) {
        val item = asyncListDiffer.currentList[position]
        // Every row receives the same total list size.
        holder.render(item,asyncListDiffer.currentList.size.toString(),onClick)
    }

    // Generate viewholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_item_orders_list, parent, false)
        return OrdersListViewHolder(view)

    }

    class OrdersListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Bindings
        private val binding: OrderCardBinding = OrderCardBinding.bind(view)

        // Global context
        private val context: Context = view.context

        /**
         * Convert normal date to display format
         */
        private fun getPlacedDate(placedDate: String): String {
            // Input must be in yyyy-MM-dd form. The output has the day without a leading zero, the
            // abbreviated Spanish month name and the four-digit year, separated by slashes.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("ES", "MX"))
            val date: Date? = try {
                simpleDateFormat.parse(placedDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                // Text that can't be parsed is displayed unchanged instead of failing the bind.
                return placedDate
            }

            val simpleDateFormatCorrect = SimpleDateFormat("d/MMM/yyyy", Locale("ES", "MX"))
            return if (date != null) {
                simpleDateFormatCorrect.format(date)
            } else placedDate

        }

        /**
         * Set grand total in item card
         */
        private fun setGrandTotal(total:String?){
            // A null or empty total clears the text view.
            if (total != null && total.isNotEmpty()) {
                binding.orderGrandTotalText.text = Utilities.getGrandTotal(total)
            } else {
                binding.orderGrandTotalText.text = ""
            }
        }

        /**
         * Set order id in item card
         */
        private fun setOrderId(orderId: String?){
            if (orderId != null && orderId.isNotEmpty()) {
                binding.orderIdText.text = orderId
            }
        }

        /**
         * Set place date in item card
         */
        private fun setPlaceDate(date:String?){
            if (date != null && date.isNotEmpty()) {
                binding.placedDateText.text = getPlacedDate(date)
            }
        }

        /**
         * Load image in item card
         */
        private fun setProductImage(image: String?){
            if (image != null && image.isNotEmpty()) {
                Glide.with(context).load(image)
                    .error(R.drawable.not_available)
                    .into(binding.productImage)
            } else {
                Glide.with(context).clear(binding.productImage)
                binding.productImage.setImageDrawable(null)
            }
        }

        /**
         * Set product name in item card
         */
        private fun setProductName(name: String?){
            if (name != null && name.isNotEmpty()) {
                binding.productDescriptionText.text = name
            }
        }

        /**
         * Set how many products aren't being displayed
         */
        private fun setProductsQuantity(qty: String?){
            // Null, empty and "0" all mean there are no extra products, so the label is hidden.
            if (qty != null && qty.isNotEmpty() && qty != "0") {
                binding.moreProductsText.visibility = View.VISIBLE
                binding.moreProductsText.text =
                    context.getString(R.string.purchaseHistoryMoreProducts, qty)
            } else {
                // This label is hidden explicitly in this branch, so a recycled row never keeps a
                // count from another order.
                binding.moreProductsText.visibility = View.GONE
            }
        }

        /**
         * Set the status color and title in item card
         */
        private fun setStatusColor(order: String?) {
            // Red is checked first, and only the first match applies. A status that matches no
            // colour shows its title without a dot.
            if (shouldItBeRed(order)) {
                binding.statusTitleText.text = order
                binding.statusOrderImage.setImageResource(R.drawable.circle_red)
            } else if (shouldItBeGreen(order)) {
                binding.statusTitleText.text = order
                binding.statusOrderImage.setImageResource(R.drawable.circle_green)
            } else if (shouldItBeOrange(order)) {
                binding.statusTitleText.text = order
                binding.statusOrderImage.setImageResource(R.drawable.circle_orange)
            } else {
                binding.statusTitleText.text = order
                binding.statusOrderImage.setImageDrawable(null)
            }

        }

        /**
         * Verify if the title should be color green in item card
         */
        private fun shouldItBeGreen(order: String?): Boolean {
            // Comparison ignores case and uses the localized string resources. A null status never
            // matches.
            return (order.equals(context.getString(R.string.order_status_delivered), true))
        }

        /**
         * Verify if the title should be color orange in item card
         */
        private fun shouldItBeOrange(order: String?): Boolean {
            return order.equals(context.getString(R.string.order_status_confirming), true) ||
                    order.equals(context.getString(R.string.order_status_pending), true) ||
                    order.equals(context.getString(R.string.order_status_movement), true) ||
                    order.equals(context.getString(R.string.order_status_confirmed), true)
        }

        /**
         * Verify if the title should be color red in item card
         */
        private fun shouldItBeRed(order: String?): Boolean {
            return order.equals(context.getString(R.string.order_status_canceled), true)
        }

        /**
         * Update item card
         */
        fun render(order: Order,size:String, onClick: (order: Order,size:String) -> Unit) {

            // Status symbol and title
            setStatusColor(order.status)

            // Many products text
            setProductsQuantity(order.moreProducts)

            // Product image
            setProductImage(order.image)

            // Product header title
            setProductName(order.productName)

            // Order id number
            setOrderId(order.orderId)

            // Order place date
            setPlaceDate(order.date)

            // Grand total label
            setGrandTotal(order.total)

            // On Click listener
            itemView.setOnClickListener { onClick(order,size) }
        }

    }

}
