/*
 * Lists pickup stores with name, address, schedule and phone, and lets the user pick one. Tapping
 * the radio button or the whole card records that row in clickedPosition. It then rebinds every
 * row so only that row stays checked, and passes the store to onClick. No store is checked before
 * the first tap.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.store.StoresMembers

class ListStoreAdapter(var stores: ArrayList<StoresMembers> = arrayListOf(), val onClick: (StoresMembers) -> Unit): RecyclerView.Adapter<ListStoreAdapter.StoreViewHolder>() {
    /**
     * Single selection index shared by all rows; null means no store has been picked yet.
     */
    private var clickedPosition: Int? = null
    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = stores[position]
        // The store name follows a fixed "Acme " prefix; for example, name "Centro" shows as "Acme
        // Centro".
        holder.tvStore.text = "Acme ${store.name}"
        holder.tvAddress.text = store.address
        holder.tvSchedule.text = store.schedule
        holder.tvPhone.text = store.phone
        // This listener and the card listener below act identically, so a tap anywhere on the card
        // selects the store.
        holder.rbSelectedStore.setOnClickListener {
            clickedPosition = position
            notifyDataSetChanged()
            onClick.invoke(store)
        }
        holder.cvStoreContainer.setOnClickListener {
            clickedPosition = position
            notifyDataSetChanged()
            onClick.invoke(store)
        }

        // Recomputed on every bind, which is what unchecks the previously selected row after
        // notifyDataSetChanged.
        holder.rbSelectedStore.isChecked = clickedPosition != null && clickedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_store_item, parent, false)
        return StoreViewHolder(view)
    }

    class StoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val rbSelectedStore: RadioButton = itemView.findViewById(R.id.rbSelectedStore)
        val tvStore: TextView = itemView.findViewById(R.id.tvStore)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvSchedule: TextView = itemView.findViewById(R.id.tvSchedule)
        val tvPhone: TextView = itemView.findViewById(R.id.tvPhone)
        val cvStoreContainer: CardView = itemView.findViewById(R.id.storeContainer)
    }
}
