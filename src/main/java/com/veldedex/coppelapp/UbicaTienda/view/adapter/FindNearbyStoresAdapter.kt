/*
 * Binds a list of store records to card rows and passes each row's taps to a listener. Each row
 * shows the store's name, address, schedule and phone, plus a distance. The distance is the
 * record's own distance string when it has one; otherwise it is a straight-line distance from the
 * user location given at construction. The card, the directions button and the phone button hand
 * the store's coordinates or first phone number to the listener, which decides what happens next.
 */
package com.veldedex.coppelapp.UbicaTienda.view.adapter

import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.UbicaTienda.model.FindNearbyStoresListener
import com.veldedex.coppelapp.UbicaTienda.model.StoresData
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat

class FindNearbyStoresAdapter(private val stores: ArrayList<StoresData>, private val findNearbyStoresListener: FindNearbyStoresListener, private val userLastKnownLocation: LatLng): RecyclerView.Adapter<FindNearbyStoresAdapter.ViewHolder>() {

    /**
     * Gives computed distances two fixed decimals, e.g. 850.25 m, or 1534.6 m shown as 1.53 km
     * after division.
     */
    private val decimalFormat = DecimalFormat("#.00")

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(this.stores.isNotEmpty()){
            val data =  this.stores[position]
            holder.storeNameText.text = data.name
            holder.storeAddressText.text = data.address
            holder.storeScheduleText.text = data.schedule
            holder.phoneNumberText.text = data.phone
            setStoreLocation(data, holder)

            // Missing latitude or longitude entries fall back to 0.0, so the listener always
            // receives two doubles.
            holder.storeDetailText.setOnClickListener {
                findNearbyStoresListener.selectStore(position, data.locations[0] ?: 0.0, data.locations[1] ?: 0.0)
            }

            holder.addressIndicationsText.setOnClickListener {
                findNearbyStoresListener.howToGetToStore(data.locations[0] ?: 0.0, data.locations[1] ?: 0.0)
            }

            holder.storePhoneText.setOnClickListener {
                // Only the first number of a semicolon-separated phone string is dialed, e.g.
                // "A;B" gives "A".
                val parts = data.phone.split(";".toRegex())
                if(parts.isNotEmpty()){
                    findNearbyStoresListener.callStore(parts[0])
                }else{
                    findNearbyStoresListener.callStore(data.phone)
                }
            }
        }
    }

    private fun setStoreLocation(data: StoresData, holder: ViewHolder) {
        try {
            if(data.distance.isNotEmpty() && data.distance != "null"){
                val distanceInKM = String.format("%s km", DecimalFormat("#.##").format(data.distance.toDouble()).toString())
                holder.distanceInKMText.text = distanceInKM
            }else{
                val latitude = data.locations[0] ?: 0.0
                val longitude = data.locations[1] ?: 0.0
                val distance = getDistance(userLastKnownLocation, LatLng(latitude, longitude))
                holder.distanceInKMText.text = distance
            }
        }catch (e: Exception){
            Log.e("location", e.localizedMessage ?: "")
            holder.distanceInKMText.text = ""
        }
    }

    /**
     * Builds two Location objects only to call distanceTo, which returns metres. Values up to 1000
     * stay in metres and larger ones become kilometres, e.g. 1000 gives "1000.00 m" while 2500
     * gives "2.50 km". Any failure yields an empty string.
     */
    private fun getDistance(home: LatLng, work: LatLng): String {
        return try {
            val locationHome = Location("One")
            locationHome.latitude = home.latitude
            locationHome.longitude = home.longitude
            val locationWork = Location("Two")
            locationWork.latitude = work.latitude
            locationWork.longitude = work.longitude
            val distance = locationHome.distanceTo(locationWork).toDouble()
            var formatDistance = decimalFormat.format(distance).toString() + " m"
            if (distance > 1000) {
                formatDistance = decimalFormat.format(distance/1000) + " km"
            }
            formatDistance
        }catch (e: Exception) {
            ""
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
       val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_find_stores, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each row's child views once per inflated row; phoneNumberText shows the number,
     * while storePhoneText is the button that dials it.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var storeNameText: TextView = itemView.findViewById(R.id.storeNameText)
        var distanceInKMText: TextView = itemView.findViewById(R.id.storeDistanceText)
        var storeAddressText: TextView = itemView.findViewById(R.id.storeAddressText)
        var storePhoneText: Button = itemView.findViewById(R.id.phoneButton)
        var addressIndicationsText: Button = itemView.findViewById(R.id.indicationsButton)
        var storeScheduleText: TextView =  itemView.findViewById(R.id.storeScheduleText)
        var phoneNumberText: TextView = itemView.findViewById(R.id.storePhoneText)
        var storeDetailText: CardView = itemView.findViewById(R.id.storeDetailsCardView)
    }
}
