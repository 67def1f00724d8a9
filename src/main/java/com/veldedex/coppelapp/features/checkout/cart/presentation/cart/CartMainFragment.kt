/*
 * Shows the cart as two pages, the cart and save-for-later fragments, in a ViewPager2 that only
 * its tab bar can switch. onCreateView inflates the layout through view binding, and onViewCreated
 * then sets up the adapter and the tab listener, so the binding has to exist before that step. A
 * stored guest flag hides the tab bar, which leaves guests on the first page.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.cart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentCartMainBinding
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.features.checkout.cart.presentation.save_for_later.CartSaveForLaterFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.tabs.TabLayout

class CartMainFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var cartBinding: FragmentCartMainBinding

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        cartBinding = FragmentCartMainBinding.inflate(inflater, container, false)
        return cartBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = arrayListOf<Fragment>(CartFragment(), CartSaveForLaterFragment())
        val adapter = CartPagerAdapter(items, this)
        cartBinding.cartViewPager.adapter = adapter
        // With swiping off, the page changes only when a tab is selected.
        cartBinding.cartViewPager.isUserInputEnabled = false

        cartBinding.cartTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.d(tab.text.toString(), tab.contentDescription.toString())
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is used as the page index, so tab 0 shows CartFragment and tab
                // 1 shows CartSaveForLaterFragment.
                cartBinding.cartViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Log.d(tab.text.toString(), tab.contentDescription.toString())
            }

        })

        val bInvitado = Helpers.getPrefeBool("bInvitado", false)

        // Guests only see the cart tab, so the tab bar is hidden
        if(bInvitado){
            cartBinding.cartTabLayout.visibility = View.GONE
        }
    }

}
