/*
 * Gives a ViewPager2 a fixed list of fragments that are already built: the page count is the list
 * size, and each position returns that list's entry.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.cart

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CartPagerAdapter(val items: ArrayList<Fragment>, fragment: Fragment):
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return items[position]
    }

}
