/*
 * Fixed modal pairing the generic error title and the incomplete address message with an edit
 * button and the times-circle icon.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class EditAddressModal : CustomModalBaseFragment() {
    override val dialogTittle = R.string.generic_error_title
    override val dialogMessage = R.string.incomplete_address_message
    override val dialogButtonText = R.string.edit
    override val dialogIcon = R.drawable.ic_times_circle
}
