package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.checkout.model.DataContactId
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import com.vicmikhailau.maskededittext.MaskedWatcher
import com.vicmikhailau.maskededittext.MaskedFormatter

@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    // Views
    private var messageContainer           : LinearLayout? = null
    private var noAddressContainer         : View? = null
    private var selectedAddressContainer   : View? = null
    private var toStoreContainer           : View? = null

    private var txtAddressName             : TextView? = null
    private var txtAddress                 : TextView? = null
    private var addMissingInfo             : TextView? = null
    private var addMissingInfoFromStore    : TextView? = null
    private var phonePickerEditText        : TextInputEditText? = null
    private var sendToStoreLabel           : View? = null
    private var sendToAddressLabel         : TextView? = null

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    /**
     * Mask for phone input, e.g. ten digits 6671234567 display as "(66)71234567".
     */
    private val formatter                   = MaskedFormatter("(##)########")
    private lateinit var dataAllPersonContact                   : GetAllPersonContact
    private lateinit var dataContactId     : DataContactId
    private var countToStore               = 0
    private var countToHome                = 0
    private var dataStores                 : DataStores? = null
    private var isFormCompleted            = false

    private var dataSaveSiteToStore        : DataSaveSiteToStore? = null
    private var itemsMkp    : String ?= null
    private var itemsCop    : String ?= null
    private var totalMkp    = 0.0
    private var totalCop    = 0.0
    private var totalBought : String?= null
    private var orderId     : String?= null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeUserProfileFromDB()
        dataAllPersonContact = GetAllPersonContact()
        // The store id comes from preferences and is empty when none was saved. The request asks
        // for the first page of 12 contacts.
        dataAllPersonContact.storeId = Helpers.getPrefe("storeid_default", "")
        dataAllPersonContact.pageSize = "12"
        dataAllPersonContact.pageNumber = "1"
        // Observers are registered before the fetch further down, so the first contact response is
        // not missed.
        observeGetAllPersonContact()
        observeFetchLogin()
        observeFetchLogout()
        observeUpdateUserProfile()
        observeInsertProfile()
        observeForAdditionalAddressInformation()
        fetchUserProfileFromDB()
        setDeliveryData()

        phonePickerEditText?.addTextChangedListener(MaskedWatcher(formatter, phonePickerEditText!!))
        phonePickerEditText?.onFocusChangeListener = onFocusChangeListener
        setOnCheckedListeners()

        dataContactId = DataContactId()

        // Activity-dependent observers are registered only while the fragment is attached.
        activity?.let {
            checkoutActivity = it as CheckoutActivity
            observeGetProfile()
            observeGetDeliveryData()
            observeGetStores()
            observeError(it)
        }

        dataSaveSiteToStore = DataSaveSiteToStore()
        // Falls back to an empty order id while the cart has not loaded yet.
        dataSaveSiteToStore?.orderId = (checkoutViewModel.getCart().value as ResponseCart?)?.orderId ?: ""
        checkGetCart()

        observeOnClickListener()
        initUserProfileWatchers()
        setDataSiteToStore()
        // Store delivery data is built from the saved city and location preferences only when
        // countToStore is positive at this point.
        if (countToStore > 0) {
            dataStores = DataStores(
                Helpers.getPrefe("num_ciudad", "69"),
                Helpers.getPrefe("locationId", ""),
                ""
            )
        }

        // Registered users with a completed form hide the message container when store items
        // exist. The other branch also relabels the address section when every item goes to a
        // store.
        if (!checkoutActivity.isGuest() && isFormCompleted) {
            if (countToStore > 0) {
                sendToStoreLabel?.visibility = View.VISIBLE
                toStoreContainer?.visibility = View.VISIBLE
                messageContainer?.visibility = View.GONE
            } else {
                // INVISIBLE still takes up space, so the margins are zeroed to shrink the gap it
                // leaves.
                sendToStoreLabel?.visibility = View.INVISIBLE
                val params =
                    sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                sendToStoreLabel?.layoutParams = params
            }
            if (countToHome > 0) {
                sendToAddressLabel?.visibility = View.VISIBLE
            }
        } else {
            if (countToStore > 0) {
                // With no home-delivery items, the address only serves as contact data, so the
                // label text changes.
                if (countToHome == 0) {
                    sendToAddressLabel?.text = requireActivity().getString(R.string.contact_address_label)
                }
                sendToStoreLabel?.visibility = View.VISIBLE
                toStoreContainer?.visibility = View.VISIBLE
            } else {
                sendToStoreLabel?.visibility = View.INVISIBLE
                val params =
                    sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                sendToStoreLabel?.layoutParams = params
            }
        }

        getAddressesViewModel().fetchGetAllPersonContact(dataAllPersonContact)

        addMissingInfo?.setOnClickListener {
            // The flag is set before navigating so the activity can tell this flow is only for
            // completing missing address info.
            checkoutActivity.isMissingInfoAddressFlow = true
            navigator?.showGetStarted(this,false)
        }

        addMissingInfoFromStore?.setOnClickListener {
            setToStore()
        }

        initHideDeliveryDataInfoABTesting()

        // Cart items and totals must be filled in before the analytics events below read them.
        getItemsOrders()
        sendScreenAddressToFirebase("/co-datos-entrega","s","","noStore","")
        sendEcommerceToFirebase()
    }


    /**
     * Starts the lookup of extra address info and shows a progress dialog while it runs.
     */
    fun setDeliveryAddress(get: ContactData) {
        getAddressesViewModel().fetchPersonContactById(
                FindPersonContactById(Helpers.getPrefe("storeid_default"), get.addressId)
            )
        checkoutActivity.showProgressDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.loading_looking_for_additional_information)
        )

        // An empty id does not overwrite a previously saved addressId.
        if (get.addressId.isNotEmpty()) Helpers.setPrefe("addressId", get.addressId)
        txtAddressName?.text = get.nickName
        if (txtAddress != null) {
            val contact = Contact()
            contact.firstName = get.firstName
            contact.lastName = get.lastName
            contact.addressId = get.addressId
            contact.street = get.street
            contact.neighborhood = get.neighborhood
            contact.zipCode = get.zipCode
            contact.cityName = get.cityName
            contact.stateName = get.stateName
            contact.numExt = get.numExt
            contact.nickName = get.nickName
            // Guests have their chosen address and store kept in dataContactId.
            if (checkoutActivity.isGuest()) {
                dataContactId.addressId = get.addressId
                dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
            }
            if (checkoutActivity.isGuest() || countToHome > 0 || countToStore > 0 || checkoutActivity.isFirstAddress()) {
                if (countToHome > 0) {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    selectedAddressContainer?.visibility = View.VISIBLE
                }
                noAddressContainer?.visibility = View.GONE
            }
            // The contact is saved as JSON in preferences and also pushed to the view model.
            Helpers.setPrefe("direccion_compra", Helpers.gson.toJson(contact))
            checkoutViewModel.userContact.value = contact
            // An exterior number of "0" is shown as "SN", e.g. "Main #SN Centro C.P.01000
            // City,State".
            val streetNumber = if (get.numExt == "0") "SN" else get.numExt
            txtAddress?.text = "${get.street} #$streetNumber ${get.neighborhood} C.P.${get.zipCode} ${get.cityName},${get.stateName}"
        }
        showDeliveryType()

    }

    companion object {

        fun newInstance(): DeliveryDataFragment {
            return DeliveryDataFragment()
        }
    }

    /**
     * Builds ";"-prefixed material id lists per coliseum, e.g. ids 101 and 202 give ";101;202",
     * and no matching items give "". Nothing is set when the cart item list is null.
     */
    private fun getItemsOrders(){
        checkoutViewModel.getDataAllCart().value?.let { products ->
            val filterItemsValuesMKP = products.filter { it.idColiseum == ID_COLISEUM_MKP }
            val newValuesMKP = filterItemsValuesMKP.map { ";${it.materialId}" }
            newValuesMKP.let { values ->
                val productsMKP = values.joinToString("") { it }
                itemsMkp = productsMKP
            }
            val filterItemsValuesCOP = products.filter { it.idColiseum == ID_COLISEUM_NORMAL }
            val newValuesCOP = filterItemsValuesCOP.map { ";${it.materialId}" }
            newValuesCOP.let { values ->
                val productsCOP = values.joinToString("") { it }
                itemsCop = productsCOP
            }
            // Totals and order id are copied only when the cart itself is loaded.
            checkoutViewModel.getCart().value?.let {
                totalCop = it.order.totalCop
                totalMkp = it.order.totalMkp
                totalBought = it.order.totalBought
                orderId = checkoutViewModel.orderId.value
            }
        }
    }

    fun sendScreenAddressToFirebase(route: String, screenType: String, interaction: String,storeId: String, zipCode: String = "") {
        val bundle = Bundle()
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", screenType)
        // storeId "noStore", in any case, omits tienda_id entirely, while an empty storeId sends
        // "NA".
        if(!storeId.equals("noStore",true)){
            if (storeId.isNotEmpty()) {
                bundle.putString("tienda_id", storeId)
            } else {
                bundle.putString("tienda_id", "NA")
            }
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("carrito_monto", totalBought)
        bundle.putString("carrito_id", orderId)
        bundle.putString("prod_lista_mkp", itemsMkp)
        bundle.putString("prod_lista_cop", itemsCop)
        // A zero total is sent as "NA". Other totals are truncated, e.g. 1299.99 becomes "1299".
        if(totalCop == 0.0) {
            bundle.putString("montoPC", "NA")
        } else {
            bundle.putString("montoPC", totalCop.toInt().toString())
        }
        if(totalMkp == 0.0) {
            bundle.putString("montoMP", "NA")
        } else {
            bundle.putString("montoMP", totalMkp.toInt().toString())
        }
        // An empty zip code is reported as "NA".
        if(zipCode.isEmpty()) {
            bundle.putString("codigo_postal", "NA")
        } else {
            bundle.putString("codigo_postal", zipCode)
        }
        // interaccion_nombre is sent only for interaction events, i.e. a non-empty interaction.
        if(interaction.isNotEmpty()){
            bundle.putString("interaccion_nombre", interaction)
        }
        analyticsViewModel.sendToFirebase("datosEntrega",bundle)
    }

}
