/*
 * Bottom sheet confirming that a product was added to the cart. It hides the alert image, shows
 * and plays a check animation, sets the title text, and forwards taps on its two actions to
 * callbacks that the host assigns.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldedex.coppelapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.AddToCartSuccessBinding

class AddToCartSuccessDialog: BottomSheetDialogFragment() {

    private lateinit var binding: AddToCartSuccessBinding

    /**
     * Both callbacks are read at tap time, so they can be set any time before a tap, and a null
     * one makes that tap do nothing.
     */
    var onShippingContinueButton: (() -> Unit)? = null
    var onGoToPayButton: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation resource is set before the view is made visible and is played last, after
        // the static image is hidden.
        binding.completedAnimation.setAnimation(R.raw.checked_done)
        binding.alertImage.visibility = View.GONE
        binding.completedAnimation.visibility = View.VISIBLE
        binding.titleMessage.text = getString(R.string.product_added_to_cart)
        binding.completedAnimation.playAnimation()

        binding.keepBuyingLayout.setOnClickListener {
            onShippingContinueButton?.invoke()
        }

        binding.goPayCard.setOnClickListener {
            onGoToPayButton?.invoke()
        }
    }

    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = AddToCartSuccessBinding.inflate(inflater)
        return binding.root
    }

}
