/*
 * Shows a full-height, non-cancelable bottom-sheet dialog with a checkbox and two actions, and
 * shares the activity-scoped VeldedexPayViewModel with its host. onCreateDialog expands the sheet
 * once it is shown, onStart blocks closing by back press or outside tap, and onViewCreated clears
 * the window background, logs the screen view and wires the buttons. The begin button saves the
 * checkbox state under two preference keys, shows the toolbar and closes the dialog. The back icon
 * hides the toolbar and returns to the onboarding flow, unless onboarding was already marked
 * hidden.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.OnBoardingCountsEnum
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.KeepStateDialogBinding

@AndroidEntryPoint
class KeepStateDialogFragment: Hilt_KeepStateDialogFragment() {

    /**
     * Set in onCreateView. The click listeners read it, so they are wired only after inflation, in
     * onViewCreated.
     */
    private lateinit var binding: KeepStateDialogBinding

    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()

    /**
     * Stays empty until initProfile finds a non-null userType. A null value leaves the current
     * value unchanged.
     */
    private var userProfile: String = ""
    private fun initProfile() {
        veldedexPayViewModel.userType.value?.let { userProfile = it }
    }

    override fun getTheme(): Int {
        return R.style.OnBoardingTransparentVeldedexPay
    }

    /**
     * Acts only while the hideOnBoarding preference is false. When it is true, nothing happens
     * here and the dialog stays open.
     */
    private fun onBackImagePressed() {
        if (!Helpers.getPrefeBool("hideOnBoarding", false)) {
            val bundle = Bundle().apply {
                putString("position", OnBoardingCountsEnum.COUNT_PAGE_VIEW.screen)
                putString("count", OnBoardingCountsEnum.DEFAULT_PAGE_VIEW.screen)
            }
            findNavController().safeNavigate(R.id.to_onBoardingFragment, bundle)
            dismiss()
        }
    }

    /**
     * Tags every button event with the same fixed route, user label and slide number 4, whatever
     * userProfile holds.
     */
    private fun sendActionButtonFirebase(action: String) {
        veldedexPayViewModel.sendButtonOnBoardingAction(
            action,
            "/onboarding-veldedex-pay",
            "invitado",
            "4",
        )
    }
    private fun sendFirebaseAnalytics() {
        veldedexPayViewModel.sendScreenSliders("4")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Expand the bottom sheet to full height once it is shown
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(
                R.id.design_bottom_sheet
            )
            // If findViewById finds no design_bottom_sheet view, the sheet is neither resized nor
            // expanded.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setFullScreen(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    /**
     * Giving the sheet's own params MATCH_PARENT lets the expanded state fill the window instead
     * of wrapping its content.
     */
    private fun setFullScreen(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content is set, so the request
        // comes before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = KeepStateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // From this point, back presses and outside taps cannot close the dialog; only the two
        // buttons can.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sendFirebaseAnalytics()
        initProfile()
        setInteractionButtons()
    }
    private fun setInteractionButtons() {
        binding.beginButton.setOnClickListener {
            // Both keys get the same checkbox value, so an unchecked box writes false to each of
            // them.
            Helpers.setPrefeBool("hideOnBoarding", binding.beginCheckBox.isChecked)
            Helpers.setPrefeBool("hideDialogOnBoarding", binding.beginCheckBox.isChecked)
            sendActionButtonFirebase("Continuar")
            veldedexPayViewModel.isToolbarShowing.value = true
            this@KeepStateDialogFragment.dismiss()
        }
        binding.iconBackImage.setOnClickListener {
            sendActionButtonFirebase("Regresar")
            veldedexPayViewModel.isToolbarShowing.value = false
            onBackImagePressed()
        }
    }
}
