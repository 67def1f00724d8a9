/*
 * Shows the workshops held by the activity-scoped WorkshopsViewModel as a RecyclerView list. When
 * Google Play services are present, it also pins each workshop on an embedded map. onViewCreated
 * reads the view model's current value once, without observing it, and builds the adapter; then it
 * either hides the map or requests it asynchronously. onMapReady stores the map, adds one marker
 * per workshop and fits the camera around them. Markers are kept in a list so they can be removed
 * and re-bounded, and adapter callbacks report selections to a WorkshopListener found on the host
 * context or the parent fragment.
 */
package com.veldedex.coppelapp.workshops.view.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.BitmapUtils
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.veldedex.coppelapp.workshops.model.WorkshopListener
import com.veldedex.coppelapp.workshops.view.adapters.WorkshopAdapter
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import app.ui.binding.FragmentWorkshopsListBinding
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

class ListWorkshopFragment : Fragment(), OnMapReadyCallback {

    companion object {
        fun newInstance() = ListWorkshopFragment()
    }

    private val workshopsViewModel: WorkshopsViewModel by activityViewModels()

    private var workshopAdapter: WorkshopAdapter? = null
    private var _binding: FragmentWorkshopsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    val binding: FragmentWorkshopsListBinding get() = _binding!!

    //region Google Maps
    private lateinit var googleMapView: GoogleMap

    /**
     * Markers currently on the map, refilled by setWorkShopsMarkers and read by
     * centerMarkersToLocation to compute camera bounds.
     */
    private val workShopsMarkers = arrayListOf<Marker>()

    /**
     * Recomputed by setDisplayMetrics before each marker icon is built, so these start at zero
     * until the first icon.
     */
    private var density = 0f
    private var pxWidth = 0
    private var pxHeight = 0
    //endregion

    // *****************************************************************************
    //
    // region -- lifecycle
    //
    // *****************************************************************************
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentWorkshopsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it
        // stays alive.
        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            // Must be assigned before any marker or camera work, because setMarkers and
            // centerMarkersToLocation read this lateinit field and would throw if it were unset.
            googleMapView = googleMap
            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            // Returning true consumes the click, so the default move to the user's location is
            // replaced by framing all workshop markers.
            googleMap.setOnMyLocationButtonClickListener {
                centerMarkersToLocation()
                true
            }

