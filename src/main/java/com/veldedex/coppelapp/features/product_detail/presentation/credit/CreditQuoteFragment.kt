/*
 * Shows a credit quote screen for the product held in the activity-scoped ProductDetailViewModel,
 * with a toolbar that has back and home actions, a product summary, and child fragments for
 * initial payment, purchase terms and add-to-cart. When the view is created it builds the toolbar
 * and summary and mounts the initial-payment and add-to-cart children, passing this fragment to
 * InitialPaymentFragment.newInstance. Purchase term results arrive through the
 * ObtainPurchasePeriodsEvents callbacks. A success mounts PurchasePeriodsFragment with the quote,
 * and either outcome feeds the one-time credit quote interaction. The shared JournalViewModel's
 * hideActionBar flag is cleared on resume and set again when the view is destroyed.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar.LayoutParams
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.core.presentation.journal.JournalViewModel
import com.veldedex.coppelapp.extension.ImageExtension.setImage
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.presentation.FromScreenAddedToCart
import com.veldedex.coppelapp.features.product_detail.presentation.getProductSkuEmpty
import com.veldedex.coppelapp.features.product_detail.presentation.getProductTotalToPay
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartFragment
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CreditQuoteBinding

@AndroidEntryPoint
class CreditQuoteFragment: Hilt_CreditQuoteFragment(), ObtainPurchasePeriodsEvents {
    private lateinit var binding: CreditQuoteBinding
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val journalViewModel: JournalViewModel by activityViewModels()

    /**
     * Child fragment references are kept so that the init and set methods create each child only
     * while its reference is still null.
     */
    private var initialPaymentFragment: InitialPaymentFragment? = null
    private var addToCartFragment: AddToCartFragment? = null
    /**
     * Stays true until the first purchase terms callback, whether it succeeds or fails, then
     * validateSendInteractionInitScreen sets it to false.
     */
    private var isInitScreen = true

    private fun initInitialPaymentManager() {
        // If a child is already held, the method skips creation, so later calls keep the existing
        // InitialPaymentFragment instead of replacing it.
        if (initialPaymentFragment == null) {
            val initialPaymentFragment = InitialPaymentFragment.newInstance(this)
            this.initialPaymentFragment = initialPaymentFragment
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
                .replace(binding.initialPaymentContainer.id, initialPaymentFragment)
                .commit()
        }
    }

    private fun initPurchaseTermManager(creditQuote: CreditQuote) {
        // This child has no null guard, so each successful terms result replaces the purchase-term
        // container with a new fragment built from the latest quote.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
            .replace(
                binding.purchaseTermContainer.id,
                PurchasePeriodsFragment.newInstance(creditQuote)
            )
            .commit()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        // The inflater is told not to attach, because the fragment framework attaches the root
        // returned from onCreateView.
        binding = CreditQuoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onBackPressed() {
        // The back interaction is sent only when both the product detail and the credit quote are
        // present, but the navigation pop runs either way.
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.getCreditQuote.value?.creditQuote?.let { creditQuote->
                productDetailViewModel.sendCreditGoToBackInteraction(productDetail, creditQuote)
            }
        }
        findNavController().popBackStack()
    }
    private fun sendInteractionGoToHome(){
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.getCreditQuote.value?.creditQuote?.let { creditQuote->
                productDetailViewModel.sendCreditGoToHomeInteraction(productDetail, creditQuote)
            }
        }
        // The home interaction uses the same null checks as back, then leaves through IntentUtils
        // instead of popping the navigation stack.
        IntentUtils.intentToHome(requireActivity())
    }

    private fun setAddToCartManager() {
        if (addToCartFragment == null) {
            val addToCartFragment = AddToCartFragment.newInstance(FromScreenAddedToCart.CreditQuote)
            this.addToCartFragment = addToCartFragment
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
                .replace(binding.addToCartContainer.id, addToCartFragment)
                .commit()
        }
    }

    private fun setAttributesToolbar() {
        val toolbar = binding.creditQuoteToolbar
        toolbar.title = getString(R.string.credit_quote)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setHomeIcon()
    }

    private fun setHomeIcon() {
        val imageView = ImageView(requireActivity())
        // The !! throws if the home drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_home)!!
        imageView.setImageDrawable(drawable)
        val params =
            LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT,
                Gravity.END
            )
        // This value is applied directly as raw pixels, so the actual gap varies with screen
        // density.
        params.marginEnd = 32
        imageView.layoutParams = params
        imageView.setOnClickListener { sendInteractionGoToHome() }
        // Toolbar.LayoutParams with Gravity.END places the added icon at the end of the toolbar,
        // after its title.
        binding.creditQuoteToolbar.addView(imageView)
    }

    private fun setProductSummary() {
        val productDetail = productDetailViewModel.productDetail.value
        val orderedQuantity = productDetailViewModel.onQuantityChange.value
        // Nothing is filled in unless both the product detail and the ordered quantity have
        // values.
        if (productDetail != null && orderedQuantity != null) {
            binding.productSummary.apply {
                productImage.setImage(productDetail.pathImages[0])
                productName.text = productDetail.name
                productQuantity.text = getString(R.string.credit_quantity, orderedQuantity.toString())
                // The total comes from getProductTotalToPay for the product and quantity, and is
                // then formatted with toDecimalNumberParser.
                totalPriceText.text = getString(
                    R.string.credit_cash_total_to_pay,
                    getProductTotalToPay(productDetail, orderedQuantity).toDecimalNumberParser()
                )
            }
        }
    }

    // Sends the credit quote interaction only once, on the first purchase terms result
    private fun validateSendInteractionInitScreen(
        isEnableFinanceAction: Boolean,
        creditQuote: CreditQuote = CreditQuote(productSku = getProductSkuEmpty())
    ) {
        // The error path passes false, so it sends a placeholder quote with an empty SKU. The flag
        // is cleared even when productDetail is null, so a missing product at that moment skips
        // the interaction for good.
        if (isInitScreen) {
            productDetailViewModel.productDetail.value?.let {
                productDetailViewModel.sendCreditQuoteInteraction(
                    it,
                    if (isEnableFinanceAction) creditQuote else CreditQuote(productSku = getProductSkuEmpty())
                )
            }
        }
        isInitScreen = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAttributesToolbar()
        setProductSummary()
        initInitialPaymentManager()
        setAddToCartManager()
    }

    override fun onObtainPurchaseTermsError() {
        validateSendInteractionInitScreen(false)
    }

    override fun onObtainPurchaseTermsSuccess(creditQuote: CreditQuote) {
        // The terms view is mounted before the interaction check, so it appears on every success
        // and not just the first.
        initPurchaseTermManager(creditQuote)
        validateSendInteractionInitScreen(true, creditQuote)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity action bar is hidden again once this screen's view goes away.
        journalViewModel.hideActionBar.value = true
    }

    override fun onResume() {
        super.onResume()
        // The shared action bar flag is cleared each time this screen resumes.
        journalViewModel.hideActionBar.value = false
    }
}
