/*
 * Displays a fixed no-results layout without reading data or arguments and without attaching any
 * listeners.
 */
package com.veldedex.coppelapp.UbicaTienda.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R

class FindStoresNoResultsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sin_resultados, container, false)
    }
}
