/*
 * Hosts the checkout flow. onCreate inflates the view binding, installs the checkout navigation
 * graph into the container's NavHostFragment, and then wires the toolbar buttons. The order
 * matters because setNavGraph and setOnClickListener both read the binding, which is a lateinit
 * field. Home opens the home screen through IntentUtils, and back defers to onBackPressed.
 */
package com.veldedex.coppelapp.features.checkout

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CheckoutActivityBinding

@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity() {
    private lateinit var binding: CheckoutActivityBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppBarBinding()
        setNavGraph()
        setOnClickListener()
    }

    private fun setAppBarBinding() {
        binding = CheckoutActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setNavGraph() {
        // The cast assumes the container view holds a NavHostFragment; any other fragment throws
        // ClassCastException here.
        navController = (supportFragmentManager.findFragmentById(binding.fragmentContainerView.id) as NavHostFragment).navController
        // The graph is inflated and assigned in code, so the checkout_navigation start destination
        // shows once this runs.
        navController.graph = navController.navInflater.inflate(R.navigation.checkout_navigation)
    }

    private fun setOnClickListener() {
        with(binding.activityToolbar) {
            homeButton.setOnClickListener {
                IntentUtils.intentToHome(this@CheckoutActivity)
            }
            backButton.setOnClickListener {
                onBackPressed()
            }
        }
    }
}
