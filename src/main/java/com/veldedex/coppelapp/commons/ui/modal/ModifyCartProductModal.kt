/*
 * Fixed modal for a failed update of a cart product; it reuses the register-number error title and
 * button text with the times-circle icon.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class ModifyCartProductModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.register_number_error_dialog_title
    override val dialogMessage = R.string.error_updating_product_cart_message
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

}
