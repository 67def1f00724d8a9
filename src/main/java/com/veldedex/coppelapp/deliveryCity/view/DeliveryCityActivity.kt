/*
 * Hosts the delivery city screen. onCreate inflates the view binding and sets it as content,
 * installs the binding's toolbar as the action bar with a back arrow and a title, then puts a new
 * DeliveryCityFragment into the container. Both the toolbar's home button and the back key close
 * the activity.
 */
package com.veldedex.coppelapp.deliveryCity.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DeliveryCityBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.R.id as ViewIds
import com.veldedex.coppelapp.deliveryCity.view.fragments.DeliveryCityFragment

class DeliveryCityActivity : AppCompatActivity() {

    /**
     * Set in initViewBinding; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DeliveryCityBinding

    private fun initViewBinding(inflater: LayoutInflater): ConstraintLayout {
        binding = DeliveryCityBinding.inflate(inflater)
        return binding.root
    }

    private fun setActionBarProperties() {
        binding.toolbar.appBarToolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar.appBarToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The qualified this is needed because inside apply the receiver is the ActionBar, and
            // the title set here is the activity's.
            this@DeliveryCityActivity.title = getString(R.string.delivery_city_label)
        }
    }

    private fun goToDeliveryCityFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.container,
                DeliveryCityFragment()
            )
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Calls finish directly instead of super, so the fragment back stack is never popped
        // first.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the home button to the same finish path as the back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        setContentView(initViewBinding(inflater))
        setActionBarProperties()
        goToDeliveryCityFragment()
    }
}
