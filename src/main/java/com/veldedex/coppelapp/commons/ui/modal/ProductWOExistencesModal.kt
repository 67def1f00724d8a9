/*
 * Fixed modal for furniture added without stock, sharing the register-number error title, button
 * text and times-circle icon with the other product modals.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class ProductWOExistencesModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.register_number_error_dialog_title
    override val dialogMessage = R.string.error_furniture_with_out_existences_added
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

}
