/*
 * Shows the afore section of the wallet by inflating its layout binding. The WalletViewModel is
 * scoped to the hosting activity, so other fragments in that activity that use activityViewModels
 * get the same instance.
 */
package com.veldedex.coppelapp.walletnew.presentation.afore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WalletAforeBinding

@AndroidEntryPoint
class WalletAforeFragment : Hilt_WalletAforeFragment() {

    private val walletViewModel: WalletViewModel by activityViewModels()
    private lateinit var binding: WalletAforeBinding

    companion object {
        fun newInstance() = WalletAforeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(inflater, container)
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WalletAforeBinding.inflate(inflater, container, false)
        return binding.root
    }


}
