/*
 * Shows an error bottom sheet whose single button closes it. The binding is created in
 * onCreateView and used in onViewCreated, so that order is required; reading the binding before
 * onCreateView throws, because the lateinit field is still unset.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.ErrorBottomSheetBinding

class ErrorBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ErrorBottomSheetBinding

    private fun initClickButton() {
        with(binding){
            // Calling dismiss() removes the sheet. The click does nothing else and reports no
            // result to the caller.
            understoodButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ErrorBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickButton()
    }
}
