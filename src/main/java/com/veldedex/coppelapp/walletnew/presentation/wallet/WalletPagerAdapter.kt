/*
 * Supplies the wallet's two pages: a cards fragment at position 0 and an afore fragment at
 * position 1. Both are created once, when the adapter is built.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.walletnew.presentation.afore.WalletAforeFragment
import com.veldedex.coppelapp.walletnew.presentation.cards.WalletCardsFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
class WalletPagerAdapter(
    fragmentManager: FragmentManager
): FragmentPagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val walletCardsFragment = WalletCardsFragment.newInstance()
    private val walletAforeFragment = WalletAforeFragment.newInstance()

    private val fragmentList = arrayListOf<BaseFragment>(
        walletCardsFragment,
        walletAforeFragment
    )

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    /**
     * Any position other than 0 gets the afore title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if(position == 0) "Tarjetas"
        else "Afore Contoso"
    }
}
