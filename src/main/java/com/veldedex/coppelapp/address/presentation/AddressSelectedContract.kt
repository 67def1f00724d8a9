/*
 * Adapts AddressActivity to the Activity Result API: createIntent turns a DataIntentForResult into
 * the activity's launch intent, and parseResult reads the chosen ContactData back out. A caller
 * launches with the input and gets either the parceled address or null.
 */
package com.veldedex.coppelapp.address.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult

class AddressSelectedContract : ActivityResultContract<DataIntentForResult, ContactData?>() {
    override fun createIntent(context: Context, input: DataIntentForResult): Intent {
        // isFromPurchase is always true here; every other flag comes from the input.
        return AddressActivity.getIntent(
            analyticsData = input.analyticsData,
            context = input.context,
            isToolBarButtonsNeeded = input.isToolBarButtonsNeeded,
            showRadioButtons = input.showRadioButtons,
            goToManageFragment = input.goToManageFragment,
            addressId = input.addressId,
            hideMainPhone = input.hideMainPhone,
            isFromPurchase = true,
            isPrimaryAddressEdited = input.isPrimaryAddressEdited,
        )
    }

    companion object {
        /**
         * This is the extra key that parseResult reads, so the activity's result intent must store
         * the address under this same key.
         */
        private const val SELECTED_ADDRESS = "selectedAddress"
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContactData? {
        // A result code other than RESULT_OK, or a missing intent, yields null, so callers must
        // handle the case where nothing was selected.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra(SELECTED_ADDRESS)
        } else {
            null
        }
    }
}
