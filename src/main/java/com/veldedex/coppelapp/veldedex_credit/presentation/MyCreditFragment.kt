/*
 * Shows the credit screen: it reads the stored "cliente" preference to pick a numeric client type,
 * and that type decides which startup work runs and which options are listed. MyCreditViewModel
 * returns functionality flags, and buildCreditOptions turns them into the list of MyCreditServices
 * that MyCreditAdapter shows. Visibility of the add-credit card has several writers: the profile
 * check, the registerCredit result and error, the result of the registration activity, and the
 * modify-credit flag. Whichever of these runs last decides the state. The loans card is filled
 * only when the "prestamo" preference is true, and each button click sends an interaction event
 * before or after starting its screen.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.getFunctionalityActive
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationFragment
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.MyCreditServices
import com.veldedex.coppelapp.home.view.getCreditOptionClientWithoutCredit
import com.veldedex.coppelapp.home.view.getCreditOptionCollaborator
import com.veldedex.coppelapp.home.view.getCreditOptionGuestClient
import com.veldedex.coppelapp.home.view.getCreditOptionWallet
import com.veldedex.coppelapp.home.view.adapter.MyCreditAdapter
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.lends.model.LendsDetail
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MyCreditFragmentBinding

/**
 * Muestra la informacion De: Mi Credito
 * */
@AndroidEntryPoint
class MyCreditFragment : Hilt_MyCreditFragment() {

    /**
     * Set in onCreate only while the fragment has an activity; every later use assumes that
     * assignment happened.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Scoped to the host activity, so toolbar title, route and register-credit state are shared
     * with whatever else uses that activity's HomeViewModel.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var creditViewModel: CreditViewModel
    /**
     * Activity-scoped like homeViewModel, so lends data loaded here is the same instance other
     * screens of the activity observe.
     */
    private lateinit var lendsViewModel: LendsViewModel
    /**
     * Holds the label of the most recent button interaction, which is also the suffix sent in the
     * analytics event.
     */
    private var lastInteractionName: String = ""
    /**
     * Stays 0 unless onViewCreated resolves a non-null type, and it is the only input
     * buildCreditOptions uses to choose an option set.
     */
    private var clientType: Int = 0
    private lateinit var myCreditFragmentBinding: MyCreditFragmentBinding
    private val myCreditViewModel: MyCreditViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    /**
     * Matched in onActivityResult to recognise the return from
     * RegisterCreditVeldedexModalActivity.
     */
    private val requestCode: Int = 1213

