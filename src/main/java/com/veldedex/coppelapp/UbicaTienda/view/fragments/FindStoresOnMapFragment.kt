/*
 * Draws the stores held by an activity-scoped view model as markers on a Google map, and opens a
 * detail panel for the store whose coordinates match a tapped marker or a caller's request. The
 * lifecycle callbacks bind the views and ask for the map asynchronously. onMapReady then
 * configures the map, draws any stores already loaded and fits the camera to them. Marker taps and
 * showStoreDetail both go through setStoreDetails, which fills the panel and may zoom to the
 * store. Camera-move callbacks close the panel, using the isMovingToAStore and isWatchingAStore
 * flags to tell the fragment's own zoom apart from other moves.
 */
package com.veldedex.coppelapp.UbicaTienda.view.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.UbicaTienda.model.StoresData
import com.veldedex.coppelapp.UbicaTienda.viewModel.FindStoresViewModel
import com.veldedex.coppelapp.helpers.BitmapUtils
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
import java.text.DecimalFormat

/**
 * Registers itself as both the map-ready callback and the camera-move-started listener, so it
 * handles both events directly.
 */
class FindStoresOnMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it shares store data with the
     * activity; it stays uninitialized if onCreate runs without an activity.
     */
    private lateinit var findStoresViewModel: FindStoresViewModel
    private lateinit var googleMapView: GoogleMap
    /**
     * Marker icon size in pixels, recomputed from the display density each time an icon is built.
     */
    private var pxWidth = 0
    private var pxHeight = 0
    private var density = 0f

    /**
     * Holds every marker this fragment added, so removeMarkers can take them off the map before a
     * redraw.
     */
    private val storeMarkers = ArrayList<Marker>()
    /**
     * True while the detail panel shows a matched store; closeDetailStore only hides the panel
     * when this is set.
     */
    private var isWatchingAStore = false
    // Set while the camera move that showStoreDetail starts has not reported its start yet.
    private var isMovingToAStore = false
    /**
     * Returning false keeps the map's default marker-click behaviour, whose camera move reports
     * REASON_API_ANIMATION and so leaves the just-opened panel alone; false for
     * mustChangeCameraPosition skips the extra zoom.
     */
    private val onMarkerWasPressed = GoogleMap.OnMarkerClickListener { marker ->
        findStoresViewModel.hideKeyBoard.setValue(true)
        showStoreDetail(marker.position.latitude, marker.position.longitude, false)
        false
    }

    private lateinit var storeNameText: TextView
    private lateinit var storeDistanceText: TextView
    private lateinit var storeAddressText: TextView
    private lateinit var storeSchedulerText: TextView
    private lateinit var storePhoneText: TextView
    private lateinit var callStoreButton: Button
    private lateinit var storeIndicationsText: Button
    private lateinit var closeStoreDetailButton: ImageButton
    private lateinit var storeDetailContainer: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            findStoresViewModel = ViewModelProvider(it).get(FindStoresViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val layout = inflater.inflate(R.layout.fragment_ubica_tienda, container, false)
        initViews(layout)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeStoreDetailButton.setOnClickListener { closeDetailStore() }

        // If no SupportMapFragment is found under R.id.map, getMapAsync is never called and
        // googleMapView stays uninitialized.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    // => MapCallback implementation
    override fun onMapReady(googleMap: GoogleMap) {
        // Any exception here is only logged, which can leave the map partly configured.
        try {
            googleMapView = googleMap
            googleMapView.uiSettings.isZoomControlsEnabled = false
            googleMapView.uiSettings.isCompassEnabled = false
            googleMapView.setOnMarkerClickListener(onMarkerWasPressed)

            googleMapView.setOnCameraMoveStartedListener(this)

            // Returning true consumes the click, so the map's default move to the user's location
            // is replaced by fitting all store markers.
            googleMapView.setOnMyLocationButtonClickListener {
                centerMarkersToLocation()
                true
            }

            findStoresViewModel.obtainLastLocation.value = true

            // Stores may have loaded before the map was ready, so they are drawn here.
            findStoresViewModel.stores.value?.let {
                setStoreMarkers(it)
            }

            centerMarkersToLocation()
        } catch (e: Exception) {
            Log.d("onMapReady", e.localizedMessage ?: "")
        }
    }
    // <= MapCallback implementation

    // => GoogleMapsOnCameraMoveStartedListener implementation
    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                closeDetailStore()
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> {

            }
            // The zoom that showStoreDetail starts keeps the detail it just opened visible; any
            // other developer move closes it.
            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                // For example, showStoreDetail(lat, lng, true) sets the flag, and its
                // animateCamera reports this reason once, clearing the flag and keeping the panel;
                // a later moveCamera from centerMarkersToLocation reports it again and closes the
                // panel.
                if (isMovingToAStore) isMovingToAStore = false else closeDetailStore()
            }
        }
    }
    // <= GoogleMapsOnCameraMoveStartedListener implementation

    private fun initViews(view: View) {
        storeNameText = view.findViewById(R.id.txt_nombre)
        storeDistanceText = view.findViewById(R.id.txt_distancia)
        storeAddressText = view.findViewById(R.id.txt_direccion)
        storeSchedulerText = view.findViewById(R.id.txt_horario)
        storePhoneText = view.findViewById(R.id.txt_tel)
        callStoreButton = view.findViewById(R.id.callStoreButton)
        storeIndicationsText = view.findViewById(R.id.indicationsButton)
        closeStoreDetailButton = view.findViewById(R.id.btn_close_detail_store)
        storeDetailContainer = view.findViewById(R.id.layout_detalle_tienda)
    }

    fun enableLocationOnMap(activity: Activity) {
        // Returns only when both fine and coarse location are denied; either grant alone enables
        // the location layer.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Does nothing if the map is not ready yet, and nothing here retries it after onMapReady.
        if (::googleMapView.isInitialized) googleMapView.isMyLocationEnabled = true
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun removeMarkers() {
        if (storeMarkers.isNotEmpty()) {
            for (marker in storeMarkers) {
                marker.remove()
            }
        }
        storeMarkers.clear()
    }

    private fun centerMarkersToLocation() {
        // With no markers the camera stays where it is; otherwise it frames all markers with a 100
        // pixel padding.
        if (storeMarkers.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            for (marker in storeMarkers) {
                builder.include(marker.position)
            }
            val bounds = builder.build()
            val padding = 100
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            googleMapView.moveCamera(cu)
        }
    }

    private fun setMarkers(storeLocations: ArrayList<StoresData>) {
        try {
            if (storeLocations.isNotEmpty()) {
                for (storeLocation in storeLocations) {
                    // Index 0 is latitude and index 1 is longitude, and a null becomes 0.0. A list
                    // shorter than two throws, which the catch below logs; markers added before
                    // that store stay on the map.
                    val lat = storeLocation.locations[0] ?: 0.0
                    val lng = storeLocation.locations[1] ?: 0.0
                    // The icon bitmap is decoded and resized again for every marker.
                    val marker = googleMapView.addMarker(MarkerOptions().position(LatLng(lat, lng)).icon(getIconResized()))
                    marker?.let {
                        storeMarkers.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("setMarkers", e.localizedMessage ?: "")
        }
    }

    /**
     * Redraws from the view model's current stores; it does nothing if the view model is
     * uninitialized or the store list is null.
     */
    fun setStoreDefaultMarkers() {
        if (::findStoresViewModel.isInitialized) {
            findStoresViewModel.stores.value?.let {
                removeMarkers()
                setMarkers(it)
                centerMarkersToLocation()
            }
        }
    }

    private fun setStoreDistance(distance: String?) {
        // Null, empty or the literal "null" blank the distance. Otherwise "3.14159" becomes "3.14
        // km" and "2.0" becomes "2 km", with the decimal separator following the default locale;
        // non-numeric text throws and reaches showStoreDetail's catch.
        if (distance == null || distance.isEmpty() || distance == "null") {
            storeDistanceText.text = ""
        } else {
            val tmp = DecimalFormat("#.##").format(distance.toDouble())
            val distanceFormatted = String.format("%s km", tmp)
            storeDistanceText.text = distanceFormatted
        }
    }

    private fun setStoreDetailData(storeLocation: StoresData) {
        storeNameText.text = storeLocation.name
        storeAddressText.text = storeLocation.address
        storeSchedulerText.text = storeLocation.schedule
        storePhoneText.text = storeLocation.phone
        // The listeners are replaced each time, so both buttons act on the store shown last.
        callStoreButton.setOnClickListener {
            onCallButtonPressed(storeLocation.phone)
        }
        storeIndicationsText.setOnClickListener {
            val lat = storeLocation.locations[0] ?: 0.0
            val lng = storeLocation.locations[1] ?: 0.0
            findStoreInGoogleMaps(LatLng(lat, lng))
        }
    }

    /**
     * Matches stores by exact double equality with the given coordinates, so a store with a null
     * coordinate never matches. If several stores match, the last one wins. A non-empty list makes
     * the panel visible even when nothing matches; the distance is then blanked and
     * isWatchingAStore is left as it was.
     */
    private fun setStoreDetails(storeLocations: ArrayList<StoresData>, latitude: Double, longitude: Double, mustChangeCameraPosition: Boolean) {
        if(storeLocations.isNotEmpty()) {
            var distance: String?
            var currentLat: Double?
            var currentLng: Double?

            distance = ""
            for (storeLocation in storeLocations) {
                if (storeDetailContainer.visibility != View.VISIBLE) {
                    storeDetailContainer.visibility = View.VISIBLE
                }
                currentLat = storeLocation.locations[0]
                currentLng = storeLocation.locations[1]

                if (latitude == currentLat && longitude == currentLng) {
                    distance = storeLocation.distance
                    setStoreDetailData(storeLocation)
                    if (mustChangeCameraPosition) {
                        // The flag is set before animateCamera so that the move-started callback
                        // already sees it.
                        isMovingToAStore = true
                        googleMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 14f))
                    }
                    isWatchingAStore = true
                }
            }
            // Applied once after the loop, using the distance of the last matching store, or ""
            // when none matched.
            setStoreDistance(distance)
        }
    }

    /**
     * Always clears and redraws, even for an empty list, which leaves the map without markers and
     * the camera unchanged.
     */
    fun setStoreMarkers(storeLocations: ArrayList<StoresData>) {
        removeMarkers()
        setMarkers(storeLocations)
        centerMarkersToLocation()
    }

    fun closeDetailStore() {
        if (isWatchingAStore) {
            isWatchingAStore = false
            storeDetailContainer.visibility = View.GONE
            storeDistanceText.text = ""
        }
    }

    /**
     * Public entry point; passing true for mustChangeCameraPosition also zooms to level 14 on the
     * matched store.
     */
    fun showStoreDetail(latitude: Double, longitude: Double, mustChangeCameraPosition: Boolean) {
        try {
            findStoresViewModel.stores.value?.let {
                setStoreDetails(it, latitude, longitude, mustChangeCameraPosition)
            }
        } catch (e: Exception) {
            Log.d("showStoreDetail", e.localizedMessage ?: "")
        }
    }

    private fun onCallButtonPressed(phoneNumber: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$phoneNumber")
            startActivity(callIntent)
        } catch (e: Exception) {
            Log.d("callButton", e.localizedMessage ?: "")
        }
    }

    private fun findStoreInGoogleMaps(storeLocation: LatLng) {
        try {
            // The google.navigation URI asks for turn-by-turn directions, and setPackage limits
            // the intent to the Google Maps app. If that app is missing, startActivity throws and
            // the error is only logged.
            val gmmIntentUri = Uri.parse("google.navigation:q=" + storeLocation.latitude + "," + storeLocation.longitude)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        } catch (e: Exception) {
            Log.d("findStoreInGoogleMaps", e.localizedMessage ?: "")
        }
    }

    private fun setDisplayMetrics() {
        density = requireActivity().resources.displayMetrics.density
        // The 34 by 46.5 dp size goes to pixels, with 0.5 subtracted before toInt truncates. For
        // example, at density 2.0 this gives 67.5 truncated to 67 and 92.5 truncated to 92.
        pxWidth = ((34.0 * density) - 0.5).toInt()
        pxHeight = ((46.5 * density) - 0.5).toInt()
    }

    private fun getIconResized(): BitmapDescriptor {
        setDisplayMetrics()
        // requireActivity throws if the fragment is detached; in setMarkers that exception is
        // caught and logged.
        val b = BitmapFactory.decodeResource(requireActivity().resources, R.mipmap.ico_veldedex_tiendas)
        val smallMarker = BitmapUtils.resizeMapIcons(b, pxWidth, pxHeight)
        return BitmapDescriptorFactory.fromBitmap(smallMarker)
    }
}
