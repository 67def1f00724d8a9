/*
 * Fixed try-later error modal built from the modal_error title and message strings plus the
 * payment modal button text.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class TryLaterModal: CustomModalBaseFragment() {

    override val dialogTittle = R.string.modal_error_tittle
    override val dialogMessage = R.string.modal_error_message
    override val dialogButtonText = R.string.payment_button_modal_text
    override val dialogIcon = R.drawable.ic_times_circle

}
