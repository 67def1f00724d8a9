/*
 * Shows an unavailable-service screen whose message comes from the "mensaje" argument, or is empty
 * when that key is absent; requireArguments throws if the fragment has no arguments bundle.
 */
package com.veldedex.coppelapp.UbicaTienda.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R

class FindStoresErrorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_unvailable_service, container, false)
        view.findViewById<TextView>(R.id.messageTextView).text = requireArguments().getString("mensaje", "")
        return view
    }

}
