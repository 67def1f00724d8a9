/*
 * Hosts the offers detail screen. It asks the Hilt-provided view model to load data once, observes
 * its state, and swaps in OffersDetailFragment when details arrive.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.veldedex.coppelapp.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OffersDetailBinding

@AndroidEntryPoint
class OffersDetailActivity : Hilt_OffersDetailActivity() {
    private val viewModel by viewModels<OffersDetailViewModel>()
    private lateinit var binding: OffersDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OffersDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Passing 0 removes the window's background drawable.
        getWindow().decorView.setBackgroundResource(0)
        loadOffers()
        viewModel.state.observe(this, ::handleState)
        setToolbar("mejoresOfertas", "/lp/mejores-ofertas", binding.fragmentToolbar.id)
        // Posting defers setupToolbar to the toolbar's message queue, so it runs after onCreate
        // returns.
        binding.fragmentToolbar.post { setupToolbar() }
    }

    private fun handleState(state: OffersDetailState) {

        // Every state that carries details replaces the fragment again. The error check is
        // separate, so one state can trigger both.
        if(state.offersDetail  != null) {
            showFragment()
        }

        if(!state.error.isBlank()) {
            onError()
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.offers_detail_toolbar_title)
        completeToolbar(title, "", binding.fragmentToolbar)
    }

    private fun showFragment() {
        val containerId = binding.fragmentOfferDetail.id
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<OffersDetailFragment>(containerId)
        }
    }

    private fun loadOffers() {
        // The view model survives recreation, so a state that is already set means loading is
        // skipped.
        if (viewModel.state.value == null) {
            viewModel.loadOffersDetail()
        }
    }
}
