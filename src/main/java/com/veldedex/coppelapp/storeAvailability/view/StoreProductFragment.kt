/*
 * Shows, in a bottom sheet, which stores have a product available in a chosen state and city, with
 * an extra size picker for clothes that have several SKUs. Product data arrives as fragment
 * arguments built by newInstance and is read in onCreate; onViewCreated fills the header, wires
 * the spinners and then requests the list of states. Each states result selects a state and
 * requests its cities, and each cities result selects a city and requests store availability. The
 * store list or a message is then shown from the StoreAvailabilityViewModel LiveData. The current
 * choices live in citiesMembers, statesMembers, sizeItem and the isStateDataChanged and
 * isClothesSizeSelected flags, which both the spinner click listeners and the automatic
 * preselection read.
 */
package com.veldedex.coppelapp.storeAvailability.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.deliveryCity.model.CitiesDetail
import com.veldedex.coppelapp.deliveryCity.model.CitiesRequest
import com.veldedex.coppelapp.deliveryCity.model.State
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.viewmodel.DeliveryCityViewModel
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.DTO.DTO_Talla
import com.veldedex.coppelapp.storeAvailability.view.adapter.AvailableStoreListAdapter
import com.veldedex.coppelapp.storeAvailability.view.model.DataStoreAvailability
import com.veldedex.coppelapp.storeAvailability.view.model.StoreAvailabilityMembers
import com.veldedex.coppelapp.storeAvailability.view.viewModel.StoreAvailabilityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.common.reflect.TypeToken

class StoreProductFragment : BottomSheetDialogFragment() {

    private lateinit var dialogView: View
    private lateinit var storeSkeletonLottie: LottieAnimationView
    private lateinit var recyclerContainer: NestedScrollView
    private lateinit var shopsRecyclerView: RecyclerView
    private lateinit var noStoreMsgLayout: ConstraintLayout
    private lateinit var infoMsgTextView: TextView
    private lateinit var storesLayout: LinearLayout
    private lateinit var productNameTextView: TextView
    private lateinit var productSKUTextView: TextView
    private lateinit var productImageView: ImageView

    private lateinit var progressDialogFragment: DialogFragment
    private lateinit var storeAvailabilityViewModel: StoreAvailabilityViewModel
    private lateinit var deliveryCityViewModel: DeliveryCityViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var storeAdapter: AvailableStoreListAdapter
    private lateinit var dialog: BottomSheetDialog


    /**
     * Becomes true once the user picks a state by hand. After that, a new city list is no longer
     * matched against the stored city and no availability request is sent until a city is chosen.
     */
    private var isStateDataChanged = false
    /**
     * True only when a size was matched from clothesSize, tapped with a non-blank getcValor(), or
     * passed as a non-blank size to updateContent. For clothes with several SKUs, the city paths
     * send a request only while it is true.
     */
    private var isClothesSizeSelected = false
    private var clothesSize = ""
    private var productName = ""
    private var productSKU = ""
    private var productImage = ""
    private var isClothes = false
    /**
     * The size row whose getcValor() is sent in place of productId when a clothes product has
     * several SKUs. It defaults to the first row of the size list.
     */
    private var sizeItem: DTO_Talla? = null
    private var hasSingleSKU = false
    /**
     * JSON array of DTO_Talla rows, taken from the arguments and parsed in spinnerWatchers.
     */
    private var clothesSKUList = ""
    private var productId = ""
    private var partNumberPrincipal = ""
    private var clothesSizeList: List<DTO_Talla> = mutableListOf()


    /**
     * These start as empty instances in onCreate. Until a list arrives, a size tap sends whatever
     * cityId the empty CitiesDetail holds.
     */
    private lateinit var citiesMembers: CitiesDetail
    private lateinit var statesMembers: State

    /**
     * The parentGeoNode of the selected state, sent with its stateNumber in every CitiesRequest.
     */
    private var parentLocation = ""

