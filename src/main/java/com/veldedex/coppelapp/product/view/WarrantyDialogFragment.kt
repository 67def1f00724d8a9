package com.veldedex.coppelapp.product.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldedex.coppelapp.R

/**
 * Tells the warranty of an offer from another seller: marketplace sellers give the marketplace
 * warranty that the product detail shows for their products.
 */
class WarrantyDialogFragment : DialogFragment() {

    private var sellerName: String = ""

    fun setterCurrentSellerData(sellerName: String) {
        this.sellerName = sellerName
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("seller_name", sellerName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.getString("seller_name")?.let { sellerName = it }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.sold_by) + " " + sellerName)
            .setMessage(R.string.seven_days_warranty)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