    /**
     * Only a RESULT_OK return for this request code hides the add-credit card; a cancelled or
     * different result leaves it as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            hideCreditOption()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
            homeViewModel = ViewModelProvider(it)[HomeViewModel::class.java]
            lendsViewModel = ViewModelProvider(it)[LendsViewModel::class.java]
            creditViewModel = ViewModelProvider(this)[CreditViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        myCreditFragmentBinding = MyCreditFragmentBinding.inflate(inflater, container, false)
        return myCreditFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before any of the fetches below are started.
        observeUserProfileFromDB()
        observeRegisterCredit()
        observeFunctionalities()

        // An empty "cliente" preference yields 0; otherwise the stored JSON is parsed and its
        // clientType is used, which is null when parsing yields no user.
        var userType : Int? = if (Helpers.getPrefe("cliente", "").isNotEmpty()) {
            val user = getUserData()
            user?.clientType
        } else {
            0
        }

        // Only types 0, 2 and 3 start extra work: 0 shows the guest panel, 2 starts the agreement
        // check, and 3 loads the profile that may trigger the register-credit call.
        when(userType){
            0 ->{
                myCreditFragmentBinding.modalGuestContainer.visibility = View.VISIBLE
            }
            2 ->{
                observeAgreementActiveState()
            }
            3 ->{
                fetchUserProfileFromDB()
            }
            else ->{}
        }
        // A null type leaves clientType at 0 and never requests functionalities, so the options
        // list is not built.
        userType?.let {
            clientType = it
            requestFunctionalities()
        }

        myCreditFragmentBinding.loginButton.setOnClickListener(::onLoginClicked)

        myCreditFragmentBinding.createAccountText.setOnClickListener(::onCreateAccountClicked)

        myCreditFragmentBinding.addCreditCardLayout.creditButton.setOnClickListener(::onRegisterCreditClicked)

        sendScreenAnalytics()

        // Both values go to the activity-scoped view model, so the host receives this screen's
        // title and route.
        homeViewModel.hideToolbar.value = getString(R.string.title_my_credit)
        homeViewModel.firebaseEvent.value = getString(R.string.route_my_credit)

        // initLends is started before its LiveData is observed, and neither happens when the
        // "prestamo" flag is false.
        if (Helpers.getPrefeBool("prestamo", false)) {
            lendsViewModel.initLends()
            observeLends()
        }
    }

    private fun fetchUserProfileFromDB() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Public. It sends event type "i" with state, city, client number and the interaction label
     * prefixed by "Mi crédito - ". For example "Crear cuenta" becomes "Mi crédito - Crear cuenta".
     */
    fun sendInteractionAnalytics(interactionName: String) {
        val eventParams = Bundle()
        eventParams.putString("nav_ruta", "/mi-credito-info")
        eventParams.putString("nav_tipoevento", "i")

        val estado = Helpers.getPrefe("nom_estado", "")
        eventParams.putString("estado_nombre", estado)

        val ciudad = Helpers.getPrefe("nom_ciudad", "")
        // A stored city such as "San+Pedro" is sent as "San Pedro".
        eventParams.putString("ciudad_nombre", ciudad.replace("+", " "))

        val client = Helpers.getPrefe("nCliente", "")
        // An empty client number is sent as "NA" instead of an empty string.
        eventParams.putString(
            "cliente_numero",
            if (client.isNotEmpty()) Helpers.getPrefe("nCliente", "") else "NA"
        )
        eventParams.putString("interaccion_nombre", "Mi crédito - $interactionName")

        analyticsViewModel.sendToFirebase("miCredito", eventParams)
    }

    /**
     * Screen event with type "s"; unlike the interaction event it carries no client number and no
     * interaction label.
     */
    private fun sendScreenAnalytics() {
        val eventParams = Bundle()
        eventParams.putString("nav_ruta", "/mi-credito-info")
        eventParams.putString("nav_tipoevento", "s")

        val estado = Helpers.getPrefe("nom_estado", "")
        eventParams.putString("estado_nombre", estado)

        val ciudad = Helpers.getPrefe("nom_ciudad", "")
        eventParams.putString("ciudad_nombre", ciudad.replace("+", " "))

        analyticsViewModel.sendToFirebase("miCredito", eventParams)
    }

    /**
     * Starts the login screen, then records the interaction.
     */
    private fun onLoginClicked(view: View) {
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
        lastInteractionName = "Iniciar sesión"
        sendInteractionAnalytics(lastInteractionName)
    }

    private fun onCreateAccountClicked(view: View) {
        val intent = Intent(context, CreateAccountActivity::class.java)
        startActivity(intent)
        lastInteractionName = "Crear cuenta"
        sendInteractionAnalytics(lastInteractionName)
    }

    /**
     * Uses startActivityForResult so a successful registration comes back through onActivityResult
     * and hides the card.
     */
    private fun onRegisterCreditClicked(view: View) {
        val intent = Intent(requireContext(), RegisterCreditVeldedexModalActivity::class.java)
        startActivityForResult(intent, requestCode)
        lastInteractionName = "Registrar tu crédito"
        sendInteractionAnalytics(lastInteractionName)
    }

