/*
 * Shows stores near the device's location in a two-tab ViewPager (map at position 0, list at
 * position 1), with a FrameLayout overlay that is swapped between loader, error and no-results
 * fragments. onCreate wires the views, view models, fragments and listeners, shows the loader
 * overlay, and waits for the view model's obtainLastLocation flag. That flag triggers
 * getLastLocation, which requests permission if needed, writes the coordinates into
 * FindStoresViewModel and calls loadStores. loadStores observes storesData and sends success to
 * setStoresData and failures to setStoresError, which can end the session through SessionViewModel
 * and goLogin. Search text sends a name-filtered request using the same stored location.
 */
package com.veldedex.coppelapp.UbicaTienda.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.Application.LoaderFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.UbicaTienda.model.FindStoresBody
import com.veldedex.coppelapp.UbicaTienda.model.StoresData
import com.veldedex.coppelapp.UbicaTienda.view.adapter.FragmentAdapter
import com.veldedex.coppelapp.UbicaTienda.view.fragments.FindStoresErrorFragment
import com.veldedex.coppelapp.UbicaTienda.view.fragments.FindStoresFragment
import com.veldedex.coppelapp.UbicaTienda.view.fragments.FindStoresNoResultsFragment
import com.veldedex.coppelapp.UbicaTienda.view.fragments.FindStoresOnMapFragment
import com.veldedex.coppelapp.UbicaTienda.viewModel.FindStoresViewModel
import com.veldedex.coppelapp.helpers.Constants
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.Status
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import org.json.JSONException

/**
 * Hilt-injected activity whose screen state is split between its own visibility flags and the
 * shared FindStoresViewModel that the map and list fragments also observe.
 */
@AndroidEntryPoint
class FindStoresActivity : Hilt_FindStoresActivity() {

    /**
     * Analytics manager, assigned in setupViewModel; used only by the two screenview senders.
     */
    private lateinit var shared: MTPAnalyticsManager
    /**
     * Obtained through ViewModelProvider in setupViewModel, so it must be set before
     * setupSearchView's listener or initObservers run.
     */
    private lateinit var findStoresViewModel: FindStoresViewModel
    private lateinit var fragmentManager: FragmentManager
    private lateinit var loaderFragment: LoaderFragment
    private lateinit var findStoresOnMapFragment: FindStoresOnMapFragment
    private lateinit var findStoresNoResultsFragment: FindStoresNoResultsFragment
    private lateinit var findStoresFragment: FindStoresFragment
    /**
     * Not created in setupFragments; goToErrorFragment replaces it with a new instance each time.
     */
    private lateinit var errorFragment: FindStoresErrorFragment
    /**
     * Bound in initViews; reading it before onCreate runs throws because it is lateinit.
     */
    lateinit var progressBar: ProgressBar
    lateinit var searchView: EditText
    private lateinit var clearSearchButton: ImageButton
    private lateinit var searchContainer: LinearLayout
    private lateinit var viewPager: ViewPager
    private lateinit var frameLayout: FrameLayout
    private lateinit var tableLayout: TabLayout
    private lateinit var backButton: ImageButton

    /**
     * Stays null until showCustomProgressDialog creates it; hideCustomProgressDialog checks for
     * that.
     */
    private var progressDialogFragment: DialogFragment? = null
    /**
     * True between onTextChanged and afterTextChanged for one edit.
     */
    private var isTyping = false
    /**
     * Set to true by the clear button just before it reloads the unfiltered list.
     */
    private var showStoresList = false
    /**
     * Records the visible screen: 0 before setup, 1 for the pager, 2 for error, 3 for no results.
     */
    private var screenNumber = 0

    /**
     * Used only for logout; its logoutLiveData is observed in onCreate.
     */
    private val sessionViewModel: SessionViewModel by viewModels()

    // Limit number of characters
    private val maxLength = 50

    /**
     * Raw search text, kept untrimmed and shared with the list fragment.
     */
    private var storeName = ""

