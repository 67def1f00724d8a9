/*
 * Error modal taking a title id and a free-text message, both kept in the arguments bundle so that
 * a recreated fragment reads them back.
 */
package com.veldedex.coppelapp.commons.ui.modal

import androidx.core.os.bundleOf
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class CartErrorModal() : CustomModalBaseFragment() {

    constructor(dialogTittle : Int, message : String) : this() {
        arguments = bundleOf("title" to dialogTittle, "message" to message)
    }

    override val dialogTittle : Int get() = requireArguments().getInt("title")

    /**
     * Yields an empty string when no message was stored, whereas requireArguments throws if no
     * arguments were set at all.
     */
    override val dialogUserMessage : String get() = requireArguments().getString("message", "")
    override val dialogMessage = R.string.modal_error_tittle
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_exclamation_circle

}
