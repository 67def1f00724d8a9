/*
 * Shows one row per store availability record in a RecyclerView, with the store's name, stock,
 * address, schedule and phone. Tapping the phone row opens the dialer. onCreateViewHolder inflates
 * the row layout, and StoreViewHolder looks up the row's views once. onBindViewHolder then fills
 * those views from stores[position] and attaches the dial listener. Dialing goes through the
 * application context, not a view's context, so the dial intent must carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.veldedex.coppelapp.storeAvailability.view.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.storeAvailability.view.model.StoreAvailabilityMembers

class AvailableStoreListAdapter(var stores : ArrayList<StoreAvailabilityMembers> = ArrayList()): RecyclerView.Adapter<AvailableStoreListAdapter.StoreViewHolder>(){

    /**
     * Starting an activity from this non-Activity context needs the NEW_TASK flag set below.
     */
    private val context: Context = Application.getInstance().applicationContext

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val data = stores[position]

        // Rows are recycled, so the divider must be reset both ways: hidden on the last row and
        // shown again on every other row.
        if(position == stores.size -1){
            holder.underlineView.visibility = View.GONE
        }else{
            holder.underlineView.visibility = View.VISIBLE
        }

        holder.storeNameTextView.text = data.nomTienda
        holder.productsQuantityTextView.text = data.existencia
        holder.storeAddressTextView.text = "Dirección: ${data.domicilioTienda}"
        holder.storeScheduleTextView.text = "Horario: ${data.horario}"
        holder.storePhoneNumberTextView.text = data.telefonoTienda

        holder.storePhoneLinear.setOnClickListener{
            // The length is checked on the untrimmed text. For example, "5551234" has 7
            // characters, which is under 10, so tapping does nothing.
            if(data.telefonoTienda.trim().isEmpty() || data.telefonoTienda.length < 10){
                return@setOnClickListener
            }

            // Several numbers may be stored separated by ';'; only the first one is dialed
            val phoneList = data.telefonoTienda.trim().split(";")

            if(phoneList.isEmpty()){
                return@setOnClickListener
            }

            val intent = Intent(Intent.ACTION_DIAL)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the whole string was trimmed, not each piece. For example,
            // "5512345678;5598765432" dials tel:5512345678.
            intent.data = Uri.parse("tel:${phoneList[0]}")
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_availability,parent,false))
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    class StoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val storeNameTextView : TextView = itemView.findViewById(R.id.storeNameTextView)
        val productsQuantityTextView : TextView = itemView.findViewById(R.id.productsQuantityTextView)
        val storeAddressTextView : TextView = itemView.findViewById(R.id.storeAddressTextView)
        val storeScheduleTextView : TextView = itemView.findViewById(R.id.storeScheduleTextView)
        val storePhoneLinear : LinearLayout = itemView.findViewById(R.id.storePhoneLinear)
        val storePhoneNumberTextView : TextView = itemView.findViewById(R.id.storePhoneNumberTextView)
        val underlineView : View = itemView.findViewById(R.id.underlineView)
    }


}
