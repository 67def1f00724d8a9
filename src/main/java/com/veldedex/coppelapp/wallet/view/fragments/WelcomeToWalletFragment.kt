/*
 * Shows a welcome screen where the continue control reports to the hosting activity through the
 * nested listener and the back arrow triggers the activity's back handling. The host must
 * implement that listener, which is checked on attach and held only between attach and detach.
 */
package com.veldedex.coppelapp.wallet.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R

class WelcomeToWalletFragment: Fragment() {
    interface OnFragmentBienvenidoListener {
        fun onStartPressed()
        fun onClickCollapseWallet()
    }

    companion object {
        fun newInstance() = WelcomeToWalletFragment()
    }

    private var mListener: OnFragmentBienvenidoListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that lacks the interface fails at attach time instead of on the first tap.
        if (context !is OnFragmentBienvenidoListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        } else {
            mListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_bienvenido_wallet, container, false
        )
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view.findViewById<LinearLayout>(R.id.btn_continuarWallet)
        val backButton = view.findViewById<ImageView>(R.id.btn_regresar)

        layout.setOnClickListener {
            // The non-null assertion relies on clicks arriving only while the fragment is
            // attached, because onDetach clears the listener.
            mListener!!.onStartPressed()
        }

        backButton.setOnClickListener {
            // Once detached, activity is null and requireActivity would throw, so a late click is
            // ignored.
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        }
    }
}