            (workshopsViewModel.getWorkshops.value ?: null as Result<ArrayList<SearchWorkshops>>?).let {
                // Only a Success result produces markers; a null value or any other state leaves
                // the map without workshop pins.
                if (it is Result.Success) {
                    setWorkShopsMarkers(it.data as ArrayList<SearchWorkshops>)
                }
            }
            // Runs even when no Success data arrived; with an empty marker list it leaves the
            // camera where it is.
            centerMarkersToLocation()
        } catch (e: Exception) {
            // Any failure during setup, such as a bad coordinate in setMarkers, is only logged,
            // and the map keeps whatever was done before it.
            Log.d("onMapReady", e.localizedMessage ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (workshopsViewModel.getWorkshops.value ?: null as Result<ArrayList<SearchWorkshops>>?).let {
            // Read once; later changes to getWorkshops are not observed here, so the list reflects
            // the value present at view creation.
            if (it is Result.Success) {
                loadWorkshops(it.data as ArrayList<SearchWorkshops>)
            }
        }

        // Without Play services, the map is hidden and getMapAsync is never called, so onMapReady
        // and all marker code never run.
        if (!Utilities.isGooglePlayServicesAvailable(requireActivity())) {
            binding.map.visibility = View.GONE
        } else {
            (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(
                this
            )
        }
    }
    // endregion

    // *****************************************************************************
    //
    // region Google Maps
    //
    // *****************************************************************************
    private fun centerMarkersToLocation() {
        // The guard is required because LatLngBounds.Builder.build throws when no point has been
        // included.
        if (workShopsMarkers.isNotEmpty()) {
            // Creates an instance of a bounds builder.
            val builder = LatLngBounds.Builder()
            for (marker in workShopsMarkers) {
                builder.include(marker.position)
            }
            val bounds = builder.build()
            val padding = 100
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            googleMapView.moveCamera(cu)
        }
    }

    private fun getIconResized(): BitmapDescriptor {
        // Sizes are recomputed on every call, and this is called once per marker, so each marker
        // decodes and resizes its own bitmap.
        setDisplayMetrics()
        val imageBitmap: Bitmap =
            BitmapUtils.resizeMapIcons(
                BitmapFactory.decodeResource(
                    requireActivity().resources,
                    R.mipmap.ic_placed_filled
                ),
                pxWidth, pxHeight
            )
        return BitmapDescriptorFactory.fromBitmap(imageBitmap)
    }

    private fun getWorkshopListener(): WorkshopListener? {
        // The host context is checked first, then the parent fragment; if neither implements
        // WorkshopListener, the callbacks skip reporting through the safe call.
        var listener = if (context is WorkshopListener) context as WorkshopListener else null
        if (listener == null)
            listener = if (parentFragment is WorkshopListener) parentFragment as WorkshopListener else null
        return listener
    }

    private fun loadWorkshops(data: ArrayList<SearchWorkshops>) {
        workshopAdapter = WorkshopAdapter(
            data,
            requireContext(),
            Utilities.isGooglePlayServicesAvailable(requireActivity()),
            { listPhones, name, distance, interactionName ->
                if (listPhones.isNotEmpty()) {
                    // Takes the first phone entry and its first comma-separated part, for example
                    // "111,222" dials "111".
                    val phone = listPhones[0]
                    val numberPhone = phone.split(",")
                    IntentUtils.intentCall(requireContext(), numberPhone[0])
                }
                // The label joins name and distance with "|", with an empty distance becoming
                // "NA", so name "A" and distance "" yield "A|NA".
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    getString(R.string.tag_select_workshop)+" : "+interactionName,
                    name + "|" + distance.ifEmpty { "NA" }
                )
            },
            { name, distance ->
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route_result),
                    getString(R.string.tag_select_workshop),
                    name + "|" + distance.ifEmpty { "NA" }
                )
            },
            { name, distance, interactionName ->
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    getString(R.string.tag_select_workshop)+" : "+interactionName,
                    name + "|" + distance.ifEmpty { "NA" }
                )
            }
        )

        binding.workshopRecycler.apply {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = workshopAdapter
        }
    }

    private fun removeMarkers() {
        if (workShopsMarkers.isNotEmpty()) {
            for (marker in workShopsMarkers) {
                marker.remove()
            }
        }
        // Clearing after removal keeps the list matching the map, so a later centering never uses
        // removed markers.
        workShopsMarkers.clear()
    }

    private fun setDisplayMetrics() {
        density = requireActivity().resources.displayMetrics.density
        // Converts dp to pixels, subtracting 0.5 before truncation; at density 2.0, 34*2-0.5=67.5
        // gives 67 and 46.5*2-0.5=92.5 gives 92.
        pxWidth = (34.0 * density - 0.5).toInt()
        pxHeight = (46.5 * density - 0.5).toInt()
    }

    private fun setMarkers(data: ArrayList<SearchWorkshops>) {
        for (workshop in data) {
            // loc[0] is used as latitude and loc[1] as longitude; a shorter or non-numeric loc
            // throws, which onMapReady's try catches, stopping further markers.
            val marker = googleMapView.addMarker(
                MarkerOptions()
                    .position(LatLng(workshop.loc[0].toDouble(), workshop.loc[1].toDouble()))
                    .icon(getIconResized())
            )
            // addMarker may return null, and only non-null markers are tracked for bounds and
            // removal.
            if (marker != null) {
                workShopsMarkers.add(marker)
            }
        }
    }

    private fun setWorkShopsMarkers(data: ArrayList<SearchWorkshops>) {
        // Old markers are removed first so that repeated calls do not stack duplicate pins for the
        // same workshops.
        removeMarkers()
        setMarkers(data)
        centerMarkersToLocation()
    }
    // endregion
}
