/*
 * Shows a screen of contact channels (phone, mail, WhatsApp and social pages in a web dialog) and,
 * when functionality flags allow it, a list of credit service options. onCreate reads the client
 * type from preferences, wires the buttons, asks the ViewModel for the functionalities and
 * observes the result. setupServicesMaintenance then stores three flags, sends an analytics event,
 * shows or hides the services section and fills the list. Every tap is reported through the
 * ViewModel with the current servicesAvailable and maintenanceType fields. Each resume sets the
 * appOnMaintenance preference to true.
 */
package com.veldedex.coppelapp.core.presentation.maintenance

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MaintenanceBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.getFunctionalityActive
import com.veldedex.coppelapp.veldedex_credit.presentation.GetFunctionalitiesState
import com.veldedex.coppelapp.core.domain.maintenance.model.DataTagMaintenance
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.MyCreditServices
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.walletnew.presentation.getUserData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {

    private val maintenanceViewModel: MaintenanceViewModel by viewModels()
    private lateinit var maintenanceBinding: MaintenanceBinding
    /**
     * These flags stay false until the functionalities arrive, so analytics sent before then
     * report services as unavailable.
     */
    private var servicesAvailable: Boolean = false
    private var cashCredits: Boolean = false
    private var collaboratorSubscriptions: Boolean = false
    /**
     * This value decides which options the list gets; 0 is also the value used when no client is
     * stored.
     */
    private var clientType: Int = 0
    /**
     * Set by initOptionMaintenance and again by the adapter callback; it stays empty until one of
     * them runs.
     */
    private var maintenanceType: String = ""

    private fun dialHelpNumber() {
        IntentUtils.intentCall(baseContext, getString(R.string.veldedex_phone_number))
        setupMaintenanceAnalytics("A", "Teléfono")
    }

    private fun goneSectionServices() {
        with(maintenanceBinding) {
            maintenanceRecycler.isVisible = false
            tvTitleRecyclerView.isVisible = false
            descriptionText.text = getText(R.string.maintenance_txt1)
        }
    }

    /**
     * Builds the option list from clientType and, as a side effect, sets maintenanceType. A
     * clientType outside 0 to 3 matches no branch, so the method returns an empty list and leaves
     * maintenanceType unchanged.
     */
    private fun initOptionMaintenance(): ArrayList<MyCreditServices> {
        val myCreditsServices = arrayListOf<MyCreditServices>()

        // Client types 1 and 3 get third-party payment options, 0 and 2 get payments and loans
        when (clientType) {
            1, 3 -> {
                maintenanceType = "Abonos a terceros"
                myCreditsServices.addAll(
                    getOptionThirdPartyCredits(
                        baseContext, cashCredits, collaboratorSubscriptions,
                        clientType
                    )
                )
            }
            0, 2 -> {
                maintenanceType = "Abonos y préstamos"
                myCreditsServices.addAll(getOptionFertilizersLoans(baseContext))
            }
        }

        return myCreditsServices
    }

    private fun observeGetFunctionalities() {
        maintenanceViewModel.getFunctionalitiesLiveData.observe(this) { state ->
            setupServicesMaintenance(state)
        }
    }

    private fun onClickListeners() {
        maintenanceBinding.apply {
            instagramImage.setOnClickListener { setInstagramOnClick() }
            youtubeImage.setOnClickListener { setYoutubeOnClick() }
            whatsAppButton.setOnClickListener { setWhatsAppOnClick() }
            facebookImage.setOnClickListener { setFacebookOnClick() }
            attentionButton.setOnClickListener { sendHelpMail() }
            phoneNumberButton.setOnClickListener { dialHelpNumber() }
            facebookButton.setOnClickListener { setFacebookMessengerOnClick() }
        }
    }

    private fun openWebDialog(urlValue: String, titleValue: String) {
        WebViewDialogFragment.newInstance(urlValue, titleValue)
            .show(supportFragmentManager, "WebDialogFragment")
    }

    private fun sendHelpMail() {
        IntentUtils.intentEmail(baseContext, getString(R.string.veldedex_mail_attention))
        setupMaintenanceAnalytics("A", "Correo")
    }

    private fun setFacebookMessengerOnClick() {
        val messengerUrl = getString(R.string.facebook_messenger_url)
        // The URL is passed as both the address and the dialog title.
        openWebDialog(messengerUrl, messengerUrl)
        setupMaintenanceAnalytics("A", "Facebook")
    }

    private fun setFacebookOnClick() {
        val facebookUrl = getString(R.string.facebook_url)
        openWebDialog(facebookUrl, facebookUrl)
        setupMaintenanceAnalytics("B", "Facebook")
    }

    private fun setInstagramOnClick() {
        val instagramUrl = getString(R.string.instagram_url)
        openWebDialog(instagramUrl, instagramUrl)
        setupMaintenanceAnalytics("B", "Instagram")
    }

    /**
     * With an empty "cliente" preference the type becomes 0. Otherwise the stored user's
     * clientType is used. If getUserData() returns null, let is skipped and clientType keeps its
     * current value (0 on a fresh activity).
     */
    private fun setTypeClient() {
        val clientUser = Helpers.getPrefe("cliente", "")
        (if (clientUser.isNotEmpty()) getUserData()?.clientType else 0)?.let { clientType = it }
    }

    private fun setWhatsAppOnClick() {
        IntentUtils.intentWebPage(baseContext, getString(R.string.whatsapp_url))
        setupMaintenanceAnalytics("A", "WhatsApp")
    }

    private fun setYoutubeOnClick() {
        val youtubeUrl = getString(R.string.youtube_url)
        openWebDialog(youtubeUrl, youtubeUrl)
        setupMaintenanceAnalytics("B", "Youtube")
    }

    /**
     * Takes a snapshot of servicesAvailable and maintenanceType at call time, so the same tap can
     * report different values before and after the functionalities load.
     */
    private fun setupMaintenanceAnalytics(type: String, view: String) {
        tagMaintenanceAnalytics(
            DataTagMaintenance(
                context = baseContext,
                typeTag = type,
                textDisplay = view,
                servicesAvailable = servicesAvailable,
                maintenanceType = maintenanceType
            )
        )
    }

    private fun setupRecyclerView() {
        val myCreditsServices = initOptionMaintenance()

        // The adapter is attached only when there are options and services are enabled. Otherwise
        // the recycler keeps whatever adapter it had, which is none on first load.
        if (myCreditsServices.isNotEmpty() && servicesAvailable) {
            val creditsServicesRecyclerView = maintenanceBinding.maintenanceRecycler
            val layoutManagerRecyclerView =
                LinearLayoutManager(creditsServicesRecyclerView.context)

            // The adapter gets tagServicesTypeAnalytics as its callback. Each option tap passes
            // its own type and label, and that type overwrites maintenanceType before the event is
            // sent.
            val adapter =
                MaintenanceAdapter(
                    ::tagServicesTypeAnalytics
                )
            adapter.submitServicesList(myCreditsServices)
            creditsServicesRecyclerView.layoutManager = layoutManagerRecyclerView
            creditsServicesRecyclerView.adapter = adapter
        }
    }

    private fun setupSectionServices() {
        if (!servicesAvailable) {
            goneSectionServices()
        } else {
            visibleSectionServices()
        }
    }

    /**
     * The flags, the section and the list are updated only when functionalities are present. The
     * error check is separate, so a state carrying both still ends with the section hidden.
     */
    private fun setupServicesMaintenance(state: GetFunctionalitiesState) {
        state.functionalities?.let {
            servicesAvailable = it.getFunctionalityActive(getString(R.string.functions_services_available))
            cashCredits = it.getFunctionalityActive(getString(R.string.functions_payments_cash))
            collaboratorSubscriptions = it.getFunctionalityActive(getString(R.string.functions_payments_collaborator))
            // This event runs before setupRecyclerView calls initOptionMaintenance. On first load
            // it therefore reports an empty maintenanceType, even though the flags are already
            // set.
            setupMaintenanceAnalytics("", "")
            setupSectionServices()
            setupRecyclerView()
        }
        // Any error hides the services section, whether or not flags were read above.
        if (state.error != null) {
            goneSectionServices()
        }
    }

    private fun tagMaintenanceAnalytics(maintenance: DataTagMaintenance) {
        maintenanceViewModel.callMaintenanceAnalytics(maintenance)
    }

    private fun tagServicesTypeAnalytics(maintenanceType: String, option: String) {
        this.maintenanceType = maintenanceType
        setupMaintenanceAnalytics("A", option)
    }

    /**
     * Starts the fetch before the observer is registered. LiveData hands its latest value to an
     * observer when it becomes active, so a result that arrives first is still delivered.
     */
    private fun validateOptions() {
        maintenanceViewModel.getFunctionalities()
    }

    private fun visibleSectionServices() {
        with(maintenanceBinding) {
            maintenanceRecycler.isVisible = true
            tvTitleRecyclerView.isVisible = true
            descriptionText.text = getText(R.string.maintenance_txt2)
        }
    }

    // Back navigation is ignored on this screen; the press is only logged
    override fun onBackPressed() {
        Log.d(MaintenanceActivity::class.java.name, MaintenanceActivity::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        maintenanceBinding = MaintenanceBinding.inflate(layoutInflater)
        setContentView(maintenanceBinding.root)
        setTypeClient()
        onClickListeners()
        validateOptions()
        observeGetFunctionalities()
        onClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the preference is true again even after other
        // code clears it while this screen is open.
        Helpers.setPrefeBool("appOnMaintenance", true)
    }
}
