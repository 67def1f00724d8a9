/*
 * Hosts the VeldedexMax screens in one activity, swapping a summary fragment and a dashboard
 * fragment into the content container below a toolbar with an up arrow and a fixed title. onCreate
 * picks the first screen: a "dashboard" value in the intent's "fragment" extra wins, and otherwise
 * a stored first-view flag decides. Each value the shared view model publishes for selected also
 * pushes the dashboard. Fragments must call showCustomProgressDialog before
 * hideCustomProgressDialog.
 */
package com.veldedex.coppelapp.veldedexMax.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedexMax.view.fragments.VeldedexMaxDashboardFragment
import com.veldedex.coppelapp.veldedexMax.view.fragments.VeldedexMaxSummaryFragment
import com.veldedex.coppelapp.veldedexMax.viewModel.VeldedexMaxViewModel
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers

/*
 * Actividad para cargar fragments de VeldedexMax
 */

class VeldedexMaxActivity : AppCompatActivity() {

    /**
     * Each fragment is created once with the activity, and every replace call reuses the same
     * instance.
     */
    private val veldedexMaxSummaryFragment = VeldedexMaxSummaryFragment()
    private val veldedexMaxDashboardFragment = VeldedexMaxDashboardFragment()

    private lateinit var actionBar: ActionBar
    private lateinit var homeButton: ImageButton
    private lateinit var toolbarLabel: TextView
    private lateinit var veldedexMaxViewModel: VeldedexMaxViewModel
    private lateinit var fragment: String
    lateinit var dialogDetailFragment: DialogFragment

    private fun gotoVeldedexMaxBeneficios() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, veldedexMaxSummaryFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()

    }

    private fun gotoVeldedexMaxDashboard() {

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, veldedexMaxDashboardFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Only valid after showCustomProgressDialog has assigned dialogDetailFragment; called earlier,
     * it throws because the property is still uninitialized.
     */
    fun hideCustomProgressDialog() {
        dialogDetailFragment.dialog?.dismiss()
    }

    /**
     * Back closes the whole activity rather than popping the fragment back stack, so the entries
     * the navigation methods add are never stepped through.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        veldedexMaxViewModel = ViewModelProvider(this).get(VeldedexMaxViewModel::class.java)
        veldedexMaxViewModel.selected.observe(
            this, {
                gotoVeldedexMaxDashboard()
            }
        )
        setContentView(R.layout.activity_veldedex_max)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        homeButton = findViewById(R.id.homeButton)
        toolbarLabel = findViewById(R.id.toolbarLabel)
        setSupportActionBar(toolbar)
        // If no support action bar exists, actionBar stays uninitialized and the following call
        // throws.
        supportActionBar?.let {
            actionBar = it
        }
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        homeButton.visibility = View.GONE
        toolbarLabel.text = getString(R.string.veldedex_max_title)
        val firstRegister = Helpers.getPrefeBool("first_view_veldedex_max", false)
        val extrasNoti = intent.extras
        // With no extras or no such key, the null becomes the text "null", which is not empty but
        // matches no branch, so the preference check below decides.
        fragment = extrasNoti?.getString("fragment").toString()

        if (fragment.isNotEmpty()){
            when(fragment){
                "dashboard" -> {
                    gotoVeldedexMaxDashboard()
                    return
                }
            }
        }
        // The flag defaults to false, so without a stored value the summary fragment is shown
        // first.
        if (firstRegister) {
            gotoVeldedexMaxDashboard()
        } else {
            gotoVeldedexMaxBeneficios()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each call overwrites dialogDetailFragment, so hide dismisses only the most recent dialog.
     */
    fun showCustomProgressDialog(title: String, message: String) {
        dialogDetailFragment = CustomProgressDialog.newInstance(title, message)
        dialogDetailFragment.show(supportFragmentManager, "dialog")
    }
}
