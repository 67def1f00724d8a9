/*
 * Shows the stores held in the activity-scoped CheckoutViewModel as markers on a Google map and
 * lets the user pick one. onCreate binds the view model and host activity, onCreateView asks for
 * the map, and onMapReady either calls initMap or opens a permissions dialog whose accept button
 * requests location access, with onRequestPermissionsResult calling initMap again. initMap centres
 * on the first store, adds one marker per store tagged with its id, and observes the view model's
 * id. A marker tap looks up the store by tag and opens SelectedStoreFragment, while a non-null id
 * from the view model selects the matching store and navigates back.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.store.Stores
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.CheckoutConstants
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.CameraUpdateFactory

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Implements both the map-ready callback and the marker-click listener, so it passes itself to
 * getMapAsync and setOnMarkerClickListener.
 */
class MapStoreFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    private lateinit var mapFragment: SupportMapFragment
    private lateinit var googleMap: GoogleMap
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var modalBottomSheet: SelectedStoreFragment
    /**
     * Non-null while a marker tap is being handled; onMarkerClick ignores further taps until the
     * delayed reset in showModalStore, or a failed lookup, clears it.
     */
    private var markerSaved: Marker? = null

    /**
     * When true, showModalStore still builds the sheet but does not show it; this class never
     * assigns it.
     */
    var isFocusPageLost: Boolean = false

    companion object {

        fun newInstance() = MapStoreFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map_store, container, false)
        // The cast needs the layout to hold a SupportMapFragment with id map in the child fragment
        // manager, otherwise it throws.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, so googleMap stays uninitialised until then and nothing that
        // touches it may run earlier.
        mapFragment.getMapAsync(this)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are set only when an activity is attached, and the cast throws
        // unless the host is CheckoutActivity; every later method relies on them.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
            checkoutActivity = (it as CheckoutActivity)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        activity?.let {
            // Both permissions must be granted; if either is missing the dialog is shown instead.
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                initMap()
                sendScreenToFirebase()
            } else {
                permissionsDialog()
            }
        }
    }

    private fun generateBitmapDescriptorFromRes(
        context: Context
    ): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_store_marker)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Checks permissions again because onRequestPermissionsResult calls this when only one of them
     * may have been granted; in that case the dialog is shown again.
     */
    private fun initMap() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false

                // The stores value is read once here, not observed, so markers appear only if
                // stores are already loaded when the map is set up.
                checkoutViewModel.stores.value?.let { stores ->
                    setOnStoreSelected(stores)
                }
                // Uses the fragment's view as lifecycle owner. Null ids are ignored.
                checkoutViewModel.id.observe(viewLifecycleOwner) { response ->
                    response?.let { id ->
                        getStoreIdValidation(id)
                    }
                }
            } else {
                permissionsDialog()
            }
        }
    }

    private fun permissionsDialog() {
        checkoutActivity.deliveryDataFragment.sendScreenAddressToFirebase(
            "/co-datos-entrega/entrega-tienda/modal-perm-ub", "s", "", "", ""
        )
        MaterialDialog.Builder(requireActivity())
            .apply {
                title(getString(R.string.tittle_location_service))
                content(R.string.content_location_service)
                positiveColor(ContextCompat.getColor(requireActivity(), R.color.colorBlue))
                positiveText(R.string.ok_permission)
                // Accepting logs the choice, schedules the screen events and asks for both
                // permissions; the answer arrives in onRequestPermissionsResult.
                onPositive { dialog, _ ->
                    checkoutActivity.deliveryDataFragment.sendScreenAddressToFirebase(
                        "/co-datos-entrega/entrega-tienda/modal-perm-ub", "i",
                        "permiso de ubicación: Aceptar", "", ""
                    )
                    sendScreenToFirebase()
                    dialog.dismiss()
                    // 1994 is the request code for the location permissions
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 1994
                    )
                }
                negativeColor(ContextCompat.getColor(requireActivity(), R.color.colorBlue))
                negativeText(R.string.denied_permission)
                // Declining makes no permission request and does not call initMap, so no markers
                // are added from this path.
                onNegative { dialog, _ ->
                    checkoutActivity.deliveryDataFragment.sendScreenAddressToFirebase(
                        "/co-datos-entrega/entrega-tienda/modal-perm-ub",
                        "i", "permiso de ubicación: Rechazar", "", ""
                    )
                    sendScreenToFirebase()
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * Both events are posted to the main looper with the same 3000 ms delay and run in posting
     * order. Each call schedules a new pair, and nothing removes them if the fragment goes away.
     */
    private fun sendScreenToFirebase() {
        Handler(Looper.getMainLooper()).postDelayed({
            checkoutActivity.deliveryDataFragment.sendScreenAddressToFirebase(
                "/co-datos-entrega/entrega-tienda", "s", "", "", ""
            )
        }, 3000)
        Handler(Looper.getMainLooper()).postDelayed({
            checkoutActivity.deliveryDataFragment.sendScreenAddressToFirebase(
                "/co-datos-entrega/entrega-tienda", "i", "Tienda: Mapa", "", ""
            )
        }, 3000)
    }

    private fun setOnStoreSelected(stores: Stores) {
        if (!stores.stores.isNullOrEmpty()) {
            // The first store's coordinates are converted outside the try below, so a failure
            // there propagates instead of being skipped.
            val defaultCameraPosition =
                LatLng(stores.stores[0].lalitud.toDouble(), stores.stores[0].longitude.toDouble())
            // Zoom level 11 centred on the first store in the list.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCameraPosition, 11f))
            stores.stores.forEach {
                // A store whose coordinates fail to parse is skipped, and the rest still get
                // markers. The store id set on the marker is what getStore compares with
                // marker.tag.
                try {
                    googleMap
                        .addMarker(
                            MarkerOptions()
                                .position(LatLng(it.lalitud.toDouble(), it.longitude.toDouble()))
                                .icon(
                                    generateBitmapDescriptorFromRes(requireContext())
                                )
                        )
                        ?.tag = it.id
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The click listener is only registered when at least one store exists.
            googleMap.setOnMarkerClickListener(this)
        }
    }


    /**
     * Returning true consumes the tap, so the map's default marker behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (markerSaved == null) {
            markerSaved = marker
            getStore(marker)?.let { store ->
                showModalStore(store)
            } ?: run {
                // The lookup found nothing, so the guard is cleared at once and the next tap is
                // handled.
                markerSaved = null
            }
        }
        return true
    }

    /**
     * Returns the first store whose id equals marker.tag. Returns null when stores are not loaded
     * or nothing matches.
     */
    private fun getStore(marker: Marker): StoresMembers? {
        var store: StoresMembers? = null
        checkoutViewModel.stores.value?.let { stores ->
            stores.stores.forEach {
                // forEach is inline, so this return leaves getStore itself on the first match. The
                // tag is compared with equals against the id set in setOnStoreSelected.
                if (marker.tag == it.id) {
                    store = it
                    return store
                }
            }
        }
        return store
    }

    private fun showModalStore(store: StoresMembers) {
        // The field is replaced on every handled tap, and the sheet is built even when it will not
        // be shown.
        modalBottomSheet = SelectedStoreFragment.newInstance(store)
        if (!isFocusPageLost) {
            modalBottomSheet.show(requireActivity().supportFragmentManager, "ModalBottomSheet")
        }
        // The guard is cleared after the delay whether or not the sheet was shown, so a second tap
        // within that delay is ignored.
        Handler(Looper.getMainLooper()).postDelayed({
            markerSaved = null
        }, CheckoutConstants.DELAY_1000)
    }

    private fun getStoreIdValidation(id: String) {
        checkoutViewModel.stores.value?.let { stores ->
            stores.stores?.forEach {
                if (it.id.contentEquals(id)) {
                    checkoutViewModel.setSelectedStore(it)
                    // Resetting id to null notifies the observer in initMap, which ignores nulls,
                    // so a re-attached observer does not process the same id again.
                    checkoutViewModel.id.value = null
                }
            }
        }
        // Navigates back even when no store matched the id.
        checkoutActivity.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1994 -> {
                // Any single granted entry triggers initMap. For example, fine denied and coarse
                // granted gives result 1, and initMap then finds fine missing and shows the dialog
                // again.
                if (grantResults.isNotEmpty()) {
                    var result = 0
                    grantResults.forEach {
                        if (it == PackageManager.PERMISSION_GRANTED) result++
                    }
                    if (result != 0) initMap()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The checkout stepper is hidden each time this fragment resumes.
        checkoutActivity.hideStepper()
    }
}
