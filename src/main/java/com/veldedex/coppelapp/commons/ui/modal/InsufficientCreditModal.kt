/*
 * Fixed modal for a too-small account margin, using the alertError title, an exit button and the
 * times-circle icon.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class InsufficientCreditModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.alertError
    override val dialogMessage = R.string.current_account_margin_is_not_enough_label
    override val dialogButtonText = R.string.exit
    override val dialogIcon = R.drawable.ic_times_circle

}
