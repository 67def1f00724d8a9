package com.veldedex.coppelapp.session.presentation.password_recovery

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The title argument fills dialogUserTittle. The title, subtitle, button and icon resources are
 * fixed, while manageTittle and manageIcon come from the caller.
 */
class RecoveryPasswordErrorModal(title: String, override val dialogUserMessage: String? = null, override val manageTittle:Boolean, override val manageIcon:Boolean): CustomModalBaseFragment() {
   override val dialogTittle: Int = R.string.recovery_password_title
   override val dialogUserTittle: String = title
   override var dialogMessage: Int = R.string.recovery_password_subtitle
   override val dialogButtonText: Int = R.string.recovery_password_button
   override val dialogIcon: Int = R.drawable.ic_info_circle
}
