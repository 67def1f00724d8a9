package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class CartErrorModal(
    override val dialogTittle : Int,
    message : String
) : CustomModalBaseFragment() {

    /**
     * The caller's free-text message goes here; dialogMessage below stays a fixed resource id.
     */
    override val dialogUserMessage = message
    override val dialogMessage = R.string.modal_error_tittle
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_exclamation_circle

}
