package com.veldedex.coppelapp.session.presentation.password_recovery

import androidx.core.os.bundleOf
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The title argument fills dialogUserTittle. The title, subtitle, button and icon resources are
 * fixed, while manageTittle and manageIcon come from the caller. The caller's values are kept in
 * the arguments so that a modal the system recreates shows them again.
 */
class RecoveryPasswordErrorModal(): CustomModalBaseFragment() {
   constructor(title: String, dialogUserMessage: String? = null, manageTittle: Boolean, manageIcon: Boolean) : this() {
      arguments = bundleOf("title" to title, "message" to dialogUserMessage, "manageTittle" to manageTittle, "manageIcon" to manageIcon)
   }
   override val dialogUserMessage: String? get() = requireArguments().getString("message")
   override val manageTittle: Boolean get() = requireArguments().getBoolean("manageTittle")
   override val manageIcon: Boolean get() = requireArguments().getBoolean("manageIcon")
   override val dialogTittle: Int = R.string.recovery_password_title
   override val dialogUserTittle: String get() = requireArguments().getString("title", "")
   override var dialogMessage: Int = R.string.recovery_password_subtitle
   override val dialogButtonText: Int = R.string.recovery_password_button
   override val dialogIcon: Int = R.drawable.ic_info_circle
}
