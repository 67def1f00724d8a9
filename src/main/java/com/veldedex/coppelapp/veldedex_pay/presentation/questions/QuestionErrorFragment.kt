/*
 * Shows an error screen for when the frequently asked questions service is unavailable. Its only
 * action takes the user back. onCreateView inflates and stores the view binding so that
 * onViewCreated can wire the back button. The button's listener moves up one destination in the
 * navigation graph.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.QuestionErrorBinding

/**
 *
 * Pantalla de error cuando el servicio de preguntas frecuentes no esta disponible.
 *
 * **/

@AndroidEntryPoint
class QuestionErrorFragment: Hilt_QuestionErrorFragment() {

    /**
     * This is lateinit, so reading it before onCreateView runs throws an exception.
     */
    private lateinit var binding: QuestionErrorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = QuestionErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setHomeNavigate()
    }

    /**
     * Regresa a la pantalla anterior.
     */

    private fun setHomeNavigate(){
        binding.backHomeButton.setOnClickListener {
            // The listener runs only after onViewCreated has set it, when the binding already
            // exists.
            findNavController().navigateUp()
        }
    }

}
