package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.view.adapters.CartOrderOverviewAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OrderOverviewFragment : Fragment() {

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private lateinit var containerLinearLayout: LinearLayout
    private lateinit var sendToAddressCard: LinearLayout
    private lateinit var toAddressRecyclerView: RecyclerView
    private lateinit var sendToStoreCard: LinearLayout
    private lateinit var toStoreRecyclerView: RecyclerView
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var personWhoReceivesStoreTxt: TextView
    private lateinit var storeNameTxt: TextView
    private lateinit var storeAddressTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var storePhoneTxt: TextView

    private lateinit var checkoutViewModel: CheckoutViewModel

    private fun initOrderOverviewABTest() {
        // The value may be null, which is treated the same as false and leaves the layout order
        // unchanged.
        val isChangePositionInYourProducts =
            checkoutViewModel.changePositionInYourProducts.value

        // Moves the address card to the second position of the container
        if (isChangePositionInYourProducts != null && isChangePositionInYourProducts) {
            // A view that already has a parent cannot be added again, so it is removed first;
            // index 1 makes it the second child of the container.
            containerLinearLayout.removeView(sendToAddressCard)
            containerLinearLayout.addView(sendToAddressCard, 1)
        }
    }

    private fun initRecyclerViews(cartOrderItems: ArrayList<CartOrderItem>) {
        // Both lists are replaced with empty ones before being filled, so entries from an earlier
        // call do not carry over.
        checkoutActivity.toAddressProductsList = arrayListOf()
        checkoutActivity.toStoreProductsList = arrayListOf()

        val listType = object : TypeToken<List<DataDeliveryItems>>() {}.type
        val dataDeliveryItems =
            Gson().fromJson<List<DataDeliveryItems>>(Helpers.getPrefe("deliveryItems", ""), listType)

        setProductsOrderOverviewRecyclerData(cartOrderItems)

        initToAddressRecyclerView(dataDeliveryItems)
        initToStoreRecyclerView(dataDeliveryItems)
    }

    private fun initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // These XML defaults apply until fetched values are activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    private fun initToAddressRecyclerView(dataDeliveryItems: List<DataDeliveryItems>) {
        if (checkoutActivity.toAddressProductsList.isNotEmpty()) {
            sendToAddressCard.visibility = View.VISIBLE

            toAddressRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toAddressRecyclerView.adapter =
                CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toAddressProductsList, dataDeliveryItems)
            toAddressRecyclerView.isNestedScrollingEnabled = false
        } else sendToAddressCard.visibility = View.GONE
    }

    private fun initToStoreRecyclerView(dataDeliveryItems: List<DataDeliveryItems>) {
        // Any failure reading or parsing the saved store leaves the store fields unchanged; the
        // product card below still runs.
        try {
            val storeData: StoresMembers = Gson().fromJson(
                Helpers.getPrefe("selectedStore", ""),
                StoresMembers::class.java
            )
            storeData.let {
                storeNameTxt.text = it.name
                storeAddressTxt.text = it.address
                storeSchedulerTxt.text = it.schedule
                // Semicolon-separated numbers are shown with spaces, e.g. "a;b" becomes "a b".
                storePhoneTxt.text = it.phone.replace(";", " ")
            }

            // A name made only of whitespace hides the recipient row.
            if (Helpers.getPrefe("person_picker_store", "").trim().isNotEmpty()) {
                personReceiveStoreLayout.visibility = View.VISIBLE
                personWhoReceivesStoreTxt.text = Helpers.getPrefe("person_picker_store", "")
            } else personReceiveStoreLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs outside the try, so store parsing errors never hide the products.
        if (checkoutActivity.toStoreProductsList.isNotEmpty()) {
            sendToStoreCard.visibility = View.VISIBLE

            toStoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toStoreRecyclerView.adapter =
                CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toStoreProductsList, dataDeliveryItems)
            // Disabling nested scrolling lets the list scroll with its enclosing container.
            toStoreRecyclerView.isNestedScrollingEnabled = false
        } else sendToStoreCard.visibility = View.GONE
    }

}
