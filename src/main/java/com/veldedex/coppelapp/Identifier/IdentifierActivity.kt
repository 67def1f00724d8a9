/*
 * Shows the fingerprint information screen with a back-arrow toolbar and reports two analytics
 * events through AnalyticsViewModel. A screen view is sent once in onCreate, and an interaction is
 * sent when the toolbar home button closes the screen. Both events use the name huellaDigital and
 * the same nav route, and differ only in the event-type value and the interaction name.
 */
package com.veldedex.coppelapp.Identifier

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.TagsConstants
import com.veldedex.coppelapp.R

class IdentifierActivity : AppCompatActivity() {

    /**
     * Set once in onCreate from the support action bar; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var toolbar: ActionBar
    
    private lateinit var analyticsViewModel: AnalyticsViewModel


    /**
     * Función que trackea la pantalla.
     *
     */
    private fun trackScreenView() {
        val bundle = Bundle()
        bundle.putString(TagsConstants.NAV_ROUTE, "/tu-cuenta/info-huella-digital")
        bundle.putString(TagsConstants.NAV_EVENT_TYPE, TagsConstants.S_TYPE)
        analyticsViewModel.sendToFirebase("huellaDigital", bundle)
    }

    /**
     * Función que trackea la intereacion de cerrar.
     *
     */
    private fun trackCloseClick() {
        val bundle = Bundle()
        bundle.putString(TagsConstants.NAV_ROUTE, "/tu-cuenta/info-huella-digital")
        bundle.putString(TagsConstants.NAV_EVENT_TYPE, TagsConstants.I_TYPE)
        bundle.putString(TagsConstants.INTERACTION_NAME, "Cerrar - Información huella digital")
        analyticsViewModel.sendToFirebase("huellaDigital", bundle)
    }

    /**
     * Función que se ejecuta primero al lanzar la actividad.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identifier)

        val toolbarBase = findViewById<Toolbar>(R.id.toolbar_base)
        toolbarBase.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

        setSupportActionBar(toolbarBase)
        // The !! holds because setSupportActionBar was just given a toolbar, so supportActionBar
        // is non-null here.
        toolbar = supportActionBar!!
        toolbar.setDisplayShowHomeEnabled(true)
        toolbar.title = getString(R.string.identifierTitleActivity)

        // The view model must be obtained before trackScreenView runs, since that method reads
        // this lateinit field.
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)

        trackScreenView()
    }

    /**
     * Función que accede a  las opciones presonalizadas localizando la key y ejecutando la logica
     *
     * @param menuItem
     * @return true o super.onOptionsItemSelected(menuItem)
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        if (menuItem.itemId == android.R.id.home) {
            // The close event is sent before the back navigation, while the activity is still
            // active.
            trackCloseClick()
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
