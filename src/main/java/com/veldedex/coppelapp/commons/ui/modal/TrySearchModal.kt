/*
 * Fixed modal prompting for search text, with the register-number error button text and an info
 * icon in place of an error icon.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class TrySearchModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.type_something_to_search_tittle
    override val dialogMessage = R.string.type_something_to_search_message
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_info

}
