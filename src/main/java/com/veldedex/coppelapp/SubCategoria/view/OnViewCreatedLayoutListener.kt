/*
 * Runs after the bottom sheet's first layout pass. It unregisters itself, finds the dialog's
 * design_bottom_sheet frame and hands its BottomSheetBehavior to the fragment's
 * validateBuysUserFlow. It then sizes the sheet to full width and to the height of its content.
 */
package com.veldedex.coppelapp.SubCategoria.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.veldedex.coppelapp.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class OnViewCreatedLayoutListener(
    private val view: View,
    private val fragment: ProductDetailBottomSheetFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not repeat the sizing.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dialog = fragment.dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        fragment.validateBuysUserFlow(behavior)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
