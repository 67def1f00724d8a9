/*
 * Toolbar fragment. It inflates its binding in onCreateView, wires click handlers in
 * onViewCreated, and rebuilds the delivery-location text in onStart each time the fragment starts.
 * Back hands off to the activity, while cart and delivery city open screens with empty bundles.
 * Both search views open a SearchDialog with the cart count, disabling the tapped view for a delay
 * so fast repeat taps cannot open several dialogs. Every method relies on the binding that
 * onCreateView creates.
 */
package com.veldedex.coppelapp.campaign.view.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.binding.MainToolbarBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.search.extension.SearchConstants
import com.veldedex.coppelapp.search.view.SearchDialog

class MainToolBarFragment : Fragment() {

    private lateinit var binding: MainToolbarBinding
    /**
     * Passed to SearchDialog.newInstance when the search opens.
     */
    private var quantityCart = 0
    private lateinit var searchDialog: SearchDialog

    private fun goToSearch() {
        // Each call creates a new dialog; the field keeps only the latest one.
        searchDialog = SearchDialog.newInstance(quantityCart)
        searchDialog.show(parentFragmentManager, "searchDialog")
    }

    private fun initOnClickListeners() {
        onClickBackButton()
        onClickCartButton()
        onClickDeliveryCity()
        onClickLargeSearch()
        onClickSmallSearch()
    }

    private fun initViewBinding(layoutInflater: LayoutInflater): View {
        binding = MainToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun onClickBackButton() {
        // The safe calls skip this when the inflated layout has no back button view.
        binding.backButton?.isVisible = true
        binding.backButton?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun onClickCartButton() {
        binding.cartButton.setOnClickListener {
            IntentUtils.intentToCheckout(requireContext(), Bundle())
        }
    }

    private fun onClickDeliveryCity() {
        binding.deliveryCityContainer.setOnClickListener {
            IntentUtils.intentToDeliveryCity(requireContext(), Bundle())
        }
    }

    private fun onClickLargeSearch() {
        binding.layoutSearcher.searchLayout.apply {
            setOnClickListener {
                // While disabled the view ignores taps. It is re-enabled SearchConstants.DELAY_500
                // milliseconds later by a main-thread handler, which is the thread the view must
                // be changed on.
                isEnabled = false
                goToSearch()
                Handler(Looper
                    .getMainLooper())
                    .postDelayed({ isEnabled = true }, SearchConstants.DELAY_500)
            }

        }
    }

    private fun onClickSmallSearch() {
        binding.searchNew.apply {
            setOnClickListener {
                // Same guard as the large search field, applied to the small search button.
                isEnabled = false
                goToSearch()
                Handler(Looper
                    .getMainLooper())
                    .postDelayed({ isEnabled = true }, SearchConstants.DELAY_500)
            }
        }
    }

    private fun setLocationText() {
        // The result is the label followed by bold "city, state" taken from preferences. If both
        // preferences are missing, the "" defaults leave only a bold ", ".
        val htmlText = getString(R.string.toolbar_delivery_city) + " <b>" +
                Helpers.getPrefe("nom_ciudad", "") + ", " +
                Helpers.getPrefe("nom_estado", "") + "</b>"
        // The two-argument fromHtml exists only from API 24, so older devices use the deprecated
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.cityDeliveryText.text =
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            binding.cityDeliveryText.text = Html.fromHtml(htmlText)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = initViewBinding(inflater)

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the text shows values saved while another screen was open.
        setLocationText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because the binding only exists once onCreateView has
        // returned.
        initOnClickListeners()
    }

}
