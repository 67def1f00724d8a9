/*
 * Shows one store's name, address, schedule and phone in a bottom sheet, reading them from
 * arguments that newInstance fills so they survive recreation. onCreate binds the activity-scoped
 * CheckoutViewModel, onCreateView inflates the binding, and onViewCreated wires the clicks and
 * fills the text, so the binding exists before either step uses it. The close icon only dismisses
 * the sheet, while the delivery button also hands the store id to the view model.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.StoreSheetBinding

class SelectedStoreFragment : BottomSheetDialogFragment() {

    private lateinit var storeBinding: StoreSheetBinding
    private lateinit var checkoutViewModel: CheckoutViewModel

    companion object {

        /**
         * Only these five strings are kept, not the store object. Their keys must match the ones
         * getData reads.
         */
        fun newInstance(store: StoresMembers): SelectedStoreFragment {
            val fragment = SelectedStoreFragment()
            val args = Bundle().apply {
                putString("id", store.id)
                putString("name", store.name)
                putString("address", store.address)
                putString("phone", store.phone)
                putString("schedule", store.schedule)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initOnClickListeners()
        initData()
    }

    private fun initData() {
        storeBinding.apply {
            storeName.text = "Acme ${getData("name")}"
            storeAddress.text = getData("address")
            storeSchedule.text =  getData("schedule")
            storePhone.text =  getData("phone")
        }
    }

    /**
     * A null arguments bundle, a missing key or a null value all give an empty string, so the
     * views show blank text.
     */
    private fun getData(key: String): String = this.arguments?.getString(key, "") ?: ""

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        storeBinding = StoreSheetBinding.inflate(inflater, container, false)
        return storeBinding.root
    }

    private fun initOnClickListeners() {
        storeBinding.apply {
            ivClose.setOnClickListener { dismiss() }
            btnDelivery.setOnClickListener {
                // The id comes from the arguments, or is empty if none was stored.
                dismiss()
                checkoutViewModel.dismissBottomSheet(getData("id"))
            }
        }
    }
}