    /**
     * Shared by the activity-result path and the register-credit error path.
     */
    private fun hideCreditOption() {
        myCreditFragmentBinding.addCreditCardLayout.cardView.visibility = View.GONE
    }

    /**
     * The value and the error stream both write to the same add-credit card.
     */
    private fun observeRegisterCredit() {
        homeViewModel.registerCredit.observe(viewLifecycleOwner) {
            onRegisterCreditChanged(it)
        }
        homeViewModel.errorRegisterCredit().observe(viewLifecycleOwner) {
            onRegisterCreditError(it)
        }
    }

    private fun observeFunctionalities() {
        myCreditViewModel.getFunctionalitiesLiveData.observe(viewLifecycleOwner) {
            onFunctionalitiesLoaded(it)
        }
    }

    private fun fetchFunctionalities() {
        myCreditViewModel.getFunctionalities()
    }

    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) {
            onProfileFromDbLoaded(it)
        }
    }

    /**
     * A null state is ignored. A loaded profile hides the loader and asks homeViewModel to check
     * credit registration only when first name, last name and phone1 are all non-blank after
     * trimming; otherwise the card is hidden. An error is printed even when a profile came in the
     * same state.
     */
    private fun onProfileFromDbLoaded(state: GetProfileFromDBState?) {
        state?.let {
            if (it.getProfile != null) {
                myCreditFragmentBinding.lottieMyCredit.visibility = View.GONE
                if (it.getProfile!!.firstName.trim()
                        .isNotEmpty() && it.getProfile!!.lastName.trim()
                        .isNotEmpty() && it.getProfile!!.phone1.trim()
                        .isNotEmpty()
                ) homeViewModel.callRegisterCredit()
                else myCreditFragmentBinding.addCreditCardLayout.cardView.visibility = View.GONE
            }
            it.error?.printStackTrace()

        }
    }

    /**
     * true shows the add-credit card and false hides it.
     */
    private fun onRegisterCreditChanged(itCredit: Boolean) {
        if (itCredit) myCreditFragmentBinding.addCreditCardLayout.cardView.visibility = View.VISIBLE
        else myCreditFragmentBinding.addCreditCardLayout.cardView.visibility = View.GONE
    }

    /**
     * Each flag is looked up by the name held in a string resource. Nothing but the error check
     * runs when the state or its functionalities list is null.
     */
    private fun onFunctionalitiesLoaded(state: GetFunctionalitiesState?) {

        state?.functionalities?.let {

            val isWalletActive =
                it.getFunctionalityActive(requireActivity().getString(R.string.functions_wallet))

            var isCollaboratorActive =
                it.getFunctionalityActive(requireActivity().getString(R.string.functions_payments_collaborator))

            var isThirdPartyActive =
                it.getFunctionalityActive(requireActivity().getString(R.string.functions_payments_third))


            // Cash counts as active only when third-party payments are active too; third-party
            // false with cash true gives false.
            var isCashActive =
                isThirdPartyActive && it.getFunctionalityActive(requireActivity().getString(R.string.functions_payments_cash))

            val isModifyCreditActive =
                it.getFunctionalityActive(requireActivity().getString(R.string.functions_modify_credit))

            val isThirdPartyProtectionClubActive =
                it.getFunctionalityActive(
                    requireActivity().getString(
                        R.string.functions_payment_third_party_protection_club
                    )
                )

            // Building the options can also hide the add-credit card as a side effect, when the
            // modify-credit flag is false.
            val options = buildCreditOptions(
                clientType,
                isWalletActive,
                isCollaboratorActive,
                isCashActive,
                isModifyCreditActive,
                isThirdPartyProtectionClubActive
            )

            // The loader is hidden and the container shown even if the resulting options list is
            // empty.
            myCreditFragmentBinding.lottieMyCredit.visibility = View.GONE
            myCreditFragmentBinding.creditContainer.visibility = View.VISIBLE

            // A new layout manager and adapter are created on every emission; the adapter receives
            // this fragment and the protection-club flag.
            if (options.isNotEmpty()) {
                myCreditFragmentBinding.myCreditRecycler.layoutManager = LinearLayoutManager(activity)
                myCreditFragmentBinding.myCreditRecycler.visibility = View.VISIBLE
                val optionsAdapter = MyCreditAdapter(
                    requireActivity(),
                    this,
                    isThirdPartyProtectionClubActive
                )
                optionsAdapter.submitServicesList(options)
                myCreditFragmentBinding.myCreditRecycler.adapter = optionsAdapter
                myCreditFragmentBinding.myCreditRecycler.isNestedScrollingEnabled = false
            } else {
                myCreditFragmentBinding.myCreditRecycler.visibility = View.GONE
            }

        }

        // Runs after the block above, so an error hides the recycler even when functionalities
        // were also delivered.
        if (state?.error != null) {
            myCreditFragmentBinding.myCreditRecycler.visibility = View.GONE
        }

    }

    /**
     * Maps the client type to one option factory. Types 2 and 4 share the wallet list with plain
     * cash. Type 5 uses the wallet list but requires both the collaborator and cash flags. Any
     * value other than 0 to 5 returns an empty list, and the recycler is then hidden.
     */
    private fun buildCreditOptions(
        clientType: Int,
        isWalletActive: Boolean,
        isCollaboratorActive: Boolean,
        isCashActive: Boolean,
        isModifyCreditActive: Boolean,
        isThirdPartyProtectionClubActive: Boolean
    ): ArrayList<MyCreditServices> {
        val options: ArrayList<MyCreditServices> = ArrayList()

        // Hiding the card here can override a VISIBLE set earlier by onRegisterCreditChanged,
        // depending on which result arrives later.
        if (!isModifyCreditActive) {
            myCreditFragmentBinding.addCreditCardLayout.cardView.visibility = View.GONE
        }

        when (clientType) {
            0 -> options.addAll(getCreditOptionGuestClient(requireContext(), isCashActive))
            1 -> options.addAll(
                getCreditOptionCollaborator(
                    requireContext(),
                    isCollaboratorActive && isCashActive,
                    isThirdPartyProtectionClubActive
                )
            )
            2, 4 -> options.addAll(
                getCreditOptionWallet(
                    requireContext(),
                    isCashActive,
                    isWalletActive
                )
            )
            5 -> options.addAll(
                getCreditOptionWallet(
                    requireContext(),
                    isCollaboratorActive && isCashActive,
                    isWalletActive
                )
            )
            3 -> options.addAll(
                getCreditOptionClientWithoutCredit(
                    requireContext(),
                    isCashActive,
                    isThirdPartyProtectionClubActive,
                    isWalletActive
                )
            )
        }

        return options
    }

    private fun requestFunctionalities() {
        fetchFunctionalities()
    }

    /**
     * Parses the stored "cliente" JSON into a User with the shared Gson instance.
     */
    private fun getUserData(): User? {
        return Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    /**
     * Public. A null package from CustomTabsHelper becomes an empty string, and that sends
     * openChromeTabs to the web-view dialog.
     */
    fun goToBrowser(url: String) {
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        openChromeTabs(
            packageName ?: "",
            url
        )
    }

    /**
     * A custom tab is used only when Chrome is installed, a package was resolved and the URL
     * passes URLUtil; any other case opens the dialog. Any exception is printed and swallowed.
     */
    private fun openChromeTabs(packageName: String, url: String) {
        try {
            if (Utilities.isAppInstalled(
                    "com.android.chrome",
                    requireContext()
                ) && packageName.isNotEmpty() && isValidURL(
                    url
                )
            ) {
                val colorInt = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    .setSecondaryToolbarColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    ).build()

                val builder = CustomTabsIntent.Builder()
                builder.setShowTitle(true)
                builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
                builder.setExitAnimations(
                    requireContext(),
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
                // The toolbar colours are applied as the default color scheme.
                val customTabsIntent =
                    builder.setDefaultColorSchemeParams(colorInt)
                        .build()
                // Pins the intent to the resolved package so the tab opens in that browser.
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
            } else {
                // The URL is passed as both the address and the dialog title.
                openNativeWebView(url, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A URL that fails validation opens nothing, and no feedback is shown.
     */
    private fun openNativeWebView(url: String, title: String) {
        try {
            if (isValidURL(url)) {
                WebViewDialogFragment.newInstance(url, title)
                    .show(requireActivity().supportFragmentManager, "WebDialogFragment")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isValidURL(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }

    private fun onAgreementStateChanged(state: FirebaseState) {
        initInvitation(state)
    }

    /**
     * The invitation is shown only when loading has finished and active is exactly true; false or
     * null does nothing.
     */
    private fun initInvitation(state: FirebaseState){
        if (!state.isLoading){
            if(state.active == true){
                showPaymentAgreementInvitation()
            }
        }
    }

    /**
     * Two analytics events are sent first. Then replace puts a new InvitationFragment into the
     * container, so a repeated emission swaps the child instead of stacking another one.
     */
    private fun showPaymentAgreementInvitation(){
        myCreditViewModel.invitationScreenViewAnalytics("MyCreditFragment")
        myCreditViewModel.agreementEnterAnalytics("/convenio-pago/conocer-convenio")
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(myCreditFragmentBinding.agreementInvitationContainer.id, InvitationFragment()).commit()
    }

    /**
     * The request is started first, and the LiveData is then observed with the view's lifecycle.
     */
    private fun observeAgreementActiveState() {
        paymentViewModel.agreementActiveState()
        paymentViewModel.getAgreementActiveState().observe(viewLifecycleOwner) {
            onAgreementStateChanged(it)
        }
    }

    /**
     * The error content is not used; any error hides the card.
     */
    private fun onRegisterCreditError(response: ErrorResponse) = hideCreditOption()

    /**
     * Both streams use method references bound to the view lifecycle, so they stop when the view
     * is destroyed.
     */
    private fun observeLends() {
        lendsViewModel.lends().observe(viewLifecycleOwner, ::onLoanDetailLoaded)
        lendsViewModel.error().observe(viewLifecycleOwner, ::onLendsError)
    }

    /**
     * A lends error hides the whole loans card.
     */
    private fun onLendsError(response: ErrorResponse) {
        myCreditFragmentBinding.addLendsLayout.lendsContainer.visibility = View.GONE
    }

    /**
     * The card is shown only when prestamosDisponibles is non-empty; otherwise it keeps its layout
     * visibility. cantidad_default is formatted, prefixed with a dollar sign and put into
     * loan_description. The click listener is replaced on each emission.
     */
    private fun onLoanDetailLoaded(card: LendsDetail) {
        if (card.prestamosDisponibles.isNotEmpty()) {
            myCreditFragmentBinding.addLendsLayout.lendsContainer.visibility = View.VISIBLE
            val loanDescription = requireActivity().getString(
                R.string.loan_description,
                String.format(
                    "\$%s",
                    Utilities.DecimalNumberParser(card.cantidad_default)
                )
            )
            myCreditFragmentBinding.addLendsLayout.lendsTitle.text = loanDescription
            myCreditFragmentBinding.addLendsLayout.lendsButton.setOnClickListener {
                openLendsDetail()
            }
        }
    }

    /**
     * The current lends value is serialised to JSON under "lend". NEW_TASK together with CLEAR_TOP
     * reuses an existing LendsOnClickActivity in the task instead of stacking a new one.
     */
    private fun openLendsDetail(){
        val intent = Intent(context, LendsOnClickActivity::class.java)
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("lend", Helpers.gson.toJson(lendsViewModel.lends().value))
        }
        startActivity(intent)
    }
}
