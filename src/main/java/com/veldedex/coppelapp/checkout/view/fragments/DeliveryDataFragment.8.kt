package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.DataContactId
import com.veldedex.coppelapp.checkout.model.DeliveryDate
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var dataContactId: DataContactId

    private var containerStoreBadAddress: View? = null
    private var messageContainer: LinearLayout? = null
    private var badAddressContainer: View? = null
    private var noAddressContainer: View? = null
    private var completeInfoFromStore: ConstraintLayout? = null
    private var sendToAddressLabel: TextView? = null
    private var areAtLeastAFitment = false
    private var isProductBike = false
    private var addMissingInfo: TextView? = null
    private var dataContact: ContactData? = null
    private var reLoginRetriesLeft = 0
    private var countToStore = 0
    private var updateUserProfileFromContinue = false
    private var updateUserProfileFromEdit = false

    //Number of items delivered to home.
    private var countToHome = 0

    private var tvDeliveryCity: TextView? = null
    private var btnContinue: Button? = null
    private var chooseAnotherAddressBtn: Button? = null

    private var isGetProfile = false
    private var isUpdateProfile = false
    private var isGetAllPersonContact = false
    private var buttonContainer: MaterialCardView? = null

    private var availableProducts = true
    private var noAvailableProductList = ArrayList<Int>()

    private fun setAddressValid(getAllPersonContactResponse: GetAllPersonContactResponse) {
        checkoutActivity.setAddressSelected(true)
        setDefaultPersonContact(getAllPersonContactResponse.contact)
        sendTagMainDelivery(getAllPersonContactResponse.contact.size)
        // When some items go to a store, the buttons stay hidden until a store is chosen. With no
        // store items they always show.
        if (countToStore > 0) {
            if (checkoutViewModel.getStore().value != null) {
                buttonContainer?.visibility = View.VISIBLE
            }
        } else {
            buttonContainer?.visibility = View.VISIBLE
        }

        if (updateUserProfileFromEdit) {
            validateProfileFromEdit(getAllPersonContactResponse)
        }

        // This runs after setDefaultPersonContact, so dataContact already holds the first contact
        // when setIncompleteAddressView reads it.
        if (isIncompleteAddress()) {
            setIncompleteAddressView()
        }

        if (updateUserProfileFromContinue) {
            setUpdateProfileContinue(getAllPersonContactResponse)
        }
    }

    private fun sendTagMainDelivery(countAddresses: Int) {
        try {
            val cartResponse = checkoutViewModel.getCart().value
            if (cartResponse != null) {
                val bundle = Bundle()
                bundle.putString(
                    "usuario_logueado", if (checkoutActivity.isGuest()) "no logueado" else "logueado"
                )
                bundle.putString("numero_cliente", "${checkoutActivity.getLoginDataResponse().client}")
                bundle.putString("nav_seccion", "COP2-Entrega")
                bundle.putString("nav_elemento", "Principal")
                bundle.putString("nav_ruta", "/cop2-entrega/principal")
                bundle.putString("nav_tipoevento", "interaction")
                bundle.putString("nav_accion", "Agregar otra dirección")
                val tipoUsuario =
                    if (checkoutActivity.isGuest()) "1" else "${checkoutActivity.getLoginDataResponse().clientType}"
                bundle.putString("tipo_usuario", tipoUsuario)
                // Any toInt failure here, or a null cart field, is caught below and only this
                // analytics event is dropped.
                bundle.putInt("carrito_monto", cartResponse.saleResume.total.toInt())
                bundle.putInt(
                    "carrito_productos_cantidad", cartResponse.totalProductQuantity.replace(".0", "").toInt()
                )
                bundle.putInt("carrito_productos_lineas", cartResponse.recordSetCount.toInt())
                bundle.putInt("pedido_numero_pre", cartResponse.orderId.toInt())
                bundle.putString(
                    "producto_id", setArrayListOfSkuAsString(cartResponse)
                )
                bundle.putInt("domicilio_direcciones_numero", countAddresses)
                bundle.putString("carrito_id", "${cartResponse.orderId}")
                analyticsViewModel.sendToFirebase("cop2_entrega_principal", bundle)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setArrayListOfSkuAsString(cartResponse: ResponseCart): String {
        val skus = ArrayList<String?>()
        cartResponse.orderItem.forEach {
            skus.add(it.orderItemId)
        }
        // ArrayList.toString gives the form "[a, b]", and a null item id is written as "null".
        return skus.toString()
    }

    private fun setDataProfileGuest(getAllPersonContactResponse: GetAllPersonContactResponse) {
        chooseAnotherAddressBtn?.text = getText(R.string.button_edit_address_guest)
        checkoutActivity.setAddressSelected(true)
        setDefaultPersonContact(getAllPersonContactResponse.contact)
        if (countToStore > 0) {
            if (checkoutViewModel.getStore().value != null) {
                buttonContainer?.visibility = View.VISIBLE
            }
        } else {
            buttonContainer?.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setDataSiteToStore() {
        // A TypeToken keeps the generic list type, so Gson builds DataSiteToStore items and not
        // plain maps.
        val token = object : TypeToken<ArrayList<DataSiteToStore?>?>() {}.type
        val dataSiteToStoreList =
            Helpers.gson.fromJson<ArrayList<DataSiteToStore>>(Helpers.getPrefe("siteToStore"), token)

        // The counters are reset so repeated calls don't add to the previous totals.
        countToHome = 0
        countToStore = 0
        dataSiteToStoreList.forEach { dataSiteToStore ->
            if (dataSiteToStore.site2store == 1) {
                countToStore++
            } else {
                countToHome++
            }
            // Once set, this flag is never cleared in this method, so one matching non-marketplace
            // item is enough.
            if (dataSiteToStore.partNumber.contains("IM") && !dataSiteToStore.isMarketplace) {
                areAtLeastAFitment = true
            }
        }
        // With nothing going to a store, the chosen store id is blanked so it is not sent.
        if (countToStore < 1) {
            checkoutViewModel.getStore().value?.pickUpStoreId = ""
        }

        dataSaveSiteToStore.items = dataSiteToStoreList
        validateSiteToStore()
        // Only the first item's catEntField2 decides this flag.
        if (dataSaveSiteToStore.items.isNotEmpty()) isProductBike =
            dataSaveSiteToStore.items[0].catEntField2.startsWith("3")

        // A null or empty store id becomes "", so toString never yields the text "null".
        dataSaveSiteToStore.pickUpStoreId =
            checkoutViewModel.getStore().value?.pickUpStoreId.let { pickUpStoreId ->
                if (pickUpStoreId.isNullOrEmpty()) {
                    ""
                } else {
                    pickUpStoreId
                }
            }.toString()

        dataSaveSiteToStore.cityVeldedex = Helpers.getPrefe("num_ciudad", "69")
    }

    private fun setDefaultPersonContact(contact: List<ContactData>) {
        // An empty list leaves dataContact as it was.
        if (contact.isNotEmpty()) {
            dataContact = contact[0]
            dataContact?.let { setDeliveryAddress(it) }
        }
    }

    private fun setDeliveryData() {
        val ciudad = Helpers.getPrefe("nom_ciudad", "")
        val estado = Helpers.getPrefe("nom_estado", "")
        val label = getText(R.string.delivery_city_name).toString() + " " + ciudad + ", " + estado
        tvDeliveryCity?.text = label
    }

    private fun setDeliveryDate(getDeliveryDate: DeliveryDate) {
        try {
            val inventoryMessage = ArrayList<String>()
            checkoutActivity.hideProgressDialog()
            Helpers.setPrefe(
                "dFechaEntregaEstimada", getDeliveryDate.deliveryDate.deliveryDate
            )
            Helpers.setPrefe(
                "deliveryItems", Helpers.gson.toJson(getDeliveryDate.deliveryDate.deliveryItems)
            )

            getDeliveryDate.deliveryDate.deliveryDateList.forEachIndexed { index, date ->
                if (date.contains("1900-01-01")) {
                    noAvailableProductList.add(index)
                }
            }

            for (deliveryItem in getDeliveryDate.deliveryDate.deliveryItems) {
                // An item counts as unavailable when disponible is 0 or it has no delivery date.
                if (deliveryItem.disponible == 0 || deliveryItem.fechaEntrega.isEmpty()) {
                    inventoryMessage.add(deliveryItem.partNumber)
                    availableProducts = false
                }
            }

            if (availableProducts) {
                Helpers.setPrefeBool("bProductosDisponibles", true)
                Helpers.setPrefe("noAvailableProductList", "[]")
                continueValidations()
            } else {
                populateAndShowNoInventoryModal(inventoryMessage)
                // The flag is reset so the next response is judged on its own, and the button is
                // enabled again so the user can retry.
                availableProducts = true
                btnContinue?.isEnabled = true
            }
        } catch (ex: Exception) {
            // On any failure the estimate falls back to a fixed text, and the modal and continue
            // steps are skipped.
            Helpers.setPrefe("dFechaEntregaEstimada", "2-5 Habiles")
        }

    }

    private fun setErrorProfile(throwable: Throwable) {
        checkoutActivity.hideProgressDialog()
        // The error code arrives as the throwable message, so "-6" is compared as text. Each
        // re-login uses one retry, and the flags mark the contact list fetch as the call to
        // repeat. At zero retries, or on any other error, the service-unavailable sheet is shown.
        if ("${throwable.message}" == "-6") {
            if (reLoginRetriesLeft > 0) {
                isGetAllPersonContact = true
                isUpdateProfile = false
                isGetProfile = false
                getSessionViewModel().callLoginRecaptcha(getLoginRequest())
                reLoginRetriesLeft--
            } else {
                val message = getString(R.string.service_unavailable)
                checkoutActivity.showBottomSheetDialog("Ups", message, false, false)
            }
        } else {
            val message = getString(R.string.service_unavailable)
            checkoutActivity.showBottomSheetDialog("Ups", message, false, false)
        }
    }

    private fun setFirstAddressData(getAllPersonContactResponse: GetAllPersonContactResponse) {
        checkoutActivity.setFirstAddress(true)
        // This expects at least one contact; an empty list throws here.
        dataContactId.addressId = getAllPersonContactResponse.contact[0].addressId
        dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
        sendToAddressLabel?.visibility = View.VISIBLE
        noAddressContainer?.visibility = View.VISIBLE
        // The message shows only when every item goes to a store.
        if (countToStore > 0 && countToHome == 0) {
            messageContainer?.visibility = View.VISIBLE
        }
        if (updateUserProfileFromEdit) {
            // The flag is cleared before navigating, so the edit request is handled once.
            updateUserProfileFromEdit = false
            goToAddressActivity(
                true, getAllPersonContactResponse.contact[0].addressId, false, true
            )
        }
    }

    private fun setIncompleteAddressView() {
        //Available only when address is incomplete or wrong
        buttonContainer?.visibility = View.GONE
        // Store orders show the store-side prompt. Home orders keep the contact's address id for
        // the edit flow.
        if (countToStore > 0) {
            completeInfoFromStore?.visibility = View.VISIBLE
            containerStoreBadAddress?.visibility = View.VISIBLE
            addMissingInfo?.visibility = View.GONE
        } else {
            dataContact?.let { contact ->
                dataContactId.addressId = contact.addressId
                dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
            }
            badAddressContainer?.visibility = View.VISIBLE
        }
    }
}
