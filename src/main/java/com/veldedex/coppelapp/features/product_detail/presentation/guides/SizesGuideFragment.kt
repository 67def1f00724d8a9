/*
 * Shows a size-guide screen that reads shared product data from the activity-scoped
 * ProductDetailViewModel and hosts three child fragments: instructions, a size table and an
 * add-to-cart panel. In onViewCreated it sends a guide interaction, attaches the instruction and
 * table children from the size guide value present at that moment, and observes onSkuChange to
 * attach the add-to-cart child. Each child is attached at most once, guarded by its nullable
 * field. The toolbar back arrow and the go-back-up button each send an interaction first, then
 * navigate back or scroll to the top. On resume, hideActionBar in JournalViewModel is set to
 * false; on view destruction it is set back to true.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import app.ui.binding.SizesGuideBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.core.presentation.journal.JournalViewModel
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.Instruction
import com.veldedex.coppelapp.features.product_detail.domain.model.SizeGuide
import com.veldedex.coppelapp.features.product_detail.presentation.FromScreenAddedToCart
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartFragment
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel

class SizesGuideFragment : Fragment() {

    /**
     * Scoped to the activity, so this value is shared with other fragments of the same activity.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()
    private val journalViewModel by activityViewModels<JournalViewModel>()

    private lateinit var sizeGuideBinding: SizesGuideBinding

    /**
     * These references act as guards: each manager attaches its child only while its reference is
     * null, so later calls never replace an attached child.
     */
    private var addToCartFragment: AddToCartFragment? = null
    private var sizesInstructionsFragment: SizesInstructionsFragment? = null
    private var sizesTableFragment: SizesTableFragment? = null

    private fun initOnClickListeners() {
        sizeGuideBinding.goBackUp.setOnClickListener {
            scrollBackUpParent()
        }
    }

    private fun initProductDetailViewModel() {
        // Only the value present now is used, and getSizesGuide is not observed here.
        val sizesGuideValue = productDetailViewModel.getSizesGuide.value
        if (sizesGuideValue != null) {
            // If sizesGuide is null, neither child is added and both containers stay empty.
            sizesGuideValue.sizesGuide?.apply {
                instructionsManager(instruction)
                sizeTableManager(this)
            }
        }
        // Every SKU emission calls the manager, but only the first one attaches a child, because
        // addToCartFragment is set after that.
        productDetailViewModel.onSkuChange.observe(viewLifecycleOwner) {
            setAddToCartManager()
        }
    }

    private fun initToolbarConfig() {
        val toolbar = sizeGuideBinding.toolbarSizeGuide
        toolbar.title = getString(R.string.find_size)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            sendBackInteraction()
            // The interaction is sent before navigating, using the product detail that is current
            // at tap time.
            requireActivity().onBackPressed()
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        sizeGuideBinding = SizesGuideBinding.inflate(inflater, container, false)
        return sizeGuideBinding.root
    }

    private fun instructionsManager(instruction: Instruction) {
        if (sizesInstructionsFragment == null) {
            sizesInstructionsFragment = SizesInstructionsFragment.newInstance(instruction)

            // The transaction targets a container id taken from the binding, so the binding must
            // already be inflated. Calling the managers from onViewCreated meets this.
            childFragmentManager
                .beginTransaction()
                .replace(sizeGuideBinding.instructionContent.id, sizesInstructionsFragment!!)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    private fun scrollBackUpParent() {
        sendBackUpInteraction()
        // smoothScrollTo(0, 0) runs after a 120 ms post instead of immediately.
        sizeGuideBinding.scrollSizeGuide.postDelayed({
            sizeGuideBinding.scrollSizeGuide.smoothScrollTo(0, 0)
        }, 120)
    }

    private fun sendBackInteraction() {
        // Each send method skips its event without error when productDetail has no value yet.
        val productDetail = productDetailViewModel.productDetail.value
        if (productDetail != null) {
            productDetailViewModel.sendSizesGuideBackInteraction(productDetail)
        }
    }

    private fun sendBackUpInteraction() {
        val productDetail = productDetailViewModel.productDetail.value
        if (productDetail != null) {
            productDetailViewModel.sendSizesGuideGoBackUpInteraction(productDetail)
        }
    }

    private fun sendSizeGuideInteraction() {
        val productDetail = productDetailViewModel.productDetail.value
        if (productDetail != null) {
            productDetailViewModel.sendSizesGuideInteraction(productDetail)
        }
    }

    private fun setAddToCartManager() {
        if (addToCartFragment == null) {
            // Passes FromScreenAddedToCart.SizesGuide as the origin argument of the new child.
            addToCartFragment = AddToCartFragment.newInstance(FromScreenAddedToCart.SizesGuide)

            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
                .replace(sizeGuideBinding.addToCartFrame.id, addToCartFragment!!)
                .commit()
        }
    }

    private fun sizeTableManager(sizesGuide: SizeGuide) {
        if (sizesTableFragment == null) {
            sizesTableFragment = SizesTableFragment.newInstance(sizesGuide)

            childFragmentManager
                .beginTransaction()
                .replace(sizeGuideBinding.sizeTableContent.id, sizesTableFragment!!)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = initViewBinding(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses what onResume does. Clearing FLAG_LAYOUT_NO_LIMITS keeps the activity window
        // from laying out beyond its bounds.
        journalViewModel.hideActionBar.value = true
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onResume() {
        super.onResume()
        journalViewModel.hideActionBar.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interaction is sent before children are attached and listeners are wired.
        sendSizeGuideInteraction()
        initProductDetailViewModel()
        initToolbarConfig()
        initOnClickListeners()
    }
}
