/*
 * Shows the workshops held by the activity-scoped WorkshopsViewModel on a Google map, with either
 * a single detail card or a pager of WorkshopFragment pages. onViewCreated reads the current
 * Result once, requests the map asynchronously and fills the card or the pager; onMapReady later
 * stores the map and draws markers with the first workshop selected. Changing the pager page calls
 * setWorkShopsMarkers, which replaces every marker, gives the selected workshop its own icon,
 * animates the camera to it and reports the selection through WorkshopListener. Marker and camera
 * methods depend on googleMapView, which is set only in onMapReady.
 */
package com.veldedex.coppelapp.workshops.view.fragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.ui.binding.WorkshopsMapBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.extension.StringExtension.capitalizeWords
import com.veldedex.coppelapp.helpers.BitmapUtils
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.veldedex.coppelapp.workshops.model.WorkshopListener
import com.veldedex.coppelapp.workshops.view.adapters.WorkshopPagerAdapter
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class MapWorkshopFragment : Fragment(), OnMapReadyCallback {

    /**
     * Mirrors the markers currently on the map: removeMarkers empties it before setMarkers adds
     * the new set.
     */
    private var workShopsMarkers = arrayListOf<Marker>()
    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMapView: GoogleMap
    /**
     * These three values are overwritten by setDisplayMetrics each time an icon is built.
     */
    private var density = 0f
    private var pxWidth = 0
    private var pxHeight = 0
    private var _binding: WorkshopsMapBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    val binding: WorkshopsMapBinding get() = _binding!!

    companion object {
        fun newInstance() = MapWorkshopFragment()
    }

    /**
     * Scoped to the activity, so this fragment reads the same ViewModel instance as other
     * fragments of that activity.
     */
    private val workshopsViewModel: WorkshopsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = WorkshopsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once with no observer, so later changes to the Result are not shown here.
        val dataWorkshops = workshopsViewModel.getWorkshops.value

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(
            this
        )

        // Only Success is handled; other Results leave the card and pager untouched. Exactly one
        // workshop gives the card, while any other size, including zero, gives the pager.
        if (dataWorkshops is Result.Success) {
            if (dataWorkshops.data.size == 1) {
                loadWorkshop(dataWorkshops.data)
            } else {
                loadWorkshops(dataWorkshops.data)
            }
        }
    }

    /**
     * Sends the map view to the specified coordinate
     * @param lat latitude coordinate
     * @param lng longitude coordinate
     */
    private fun centerMarkerToLocation(lat: Double, lng: Double) {
        // The zoom is fixed at 14 for every selection.
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 14f)
        googleMapView.animateCamera(update)
    }

    /**
     * Center and zoom the map to visualize all markers placed
     */
    private fun centerMarkersToLocation() {
        if (workShopsMarkers.isNotEmpty()) {
            val builder = LatLngBounds.Builder()

            workShopsMarkers.forEach {
                builder.include(it.position)
            }
            val bounds = builder.build()
            // Keeps 100 px of padding around the bounds, and moveCamera jumps without animation;
            // this is triggered from the my-location button.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            googleMapView.moveCamera(cu)
        }
    }

    private fun getIconResized(selected: Boolean): BitmapDescriptor {
        // Sizes are recomputed on every call, so once per marker.
        setDisplayMetrics()

        // The selected workshop gets ico_veldedex_tiendas and all others get ic_placed_filled.
        val icon = BitmapFactory.decodeResource(
            requireActivity().resources,
            if (selected) R.mipmap.ico_veldedex_tiendas else R.mipmap.ic_placed_filled
        )

        val resized = BitmapUtils.resizeMapIcons(
            icon, pxWidth, pxHeight
        )
        return BitmapDescriptorFactory.fromBitmap(resized)
    }

    private fun getWorkshopListener(): WorkshopListener? {
        // The host context is checked first, then the parent fragment; if neither implements the
        // interface this returns null and the ?. calls are skipped.
        return context as? WorkshopListener ?: parentFragment as? WorkshopListener
    }

    /**
     * Load data for a workshop
     * @param data List<SearchWorkshops>
     */
    private fun loadWorkshop(data: ArrayList<SearchWorkshops>) {
        binding.pager.visibility = View.GONE
        binding.containerWorkshopLayout.visibility = View.VISIBLE

        if (data.isNotEmpty()) {
            binding.nameWorkshopText.text = data[0].name.capitalizeWords()
            if (data[0].distance.isEmpty()) {
                binding.distanceText.visibility = View.GONE
            } else {
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceText.text = data[0].distance
            }
            binding.addressText.text = data[0].address.capitalizeWords()
            binding.scheduleText.text = data[0].schedule.capitalizeWords()
            binding.callButton.setOnClickListener {
                // Several numbers share one field separated by "/", so "555/777" becomes ["555",
                // "777"].
                getWorkshopListener()?.callPhone(ArrayList(data[0].phone.split("/")))
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    "${getString(R.string.tag_select_workshop)} : ${getString(R.string.tag_call)}",
                    "${data[0].name}|${data[0].distance.ifEmpty { "NA" }}"
                )
            }
            binding.howArrivedButton.setOnClickListener {
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    "${getString(R.string.tag_select_workshop)}:${getString(R.string.tag_arrived)}",
                    "${data[0].name}|${data[0].distance.ifEmpty { "NA" }}"
                )
                // loc[0] is passed as latitude and loc[1] as longitude, the same order setMarkers
                // uses.
                IntentUtils.intentFindStoreInGoogleMaps(
                    requireContext(), LatLng(data[0].loc[0], data[0].loc[1])
                )
            }
        }
    }

    /**
     * Load data for a list of workshops
     * @param listWorkshops List<SearchWorkshops>
     */
    private fun loadWorkshops(listWorkshops: ArrayList<SearchWorkshops>) {
        val list = arrayListOf<Fragment>()

        listWorkshops.forEach {
            val fragment = WorkshopFragment()
            val bundle = Bundle()
            // Each page receives its own workshop under the key "workshop".
            bundle.putParcelable("workshop", it)

            fragment.arguments = bundle
            list.add(fragment)
        }

        val adapter = WorkshopPagerAdapter(childFragmentManager, list)
        binding.pager.adapter = adapter
        // Turning off clipToPadding lets neighbouring pages draw into the pager's padding, with a
        // 24 px gap between pages.
        if (list.size > 1) {
            binding.pager.clipToPadding = false
            binding.pager.pageMargin = 24
        }

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Page 0's markers come from onMapReady; this redraws them whenever the page changes.
            override fun onPageSelected(position: Int) {
                setWorkShopsMarkers(listWorkshops, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Method that clear all markers displayed in map
     */
    private fun removeMarkers() {
        if (workShopsMarkers.isNotEmpty()) {
            workShopsMarkers.forEach {
                it.remove()
            }
        }
        // Runs even when the list is already empty, so the list always ends up empty.
        workShopsMarkers.clear()
    }

    /**
     * Reads the display density and computes the map icon sizes
     */
    private fun setDisplayMetrics() {
        // Set map icons sizes
        density = requireActivity().resources.displayMetrics.density
        // For example, density 2.0 gives 68.0 - 0.5 = 67.5, truncated to 67 px wide, and 93.0 -
        // 0.5 = 92.5, truncated to 92 px high.
        pxWidth = (density * 34.0 - 0.5f).toInt()
        pxHeight = (density * 46.5 -  0.5f).toInt()
    }

    /**
     * Puts a marker in the map for every workshop, highlighting the selected one
     * @param list List<SearchWorkshops>
     * @param selectedIndex Int
     */
    private fun setMarkers(list: ArrayList<SearchWorkshops>, selectedIndex: Int) {
        // Marks the workshop whose list index equals selectedIndex; if addMarker returns null,
        // that marker is simply not tracked.
        list.forEachIndexed { index, workshops ->
            val markerOptions = MarkerOptions().position(LatLng(workshops.loc[0], workshops.loc[1]))

            googleMapView.addMarker(
                markerOptions.icon(getIconResized(index == selectedIndex))
            )?.let {
                workShopsMarkers.add(
                    it
                )
            }
        }
    }

    /**
     * Replaces the map markers and centers the map on the workshop at the given position
     * @param list List<SearchWorkshops>
     * @param position Int
     */
    private fun setWorkShopsMarkers(list: ArrayList<SearchWorkshops>, position: Int) {
        // Old markers are removed first so the previous selection icon does not stay on the map.
        removeMarkers()
        setMarkers(list, position)

        // Only emptiness is guarded, so position must be a valid index into list.
        if (list.isNotEmpty()) {
            val lat = list[position].loc[0]
            val lng = list[position].loc[1]
            centerMarkerToLocation(lat, lng)
            getWorkshopListener()?.sendFirebaseSelectWorkshop(
                getString(R.string.tag_workshop_route_result),
                getString(R.string.tag_select_workshop),
                "${list[position].name}|${list[position].distance.ifEmpty { "NA" }}"
            )
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Any exception during setup is logged at debug level and swallowed, which leaves the map
        // without markers.
        try {
            googleMapView = googleMap

            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.uiSettings.isCompassEnabled = false

            googleMapView.setOnMyLocationButtonClickListener {
                centerMarkersToLocation()
                true
            }

            val dataWorkshops = workshopsViewModel.getWorkshops.value
            if (dataWorkshops is Result.Success) {
                // Starts at index 0 to match the pager's first page.
                setWorkShopsMarkers(dataWorkshops.data, 0)
            }
        } catch (e: Exception) {
            Log.d("onMapReady", e.localizedMessage.orEmpty())
        }
    }
}
