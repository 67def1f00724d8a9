/*
 * Shows the customer-service menu, whose six rows open pages, the dialer, the store and a
 * newspaper link. Frequent questions, the privacy notice and the terms open in a
 * WebViewDialogFragment, and the newspaper link opens in a Chrome custom tab. onCreate binds the
 * views, sets up the toolbar, fills the labels and attaches the listeners, in that order, because
 * each later step reads the lateinit fields that the first step sets. The phone number and the
 * newspaper link come from preferences through Helpers.getPrefe; the other links come from string
 * resources.
 */
package com.veldedex.coppelapp.ServicioCliente

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.view.WebViewDialogFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClientServiceActivity : Hilt_ClientServiceActivity() {

    // UI Components
    private lateinit var frequentQuestionsTextView: TextView
    private lateinit var phoneAssistanceTextView: TextView
    private lateinit var privacyNotifyTextView: TextView
    private lateinit var termsConditionsTextView: TextView
    private lateinit var reviewAppTextView: TextView
    private lateinit var newsPaperTextView: TextView

    /**
     * The click listeners sit on these row layouts rather than on the text views.
     */
    private lateinit var frequentQuestionsLayout: LinearLayout
    private lateinit var phoneAssistanceLayout: LinearLayout
    private lateinit var privacyLinear: LinearLayout
    private lateinit var termsLayout: LinearLayout
    private lateinit var reviewAppLayout: LinearLayout
    private lateinit var newsPaperLayout: LinearLayout

    /**
     * Only delegates to the default back handling, which finishes the activity; the toolbar home
     * button ends up here too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.servicio_cliente_activity)

        // initViews must run first, because setupLabels and setupClickListeners read lateinit
        // fields and would throw UninitializedPropertyAccessException before it.
        initViews()
        setupToolbar()
        setupLabels()
        setupClickListeners()
    }

    /**
     * Initializes all view references from the layout.
     */
    private fun initViews() {
        frequentQuestionsTextView = findViewById(R.id.txt_1)
        phoneAssistanceTextView = findViewById(R.id.txt_2)
        privacyNotifyTextView = findViewById(R.id.txt_3)
        termsConditionsTextView = findViewById(R.id.txt_4)
        reviewAppTextView = findViewById(R.id.txt_5)
        newsPaperTextView = findViewById(R.id.txt_6)

        frequentQuestionsLayout = findViewById(R.id.ly_preguntas_frecuentes)
        phoneAssistanceLayout = findViewById(R.id.ly_asistencia_telefonica)
        privacyLinear = findViewById(R.id.ly_aviso_privacidad)
        termsLayout = findViewById(R.id.ly_terminos_condiciones)
        reviewAppLayout = findViewById(R.id.ly_valorar_app)
        newsPaperLayout = findViewById(R.id.ly_periodico_veldedex)
    }

    /**
     * Sets up the toolbar with navigation icon and title.
     */
    private fun setupToolbar() {
        val toolbarBase = findViewById<Toolbar>(R.id.toolbar_base)
        toolbarBase.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(toolbarBase)
        // The safe call skips this configuration when no action bar is set, instead of throwing.
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.title = getString(R.string.client_service_label)
        }
    }

    /**
     * Sets the text labels for all UI elements.
     */
    private fun setupLabels() {
        frequentQuestionsTextView.text = getString(R.string.frequent_questions)
        phoneAssistanceTextView.text = getString(R.string.phone_assistance)
        privacyNotifyTextView.text = getString(R.string.mantenimiento_privacy)
        termsConditionsTextView.text = getString(R.string.txtTermCondic)
        reviewAppTextView.text = getString(R.string.review_app)
        newsPaperTextView.text = getString(R.string.periodico_veldedex)
    }

    /**
     * Sets up click listeners for all clickable elements.
     */
    private fun setupClickListeners() {
        frequentQuestionsLayout.setOnClickListener { onFrequentQuestionsClick(it) }
        phoneAssistanceLayout.setOnClickListener { onPhoneAssistanceClick(it) }
        privacyLinear.setOnClickListener { onPrivacyClick(it) }
        termsLayout.setOnClickListener { onTermsClick(it) }
        reviewAppLayout.setOnClickListener { onReviewAppClick(it) }
        newsPaperLayout.setOnClickListener { onNewsPaperClick(it) }
    }

    /**
     * These handlers ignore the clicked view and forward to the matching action.
     */
    private fun onFrequentQuestionsClick(view: View) = showFrequentQuestions()

    private fun onPhoneAssistanceClick(view: View) = dialPhone()

    private fun onPrivacyClick(view: View) = showPrivacyNotice()

    private fun onTermsClick(view: View) = showTermsAndConditions()

    private fun onReviewAppClick(view: View) = openPlayStore()

    private fun onNewsPaperClick(view: View) = openInChromeTab(getNewsPaperPreference())

    /**
     * Retrieves the newspaper URL from shared preferences.
     *
     * @return The newspaper URL or an empty string if not found
     */
    private fun getNewsPaperPreference(): String {
        // An unset preference gives an empty link, which openInChromeTab treats as nothing to
        // open.
        return Helpers.getPrefe("periodico_veldedex", "")
    }

    /**
     * Retrieves the phone number from shared preferences or uses default.
     *
     * @return The phone number to dial
     */
    private fun getPhoneNumber(): String {
        // A stored number takes precedence; without one, the string resource veldedex_phone_number
        // is dialed.
        return Helpers.getPrefe("telefono_veldedex", getString(R.string.veldedex_phone_number))
    }

    /**
     * Opens the frequent questions page in a dialog fragment.
     */
    private fun showFrequentQuestions() {
        val url = getString(R.string.frequent_questions_url)
        val title = getString(R.string.frequent_questions)
        // All three dialogs share the WebDialogFragment tag, and each shows a page from a string
        // resource with its row label as the title.
        WebViewDialogFragment.newInstance(url, title)
            .show(supportFragmentManager, "WebDialogFragment")
    }

    /**
     * Opens the privacy notice page in a dialog fragment.
     */
    private fun showPrivacyNotice() {
        val url = getString(R.string.notice_of_privacy_url)
        val title = getString(R.string.mantenimiento_privacy)
        WebViewDialogFragment.newInstance(url, title)
            .show(supportFragmentManager, "WebDialogFragment")
    }

    /**
     * Opens the terms and conditions page in a dialog fragment.
     */
    private fun showTermsAndConditions() {
        val url = getString(R.string.terms_and_conditions_url)
        val title = getString(R.string.txtTermCondic)
        WebViewDialogFragment.newInstance(url, title)
            .show(supportFragmentManager, "WebDialogFragment")
    }

    /**
     * Initiates a phone call to the customer service number.
     */
    private fun dialPhone() {
        // ACTION_DIAL only fills the number into the dialer for the user to confirm, so no call
        // permission is needed.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = "tel:${getPhoneNumber()}".toUri()
        }
        startActivity(intent)
    }

    /**
     * Opens the app's page in Google Play Store.
     */
    private fun openPlayStore() {
        try {
            // Tries the market scheme first; if no app handles it, ActivityNotFoundException
            // switches to the web listing for the same package id.
            val intent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
            startActivity(webIntent)
        }
    }

    /**
     * Opens a URL in Chrome Custom Tabs.
     *
     * @param url The URL to open
     */
    @Suppress("SameParameterValue")
    private fun openInChromeTab(url: String) {
        try {
            // Opens only when Utilities.isAppInstalled returns true for the Chrome package and the
            // link is non-empty; otherwise the tap does nothing visible.
            if (Utilities.isAppInstalled("com.android.chrome", this) && url.isNotEmpty()) {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    .setShowTitle(true)
                    .build()
                // The tab shows the page title and a default share item and uses colorPrimary for
                // its toolbar; any exception during the build or launch is logged and swallowed.
                customTabsIntent.launchUrl(this, url.toUri())
            }
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage.orEmpty())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // The toolbar's up arrow reports android.R.id.home; it is consumed here and routed to
            // onBackPressed.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Other items go to the default handling, as do items that reach this line after a caught
        // exception.
        return super.onOptionsItemSelected(item)
    }
}
