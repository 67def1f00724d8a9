/*
 * Shows store search results as a list and turns row taps into dialer, navigation or map-selection
 * actions. Its state lives in a FindStoresViewModel scoped to the hosting activity, so the stores
 * list, last known location and selection are shared across that activity. setupStoreRecycler must
 * run before updateStoresRecycler, because it creates the adapter. The adapter holds the view
 * model's own list, so in-place changes show up after notifyDataSetChanged.
 */
package com.veldedex.coppelapp.UbicaTienda.view.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.UbicaTienda.model.FindNearbyStoresListener
import com.veldedex.coppelapp.UbicaTienda.model.FindStoresBody
import com.veldedex.coppelapp.UbicaTienda.view.adapter.FindNearbyStoresAdapter
import com.veldedex.coppelapp.UbicaTienda.viewModel.FindStoresViewModel
import com.google.android.gms.maps.model.LatLng

class FindStoresFragment : Fragment() {

    private lateinit var findStoresViewModel: FindStoresViewModel
    private lateinit var findNearbyStoresAdapter: FindNearbyStoresAdapter
    private lateinit var storesRecycler: RecyclerView
    private lateinit var noResultsContainer: LinearLayout
    var storeName = ""

    /**
     * Row taps from the adapter arrive here; selecting a store only publishes its coordinates in
     * the view model for observers to act on.
     */
    private val findNearbyStoresListener = object : FindNearbyStoresListener {
        override fun callStore(phone: String) {
            onCallButtonPressed(phone)
        }

        override fun howToGetToStore(latitude: Double, longitude: Double) {
            findStoreInGoogleMaps(LatLng(latitude, longitude))
        }

        override fun selectStore(position: Int, latitude: Double, longitude: Double) {
            findStoresViewModel.storeSelectedLocation.value = LatLng(latitude, longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            findStoresViewModel = ViewModelProvider(it).get(FindStoresViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_listado_tiendas, container, false)
        initViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStoreRecycler()
    }

    private fun closeVirtualKeyboard() {
        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun findStoreInGoogleMaps(lng: LatLng) {
        try {
            // Builds a navigation URI, e.g. 25.79, -108.99 gives
            // google.navigation:q=25.79,-108.99. The intent is limited to the Google Maps app, so
            // without that app startActivity throws and the error is only logged.
            val gmmIntentUri = Uri.parse("google.navigation:q=" + lng.latitude + "," + lng.longitude)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        } catch (e: Exception) {
            Log.d("findStoreInGoogleMaps", e.localizedMessage ?: "")
        }
    }

    private fun initViews(view: View) {
        storesRecycler = view.findViewById(R.id.recicler)
        noResultsContainer = view.findViewById(R.id.contenedorNoEncontradoResultados)
    }

    private fun onCallButtonPressed(phone: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)

        } catch (e: Exception) {
            Log.d("callButton", e.localizedMessage ?: "")
        }
    }

    /**
     * Receives the list size: any positive count shows the list, while zero leaves the no-results
     * panel visible.
     */
    private fun showSearchStore(position: Int) {
        try {
            if (position > 0) {
                storesRecycler.visibility = View.VISIBLE
                noResultsContainer.visibility = View.GONE
            } else {
                hideSearchStore()
                noResultsContainer.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e("showSearchStore", e.localizedMessage ?: "")
        }
    }

    fun hideSearchStore() {
        noResultsContainer.visibility = View.GONE
    }

    /**
     * A null list does nothing. An empty list starts a new search by the uppercased storeName only
     * when searchByName is true, and otherwise leaves the screen as it is. A non-empty list
     * refreshes the rows, hides the keyboard and sets updateStoresMarkers so map markers can be
     * redrawn.
     */
    fun updateStoresRecycler(searchByName: Boolean) {
        findStoresViewModel.stores.value?.let{
            if (it.isNotEmpty()) {
                findNearbyStoresAdapter.notifyDataSetChanged()
                closeVirtualKeyboard()

                showSearchStore(it.size)
                findStoresViewModel.updateStoresMarkers.value = true

            } else if (searchByName) {
                val storeName = this.storeName.uppercase()
                findStoresViewModel.findStores(FindStoresBody(nombre_tienda = storeName))
            }
        }
    }

    fun setupStoreRecycler() {
        findStoresViewModel.stores.value?.let {
            // Requires a stored last known location, since the !! throws when there is none. The
            // adapter keeps this same list reference.
            findNearbyStoresAdapter = FindNearbyStoresAdapter(it, findNearbyStoresListener, findStoresViewModel.lastKnownLocation.value!!)
            storesRecycler.visibility = View.VISIBLE

            storesRecycler.layoutManager = LinearLayoutManager(requireActivity())
            storesRecycler.adapter = findNearbyStoresAdapter
            storesRecycler.setHasFixedSize(true)
            // The cache is sized to the item count at setup time; a longer list later does not
            // enlarge it.
            storesRecycler.setItemViewCacheSize(it.size)
        }
    }
}
