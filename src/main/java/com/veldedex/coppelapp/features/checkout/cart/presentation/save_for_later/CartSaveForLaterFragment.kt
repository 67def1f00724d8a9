/*
 * Fragment for the save-for-later cart view; it only inflates its layout through view binding and
 * returns the root from onCreateView.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.save_for_later

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment

import app.ui.binding.CartSaveForLaterBinding

class CartSaveForLaterFragment : BaseFragment() {
    /**
     * Set only in initViewBinding, so reading it before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saveBinding: CartSaveForLaterBinding

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment framework attaches the returned view to the
        // container itself.
        saveBinding = CartSaveForLaterBinding.inflate(inflater, container, false)

        return saveBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(inflater, container)
    }
}
