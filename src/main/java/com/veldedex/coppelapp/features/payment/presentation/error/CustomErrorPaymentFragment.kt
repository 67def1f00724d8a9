/*
 * Shows an error panel whose title, message and button label come from the fragment's arguments,
 * and can hide the button through a boolean argument. A button press goes to whichever of the host
 * context or the parent fragment implements CustomErrorOnClickListener. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.veldedex.coppelapp.features.payment.presentation.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.helpers.CustomErrorOnClickListener
import app.ui.binding.CustomErrorPaymentBinding

class CustomErrorPaymentFragment : Fragment() {

    private var _binding: CustomErrorPaymentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding: CustomErrorPaymentBinding get() = _binding!!

    companion object {
        private const val HIDE_BUTTON = "hideButton"
        private const val MESSAGE_MODAL = "messageModal"
        private const val TITLE_BUTTON = "titleButton"
        private const val TITLE_MODAL = "titleModal"
    }

    private fun getCustomErrorOnClickListener(): CustomErrorOnClickListener? {
        val context: Context? = context
        // The host context is checked first and the parent fragment second; if neither implements
        // the listener, the press is ignored.
        return context as? CustomErrorOnClickListener ?: parentFragment as? CustomErrorOnClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CustomErrorPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here keeps the fragment from holding views that have been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, the texts keep whatever the layout defines and the button stays
        // visible.
        arguments?.let { bundle ->
            binding.titleTextView.text = bundle.getString(TITLE_MODAL)
            binding.messageTextView.text = bundle.getString(MESSAGE_MODAL)
            binding.actionButton.text = bundle.getString(TITLE_BUTTON)

            // The default of false keeps the button visible when the key is absent.
            if (bundle.getBoolean(HIDE_BUTTON, false)) {
                binding.actionButton.visibility = View.GONE
            }
        }

        binding.actionButton.setOnClickListener {
            getCustomErrorOnClickListener()?.onButtonPressed()
        }
    }
}