    // Check Location Permission
    private val checkLocationPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permission ->
        when {
            // Either fine or coarse permission is enough; getLastLocation checks both again before
            // reading the location.
            permission[Manifest.permission.ACCESS_FINE_LOCATION] == true -> {
                getLastLocation()
            }
            permission[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                getLastLocation()
            }
            else -> {
                // On denial nothing else happens, so the loader overlay stays on screen.
                Log.d("getLastLocation", "Permission denied")
            }
        }
    }

    /**
     * The result comes back through logoutLiveData, whose observer in onCreate calls goLogin.
     */
    private fun doLogout() {
        sessionViewModel.callLogout()
    }

    /**
     * Runs twice on first use: with no permission it launches the request and returns, and the
     * permission callback calls it again, when the check passes.
     */
    private fun getLastLocation() {
        val mFusedLocationClientFinal = LocationServices.getFusedLocationProviderClient(this)
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {

            // Both permissions are requested together; the callback runs getLastLocation on the
            // first pass if either is granted.
            checkLocationPermission.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            return
        }

        // lastLocation is a Task; its success value can be null when no fix is cached, and reading
        // latitude from it then throws inside the try below, showing the error screen.
        if (mFusedLocationClientFinal.lastLocation != null) {
            mFusedLocationClientFinal.lastLocation.addOnSuccessListener { location ->
                try {
                    // The location must be stored before loadStores, which reads it back from the
                    // view model and does nothing when it is null.
                    findStoresViewModel.lastKnownLocation.value =
                        LatLng(location.latitude, location.longitude)
                    // Map location display is enabled before the store request starts.
                    findStoresOnMapFragment.enableLocationOnMap(this)
                    loadStores()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMessage = getString(R.string.something_happened_error_label)
                    // Any failure while applying the location shows the generic error overlay, not
                    // a retry.
                    goToErrorFragment(errorMessage)
                }
            }.addOnFailureListener { e ->
                Log.d("getLastLocation", e.localizedMessage ?: "")
                // Task failures lead to the same generic error screen as exceptions in the success
                // path.
                goToErrorFragment(getString(R.string.something_happened_error_label))
            }
        } else {
            val errorMessage = getString(R.string.something_happened_error_label)
            goToErrorFragment(errorMessage)
        }
    }

    /**
     * Clears the logged-in state and every key from Constants.getPrefeLogout, then starts login
     * with NEW_TASK and CLEAR_TOP and finishes this activity.
     */
    private fun goLogin() {
        val prefeList: ArrayList<String> = Constants.getPrefeLogout()
        Helpers.setPrefeBool("checkGPSPosition", true)
        Helpers.setPrefeBool("isLogged", false)
        hideCustomProgressDialog()
        for (preference in prefeList) {
            Helpers.cleanPrefe(preference)
        }
        val loginActivity = Intent(this, LoginActivity::class.java)
        loginActivity.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(loginActivity)
        finish()
    }

    /**
     * Creates a fresh error fragment that takes the message under "mensaje", then hides the pager
     * and tabs so only the overlay is shown.
     */
    private fun goToErrorFragment(errorMessage: String) {
        errorFragment = FindStoresErrorFragment()
        val bundle = Bundle()
        bundle.putString("mensaje", errorMessage)
        errorFragment.arguments = bundle
        val ft = fragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap run from async callbacks even after the activity
        // state was saved, without throwing.
        ft.replace(R.id.contenido, errorFragment).commitAllowingStateLoss()
        frameLayout.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        tableLayout.visibility = View.GONE
        screenNumber = 2
    }

    /**
     * Shows the loader in the overlay without touching pager, tab or screenNumber state; the
     * overlay being VISIBLE is what later tells setStoresData to rebuild the pager.
     */
    private fun goToLoaderFragment() {
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.contenido, loaderFragment).commitAllowingStateLoss()
        frameLayout.visibility = View.VISIBLE
    }

    /**
     * Same overlay swap as the error screen, but with the shared no-results fragment and
     * screenNumber 3.
     */
    private fun goToNoResultsFragment() {
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.contenido, findStoresNoResultsFragment).commitAllowingStateLoss()
        frameLayout.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        tableLayout.visibility = View.GONE
        screenNumber = 3
    }

    private fun initListeners() {
        // Focus is cleared before the text is emptied, so the focus listener hides this button;
        // the empty text then makes afterTextChanged hide the search results.
        clearSearchButton.setOnClickListener {
            searchView.clearFocus()
            searchView.setText("")
            closeVirtualKeyboard()
            try {
                // toggleProgress is called only when the bar is not visible, and setStoresData and
                // setStoresError call it only when it is, so the two calls bracket one load.
                if (progressBar.visibility == View.INVISIBLE ||
                    progressBar.visibility == View.GONE) {
                    Helpers.toggleProgress(progressBar, this)
                }
                showStoresList = true
                // Reloads stores near the saved location without a name filter.
                loadStores()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Do nothing
            }

            // Switching tabs dismisses the keyboard opened by the search field.
            override fun onPageSelected(position: Int) {
                closeVirtualKeyboard()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing
            }
        })
    }

    /**
     * Sets isMapOpenFromOnCreate to true before observing, so the first true obtainLastLocation
     * runs getLastLocation once and clears the flag; after that, every emission only enables
     * location on the map.
     */
    private fun initObservers() {
        // Flag to know if map is opened from onCreate
        findStoresViewModel.isMapOpenFromOnCreate.value = true
        // Flag to getLastLocation
        findStoresViewModel.obtainLastLocation.observe(this) { obtainLastLocation ->
            when (findStoresViewModel.isMapOpenFromOnCreate.value) {
                true -> {
                    // With the flag true, a false value is ignored and the flag stays true until a
                    // true value arrives.
                    if (obtainLastLocation) {
                        findStoresViewModel.isMapOpenFromOnCreate.value = false
                        getLastLocation()
                    }
                }
                false -> {
                    findStoresOnMapFragment.enableLocationOnMap(this)
                }
                null -> {}
            }
        }

        // Store selected to focus in map
        findStoresViewModel.storeSelectedLocation.observe(this) { latLong ->
            latLong?.let {
                closeVirtualKeyboard()
                findStoresOnMapFragment.closeDetailStore()
                findStoresOnMapFragment.showStoreDetail(latLong.latitude, latLong.longitude, true)
                viewPager.currentItem = 0
            }
        }

        // Hide soft keyboard if is necessary
        findStoresViewModel.hideKeyBoard.observe(this) { hideKeyBoard ->
            if (hideKeyBoard) {
                closeVirtualKeyboard()
            }
        }

        // Markers update
        findStoresViewModel.updateStoresMarkers.observe(this) { updateStoresMarkers ->
            if (updateStoresMarkers) {

                // stores is cast unchecked to ArrayList<StoresData>; a null value skips the marker
                // update.
                @Suppress("UNCHECKED_CAST")
                val stores = findStoresViewModel.stores.value as ArrayList<StoresData>?

                stores?.let { findStoresOnMapFragment.setStoreMarkers(it) }
            }
        }
    }

    /**
     * Called from onCreate and again by setStoresData when the overlay is visible; each call
     * installs a new FragmentAdapter and shows tab 0.
     */
    private fun initViewPager() {
        frameLayout.visibility = View.GONE
        viewPager.visibility = View.VISIBLE
        tableLayout.visibility = View.VISIBLE
        setupViewPager(viewPager)
        tableLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = 0
        screenNumber = 1
    }

    private fun initViews() {
        progressBar = findViewById(R.id.progressBar)
        searchView = findViewById(R.id.searchEditTxt)
        clearSearchButton = findViewById(R.id.clearSearchButton)
        searchContainer = findViewById(R.id.searchContainer)
        viewPager = findViewById(R.id.pager)
        frameLayout = findViewById(R.id.contenido)
        tableLayout = findViewById(R.id.tabs)
        backButton = findViewById(R.id.backButton)
    }

    /**
     * Sends an unfiltered request for the saved location and routes its result; when the location
     * is null, no request is sent and no observer is added.
     */
    private fun loadStores() {
        val lastKnownLocation = findStoresViewModel.lastKnownLocation.value
        lastKnownLocation?.let {
            // The request body holds the coordinates as a two-item list, latitude first, then
            // longitude.
            val coordinatesList =
                ArrayList<Double>().apply {
                    add(lastKnownLocation.latitude)
                    add(lastKnownLocation.longitude)
                }
            findStoresViewModel.findStores(FindStoresBody(coordinatesList))
            // Observers previously added by this lifecycle owner are removed so only one is
            // active.
            findStoresViewModel.storesData.removeObservers(this)
            findStoresViewModel.storesData.observe(this) { storesLiveData ->
                when (storesLiveData.status) {
                    // SUCCESS with null data does nothing, so the current screen stays as it is.
                    Status.SUCCESS -> {
                        storesLiveData.data?.let { findStoresObj ->
                            val stores = findStoresObj.stores
                            setStoresData(stores)
                        }
                    }
                    Status.ERROR -> {
                        // The numeric code picks the branch in setStoresError; the message is used
                        // only by its default branch.
                        val httpCode = storesLiveData.errorCode.toInt()
                        val message = storesLiveData.errorMessage
                        setStoresError(httpCode, message)
                    }
                    else -> {
                        // Other statuses, such as a loading state, are only logged.
                        Log.d("loadStores", "")
                    }
                }
            }
        }
    }

    /**
     * Logs the map screenview with an empty field map.
     */
    private fun sendFACategoryEvent() {
        val screenviewMap = HashMap<MTPAnalyticsManager.MTPInformationFieldKey, String>()
        shared.logFirebaseScreenview(
            MTPAnalyticsManagerEnum.MTPScreenview.findYourStoreMap,
            screenviewMap
        )
    }

    /**
     * Logs the list screenview with an empty field map.
     */
    private fun sendFAStoreList() {
        val screenviewMap = HashMap<MTPAnalyticsManager.MTPInformationFieldKey, String>()
        shared.logFirebaseScreenview(
            MTPAnalyticsManagerEnum.MTPScreenview.findYourStoreList,
            screenviewMap
        )
    }

    /**
     * Saves this activity's class name under "UltimaActividad" on every resume; a lookup failure
     * is only printed.
     */
    private fun setPackageInfo() {
        try {
            val info = packageManager.getActivityInfo(componentName, 0)
            Helpers.setPrefe("UltimaActividad", info.name)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Null and empty lists both lead to the no-results screen.
     */
    private fun setStoresData(stores: ArrayList<StoresData>?) {
        if (!stores.isNullOrEmpty()) {
            // Stores go into the view model first; setStoreDefaultMarkers and setupStoreRecycler
            // take no arguments.
            findStoresViewModel.stores.value = stores
            findStoresOnMapFragment.setStoreDefaultMarkers()
            findStoresFragment.setupStoreRecycler()
            if (progressBar.visibility == View.VISIBLE) {
                Helpers.toggleProgress(progressBar, this)
            }
            findStoresFragment.updateStoresRecycler(false)

            // Rebuilds the pager only while an overlay is showing; on a first load after the
            // loader the frame is VISIBLE, so the pager appears, while later loads leave it GONE
            // and only refresh the fragments.
            if(frameLayout.visibility == View.VISIBLE) initViewPager()
        } else goToNoResultsFragment()
    }

    /**
     * Hides the progress bar if it is showing, then maps the error code to a screen.
     */
    private fun setStoresError(httpCode: Int, message: String) {
        if (progressBar.visibility == View.VISIBLE) {
            Helpers.toggleProgress(progressBar, this)
        }
        when (httpCode) {
            -10, -6 -> {
                val errorMessage = getString(R.string.session_ended_message)
                showSnackBar(errorMessage)
                doLogout()
            }
            -150 -> {
                val errorMessage = getString(R.string.check_internet_connection)
                goToErrorFragment(errorMessage)
            }
            else -> {
                goToErrorFragment(message)
            }
        }
    }

    /**
     * Must run before setupSearchView, initViewPager and initObservers, which all use these
     * fragment instances.
     */
    private fun setupFragments() {
        fragmentManager = supportFragmentManager
        loaderFragment = LoaderFragment()
        findStoresOnMapFragment = FindStoresOnMapFragment()
        findStoresNoResultsFragment = FindStoresNoResultsFragment()
        findStoresFragment = FindStoresFragment()
    }

    /**
     * Caps input at maxLength characters; focus shows the clear button and jumps to tab 1 (the
     * list).
     */
    private fun setupSearchView() {
        searchView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        searchView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clearSearchButton.visibility = View.VISIBLE
                searchContainer.setBackgroundResource(R.drawable.edittext_bottom_line_focus)
                viewPager.currentItem = 1
            } else {
                clearSearchButton.visibility = View.INVISIBLE
                searchContainer.setBackgroundResource(R.drawable.edittext_bottom_line)
            }
        }

        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isTyping) {
                    isTyping = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    isTyping = false
                    // The trimmed copy only decides emptiness; trim with it <= ' ' also strips
                    // control characters, so input of only tabs counts as empty.
                    val searchText = searchView.text.toString().trim { it <= ' ' }
                    storeName = searchView.text.toString()
                    // The list fragment gets the untrimmed text.
                    findStoresFragment.storeName = storeName
                    if (searchText.isEmpty()) {
                        findStoresFragment.hideSearchStore()
                    } else {
                        val lastKnownLocation = findStoresViewModel.lastKnownLocation.value
                        lastKnownLocation?.let {
                            val coordinatesList =
                                ArrayList<Double>().apply {
                                    add(lastKnownLocation.latitude)
                                    add(lastKnownLocation.longitude)
                                }
                            // Each edit that leaves non-blank text sends a request; for example "
                            // centro " is sent as "CENTRO", uppercased with Locale.ROOT so the
                            // result does not depend on the device language.
                            val storeNameRequest =
                                storeName.trim().uppercase(Locale.ROOT)
                            // Nothing is sent while the location is still unknown.
                            findStoresViewModel.findStores(FindStoresBody(coordinatesList, storeNameRequest, null))
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * Runs before setupFragments and the listeners, so the view model exists before anything reads
     * it.
     */
    private fun setupViewModel() {
        // Setup of tracking
        shared = MTPAnalyticsManager.getInstance(applicationContext)

        // Setup of view model
        findStoresViewModel = ViewModelProvider(this)[FindStoresViewModel::class.java]
    }

    /**
     * Adapter order sets the tab positions: map at 0, list at 1, which the focus listener and the
     * store-selection observer rely on.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = FragmentAdapter(supportFragmentManager)
        adapter.addFragment(findStoresOnMapFragment, getString(R.string.store_map))
        adapter.addFragment(findStoresFragment, getString(R.string.list_map))
        viewPager?.adapter = adapter
    }

    private fun showSnackBar(message: String) {
        // The snackbar uses the content root, and it is skipped if that view is missing.
        val rootView: View? = findViewById(android.R.id.content)
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    // Hide soft keyboard method
    fun closeVirtualKeyboard() {
        // With no focused view, the keyboard is left as it is.
        val view: View? = currentFocus
        view?.let {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Dismisses the dialog only if one was created; exceptions are printed, not rethrown.
     */
    fun hideCustomProgressDialog() {
        try {
            if (progressDialogFragment != null) {
                progressDialogFragment!!.dialog?.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Back always finishes this activity, with no fragment back stack handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Setup order matters: views, then view models, then fragments, then search and pager, with
     * the loader overlay shown last so it covers the pager until the first result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ubica_tienda)
        initViews()
        setupViewModel()
        setupFragments()
        setupSearchView()
        initViewPager()
        initListeners()
        goToLoaderFragment()
        initObservers()
        // A logout response with logoutDto present opens login; errors are only printed.
        sessionViewModel.logoutLiveData.observe(
            this
        ) { state ->
            if (state.logoutDto != null) {
                goLogin()
            }
            state.error?.let { error ->
                error.printStackTrace()
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar home item behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // The back button listener and the last-activity preference are set again on every resume.
        backButton.setOnClickListener { onBackPressed() }
        setPackageInfo()
    }

    fun showCustomProgressDialog(label: String?, header: String?) {
        // Both label and header must be non-null, or the !! operators throw; the dialog is shown
        // with the tag "dialog".
        progressDialogFragment = CustomProgressDialog.newInstance(label!!, header!!)
        progressDialogFragment!!.show(supportFragmentManager, "dialog")
    }
}
