/*
 * Pages are the given BannerFragment list, in list order. Only the visible page is resumed, and
 * the state adapter may destroy off-screen pages while keeping their saved state.
 */
package com.veldedex.coppelapp.category.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldedex.coppelapp.category.fragments.BannerFragment

/**
 * Pager adapter over the banner pages built by the category screen.
 */
class BannerAdapter(manager: FragmentManager, private val banners: List<BannerFragment>) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = banners[position]

    override fun getCount(): Int = banners.size
}
