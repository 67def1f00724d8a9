/*
 * Hosts the wallet's navigation graph and owns its back handling. onCreate inflates the binding
 * and sets it as content before looking up the nav host, so the NavController exists before system
 * back or the toolbar back button can use it. Both of those paths go through onBackPressed.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.veldedex.coppelapp.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityWalletBinding

@AndroidEntryPoint
class WalletActivity: Hilt_WalletActivity() {

    private lateinit var binding: ActivityWalletBinding
    private lateinit var navController: NavController

    private fun initNavHost() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostWallet) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = ActivityWalletBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Back from walletMainFragment or walletWelcomeFragment closes the activity. On any other
     * destination, or when there is no current destination, the default back behavior runs.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.walletMainFragment -> {
                finish()
            }
            R.id.walletWelcomeFragment -> {
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initViewBinding(layoutInflater))
        // This must come after setContentView, because the nav host fragment is found by id in the
        // layout that was just set.
        initNavHost()
        with(binding){
            with(activityToolbar){
                backButton.visibility =  View.VISIBLE
                setSupportActionBar(toolbar)
                backButton.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.navHostWallet).navigateUp()
    }
}
