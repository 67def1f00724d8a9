/*
 * Shows a fragment whose only content is an error message given when it is created. instance()
 * stores the message in the argument bundle, and onCreateView writes it into the layout's message
 * text view.
 */
package com.veldedex.coppelapp.deliveryCity.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R

/**
 * Takes the place of the delivery city screen when the states can't be loaded, and shows why.
 */
class DeliveryCityErrorFragment : Fragment() {

    companion object {
        private const val ERROR_MESSAGE = "mensaje"

        /**
         * The message goes into the arguments so it is still there when the system recreates the
         * fragment from its saved state.
         */
        fun instance(errorMessage: String) = DeliveryCityErrorFragment().apply {
            arguments = Bundle().apply { putString(ERROR_MESSAGE, errorMessage) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_unvailable_service, container, false)
        // requireArguments throws if the fragment was not built through instance(). A missing key
        // shows an empty message.
        view.findViewById<TextView>(R.id.messageTextView).text =
            requireArguments().getString(ERROR_MESSAGE, "")
        return view
    }
}
