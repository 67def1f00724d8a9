/*
 * Fixed modal for a failed re-login, whose button uses the toolbar login string and whose icon is
 * the times-circle drawable.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class ReLoginErrorModal : CustomModalBaseFragment() {

    override val dialogTittle = R.string.error_re_login_title
    override val dialogMessage = R.string.error_re_login_message
    override val dialogButtonText = R.string.toolbar_login
    override val dialogIcon = R.drawable.ic_times_circle

}
