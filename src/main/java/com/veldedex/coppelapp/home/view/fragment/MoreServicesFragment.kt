/*
 * Builds the "more options" screen, which shows three vertical lists of service items (services,
 * promotions and other tools), each a MoreServices entry with a title, id, icon and click
 * callback, rendered by ServiceAdapter. The services and promotions lists are built as soon as the
 * view exists. The other-services list waits for the chat-availability LiveData from the
 * activity-scoped HomeViewModel. The Veldedex Pay flag and the profile data reach the fragment
 * asynchronously through observers and are stored in fields. Click callbacks read those fields
 * only when tapped. Every click logs an analytics event before it opens an app, a URL, a search or
 * a survey.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.UbicaTienda.view.FindStoresActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.ChatLauncher
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Constants
import com.veldedex.coppelapp.home.model.MoreServices
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.view.DynamicLinkBuilder
import com.veldedex.coppelapp.home.view.adapter.ServiceAdapter
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.MoreServicesBinding
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

@AndroidEntryPoint
class MoreServicesFragment : Hilt_MoreServicesFragment() {

    /**
     * Item ids repeat across lists (PAY and HELP are both "1", BANK and CHAT both "4",
     * TRAVELS_LANDING and RAFFLES_CONTESTS both "12"). Within each list built below, every id is
     * distinct.
     */
    companion object {
        const val PAY = "1"
        const val MAX = "2"
        const val SHARE_APP = "3"
        const val BANK = "4"
        const val CHAT = "4"
        const val ELECTRONIC_MONEY = "6"
        const val RETIREMENT_SAVINGS = "5"
        const val HELP = "1"
        const val SURVEY = "2"
        const val PROTECTION_CLUB = "3"
        const val FIND_STORES = "10"
        const val WHATSAPP_LANDING = "11"
        const val TRAVELS_LANDING = "12"
        const val NEWSPAPER = "9"
        const val EXCLUSIVE_ONLINE = "7"
        const val RAFFLES_CONTESTS = "12"
        const val OFFERS = "8"
    }

    /**
     * Nullable so it can be cleared in onDestroy. Every later access uses ?., so calls made after
     * it is cleared do nothing instead of throwing.
     */
    private var moreServicesBinding: MoreServicesBinding? = null
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Stays false until the flag LiveData delivers a value, so a Pay tap before then opens the web
     * URL.
     */
    private var flagVeldedexPay: Boolean = false
    private val veldedexPayViewModel by activityViewModels<VeldedexPayViewModel>()
    /**
     * Filled in place by populateChatData when profile data arrives. The chat option reads it at
     * click time, so a tap before the profile loads sends the default UserChatData.
     */
    private val chatData: UserChatData = UserChatData()
    private val userProfileViewModel by activityViewModels<UserProfileViewModel>()
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Both view models are taken from the host activity, so their state is shared with other
     * screens there. They are lateinit and assigned only when activity is non-null, and
     * onViewCreated and the click handlers depend on that having happened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
            homeViewModel = ViewModelProvider(it)[HomeViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        moreServicesBinding = MoreServicesBinding.inflate(inflater, container, false)
        return moreServicesBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        moreServicesBinding = null
    }

    /**
     * The order is: request chat availability (its observer builds the third list), start the Pay
     * flag observer, register the profile observer, request the profile from the database, then
     * build the two lists that need no remote data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateIfChatIsActive()
        getVeldedexPayFlag()
        observeUserProfileFromDB()
        fetchUserProfile()
        setupMoreServicesAdapter()
        setupPromotionsServiceAdapter()
        // The version label uses the build's version name.
        moreServicesBinding?.versionNewText?.text =
            "${getString(R.string.app_version, BuildConfig.VERSION_NAME)}"
        sendMenuTagToFirebase()
        // Writing these activity-scoped values tells the host which toolbar title and screen route
        // to use while this fragment is shown.
        homeViewModel.hideToolbar.value = getString(R.string.title_my_options)
        homeViewModel.firebaseEvent.value = getString(R.string.route_my_options)
    }

    /**
     * The list always holds at least the Pay, protection club, bank, retirement, newspaper, store
     * and travel items, so the GONE branch is not reached with the current builder.
     */
    private fun setupMoreServicesAdapter() {
        val adapter = initMoreServicesAdapter()

        if (adapter.isNotEmpty()) {
            moreServicesBinding?.moreServicesRecycler?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.visibility = View.VISIBLE
                it.isNestedScrollingEnabled = false
                val adapterService = ServiceAdapter(requireActivity())
                adapterService.submitServicesList(adapter)
                it.adapter = adapterService
            }
        } else moreServicesBinding?.moreServicesRecycler?.visibility = View.GONE
    }

    /**
     * Items appear in insertion order, so the order of the add calls is the display order.
     */
    private fun initMoreServicesAdapter(): ArrayList<MoreServices> {
        val servicesArrayList = arrayListOf<MoreServices>()
        servicesArrayList.add(configVeldedexPayOption())
        // Login data is parsed only when the "cliente" preference is non-empty. A missing client
        // gives clientType 0, so only clientType 1 hides the Veldedex Max option.
        val client =
            if (Helpers.getPrefe("cliente", "").isNotEmpty()) getLoginDataResponse() else null
        val clientType = client?.clientType ?: 0
        if (clientType != 1) servicesArrayList.add(configVeldedexMaxOption())
        servicesArrayList.add(configProtectionClubOption())
        servicesArrayList.add(configBancoppelOption())
        servicesArrayList.add(configAforeOption())
        servicesArrayList.add(configPeriodicoOption())
        servicesArrayList.add(configEncuentraTiendaOption())
        servicesArrayList.add(configVeldedexViajesOption())

        // The WhatsApp item is shown only when its preference holds a URL, and its click opens
        // that same preference value.
        if (Helpers.getPrefe("whatsapp_veldedex", "").isNotEmpty()) {
            servicesArrayList.add(configWhatsAppOption())
        }
        return servicesArrayList
    }

    /**
     * Builds the promotions list the same way as the services list, with its own adapter on
     * promotionRecycler.
     */
    private fun setupPromotionsServiceAdapter() {
        val adapter = initPromotionServicesAdapter()

        if (adapter.isNotEmpty()) {
            moreServicesBinding?.promotionRecycler?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.visibility = View.VISIBLE
                it.isNestedScrollingEnabled = false
                val adapterService = ServiceAdapter(requireActivity())
                adapterService.submitServicesList(adapter)
                it.adapter = adapterService
            }
        } else moreServicesBinding?.moreServicesRecycler?.visibility = View.GONE
    }

    private fun configAforeOption(): MoreServices =
        MoreServices(
            getString(R.string.more_services_afore_veldedex),
            RETIREMENT_SAVINGS,
            R.drawable.ic_afore_veldedex
        ) {
            // it is the value the item passes to its callback, and it is logged as the interaction
            // name with event type "i".
            sendMenuTagToFirebase("Servicios - $it", "i")
            // If the package is installed its launcher activity opens; otherwise the retirement
            // URL string resource opens in the browser flow.
            openExternalApp(
                "mx.com.procesar.aforemovil",
                requireActivity().getString(R.string.afore_url)
            )
        }

    private fun configExclusiveOnlineOption(): MoreServices =
        MoreServices(
            requireActivity().getString(R.string.menu_option_online_exclusive),
            EXCLUSIVE_ONLINE,
            R.drawable.ic_online_exclusive
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            searchTerm(requireActivity().getString(R.string.search_term_exclusive_online))
        }

    private fun configOffersOption(): MoreServices =
        MoreServices(
            requireActivity().getString(R.string.menu_option_offers),
            OFFERS,
            R.drawable.ic_menu_offers
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            IntentUtils.intentToOffersDetail(requireContext())
        }

    private fun configPeriodicoOption(): MoreServices =
        MoreServices(
            getString(R.string.periodico_veldedex),
            NEWSPAPER,
            R.drawable.ic_periodico_veldedex
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            // The URL comes from a preference at click time. If that preference is unset the URL
            // is empty, URLUtil rejects it, and neither a custom tab nor the web dialog opens.
            goToBrowser(Helpers.getPrefe("periodico_veldedex", ""))
        }

    private fun configBancoppelOption(): MoreServices =
        MoreServices(getString(R.string.more_services_bancoppel), BANK, R.drawable.ic_bancoppel_card) {
            sendMenuTagToFirebase("Servicios - $it", "i")

            openExternalApp(
                "mx.com.miapp",
                requireActivity().getString(R.string.bancoppel_url)
            )
        }

    private fun configProtectionClubOption(): MoreServices =
        MoreServices(
            getString(R.string.more_services_club_proteccion),
            PROTECTION_CLUB,
            R.drawable.ic_club_proteccion
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")

            openExternalApp(
                "com.veldedex.clubproteccion",
                requireActivity().getString(R.string.club_proteccion_url)
            )
        }

    private fun configSweepstakesAndContestsOption(): MoreServices =
        MoreServices(
            requireActivity().getString(R.string.more_services_raffles_contests),
            RAFFLES_CONTESTS,
            R.drawable.ic_mask
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            openExternalApp(
                "mx.com.sorteos.concursos",
                requireActivity().getString(R.string.raffles_contests_url)
            )
        }

    private fun configVeldedexMaxOption(): MoreServices =
        MoreServices(getString(R.string.more_services_veldedex_max), MAX, R.drawable.ic_coil_gray) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            IntentUtils.intentToVeldedexMax(requireActivity())
        }

    private fun configVeldedexPayOption(): MoreServices =
        MoreServices(getString(R.string.more_services_veldedex_pay), PAY, R.drawable.ic_veldedex_pay) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            // Decided at tap time: true sends the user to the in-app Pay screen, false opens the
            // Pay web URL.
            if (flagVeldedexPay) IntentUtils.intentToPay(requireContext())
            else goToBrowser(requireActivity().getString(R.string.veldedex_pay_url))
        }

    private fun configShareAppOption(): MoreServices =
        MoreServices(
            getString(R.string.more_services_share_app),
            SHARE_APP,
            R.drawable.ic_share_app
        ) {
            // This item and the other "Herramientas" items are logged under a different
            // interaction prefix from the "Servicios" items.
            sendMenuTagToFirebase("Herramientas - $it", "i")

            // A failure while building the dynamic link or starting the share chooser target is
            // caught and printed, so a tap never crashes the screen.
            try {
                val campaignLink = DynamicLinkBuilder().buildDynamicLink(
                    Uri.parse("https://www.store.example"),
                    "menu_lateral",
                    "social",
                    "compartir-app"
                )

                val shareIntent = buildIntent()
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "${requireContext().getString(R.string.download_app_veldedex)}\n$campaignLink"
                )
                requireContext().startActivity(shareIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Creates a plain-text ACTION_SEND intent with the app name as subject. The caller adds the
     * body text.
     */
    private fun buildIntent(): Intent {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            requireContext().getString(R.string.app_name)
        )
        return shareIntent
    }

    private fun configSurveyOption(): MoreServices =
        MoreServices(getString(R.string.more_services_survey), SURVEY, R.drawable.ic_survey) {
            sendMenuTagToFirebase("Herramientas - $it", "i")
            showSurveyAlwaysOn()
        }

    private fun configFAQOption(): MoreServices =
        MoreServices(getString(R.string.more_services_help), HELP, R.drawable.ic_help_veldedex) {
            sendMenuTagToFirebase("Herramientas - $it", "i")
            IntentUtils.intentClientService(requireContext())
        }

    private fun configChatOption(): MoreServices =
        MoreServices(getString(R.string.more_services_chat), CHAT, R.drawable.ic_chat) {
            sendMenuTagToFirebase("Herramientas - $it", "i")
            ChatLauncher.launchChat(
                requireContext(),
                requireActivity(),
                chatData,
                if (chatData.numberClient == 90001 || chatData.numberClient == 0) "" else "${chatData.numberClient}"
            )
        }

    private fun configWhatsAppOption(): MoreServices =
        MoreServices(getString(R.string.whatsapp_landing), WHATSAPP_LANDING, R.drawable.ic_whatsapp) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            goToBrowser(Helpers.getPrefe("whatsapp_veldedex", ""))
        }

    private fun configEncuentraTiendaOption(): MoreServices =
        MoreServices(
            requireActivity().getString(R.string.menu_option_store),
            FIND_STORES,
            R.drawable.ic_ubica_tienda
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            requireActivity().startActivity(
                Intent(requireActivity(), FindStoresActivity::class.java)
            )
        }

    private fun configVeldedexViajesOption(): MoreServices =
        MoreServices(
            getString(R.string.veldedex_viajes_landing),
            TRAVELS_LANDING,
            R.drawable.ic_travels
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            goToBrowser(requireActivity().getString(R.string.veldedex_travels_url))
        }

    private fun initPromotionServicesAdapter(): ArrayList<MoreServices> {
        val servicesArrayList = arrayListOf<MoreServices>()
        servicesArrayList.add(configElectronicMoneyOption())
        servicesArrayList.add(configExclusiveOnlineOption())
        servicesArrayList.add(configOffersOption())
        servicesArrayList.add(configSweepstakesAndContestsOption())

        return servicesArrayList
    }

    private fun configElectronicMoneyOption(): MoreServices =
        MoreServices(
            requireActivity().getString(R.string.menu_option_electronic_money),
            ELECTRONIC_MONEY,
            R.drawable.ic_electronic_money
        ) {
            sendMenuTagToFirebase("Servicios - $it", "i")
            searchTerm(requireActivity().getString(R.string.search_term_electronic_money))
        }

    /**
     * The chat item goes first, and only when chat is active. FAQ, survey and share are always
     * added, so this list has three or four items.
     */
    private fun initOtherServicesAdapter(isChatActive: Boolean): ArrayList<MoreServices> {
        val servicesArrayList = arrayListOf<MoreServices>()

        if (isChatActive) servicesArrayList.add(configChatOption())

        servicesArrayList.add(configFAQOption())
        servicesArrayList.add(configSurveyOption())
        servicesArrayList.add(configShareAppOption())

        return servicesArrayList
    }

    /**
     * Called on every emission of the chat-availability LiveData. Each call builds a new adapter
     * and replaces the previous one, so the chat item appears or disappears when availability
     * changes.
     */
    private fun initOtherServices(isChatActive: Boolean) {
        val adapter = initOtherServicesAdapter(isChatActive)

        if (adapter.isNotEmpty()) {
            moreServicesBinding?.otherServicesRecycler?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.visibility = View.VISIBLE
                it.isNestedScrollingEnabled = false
                val adapterService = ServiceAdapter(requireActivity())
                adapterService.submitServicesList(adapter)
                it.adapter = adapterService
            }
        } else {
            moreServicesBinding?.otherServicesRecycler?.visibility = View.GONE
        }
    }

    /**
     * A custom tab is used only when Chrome is installed, a custom-tabs package was found and the
     * URL is valid. In any other case the URL goes to the in-app web dialog, which also uses the
     * URL as its title.
     */
    private fun openChromeTabs(chromePackage: String, url: String) {
        try {
            if (Utilities.isAppInstalled("com.android.chrome", requireContext()) && chromePackage.isNotEmpty() && isValidURL(url)) {
                val intentBuilder = CustomTabsHelper.getCustomTabsBuilder(requireContext()).build()
                // Pins the custom tab to the package chosen by goToBrowser rather than letting the
                // system pick a browser.
                intentBuilder.intent.setPackage(chromePackage)
                intentBuilder.launchUrl(requireContext(), Uri.parse(url))
            } else {
                openNativeWebView(url, url)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Launches an installed app by package name, or opens the fallback URL in the browser. */
    private fun openExternalApp(packageName: String, url: String) {
        val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(packageName)
        // startActivity returns Unit, so launched is non-null whenever a launch intent existed. It
        // is null only when the package has no launcher intent, and that case falls back to the
        // URL.
        val launched = launchIntent?.let {
            it.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(it)
        }
        if (launched == null) {
            goToBrowser(url)
        }
    }

    /**
     * Shows the survey form with the constant form id. Success and error are both ignored, so a
     * failure to show the form gives the user no feedback.
     */
    private fun showSurveyAlwaysOn() {

        MedalliaDigital.showForm(Constants.SURVEY_FORM_ID, object : MDResultCallback {
            override fun onSuccess() { /*Validation nothing to do*/
            }

            override fun onError(er: MDExternalError) { /*Validation nothing to do*/
            }
        })
    }

    private fun isValidURL(url: String): Boolean = URLUtil.isValidUrl(url)

    /**
     * A null package name from CustomTabsHelper is turned into "", and openChromeTabs then sends
     * the URL to the web dialog.
     */
    private fun goToBrowser(url: String) {
        val customTabs = CustomTabsHelper.getPackageNameToUse(requireContext())
        openChromeTabs(customTabs ?: "", url)
    }

    /**
     * Invalid URLs are skipped without showing anything. The dialog is added with the tag
     * "WebDialogFragment" to the activity's fragment manager.
     */
    private fun openNativeWebView(url: String, title: String) {
        try {
            if (isValidURL(url)) {
                WebViewDialogFragment.newInstance(
                    url,
                    title
                )
                    .show(requireActivity().supportFragmentManager, "WebDialogFragment")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * With the defaults (empty interaction, type "s") this logs the screen view from
     * onViewCreated. Click handlers pass an interaction and type "i", which adds
     * interaccion_nombre.
     */
    private fun sendMenuTagToFirebase(interaction: String = "", eventType: String = "s") {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/menu-general/herramientas-servicios")
        bundle.putString("nav_tipoevento", eventType)
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        if (interaction.isNotEmpty()) bundle.putString("interaccion_nombre", interaction)
        analyticsViewModel.sendToFirebase("menuGeneral", bundle)
    }

    private fun validateVeldedexPayFlag(isActive: Boolean) {
        flagVeldedexPay = isActive
    }

    /**
     * The request is sent first and the observer is tied to the view lifecycle, so the flag only
     * updates while the view exists.
     */
    private fun getVeldedexPayFlag() {
        veldedexPayViewModel.getVeldedexPayFlagIsActive()
        veldedexPayViewModel.getFlagState.observe(viewLifecycleOwner) { isActive ->
            validateVeldedexPayFlag(isActive)
        }
    }

    /**
     * Parses the stored client JSON with Gson on each call. An empty preference parses to null,
     * and initMoreServicesAdapter checks for that before parsing.
     */
    private fun getLoginDataResponse(): User? =
        Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)

    /**
     * Opens the sub-category screen in search-by-term mode. The same term is sent under both
     * searchTerm and searchWord, with route "regla".
     */
    fun searchTerm(term: String) {
        IntentUtils.intentToSubCategory(requireContext(), Bundle().apply {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", term)
            putString("searchWord", term)
            putString("route", "regla")
        })
    }

    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) {
            onInformationProfileFromDB(it)
        }
    }

    /**
     * A state can carry a profile, an error or both. The profile is merged with freshly parsed
     * login data, and the error is only printed.
     */
    private fun onInformationProfileFromDB(getProfileFromDBState: GetProfileFromDBState) {
        getProfileFromDBState.getProfile?.let { profile ->
            populateChatData(profile, getLoginDataResponse())
        }

        getProfileFromDBState.error?.printStackTrace()
    }

    /**
     * Nothing is written without login data. Without a profile, the profile fields become empty
     * strings, while the email and client number still come from login data.
     */
    private fun populateChatData(infoResponse: GetProfile?, loginData: User?) {
        // Nothing is written without login data. Profile fields are left empty when the profile is
        // null, while the client number and email come from login data.
        if (loginData != null) {
            chatData.firstName = infoResponse?.firstName.orEmpty()
            chatData.lastName = infoResponse?.lastName.orEmpty()
            chatData.email = loginData.email
            chatData.telephone = infoResponse?.phone1.orEmpty()
            // The raw gender string is converted with StringExtension.getGender, and an absent
            // gender is passed as an empty string.
            chatData.gender = StringExtension.getGender(infoResponse?.gender.orEmpty())
            chatData.numberClient = loginData.client
        }
    }

    private fun fetchUserProfile() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Requests chat availability and rebuilds the other-services list each time the observed value
     * arrives, so that list stays hidden until the first value.
     */
    private fun validateIfChatIsActive() {
        homeViewModel.callChatSalesForceIsActive()
        homeViewModel.chatSalesForceIsActive.observe(viewLifecycleOwner) {
            initOtherServices(it)
        }
    }
}
