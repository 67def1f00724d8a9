/*
 * Hosts the current account screens: onCreate inflates the view binding and sets it as content,
 * then takes the NavController from the NavHostFragment and installs the toolbar as the support
 * action bar with an up arrow and title. Tapping the toolbar's up button runs the back action.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veldedex.coppelapp.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityCurrentAccountNewBinding as CurrentAccountBinding

@AndroidEntryPoint
class CurrentAccountActivity : Hilt_CurrentAccountActivity() {
    lateinit var binding: CurrentAccountBinding
    lateinit var navController: NavController

    private fun initActionBar() {
        val toolbar: Toolbar = binding.toolbarView.toolbarBase

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.current_account)
        }
    }

    private fun initNavigation() {
        (supportFragmentManager
            .findFragmentById(R.id.navCurrentAccount) as NavHostFragment).apply {
            // The qualified this is needed because inside apply, a bare navController would refer
            // to the NavHostFragment's own property.
            this@CurrentAccountActivity.navController = navController
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurrentAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both init calls rely on setContentView having run, since the NavHostFragment and the
        // toolbar live in the inflated layout.
        initNavigation()
        initActionBar()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // Returning true marks the home press as handled; any other item falls through to
                // the superclass.
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }
}
