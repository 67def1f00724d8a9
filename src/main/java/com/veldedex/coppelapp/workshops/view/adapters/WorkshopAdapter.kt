/*
 * Binds each workshop search result to a collapsible card in a RecyclerView, formatting its name,
 * schedule and address and listing its phone numbers in a nested RecyclerView. Taps are reported
 * through the three constructor lambdas: expanding a card calls selectWorkshop, the call button
 * calls callPhone and the directions button calls directions and then opens the workshop's
 * coordinates in Google Maps. The adapter reads listWorkshops by position and has no method to
 * change it.
 */
package com.veldedex.coppelapp.workshops.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WorkshopBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.google.android.gms.maps.model.LatLng

class WorkshopAdapter(
    private var listWorkshops: ArrayList<SearchWorkshops>,
    private var context: Context,
    private var isGooglePlayAvailable: Boolean,
    private var callPhone: (ArrayList<String>, String, String, String)-> Unit,
    private var selectWorkshop: (String, String) -> Unit,
    private var directions: (String, String, String)-> Unit
) : RecyclerView.Adapter<WorkshopAdapter.WorkshopViewHolder>() {

    /**
     * Replaced on every bind, so it only ever refers to the phone adapter of the most recently
     * bound row.
     */
    private var phonesAdapters: PhonesAdapters? = null

    override fun getItemCount(): Int {
        return listWorkshops.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkshopViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = WorkshopBinding.inflate(inflater, parent, false)
        return WorkshopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkshopViewHolder, position: Int) {
        holder.binding.nameWorkshopText.text = StringExtension.capitalizeWords(listWorkshops[position].name)
        // An empty distance hides the label entirely rather than showing a blank line.
        if(listWorkshops[position].distance.isEmpty()){
            holder.binding.distanceText.visibility = View.GONE
        }else{
            holder.binding.distanceText.visibility = View.VISIBLE
            holder.binding.distanceText.text = listWorkshops[position].distance
        }
        holder.binding.scheduleText.text = context.resources.getString(R.string.schedule) + " " + StringExtension.capitalizeWords(listWorkshops[position].schedule)
        holder.binding.scheduleText.visibility = View.VISIBLE
        // View holders are recycled, so a card left expanded for another row is collapsed and its
        // icon reset before new data is shown.
        if (holder.binding.workshopDataExpandable.isExpanded()) holder.binding.workshopDataExpandable.collapse()
        holder.binding.expandButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))
        holder.binding.addressText.text = StringExtension.capitalizeWords(listWorkshops[position].address)
        holder.binding.scheduleTextView.text = StringExtension.capitalizeWords(listWorkshops[position].schedule)
        holder.binding.emailTextView.text = listWorkshops[position].mail
        // The listener captures the position from this bind, and every tap reads listWorkshops at
        // that index.
        holder.binding.expandButton.setOnClickListener {
            when (holder.binding.workshopDataExpandable.isExpanded()) {
                true -> {
                    holder.binding.scheduleText.visibility = View.VISIBLE
                    holder.binding.workshopDataExpandable.collapse()
                    holder.binding.expandButton.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_add))
                }
                false -> {
                    // selectWorkshop is reported only when a card opens, never when it closes.
                    selectWorkshop(listWorkshops[position].name, listWorkshops[position].distance)
                    holder.binding.scheduleText.visibility = View.GONE
                    holder.binding.workshopDataExpandable.expand()
                    holder.binding.expandButton.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_remove))
                }
            }
        }
        // Phone numbers arrive as one string joined by "/", so "555-1234/555-9876" gives two
        // entries, a string without "/" gives one and an empty string gives one empty entry.
        val phones = listWorkshops[position].phone.split("/")
        val listPhones = ArrayList(phones)
        phonesAdapters = PhonesAdapters(listPhones)
        holder.binding.phonesRecycler.apply {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = phonesAdapters
        }
        // The directions button is hidden when Google Play is unavailable.
        if(!isGooglePlayAvailable ){
            holder.binding.howArrivedButton.visibility = View.GONE
        }
        holder.binding.callButton.setOnClickListener {
            // callPhone gets its own copy of the split numbers, along with the workshop name, the
            // distance and the call tag text.
            callPhone(ArrayList(phones),listWorkshops[position].name,listWorkshops[position].distance,context.getString(R.string.tag_call))
        }
        holder.binding.howArrivedButton.setOnClickListener {
            // The directions event is reported before Maps opens. loc must hold at least two
            // numeric strings, read as latitude and then longitude. A missing entry throws an
            // index error, and text that is not a number throws NumberFormatException.
            directions(listWorkshops[position].name,listWorkshops[position].distance,context.getString(R.string.tag_arrived))
            IntentUtils.intentFindStoreInGoogleMaps(
                context,
                LatLng(listWorkshops[position].loc[0].toDouble(), listWorkshops[position].loc[1].toDouble())
            )
        }

    }

    /**
     * Holds the inflated card binding so onBindViewHolder can reach every view without looking it
     * up.
     */
    inner class WorkshopViewHolder(val binding: WorkshopBinding) : RecyclerView.ViewHolder(binding.root)
}
