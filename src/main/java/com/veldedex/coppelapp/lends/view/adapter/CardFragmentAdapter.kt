/*
 * Feeds a pager with one CardFragment per entry of cardNumbers, passing each card number to its
 * fragment as an argument.
 */
package com.veldedex.coppelapp.lends.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldedex.coppelapp.lends.view.fragments.CardFragment

class CardFragmentAdapter (manager: FragmentManager?, private var cardNumbers:ArrayList<String>): FragmentStatePagerAdapter(manager!!){
    override fun getCount(): Int {
        return cardNumbers.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = CardFragment()
        val bundle = Bundle()
        // Both puts share the key "tarjeta", so the string from cardNumbers replaces the position.
        bundle.putInt("tarjeta",position)
        bundle.putString("tarjeta",cardNumbers[position])
        fragment.arguments = bundle
        return fragment
    }

}
