/*
 * Shows a "loan not available" screen, sends one screen-view analytics event, and offers a button
 * that returns to the home screen. The title and message come from the fragment arguments under
 * the keys "errorTitle" and "errorMessage". onCreate reads those arguments and gets the host
 * LendsActivity and the view models scoped to that activity. onViewCreated relies on all of this
 * being set, because it writes the route tag to the activity and sends the event before it fills
 * in the texts.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LoanErrorBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel

/**
 * Error fragment to show the error message
 * Fragment principal del fragmento de no esta disponible el prestamo
 */
class ErrorFragment : Fragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView; the binding getter below
     * throws if it is read outside that window.
     */
    private var _binding: LoanErrorBinding? = null
    private val binding get() = _binding!!

    private var errorTitle: String = ""
    private var errorMessage: String = ""

    lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var lendsActivity: LendsActivity
    private lateinit var lendsViewModel: LendsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If a key is missing, the value falls back to an empty string, so the labels show blank
        // text instead of failing.
        arguments?.let {
            errorTitle = it.getString("errorTitle", "")
            errorMessage = it.getString("errorMessage", "")
        }

        // The cast requires the host to be a LendsActivity. Both view models come from the
        // activity's provider, so they are the same instances the activity and its other fragments
        // use.
        activity?.let {
            lendsActivity = it as LendsActivity
            lendsViewModel = ViewModelProvider(it)[LendsViewModel::class.java]
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LoanErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding on to a view that has been
        // destroyed.
        _binding = null
    }

    //funcion principal del flujo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores this screen's route on the host activity, where other code in the flow can read
        // which screen is showing.
        lendsActivity.fragmentTag = getString(R.string.route_no_loan)

        //send to firebase
        val bundle = Bundle()
        bundle.putString(
            getString(R.string.nav_route), getString(
                R.string.route_no_loan
            )
        )
        bundle.putString(
            getString(R.string.nav_type_event),
            getString(R.string.type_event_s)
        )
        // The client number is whatever validateUserType returns for the client field, turned into
        // a string with toString.
        bundle.putString(
            getString(R.string.number_client),
            lendsActivity.validateUserType().client.toString()
        )
        analyticsViewModel.sendToFirebase(getString(R.string.loan), bundle)

        //show error message
        binding.loanErrorTitle.text = errorTitle
        binding.loanErrorMessage.text = errorMessage

        binding.backToHomeButton.setOnClickListener{
            IntentUtils.intentToHome(requireContext())
        }
    }

    companion object {
        /**
         * Metodo que devuelve la instancia del fragmento de error
         */

        fun newInstance(): ErrorFragment = ErrorFragment()
    }
}
