/*
 * Shows a "no registered account" message and watches for the user's cards to appear. Once the
 * view exists it asks LendsViewModel to load cards and observes the result with the view's
 * lifecycle. A non-empty card list sends the user to LendsActivity; an empty one leaves the
 * message on screen.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.NoLoansBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel

class NoCardsFragment : Fragment() {

    private var _binding: NoLoansBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the card request and its LiveData belong to this screen alone.
     */
    private val lendsViewModel by viewModels<LendsViewModel>()

    companion object {
        fun newInstance() = NoCardsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NoLoansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the reference is dropped here so the
        // destroyed layout is not kept alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(R.string.no_registered_bancoppel_account)
        binding.messageTextView.text = getString(R.string.request_bancoppel_account_msg)
        getCards()
    }

    private fun getCards() {
        lendsViewModel.getCards()
        // Tied to viewLifecycleOwner, so the observer is removed with the view and a re-created
        // view registers a single fresh one.
        lendsViewModel.cards().observe(viewLifecycleOwner) {
            validateCardsResponse(it)
        }
    }

    private fun goToLendsActivity() {
        val intentLendsActivity = Intent(binding?.root?.context, LendsActivity::class.java)
        // CLEAR_TOP closes any activities above an existing LendsActivity in the task, so the user
        // lands on it rather than on a second copy stacked on top.
        intentLendsActivity.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intentLendsActivity)
    }

    private fun validateCardsResponse(cardDetail: CardDetail) {
        if (cardDetail.tarjetas.isNotEmpty()) {
            goToLendsActivity()
        }
    }

}
