/*
 * Displays a static out-of-service screen. The four text views of its layout are filled from
 * string resources when the view is created, and the fragment holds no other state.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.OutOfServiceBinding
import com.veldedex.coppelapp.R

class OutServiceFragment : Fragment() {
    private var _binding: OutOfServiceBinding? = null
    /**
     * Non-null only while the view exists, from onCreateView until onDestroyView clears it.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = OutServiceFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OutOfServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.customerServiceText.text = getString(R.string.out_of_service_title)
        binding.serviceText.text = getString(R.string.out_of_service_info)
        binding.scheduleServiceText.text = getString(R.string.out_of_service_scheduler)
        binding.hourServiceText.text = getString(R.string.out_of_service_ctm)
    }
}