    lateinit var closeBtn: ImageButton
    private lateinit var toolbarTitle: TextView
    private lateinit var actionBar: ActionBar

    lateinit var sizeInputLayout: TextInputLayout
    lateinit var sizeSpinner: AutoCompleteTextView

    lateinit var cityInputLayout: TextInputLayout
    lateinit var citySpinner: AutoCompleteTextView

    lateinit var stateInputLayout: TextInputLayout
    lateinit var stateSpinner: AutoCompleteTextView

    companion object {

        /**
         * Only errors whose method equals this value change the message area. Errors for any other
         * method only dismiss the progress dialog.
         */
        private const val STORE_AVAILABILITY_ERROR = "getStoreAvailability"
        /**
         * Argument keys shared by newInstance, which writes them, and onCreate, which reads them
         * back.
         */
        private const val CLOTHES_SIZE = "clothesSize"
        private const val PRODUCT_NAME = "productName"
        private const val PRODUCT_SKU = "productSKU"
        private const val PRODUCT_IMAGE = "productImage"
        private const val IS_CLOTHES = "isClothes"
        private const val CLOTHES_SKU_LIST = "clothesSKUList"
        private const val PRODUCT_ID = "productId"
        private const val HAS_SINGLE_SKU = "hasSingleSKU"
        private const val PART_NUMBER = "partNumber"


        /**
         * Defaults give a non-clothes product with a single SKU. Because hasSingleSKU defaults to
         * true, a caller must pass false for the size picker to appear.
         */
        @JvmStatic
        fun newInstance(
            size: String = "",
            name: String,
            sku: String,
            image: String,
            isClothes: Boolean = false,
            clothesSkuList: String = "",
            productID: String,
            hasSingleSKU: Boolean = true,
            partNumber : String
        ): StoreProductFragment {
            val fragment = StoreProductFragment()
            val args = Bundle()
            args.putString(CLOTHES_SIZE, size)
            args.putString(PRODUCT_NAME, name)
            args.putString(PRODUCT_SKU, sku)
            args.putString(PRODUCT_IMAGE, image)
            args.putBoolean(IS_CLOTHES, isClothes)
            args.putString(CLOTHES_SKU_LIST, clothesSkuList)
            args.putString(PRODUCT_ID, productID)
            args.putBoolean(HAS_SINGLE_SKU, hasSingleSKU)
            args.putString(PART_NUMBER, partNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The window token of the dialog root is used when there is one. The toggle fallback runs only
     * if rootView is null, and only while the keyboard is accepting text.
     */
    private fun closeVirtualKeyBoard() {
        val inputManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        dialogView.rootView?.let {
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        } ?: run {
            if (inputManager.isAcceptingText) {
                inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
            }
        }
    }

    /**
     * progressDialogFragment is assigned only when the user picks a state, so the initialisation
     * check is needed for the first, automatic cities response and for error paths. Any exception
     * during dismissal is only logged.
     */
    private fun hideCustomProgressDialog() {
        try {
            if (this::progressDialogFragment.isInitialized) {
                if (progressDialogFragment.dialog != null) {
                    progressDialogFragment.dialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "dialog null")
        }
    }

    /**
     * Routes a states or cities failure into the same error LiveData that the store request uses.
     * The method name "getStates" or "getCities" makes the error observer in onViewCreated take
     * its else branch and only dismiss the progress dialog. A null message becomes an empty error
     * code.
     */
    private fun initDataError(message: String?, method: String) {
        val error = DataError()
        error.method = method
        error.errorCode = message ?: ""
        error.userMessage = ""
        storeAvailabilityViewModel.error.value = error
    }

    /**
     * A new adapter and layout manager are built on every result, so each response replaces the
     * previous list completely. Nested scrolling is turned off because the RecyclerView sits
     * inside the NestedScrollView recyclerContainer.
     */
    private fun initStoreListRecycler(storeList: ArrayList<StoreAvailabilityMembers>) {
        if (storeList.isNotEmpty()) {
            storesLayout.visibility = View.VISIBLE
            storeSkeletonLottie.visibility = View.GONE
            recyclerContainer.visibility = View.VISIBLE
            storeAdapter = AvailableStoreListAdapter(storeList)
            linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            shopsRecyclerView.adapter = storeAdapter
            shopsRecyclerView.layoutManager = linearLayoutManager
            shopsRecyclerView.setHasFixedSize(false)
            shopsRecyclerView.isNestedScrollingEnabled = false
        } else {
            storesLayout.visibility = View.GONE
            recyclerContainer.visibility = View.GONE
            noStoreMsgLayout.visibility = View.VISIBLE
        }
    }

    private fun initViews(view: View) {
        storeSkeletonLottie = view.findViewById(R.id.storeSkeletonLottie)
        recyclerContainer = view.findViewById(R.id.recyclerContainer)
        infoMsgTextView = view.findViewById(R.id.infoMsgTextView)
        noStoreMsgLayout = view.findViewById(R.id.noStoreMsgLayout)
        storesLayout = view.findViewById(R.id.storesLayout)
        shopsRecyclerView = view.findViewById(R.id.shopsRecyclerView)
        sizeSpinner = view.findViewById(R.id.sizeSpinner)
        sizeInputLayout = view.findViewById(R.id.sizeInputLayout)
        citySpinner = view.findViewById(R.id.citySpinner)
        cityInputLayout = view.findViewById(R.id.cityInputLayout)
        stateSpinner = view.findViewById(R.id.stateSpinner)
        stateInputLayout = view.findViewById(R.id.stateInputLayout)
        productSKUTextView = view.findViewById(R.id.productSKUTextView)
        productNameTextView = view.findViewById(R.id.productNameTextView)
        productImageView = view.findViewById(R.id.productImageView)
        closeBtn = view.findViewById(R.id.closeBtn)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
    }

    private fun locationObservers() {
        // States and cities are both observed on viewLifecycleOwner, so updates stop when the view
        // is destroyed. A Success with null data or an empty list does nothing; Loading is
        // ignored.
        deliveryCityViewModel.getStates.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // Nothing is shown and no cities are requested when the data is null.
                    val data = result.data ?: return@observe
                    if (!data.states.isNullOrEmpty()) {
                        setStateData(data.states!!)
                    }
                }
                is Result.Error -> {
                    val message = result.error.message
                    initDataError(message, "getStates")
                }
                is Result.Loading -> {

                }
                else -> {/*  unused  */
                }
            }
        }
        // Like getStates above, this observer is tied to the fragment view lifecycle.
        deliveryCityViewModel.getCities.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // The progress dialog is dismissed on any successful response, including an
                    // empty one.
                    hideCustomProgressDialog()
                    val data = result.data ?: return@observe
                    if (!data.response.isNullOrEmpty()) {
                        setCitiesData(data.response!!)
                    }
                }
                is Result.Error -> {
                    val message = result.error.message
                    initDataError(message, "getCities")
                }
                is Result.Loading -> {

                }
                else -> {/*  unused  */
                }
            }
        }
    }

    /**
     * Fills the city spinner, decides what a city tap requests, and on the first load also
     * preselects the stored city and requests availability for it. An empty list leaves the
     * spinner disabled and unchanged.
     */
    private fun setCitiesData(citiesList: ArrayList<CitiesDetail>) {
        if (citiesList.isNotEmpty()) {
            noStoreMsgLayout.visibility = View.GONE
            activity?.let { activity ->
                val cityAdapter = ArrayAdapter(
                    activity,
                    R.layout.layout_material_spinner,
                    citiesList
                )
                citySpinner.setAdapter(cityAdapter)
                citySpinner.isEnabled = true
                // The request on a city tap depends on the product type. Non-clothes and
                // single-SKU clothes send productId. Multi-SKU clothes send the chosen size's
                // getcValor() and send nothing until a size with a non-empty value has been
                // selected.
                citySpinner.setOnItemClickListener { adapterView, _, position, _ ->
                    citySpinner.clearFocus()
                    closeVirtualKeyBoard()
                    // Stored here so that a later size tap uses this city.
                    citiesMembers = adapterView.getItemAtPosition(position) as CitiesDetail
                    noStoreMsgLayout.visibility = View.GONE
                    if (!isClothes) {
                        storesLayout.visibility = View.VISIBLE
                        storeSkeletonLottie.visibility = View.VISIBLE
                        recyclerContainer.visibility = View.GONE
                        val requestBody = DataStoreAvailability(
                            citiesMembers.cityId,
                            productId,
                            partNumberPrincipal
                        )
                        storeAvailabilityViewModel.getStoreAvailability(requestBody)
                    } else {
                        if (hasSingleSKU) {
                            storesLayout.visibility = View.VISIBLE
                            storeSkeletonLottie.visibility = View.VISIBLE
                            recyclerContainer.visibility = View.GONE
                            val requestBody = DataStoreAvailability(
                                citiesMembers.cityId,
                                productId,
                                partNumberPrincipal
                            )
                            storeAvailabilityViewModel.getStoreAvailability(requestBody)
                        } else {
                            // Both checks on getcValor() test the same thing; together with the
                            // flag they stop a request from going out with a blank size SKU.
                            if (!sizeItem?.getcValor().isNullOrEmpty() && sizeItem?.getcValor()?.isNotEmpty() == true && isClothesSizeSelected) {
                                storesLayout.visibility = View.VISIBLE
                                storeSkeletonLottie.visibility = View.VISIBLE
                                recyclerContainer.visibility = View.GONE
                                val sizeSKU = sizeItem?.getcValor()
                                sizeSKU?.let {
                                    val requestBody = DataStoreAvailability(
                                        citiesMembers.cityId,
                                        it,
                                        partNumberPrincipal
                                    )
                                    storeAvailabilityViewModel.getStoreAvailability(requestBody)
                                }
                            }
                        }
                    }
                }
                // The first city is the fallback. If no name matches the stored value, the
                // availability request below still uses this city, even though the spinner text
                // stays empty.
                citiesMembers = citiesList[0]
                // Runs only for the city list loaded after the automatic state choice. Once the
                // user has picked a state, the cities are only offered, and nothing is requested
                // until a city is tapped.
                if (!isStateDataChanged) {
                    // Compares each name with the value Helpers.getPrefe returns for "nom_ciudad".
                    // If several rows match, the last one wins. Example: for the cities [A, B, C]
                    // with the stored value "B", the spinner shows B and the request uses B's
                    // cityId.
                    for (city in citiesList.indices) {
                        if (citiesList[city].cityName == Helpers.getPrefe("nom_ciudad")) {
                            citySpinner.setText(
                                citiesList[city].cityName,
                                false
                            )//set city value to the spinner
                            citiesMembers = citiesList[city]
                        }
                    }
                    if (!isClothes) {
                        storesLayout.visibility = View.VISIBLE
                        storeSkeletonLottie.visibility = View.VISIBLE
                        recyclerContainer.visibility = View.GONE
                        val requestBody = DataStoreAvailability(
                            citiesMembers.cityId,
                            productId,
                            partNumberPrincipal
                        )
                        storeAvailabilityViewModel.getStoreAvailability(requestBody)
                    } else {
                        if (hasSingleSKU) {
                            storesLayout.visibility = View.VISIBLE
                            storeSkeletonLottie.visibility = View.VISIBLE
                            recyclerContainer.visibility = View.GONE
                            val requestBody = DataStoreAvailability(
                                citiesMembers.cityId,
                                productId,
                                partNumberPrincipal
                            )
                            storeAvailabilityViewModel.getStoreAvailability(requestBody)
                        } else {
                            // Unlike the tap path, this path checks only the flag and a non-null
                            // sizeItem. The value of getcValor() is sent even when it is blank.
                            if (isClothesSizeSelected) {
                                storesLayout.visibility = View.VISIBLE
                                storeSkeletonLottie.visibility = View.VISIBLE
                                recyclerContainer.visibility = View.GONE
                                if (sizeItem != null) {
                                    val sizeSKU = sizeItem!!.getcValor()
                                    val requestBody =
                                        DataStoreAvailability(
                                            citiesMembers.cityId,
                                            sizeSKU,
                                            partNumberPrincipal
                                        )
                                    storeAvailabilityViewModel.getStoreAvailability(requestBody)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The spinner displays getcDescripcion() for each row, but a selection is kept as the
     * DTO_Talla at the same index. The index therefore links newList and clothesSizeList.
     */
    private fun setClothesSizeData(clothesSizeList: ArrayList<DTO_Talla>) {
        if (clothesSizeList.isNotEmpty()) {
            noStoreMsgLayout.visibility = View.GONE
            val newList: ArrayList<String> = ArrayList()
            for (clothes in clothesSizeList.indices) {
                newList.add(clothesSizeList[clothes].getcDescripcion())
            }
            activity?.let { activity ->
                val adapter = ArrayAdapter(activity, R.layout.layout_material_spinner, newList)
                sizeSpinner.setAdapter(adapter)
                sizeSpinner.isEnabled = true
                sizeSpinner.setOnItemClickListener { _, _, position, _ ->
                    sizeSpinner.clearFocus()
                    closeVirtualKeyBoard()
                    // The store area is hidden first, so a size with a blank getcValor() leaves
                    // nothing shown and sends no request.
                    sizeItem = clothesSizeList[position]

                    storesLayout.visibility = View.GONE
                    noStoreMsgLayout.visibility = View.GONE
                    sizeItem?.let { item ->
                        if (item.getcValor().trim().isNotEmpty()) {
                            isClothesSizeSelected = true
                            // clothesSize holds the description of the tapped size, while the
                            // preselection below compares it against partNumber.
                            clothesSize = newList[position]
                            storesLayout.visibility = View.VISIBLE
                            storeSkeletonLottie.visibility = View.VISIBLE
                            recyclerContainer.visibility = View.GONE
                            // Uses the current citiesMembers. Before any cities have loaded, this
                            // is the empty CitiesDetail created in onCreate.
                            val requestBody =
                                DataStoreAvailability(
                                    citiesMembers.cityId,
                                    item.getcValor(),
                                    partNumberPrincipal
                                )
                            storeAvailabilityViewModel.getStoreAvailability(requestBody)
                        }
                    }
                }
                // The first size is the fallback, but isClothesSizeSelected stays false unless a
                // row below matches.
                sizeItem = clothesSizeList[0]
                //select the size that matches clothesSize
                if (clothesSize.trim().isNotEmpty()) {
                    for (size in clothesSizeList.indices) {
                        // A row matches when its partNumber equals clothesSize exactly. If several
                        // rows match, the last one is shown and kept.
                        if (clothesSizeList[size].partNumber == clothesSize) {
                            sizeSpinner.setText(
                                clothesSizeList[size].getcDescripcion(),
                                false
                            )//set found value for the size
                            sizeItem = clothesSizeList[size]
                            isClothesSizeSelected = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the state spinner and always ends by requesting cities for one state: the stored state
     * if it is found, otherwise the first state in the list.
     */
    private fun setStateData(stateList: ArrayList<State>) {
        if (stateList.isNotEmpty()) {
            noStoreMsgLayout.visibility = View.GONE
            activity?.let { activity ->
                val stateAdapter = ArrayAdapter(
                    activity,
                    R.layout.layout_material_spinner,
                    stateList
                )
                stateSpinner.setAdapter(stateAdapter)
                stateSpinner.isEnabled = true
                stateSpinner.setOnItemClickListener { adapterView, _, position, _ ->
                    stateSpinner.clearFocus()
                    closeVirtualKeyBoard()
                    // Clears the old city text and sets isStateDataChanged before the new city
                    // list arrives, so setCitiesData will neither preselect nor auto-request for
                    // the new list.
                    citySpinner.setText("", false)
                    isStateDataChanged = true
                    noStoreMsgLayout.visibility = View.GONE
                    storesLayout.visibility = View.GONE
                    statesMembers = adapterView.getItemAtPosition(position) as State
                    parentLocation = statesMembers.parentGeoNode
                    deliveryCityViewModel.callCities(
                        CitiesRequest(
                            "",
                            parentLocation,
                            statesMembers.stateNumber
                        )
                    )
                    // The dialog is shown only for cities requested from a user tap. It is
                    // dismissed by a cities Success, or by a cities Error through the error
                    // observer's else branch.
                    showCustomProgressDialog()
                }
                // If no state matches the preference, the first state and its parent node are
                // used. Cities are requested either way.
                statesMembers = stateList[0]
                parentLocation = statesMembers.parentGeoNode
                for (state in stateList.indices) {
                    // The stored state name has each "+" replaced by a space before comparing. For
                    // example, a stored "Baja+California" matches the state named "Baja
                    // California".
                    if (stateList[state].name == Helpers.getPrefe("nom_estado").replace("+", " ")
                    ) {
                        stateSpinner.setText(
                            stateList[state].name,
                            false
                        )
                        statesMembers = stateList[state]
                        parentLocation = stateList[state].parentGeoNode
                    }
                }
                deliveryCityViewModel.callCities(
                    CitiesRequest(
                        "",
                        parentLocation,
                        statesMembers.stateNumber
                    )
                )
            }
        }
    }

    /**
     * Each call builds a new dialog and replaces the reference that hideCustomProgressDialog
     * dismisses.
     */
    private fun showCustomProgressDialog() {
        val message = getString(R.string.loading_search_cities_message)
        val waiting = getString(R.string.waiting_message)
        progressDialogFragment = CustomProgressDialog.newInstance(message, waiting)
        progressDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Must run after initViews, because it uses the lateinit spinners and input layouts. For
     * clothes products it also parses clothesSKUList and fills the size spinner.
     */
    private fun spinnerWatchers() {
        stateSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //Not Necessary
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                //Not Necessary
            }

            // Each watcher clears its input layout error as soon as the field has text. It never
            // sets an error itself.
            override fun afterTextChanged(editable: Editable?) {
                val stateText = stateSpinner.text
                if (stateText != null && stateText.isNotEmpty() == true) {
                    stateInputLayout.error = null
                }
            }


        })
        citySpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //Not Necessary
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                //Not Necessary
            }

            override fun afterTextChanged(editable: Editable?) {
                val cityText = citySpinner.text
                if (cityText != null && cityText.isNotEmpty() == true) {
                    cityInputLayout.error = null
                }
            }

        })
        // The size field is visible only for clothes with several SKUs. The size watcher and the
        // size list are still set up for any clothes product.
        if (!isClothes) sizeInputLayout.visibility = View.GONE
        else {
            if (hasSingleSKU) sizeInputLayout.visibility = View.GONE
            else sizeInputLayout.visibility = View.VISIBLE
            sizeSpinner.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //Not Necessary
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    //Not Necessary
                }

                override fun afterTextChanged(editable: Editable?) {
                    val cityText = sizeSpinner.text
                    if (cityText != null && cityText.isNotEmpty() == true) {
                        sizeInputLayout.error = null
                    }
                }
            })
            if (clothesSKUList.isNotEmpty()) {
                val genericType =
                    object : TypeToken<ArrayList<DTO_Talla>>() {}.type
                // Gson builds the rows from the JSON using the TypeToken type, and the result is
                // then cast to ArrayList for setClothesSizeData. An empty string skips parsing,
                // and clothesSizeList stays empty.
                clothesSizeList = Helpers.gson.fromJson(clothesSKUList, genericType)
                setClothesSizeData(clothesSizeList as ArrayList<DTO_Talla>)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BaseBottomSheetDialog
        )

        // Each string comes from getString(...).toString(), so a missing key gives the text
        // "null", not an empty string.
        arguments?.let { arguments ->
            clothesSize = arguments.getString(CLOTHES_SIZE).toString()
            productName = arguments.getString(PRODUCT_NAME).toString()
            productSKU = arguments.getString(PRODUCT_SKU).toString()
            productImage = arguments.getString(PRODUCT_IMAGE).toString()
            isClothes = arguments.getBoolean(IS_CLOTHES)
            clothesSKUList = arguments.getString(CLOTHES_SKU_LIST).toString()
            productId = arguments.getString(PRODUCT_ID).toString()
            hasSingleSKU = arguments.getBoolean(HAS_SINGLE_SKU)
            partNumberPrincipal = arguments.getString(PART_NUMBER).toString()

        }

        // The store ViewModel is scoped to this fragment, so its storesAvailables and error values
        // do not outlive it. Without an activity, both ViewModels stay uninitialised.
        activity?.let {
            storeAvailabilityViewModel = ViewModelProvider(this).get(
                StoreAvailabilityViewModel::class.java
            )
            deliveryCityViewModel = DeliveryCityViewModel.create(it.application)
        }
        // Placeholders keep the lateinit fields readable before any states or cities have loaded.
        citiesMembers = CitiesDetail()
        statesMembers = State()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_store_availability_bottom_sheet, container, false)
        // Views are bound here, so every member that touches them depends on onCreateView having
        // run.
        initViews(view)
        return view
    }

    override fun onDestroy() {
        dialogView.viewTreeObserver?.addOnGlobalLayoutListener(null)
        super.onDestroy()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        // expand the bottom sheet to the height of the activity
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("WrongConstant")
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the sheet is resized
                // only once. The height is then set to the activity decor view's measured height,
                // or 0 without an activity.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog = getDialog() as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(3)
                val activityHeight: Int? = activity?.window?.decorView?.measuredHeight
                val params = bottomSheet.layoutParams
                params.height = activityHeight?:0
                bottomSheet.layoutParams = params
            }
        })
        dialogView = view
        // Kept so that updateContent can show the dialog again later.
        dialog = requireDialog() as BottomSheetDialog
        (activity as AppCompatActivity).setSupportActionBar(toolbar)//set toolbar
        (activity as AppCompatActivity).supportActionBar?.let {
            // actionBar is assigned only if the activity returns a support action bar, and the
            // three calls below rely on it.
            actionBar = it
        }
        actionBar.setDisplayShowTitleEnabled(false)//hide default title
        actionBar.setDisplayHomeAsUpEnabled(false)//hide up button
        actionBar.setDisplayShowHomeEnabled(false)//hide home icon
        closeBtn.setOnClickListener {
            //close dialog
            dismiss()
        }
        toolbarTitle.text = getString(R.string.store_availability)
        //load product image
        Glide.with(this)
                .load(productImage)
                .error(ContextCompat.getDrawable(requireActivity(), R.drawable.not_available))
                .thumbnail(0.1f)
                .into(productImageView)
        productNameTextView.text = productName
        productSKUTextView.text = "SKU $productSKU"
        storesLayout.visibility = View.GONE
        noStoreMsgLayout.visibility = View.GONE
        infoMsgTextView.text = getString(R.string.delivery_store_msg)
        // All three spinners stay disabled until their lists arrive and setStateData,
        // setCitiesData or setClothesSizeData enable them.
        stateSpinner.isEnabled = false
        citySpinner.isEnabled = false
        sizeSpinner.isEnabled = false
        spinnerWatchers()
        locationObservers()
        deliveryCityViewModel.callStates(
            StatesRequest(
                "",
                "1"
            )
        )
        // Every new availability result goes to initStoreListRecycler, which rebuilds the list. A
        // null value is ignored.
        storeAvailabilityViewModel.storesAvailables.observe(viewLifecycleOwner){ storeAvailability ->
            storeAvailability?.let {
                initStoreListRecycler(it.storeAvailability)
            }
        }
        storeAvailabilityViewModel.error.observe(viewLifecycleOwner){ dataError ->
            dataError?.let {
                if (dataError.method == STORE_AVAILABILITY_ERROR) {
                    try {
                        storesLayout.visibility = View.GONE
                        recyclerContainer.visibility = View.GONE
                        // The message area reacts to two codes. "-8" shows the error's own
                        // userMessage with a bordered background and black text. "-99" shows a
                        // fixed service-error string on an error background. Any other code hides
                        // the message. The list is hidden in every case.
                        when (dataError.errorCode) {
                            "-8" -> {
                                noStoreMsgLayout.visibility = View.VISIBLE
                                infoMsgTextView.text = it.userMessage
                                noStoreMsgLayout.background =
                                    ContextCompat.getDrawable(
                                        requireActivity(),
                                        R.drawable.address_info_border
                                    )
                                infoMsgTextView.setTextColor(
                                    ContextCompat.getColor(
                                        requireActivity(),
                                        R.color.colorBlack
                                    )
                                )
                            }
                            "-99" -> {
                                noStoreMsgLayout.visibility = View.VISIBLE
                                noStoreMsgLayout.background = ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.background_error
                                )
                                infoMsgTextView.text =
                                    getString(R.string.no_store_available_service_error)
                                infoMsgTextView.setTextColor(
                                    ContextCompat.getColor(
                                        requireActivity(),
                                        R.color.error_text
                                    )
                                )
                            }
                            else -> {
                                noStoreMsgLayout.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        Log.d(
                            "error",
                            e.message ?: "error desconocido"
                        )
                    }

                } else {
                    hideCustomProgressDialog()
                }
            }
        }
    }

    /**
     * Refreshes an instance that already exists and shows its dialog again. It updates the header,
     * isClothes and the size list, but not productId, hasSingleSKU, partNumberPrincipal or
     * clothesSize. Preselection in setClothesSizeData therefore still compares against the old
     * clothesSize. The size argument only sets isClothesSizeSelected. Any exception, including one
     * from a view or dialog that has not been set up yet, is printed and otherwise ignored.
     */
    fun updateContent(
        size: String,
        name: String,
        sku: String,
        image: String,
        isClothes: Boolean,
        tallasList: List<DTO_Talla>
    ) {

        try {
            //load product image
            Glide.with(this)
                    .load(image)
                    .error(ContextCompat.getDrawable(requireActivity(), R.drawable.not_available))
                    .thumbnail(0.1f)
                    .into(productImageView)
            productNameTextView.text = name
            productSKUTextView.text = "SKU $sku"
            closeBtn.setOnClickListener {
                //close dialog
                dismiss()
            }

            this.isClothes = isClothes

            this.clothesSizeList = tallasList
            this.isClothesSizeSelected = size.trim().isNotEmpty()

            if (!isClothes || hasSingleSKU) sizeInputLayout.visibility = View.GONE
            else sizeInputLayout.visibility = View.VISIBLE
            // The size list is rebuilt only for clothes with at least one size. Otherwise the
            // spinner keeps its previous adapter.
            if (isClothes && tallasList.isNotEmpty()) setClothesSizeData(ArrayList(tallasList))


            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
