/*
 * Closes the error modal and the sheet; with passError it first opens home from the host activity,
 * read while the sheet is still attached.
 */
package com.veldedex.coppelapp.SubCategoria.view

import android.os.Bundle

import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class ShowModalErrorAction(
    private val errorModal: CustomModalBaseFragment,
    private val passError: Boolean,
    private val fragment: ProductDetailBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        errorModal.dismiss()
        if (passError) {
            IntentUtils.intentToHome(fragment.requireActivity(), Bundle())
        }
        fragment.dismiss()
    }
}
