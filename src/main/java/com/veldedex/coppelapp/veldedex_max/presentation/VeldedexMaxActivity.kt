/*
 * Hosts the navigation graph and toolbar for this screen. onCreate builds the binding and inflates
 * the graph, then asks the view model to load the client type. It waits on that LiveData to choose
 * the start destination before assigning the graph. The toolbar's back arrow routes into
 * onBackPressed. From the landing fragment, back records a view event and closes the activity;
 * from the dashboard it only closes it.
 */
package com.veldedex.coppelapp.veldedex_max.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.veldedex.coppelapp.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MaxActivityBinding

@AndroidEntryPoint
class VeldedexMaxActivity : Hilt_VeldedexMaxActivity() {
    private lateinit var binding: MaxActivityBinding
    private lateinit var navController: NavController
    private val viewModel: VeldedexMaxViewModel by viewModels()

    /**
     * initViewBinding must run first because every later step reads binding. navController must be
     * set before any back press reaches onBackPressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding()
        setupNavigation()
        setNavigationToolbar()
        setupToolbarClickListener()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun initViewBinding() {
        binding = MaxActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupNavigation() {
        navController = binding.navHost.getFragment<NavHostFragment>().navController
        val graph = navController.navInflater.inflate(R.navigation.veldedex_max_navigation)
        viewModel.loadClientType()
        // LiveData delivers only once the activity is started; the graph is assigned then, after its
        // start destination is chosen, since changing it on a graph in use has no effect.
        viewModel.getClientType().observe(this) {
            setStartDestination(graph, it)
            navController.graph = graph
        }
    }
    private fun setStartDestination(navGraph: NavGraph, clientType: ClientType?) {
        // REGISTERED and GUEST share the landing fragment. A null value keeps the start
        // destination declared in the graph resource.
        when(clientType){
            ClientType.REGISTERED, ClientType.GUEST -> navGraph.setStartDestination(R.id.landigVeldedexMaxFragment)
            ClientType.CREDIT ->  TODO("landing when is credit")
            ClientType.ANOTHER -> TODO("landing when is another")
            else -> {}
        }
    }

    private fun setNavigationToolbar() {
        val toolbarBinding = binding.toolbar
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbarBinding.toolbar)
        initToolbarTittleAndButtons()
    }

    private fun initToolbarTittleAndButtons() {
        // The toolbar layout's own home button is hidden, and the action bar's up arrow shown
        // below takes its place.
        binding.toolbar.homeButton.isGone = true
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = this@VeldedexMaxActivity.getString(R.string.veldedex_max_title)
        }
    }

    private fun setupToolbarClickListener() {
        // The icon click calls onBackPressed directly, so it follows the same per-destination
        // rules as the system back.
        binding.toolbar.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Any other destination, or none, falls through without action, so back neither pops the
        // stack nor finishes there.
        when(navController.currentDestination?.id){
            R.id.landigVeldedexMaxFragment -> {
                viewModel.trackViewEvent()
                finish()
            }
            R.id.dashboardVeldedexMaxFragment -> {
                finish()
            }
        }
    }
}
