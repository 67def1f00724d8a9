/*
 * Shows a message explaining that a loan is not available, with a button that leaves the flow. The
 * message is passed through newInstance in the arguments and read back in onCreateView, before the
 * layout is inflated. The button goes to the maintenance screen if the stored "appOnMaintenance"
 * flag is set, and to the home screen otherwise.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.LoanNotAvailableBinding
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.Helpers

class LoanNotAvailableFragment : Fragment() {
    private var _binding: LoanNotAvailableBinding? = null
    private var errorMessage: String = ""
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the key is missing or holds null, the value falls back to an empty string, so
        // newInstance(null) shows blank text.
        arguments?.let {
            errorMessage = it.getString(ERROR_MESSAGE, "")
        }
        _binding = LoanNotAvailableBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view; the binding getter throws if it is
        // read after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.descriptionText.text = errorMessage

        binding.backToHomeButton.setOnClickListener {
            setupHomeBottom()
        }
    }

    private fun setupHomeBottom() {
        // The preference is checked at click time, not when the view is created, so a change to
        // the maintenance flag in the meantime is honoured.
        val isAppUnderMaintenance = Helpers.getPrefeBool("appOnMaintenance", false)
        if (isAppUnderMaintenance) {
            IntentUtils.intentToMaintenance(requireContext())
        } else {
            IntentUtils.intentToHome(requireContext())
        }
    }

    companion object {
        private const val ERROR_MESSAGE = "errorMessage"
        /**
         * The message travels in the arguments bundle, which the system keeps and restores when it
         * recreates the fragment.
         */
        fun newInstance(errorMessage: String?): LoanNotAvailableFragment {
            val fragment = LoanNotAvailableFragment()
            val bundle = Bundle()
            bundle.putString(ERROR_MESSAGE, errorMessage)
            fragment.arguments = bundle
            return fragment
        }
    }
}
