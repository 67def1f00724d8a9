/*
 * Error modal with fixed title, button text and icon resource ids; only the message id can be
 * replaced per instance.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class AddingProductModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.register_number_error_dialog_title
    /**
     * Being a var, this already has a JVM setter named setDialogMessage, so the function below
     * takes another JVM name.
     */
    override var dialogMessage = R.string.error_adding_product_message
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

    /**
     * The same change of message, in call form: setDialogMessage(R.string.x).
     */
    @JvmName("changeDialogMessage")
    fun setDialogMessage(dialogMessage: Int) {
        this.dialogMessage = dialogMessage
    }

}
