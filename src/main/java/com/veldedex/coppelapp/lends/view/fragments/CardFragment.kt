/*
 * Shows one card number in a page view, formatted by Utilities.printTarjeta. The number is read
 * from the fragment arguments in onCreate and written to the view in onViewCreated.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DepositCardsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Utilities

class CardFragment : Fragment() {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var _binding: DepositCardsBinding? = null
    private var cardNumber = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key is the string resource cards; a missing key or missing arguments leave the
            // number empty.
            cardNumber = it.getString(getString(R.string.cards),"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DepositCardsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardNumber.text = Utilities.printTarjeta(cardNumber)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the views be released while the fragment instance itself
        // may live on.
        _binding = null
    }

}
