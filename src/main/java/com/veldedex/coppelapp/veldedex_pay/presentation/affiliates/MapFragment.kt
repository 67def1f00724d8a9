/*
 * Shows affiliates as markers on a Google map, with the data and flags coming from the
 * activity-scoped view model. When the view is created, the fragment reads the user type once,
 * asks the child map fragment for the map, and reports the view with that user type. When the map
 * is ready, it sets up the map UI, raises the view model's last-location flag, draws any
 * affiliates the view model already holds, and fits the camera to them. The `markers` list mirrors
 * what is on the map and is used for the camera bounds. The public methods that draw or move the
 * camera rely on `mapView`, which only `onMapReady` sets; only `enableLocationOnMap` checks
 * whether it is set.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedex_pay.domain.model.Affiliate
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.helpers.BitmapUtils
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

@AndroidEntryPoint
class MapFragment: Hilt_MapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Assigned only in onMapReady, so any earlier access to it throws.
     */
    private lateinit var mapView: GoogleMap
    private lateinit var binding : MapBinding
    /**
     * These are filled by setDisplayMetrics each time an icon getter is read.
     */
    private var pxWidth = 0
    private var pxHeight = 0
    private var density = 0f
    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()
    private val markers = arrayListOf<Marker>()
    private var isWachingAffiliate = false
    private var markerSelected: Marker? = null
    /**
     * Stays empty unless the view model's userType holds a non-null value when the view is
     * created.
     */
    private var userProfile = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = MapBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before sendFirebaseAnalytics so the report carries the user type.
        initObserveUserProfile()
        setFragmentMapOnView()
        sendFirebaseAnalytics()
    }

    private fun initObserveUserProfile(){
        // Reads the current value once rather than observing it, so later changes are not picked
        // up.
        veldedexPayViewModel.userType.value?.let { userProfile = it }
    }

    private fun setFragmentMapOnView(){
        // If no child fragment with this id exists, the map is never requested and onMapReady
        // never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapAffiliate) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(mapController: GoogleMap) {
        try {
            mapView = mapController
            mapController.uiSettings.isZoomControlsEnabled = false
            mapController.uiSettings.isMapToolbarEnabled = false
            // Returning true from onMarkerClick consumes the click, so the map skips its default
            // marker behaviour.
            mapController.setOnMarkerClickListener(this)
            // Returning true replaces the default jump to the user's location with a camera fitted
            // to the markers.
            mapController.setOnMyLocationButtonClickListener { centerMarkerLocation(); true }
            veldedexPayViewModel.obtainLastLocation.value = true
            // Draws the affiliates the view model already holds, replacing any earlier markers.
            veldedexPayViewModel.setListAffiliates.value?.let { setMarkerOnMap(it) }
            centerMarkerLocation()
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun enableLocationOnMap(activity: Activity){
        // Either permission is enough; the method returns only when both fine and coarse location
        // are denied.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Guards against calls that arrive before onMapReady.
        if (::mapView.isInitialized) {
            mapView.setMyLocationEnabled(true)
        }
    }

    private fun sendFirebaseAnalytics(){
        veldedexPayViewModel.sendViewAffiliates("Mapa", userProfile)
    }

    fun setDefaultMarkers(){
        veldedexPayViewModel.affiliatesList.value?.let { list ->
            removeMarker()
            setMarkerOnMap(list)
            centerMarkerLocation()
        }
    }

    fun setMarkerOnMap(list: ArrayList<Affiliate>){
        // Clearing first keeps `markers` in step with the map, so the bounds cover only the
        // current list.
        removeMarker()
        drawMarker(list)
        centerMarkerLocation()
    }

    private fun removeMarker() {
        if (markers.isNotEmpty()){
            markers.forEach { marker -> marker.remove() }
        }
        markers.clear()
    }

    private fun drawMarker(listAffiliate: ArrayList<Affiliate>){
        try {
            if (listAffiliate.isNotEmpty()){
                for (affiliate in listAffiliate){
                    // The iconResized getter decodes and scales the bitmap again for each
                    // affiliate.
                    val veldedexPayMarker = mapView.addMarker(
                        MarkerOptions()
                            .position(LatLng(affiliate.latitude, affiliate.longitude))
                            .icon(iconResized)
                    )
                    // addMarker may return null; only markers it actually returns are tracked.
                    veldedexPayMarker?.let { markers.add(it) }
                }
            }
        }
        catch (e: java.lang.Exception) { e.printStackTrace() }
    }

    private fun centerMarkerLocation(){
        if (markers.isNotEmpty()) {
            val markerlatLng = LatLngBounds.builder()
            for (marker in markers){ markerlatLng.include(marker.position) }
            val bounds = markerlatLng.build()
            // The 100 is padding in pixels around the bounds of all tracked markers.
            val camera = CameraUpdateFactory.newLatLngBounds(bounds,100)
            mapView.moveCamera(camera)
        }
    }

    fun showAffiliateDetail(latitud: Double, longitud: Double, showAffiliate : Boolean) {
        try {
            veldedexPayViewModel.affiliatesList.value?.let { list ->
                setAffiliateDetail(list, latitud, longitud, showAffiliate)
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setAffiliateDetail(listAffiliate: ArrayList<Affiliate>, latitud: Double, longitud: Double, showAffiliate : Boolean){
        if (listAffiliate.isNotEmpty()){
            for (affiliate in listAffiliate){
                // A match needs exact Double equality on both coordinates. The loop does not stop
                // at the first match, so duplicates animate again.
                if (latitud == affiliate.latitude){
                    if (longitud == affiliate.longitude){
                        if (showAffiliate){
                            // Zoom 14 on the matched point.
                            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitud, longitud),14f))
                        }
                        isWachingAffiliate = true
                    }
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Puts the previously selected marker back to the off icon before highlighting the new
        // one. Clicking the same marker twice resets it and then lights it again.
        markerSelected?.let {
            if (markerSelected != null) {
                markerSelected?.setIcon(iconResized)
            }
        }
        marker.setIcon(iconResizedOn)
        markerSelected = marker
        veldedexPayViewModel.hideKeyboard.value = true
        return true
    }

    /**
     * Each read builds a new descriptor from the off bitmap at the current density.
     */
    private val iconResized: BitmapDescriptor
        get() {
            setDisplayMetrics()
            return BitmapDescriptorFactory.fromBitmap(BitmapUtils.resizeMapIcons(BitmapFactory.decodeResource(requireActivity().resources, R.mipmap.marker_veldedex_pay_off), pxWidth, pxHeight))
        }

    private val iconResizedOn: BitmapDescriptor
        get() {
            setDisplayMetrics()
            return BitmapDescriptorFactory.fromBitmap(BitmapUtils.resizeMapIcons(BitmapFactory.decodeResource(requireActivity().resources, R.mipmap.marker_veldedex_pay_on), pxWidth, pxHeight))
        }

    private fun setDisplayMetrics(){
        val metrics = requireActivity().resources.displayMetrics
        density = metrics.density
        // For example, density 2.0 gives (68.0 − 0.5).toInt() = 67 px wide and (81.0 −
        // 0.5).toInt() = 80 px high.
        pxWidth = ((34.0 * density) - 0.5).toInt()
        pxHeight = ((40.5 * density) - 0.5).toInt()
    }
}
