/*
 * Fixed modal asking the user to choose a card; dialogMessage is a var, so code holding an
 * instance can swap the message id.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class NoCardSelectedModal: CustomModalBaseFragment() {

    override val dialogTittle = R.string.try_again_choose_card
    override var dialogMessage = R.string.no_card_selected
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

}
