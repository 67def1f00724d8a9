/*
 * Lists the stores held in the shared CheckoutViewModel so the user can pick one for delivery.
 * Tapping a row stores the choice through setSelectedStore and reveals the button container. The
 * button sends the screen event and goes back only when the view model holds a store. The list is
 * built once, in onViewCreated, from the stores value at that moment.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.adapters.ListStoreAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers

class ListStoreFragment : Fragment() {

    private lateinit var adapter: ListStoreAdapter
    private lateinit var buttonContainer: CardView
    private lateinit var btnDeliveryData: Button

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var rvStore: RecyclerView

    companion object {
        fun newInstance() = ListStoreFragment()
    }

    /**
     * The view model is scoped to the activity, so stores and the selection are shared with the
     * other checkout fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
            checkoutActivity = it as CheckoutActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_store, container, false)
    }

    /**
     * The stepper is hidden again each time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.hideStepper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvStore = view.findViewById(R.id.rvStore)
        buttonContainer = view.findViewById(R.id.buttonContainer)
        btnDeliveryData = view.findViewById(R.id.btnDeliveryData)

        // Clearing isStoreFragmentVisible and sending the screen event happen before the selection
        // check, so both run even when no store is chosen and the screen stays.
        btnDeliveryData.setOnClickListener {
            checkoutActivity.isStoreFragmentVisible = false
            val deliveryDataFragment = checkoutActivity.deliveryDataFragment
            val storeID = Helpers.getPrefe("storeid_default","")
            deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega/entrega-tienda","i",
                "Entregar en esta tienda",storeID,"")
            if (checkoutViewModel.store.value != null) {
                checkoutActivity.onBackPressed()
            }
        }

        // When stores is null, no adapter is attached and the list stays empty.
        checkoutViewModel.stores.value?.let { storeList ->
            adapter = ListStoreAdapter(storeList.stores) {
                checkoutViewModel.setSelectedStore(it)
                buttonContainer.visibility = View.VISIBLE
            }

            linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = (LinearLayoutManager.VERTICAL)

            with(rvStore) {
                // The qualified this@ is needed because, inside with(rvStore), a plain adapter
                // would mean the RecyclerView's own property.
                adapter = this@ListStoreFragment.adapter
                layoutManager = linearLayoutManager
                setHasFixedSize(true)
            }
        }
    }
}
