/*
 * Serves a fixed list of fragments as ViewPager pages, indexed by position.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page except the visible one at most in the
 * started state.
 */
package com.veldedex.coppelapp.workshops.view.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WorkshopPagerAdapter(fragmentManager: FragmentManager, val fragmentList: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    /**
     * Each page fills 93% of the pager's width, so part of the next page stays visible at the
     * edge.
     */
    override fun getPageWidth(i: Int): Float {
        return 0.93f
    }
}
