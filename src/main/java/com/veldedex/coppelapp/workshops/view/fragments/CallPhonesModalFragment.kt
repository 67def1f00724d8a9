/*
 * Shows a bottom sheet listing the phone numbers passed in the "listPhones" argument, using
 * PhonesAdapters with its second flag set to true. Cancel and close both dismiss the sheet.
 */
package com.veldedex.coppelapp.workshops.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PhonesBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.workshops.view.adapters.PhonesAdapters
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CallPhonesModalFragment: BottomSheetDialogFragment()  {
    private var _binding: PhonesBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws
     * because of the !!.
     */
    val binding: PhonesBinding get() = _binding!!
    private var phonesAdapters: PhonesAdapters? = null
    private var listPhones = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PhonesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, the recycler is never given an adapter. If the bundle lacks
        // "listPhones", the !! throws.
        arguments?.let {
            listPhones = it.getStringArrayList("listPhones")!!
                    phonesAdapters = PhonesAdapters(listPhones,true)
            binding.phonesRecycler.apply {
                visibility = View.VISIBLE
                isNestedScrollingEnabled = false
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = phonesAdapters
            }
        }
        // Both buttons dismiss the sheet without any other action.
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.closeDialogButton.setOnClickListener {
            dismiss()
        }
    }
}
