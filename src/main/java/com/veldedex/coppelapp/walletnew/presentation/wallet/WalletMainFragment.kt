/*
 * Loads the client's e-commerce wallet profile and builds a two-page tab pager once the profile
 * arrives. onViewCreated first restores the client number from stored preferences into the
 * activity-scoped WalletViewModel, then requests the profile with that number and observes the
 * resulting state. A state can show a loading dialog or an error dialog. When the state carries a
 * profile, the profile is stored in the view model, the pager is attached and the set-credentials
 * request is sent.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.presentation.ProfileEcommerceState
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WalletMainBinding

@AndroidEntryPoint
class WalletMainFragment : Hilt_WalletMainFragment() {

    private lateinit var binding: WalletMainBinding
    private val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * The "cliente" preference holds the user as JSON. If Gson yields null, the client number
     * stays unset and the rest of this method does not run.
     */
    private fun initClientNumber(){
        val sharedClient = Helpers.getPrefe("cliente","")
        val user = Gson().fromJson(sharedClient, User::class.java) ?: return
        walletViewModel.onClientNumberChange.value = user.client.toString()
        walletViewModel.onClientNumberChange.observe(viewLifecycleOwner){
        }
    }

    private fun initEcommerceWalletProfile(){
        // This does nothing when no client number was set, so initClientNumber must run first.
        walletViewModel.onClientNumberChange.value?.let {
            walletViewModel.getProfileEcommerceWallet(ProfileEcommerceWalletRequest(it))
            walletViewModel.profileEcommerceWalletState.observe(viewLifecycleOwner){ state ->
                validateProfileEcommerceWallet(state)
            }
        }
    }

    private fun initSetCredentialsWallet(){
        walletViewModel.onClientNumberChange.value?.let {
            walletViewModel.setCredentialsWallet(SetCredentialsWalletRequest(it))
        }
    }

    /**
     * The view is inflated with attachToRoot false, because the fragment framework attaches the
     * returned root itself.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        binding = WalletMainBinding.inflate(inflater,container,false)
        return binding.root
    }


    private fun onErrorWallet() {
        hideLoadingDialog()
        val msg = getString(R.string.messageError)
        onErrorDialogUserMessage(R.string.alertError,msg)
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
        return initViewBinding(inflater,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClientNumber()
        initEcommerceWalletProfile()
    }

    /**
     * The pager uses childFragmentManager, so the page fragments are nested under this fragment.
     */
    private fun setTabPagerAdapter(){
        binding.viewPager.adapter = WalletPagerAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) { }
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
        })
    }

    /**
     * A state that has both a profile and an error runs both parts: the pager is built and then
     * the error dialog shows. An error takes precedence over loading.
     */
    private fun validateProfileEcommerceWallet(state: ProfileEcommerceState){
        state.profileEcommerce?.let {
            hideLoadingDialog()
            walletViewModel.profileEcommerceWallet.value = it
            setTabPagerAdapter()
            initSetCredentialsWallet()
        }

        if(state.error.isBlank().not()){
            onErrorWallet()
        }else if(state.isLoading){
            val title = getString(R.string.wait_a_little)
            val desc = getString(R.string.almost_ready)
            onLoadingDialog(title,desc)
        }
        walletViewModel.profileEcommerceWallet.observe(viewLifecycleOwner){
            Log.d("perfilEcommerce", it.toString())
        }
    }

}
