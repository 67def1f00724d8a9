/*
 * Runs the payment flow: the activity owns a navigation host with the payment graph, picks the
 * first screen from the stored user and the launching intent, and routes back presses and
 * error-button taps. onCreate binds the layout, installs the graph and turns intent extras into
 * argument bundles. It then observes three feature-state LiveData values from PaymentViewModel and
 * asks the view model for the one that fits the client type; the answer picks the next screen. Its
 * public methods navigate, show dialogs and send analytics events that share mutable totals, ids
 * and bundles. Because of that sharing, sendToFirebaseUserAccounts must run before the payment and
 * error events, and sendToFirebaseAccountsToPayment before sendToFirebasePayout.
 */
package com.veldedex.coppelapp.features.payment.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.accounts.CardSelectionFragment
import com.veldedex.coppelapp.helpers.CustomErrorOnClickListener
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PaymentsBinding
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt entry point that implements both the card selection listener and the custom error button
 * listener, so those callbacks land in manageSetFragment, sendToFirebasePaymentSelection and
 * onButtonPressed.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(),
    CardSelectionFragment.PaymentsListener, CustomErrorOnClickListener {

    /**
     * Becomes true only through setAgreementDone, once agreementDoneState emits true;
     * onBackPressed then sends an agreement user to the home screen.
     */
    private var agreementCompleted = false
    private lateinit var binding: PaymentsBinding
    /**
     * Assigned in setActionBarProperties only when supportActionBar is non-null; onCreate reads it
     * right after, so a missing toolbar would surface as an uninitialized property.
     */
    lateinit var actionBar: ActionBar
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var fragmentContainer: NavHostFragment
    private lateinit var navController: NavController

    /* ViewModels */

    private val paymentViewModel: PaymentViewModel by viewModels()
    private lateinit var creditViewModel: CreditViewModel
    private val loanModalViewModel: LoanModalViewModel by viewModels()

    /**
     * Starts as the plain instance; managePushInstances swaps in newInstance(true) before it is
     * attached, so the push flow gets a different instance from the normal one.
     */
    private var cardSelectionFragment: CardSelectionFragment =
        CardSelectionFragment.newInstance()

    /* Booleans */

    private var isAgreement = false
    /**
     * Set only by setCustomErrorPaymentFragment; while true, back finishes the activity,
     * onButtonPressed opens the lends screen, and manageSetFragment pops instead of navigating.
     */
    private var errorActive = false
    /**
     * Public flag read by onBackPressed and validateFunctionStatus; once true, back always
     * finishes and client types 1 and 3 are no longer routed.
     */
    var flowDone = false
    private var isFromThirdPaymentPush = false
    /**
     * Both preferences are read when the activity object is built, before onCreate, so changes
     * made to them while this activity lives are not seen.
     */
    val isGuest: Boolean = Helpers.getPrefeBool("bInvitado", false)
    val customer: String = Helpers.getPrefe("cliente", "")

    /* Strings */

    var paymentThird = false
    /**
     * Route segment sent in nav_ruta; sendToFirebasePaymentSelection overwrites it, and every
     * sender compares it with R.string.other_credit to choose between the own-credit and
     * third-credit titles.
     */
    private var typePayment = "tu-credito"
    /**
     * Second half of every clienteNumero dimension, e.g. client 123 with the default gives
     * "123|0".
     */
    var numClientThirdAccount = "0"
    private var creditType = "Tu crédito"
    private var numberPayment = "0"

    /* Firebase Remote Config */

    private var appOnMaintenance = Helpers.getPrefeBool("appOnMaintenance", false)

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /* Utils */

    private var suggestedPayment = 0.0
    /**
     * Rebuilt by sendToFirebaseDataToPayment as the sum of the amounts being paid, then reused by
     * the detail, camera, processing and payout events.
     */
    private var totalPayment = 0.0
    /**
     * A copy of the intent extras, or an empty Bundle when there are none, so getBoolean calls in
     * onBackPressed always have a bundle; assigned in onCreate before any back press can occur.
     */
    private lateinit var onBackBundle: Bundle
    /**
     * Arguments for the third-account payment selection screen: true/false by default, false/true
     * after an abandoned-payment launch, and true/true when a third client number arrives, which
     * wins because it is applied last.
     */
    private lateinit var bundlePaymentThirdAccount: Bundle
    /**
     * Arguments for the third-account search screen; clientNumberFromPush is empty unless the
     * intent carried thirdClientNumber.
     */
    private lateinit var bundleThirdAccount: Bundle
    private lateinit var progressDialogFragment: DialogFragment

    /**
     * Created fresh in sendToFirebaseUserAccounts, filled with per-account entries by
     * sendToFirebaseDataToPayment, then completed and sent by
     * sendToDataFirebasePaymentAccountError, so it must be created before either of the other two
     * runs.
     */
    private lateinit var paramsErrorPayment: Bundle
    /**
     * Both are created in sendToFirebaseAccountsToPayment with the same per-account entries and
     * are only sent later by sendToFirebasePayout.
     */
    private lateinit var paramsPayout: Bundle
    private lateinit var paramsThankPage: Bundle

    /**
     * Back handling is a cascade: an agreement that is done or a launch from the thank-you page
     * can open home, then flowDone or errorActive finish the activity, and otherwise the
     * navigation back stack and current destination decide between popping and finishing.
     */
    override fun onBackPressed() {

        // goToHomeActivity finishes the activity but no return follows, so the checks below still
        // run on this press.
        if (isAgreement && agreementCompleted) { goToHomeActivity() }

        if (isGuest) {
            paymentViewModel.paymentAnalyticsEvents.landingAnalytics(
                interactionName = getString(R.string.interaction_to_back)
            )
        }

        // Coming from the thank-you page with an empty child back stack leaves nothing to pop, so
        // home is opened instead.
        if (!onBackBundle.isEmpty && onBackBundle.getBoolean("isFromTyPage", false)){
            if (fragmentContainer.childFragmentManager.backStackEntryCount < 1) {
                goToHomeActivity()
            }
        }

        // Example: on payoutFragment with two child entries and no error, this path pops back one
        // screen; with one entry, or on the third-account search screen, the activity finishes.
        if (!flowDone && !errorActive) {
            if (fragmentContainer.childFragmentManager.backStackEntryCount > 1 && navController.currentDestination?.id != R.id.searchThirdAccountFragment) {
                if (navController.currentDestination?.id == R.id.paymentSelectionFragment) {
                    // On payment selection, a third-party payment steps back to the previous
                    // screen and clears the flag, so the next back press there finishes the
                    // activity.
                    if (paymentThird) {
                        paymentThird = false
                        navController.popBackStack()
                    } else {
                        finish()
                    }
                } else {
                    if (fragmentContainer.childFragmentManager.backStackEntryCount > 0) {
                        navController.popBackStack()
                    } else {
                        super.onBackPressed()
                    }
                }

            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Tap handler of the custom error screen: with an active error it leads to the lends screen,
     * otherwise it behaves like a back press.
     */
    override fun onButtonPressed() {
        if (errorActive) {
            goLendsOnClick()
        } else {
            onBackPressed()
        }
    }

    /**
     * The order matters: the binding must exist before the toolbar and nav host are read, the
     * graph must be set before any navigate call, and the observers are registered before the view
     * model is asked for state, so each answer is received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        setContentView(initViewBinding(layoutInflater))
        setActionBarProperties()
        setNavGraph()
        setupHomeBottom()

        // Defaults for the third-account arguments, replaced below when the intent carries
        // abandoned-payment or push extras.
        bundleThirdAccount = bundleOf("clientNumberFromPush" to "")
        bundlePaymentThirdAccount = bundleOf("thirdAccount" to true,
            "isFromPush" to false)

        creditViewModel = ViewModelProvider(this).get(CreditViewModel::class.java)

        observeThirdAccountActiveState()
        observeCashPaymentActiveState()
        observeEmployeePaymentActiveState()
        observeAgreementDone()

        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        binding.toolbarLabel.text = getString(R.string.payment_header)

        // Intent extras are read only after the graph and observers are in place, because the
        // routing below depends on them.
        onBackBundle = intent.extras ?: Bundle()

        disablePrincipalSurvey()

        // An abandoned-payment launch opens payment selection as a push flow for the user's own
        // credit.
        if (onBackBundle.getBoolean("isFromPaymentAbandoned", false)) {
            bundlePaymentThirdAccount = bundleOf("thirdAccount" to false, "isFromPush" to true)
        }

        val thirdClientNumber = onBackBundle.getString("thirdClientNumber")

        // A third client number from a push is forwarded to the search screen and switches the
        // third-account observer to managePushInstances.
        if(thirdClientNumber != null) {
            bundleThirdAccount = bundleOf(
                "clientNumberFromPush" to thirdClientNumber
            )
            bundlePaymentThirdAccount = bundleOf("thirdAccount" to true, "isFromPush" to true)
            isFromThirdPaymentPush = true
        }

        // Guests skip the client-type checks and go straight to the guest screen.
        if (isGuest) {
            setGuestFragment()
        }
        else {
            // The client type's string form being empty leads to the error screen; otherwise type
            // 1 asks for the employee state, type 2 for agreements or the third-account state, and
            // type 3 for the cash state. Any other type navigates nowhere from here.
            if (validateUserType().clientType.toString().isEmpty()) {
                setErrorPaymentFragment()
            }
            else {
                when (validateUserType().clientType) {

                    1 ->
                        paymentViewModel.employeePaymentActiveState()

                    2 -> {
                        // The agreement screen is opened directly, without waiting for any
                        // feature-state answer.
                        isAgreement = onBackBundle.getBoolean("isFromAgreement")
                        if (isAgreement) {
                            setAgreementInfoFragment()
                        } else {
                            paymentViewModel.thirdAccountActiveState()
                        }

                    }

                    3 ->
                        paymentViewModel.cashPaymentActiveState()
                }
            }
        }
        binding.homeButton.setOnClickListener {
            IntentUtils.intentToHome(this, Bundle())
        }
        // Passing 0 removes the window background drawable, so only the layout's own background
        // shows.
        window.decorView.setBackgroundResource(0)
    }

    /**
     * The launched coroutine runs in the activity's lifecycle scope and is cancelled when the
     * activity is destroyed.
     */
    private fun disablePrincipalSurvey() {
        lifecycleScope.launch {
            // The fully qualified name is needed because inside the class an unqualified call
            // would resolve to this member function of the same name, not the top-level one.
            com.veldedex.coppelapp.features.payment.presentation.disablePrincipalSurvey()
        }
    }

    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = PaymentsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Used when the third-account feature answers during a push launch: the push-mode card
     * selection fragment is attached in the account picker.
     */
    private fun managePushInstances() {
        cardSelectionFragment =
            CardSelectionFragment.newInstance(true)
        setCardSelectionFragment()
        // The extra is removed from the activity intent so later reads of that intent no longer
        // see the push client number.
        intent.removeExtra("thirdClientNumber")
    }

    private fun observeAgreementDone() {
        paymentViewModel.agreementDoneState.observe(this) {
            if (it) {
                setAgreementDone()
            }
        }
    }

    /**
     * Loading emissions are ignored, and a finished answer with a null active flag is treated as
     * inactive.
     */
    private fun observeCashPaymentActiveState() =
        paymentViewModel.getCashPaymentActiveState().observe(this) {
            if (it.isLoading.not()) {
                it.active?.let {
                    validateFunctionStatus(it)
                } ?: validateFunctionStatus(false)
            }
        }

    private fun observeEmployeePaymentActiveState() =
        paymentViewModel.getEmployeePaymentActiveState().observe(this) {
            if (it.isLoading.not()) {
                it.active?.let {
                    validateFunctionStatus(it)
                } ?: validateFunctionStatus(false)
            }
        }

    private fun observeThirdAccountActiveState() =
        paymentViewModel.getThirdAccountActiveState().observe(this) {
            // During a push launch any non-null answer, true or false, goes to
            // managePushInstances; only a null answer falls back to the inactive route.
            if (it.isLoading.not()) {
                it.active?.let { active ->
                    if (isFromThirdPaymentPush) managePushInstances()
                    else validateFunctionStatus(active)
                } ?: validateFunctionStatus(false)
            }
        }

    /**
     * The binding's toolbar becomes the support action bar so the navigation setup below can drive
     * its up button.
     */
    private fun setActionBarProperties() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            actionBar = it
        }
    }

    /**
     * Relabels the toolbar and sets the flag that lets the next back press open home.
     */
    private fun setAgreementDone() {
        binding.toolbarLabel.text = getString(R.string.agreement_go_home)
        agreementCompleted = true
    }

    private fun setAgreementInfoFragment() {
        binding.toolbarLabel.text = getString(R.string.agreements)
        binding.homeButton.visibility = View.GONE
        navController.navigate(R.id.action_mainFragment_to_agreements)
    }

    /**
     * The card selection fragment is placed in the accountPicker frame through the activity's own
     * fragment manager, outside the navigation graph and its back stack.
     */
    private fun setCardSelectionFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.accountPicker.id, cardSelectionFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    private fun setErrorPaymentFragment() {
        navController.navigate(R.id.action_mainFragment_to_errorFragment)
    }

    private fun setGuestFragment() {
        navController.navigate(R.id.action_mainFragment_to_guestFragment)
    }

    /**
     * The container fragment must be a NavHostFragment, as the cast throws otherwise; the graph is
     * installed right after so navigate calls in onCreate have destinations.
     */
    private fun setNavGraph() {
        fragmentContainer = supportFragmentManager.findFragmentById(binding.container.id) as NavHostFragment
        navController = fragmentContainer.navController
        addNavigation()
    }

    private fun addNavigation() {
        navController.graph = navController.navInflater.inflate(R.navigation.payment_navigation)
        // With a graph-based configuration only the start destination counts as top level, and the
        // fallback listener returns false, so an unhandled up action does nothing extra.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun setPaymentSelectionFragment() {
        safeNavigate(
            navController,
            R.id.action_mainFragment_to_paymentSelectionFragment)
    }

    private fun setSearchThirdAccountFragment() {
        safeNavigate(
            navController,
            R.id.action_mainFragment_to_searchThirdAccountFragment,
            bundleThirdAccount)
    }

    /**
     * Reads the maintenance flag captured at construction; during maintenance the home shortcut is
     * hidden.
     */
    private fun setupHomeBottom() {
        if (appOnMaintenance) binding.homeButton.visibility = View.GONE
        else binding.homeButton.visibility = View.VISIBLE
    }

    /**
     * The parameter holds the feature's active flag from the observers, and the client type
     * chooses what that flag means.
     */
    private fun validateFunctionStatus(thirdAccount: Boolean) {
        if (validateUserType().clientType.toString().isEmpty()) {
            setErrorPaymentFragment()
        }

        else {
            when (validateUserType().clientType) {
                // Types 1 and 3 route the same way: active opens the third-account search with
                // bundleThirdAccount, inactive opens the guest screen, and neither routes once
                // flowDone is true.
                1 -> if (!flowDone) {
                    if (thirdAccount) setSearchThirdAccountFragment()
                    else setGuestFragment()
                }

                // Type 2 always reaches payment selection; when active, the card picker is
                // attached first so it is present when that screen shows.
                2 -> {
                    if (thirdAccount) setCardSelectionFragment()
                    setPaymentSelectionFragment()
                }

                3 -> if (!flowDone) {
                    if (thirdAccount) setSearchThirdAccountFragment()
                    else setGuestFragment()
                }
            }
        }
    }

    /**
     * Exposes the picker frame so callers can read or change its state directly.
     */
    fun accountPickerState(): FrameLayout = binding.accountPicker

    /**
     * Masks every space-separated word except its first character, e.g. "Ana Lopez" becomes "A**
     * L****".
     */
    fun encryptCreditOwner(name: String): String {
        var encryptedName = ""
        val names: List<String> = name.split(" ")
        for (namePart in names) {
            val charName = namePart.toCharArray()
            // The range starts at 1, so one-letter words stay visible and empty words from double
            // spaces add nothing but their separator.
            for (index in 1 until namePart.length) {
                charName[index] = '*'
            }
            // Each word gets a trailing space, and the final trim removes only the last one, so
            // inner double spaces are kept.
            encryptedName += String(charName) + " "
        }
        return encryptedName.trim()
    }

    fun hideAccountPicker() {
        binding.accountPicker.visibility = View.GONE
    }

    /**
     * Safe to call before any dialog was shown, thanks to the isInitialized check; only the most
     * recently shown dialog can be dismissed, and any failure is printed and swallowed.
     */
    fun hideCustomProgressDialog() {
        try {
            if (::progressDialogFragment.isInitialized && progressDialogFragment.dialog != null) {
                progressDialogFragment.dialog!!.dismiss()
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    fun hideSoftKeyboard() {
        try {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view the forced unwrap throws, which is caught, so the call then
            // does nothing.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listener callback that moves between payment selection, the error screen and the
     * third-account search, depending on the current destination and the requested mode.
     */
    override fun manageSetFragment(thirdAccount: Boolean) {
        when (navController.currentDestination?.id) {
            R.id.paymentSelectionFragment -> {
                if (thirdAccount) navController.navigate(R.id.action_paymentSelectionFragment_to_searchThirdAccountFragment)
            }
            R.id.customErrorFragment -> {
                if (thirdAccount) navController.navigate(R.id.action_customErrorFragment_to_searchThirdAccountFragment)
            }

            // On the search screen, turning third-account mode off pops back when an error is
            // active and goes forward to payment selection when none is.
            R.id.searchThirdAccountFragment -> {
                if (errorActive) {
                    if (!thirdAccount) {
                        navController.popBackStack()
                    }
                } else {
                    if (!thirdAccount) navController.navigate(R.id.action_searchThirdAccountFragment_to_paymentSelectionFragment)
                }
            }
        }
    }

    /**
     * The toolbar up arrow is routed through onBackPressed, so up follows the same rules as the
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()
        }
        // The superclass is still called after the back handling, so both run for the home item.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Remote config is fetched on every resume; on success two values are pushed into the view
        // model, and on failure the earlier values stay.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // postValue delivers the value to observers on the main thread.
                    paymentViewModel.paymentIconSecurity.postValue(
                        firebaseRemoteConfig.getString(getString(R.string.paymentIconSecurity)))
                    paymentViewModel.raiseLoanOnPayments.postValue(
                        firebaseRemoteConfig.getString(getString(R.string.raiseLoanOnPayments)))
                }
            }
    }

    /**
     * Sends the event for an amount above the account's allowed total, using the account's base
     * payment as the suggested amount and the current numberPayment as id.
     */
    fun sendDataFirebaseDataError(account: Payment, total: String) {
        // This local shadows the creditType field, so the field is neither read nor changed here.
        var creditType = getString(R.string.payment_option_title)
        if (typePayment == getString(R.string.other_credit)) creditType =
            getString(R.string.third_credit_option_title)
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abonos/$typePayment")
            putString("nav_tipoevento", "i")
            // Dimensions
            putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
            putString("credito", creditType)
            // Metrics
            putString("abono_sugerido", "${account.paymentBase}")
            putString("abono_id", numberPayment)
            putString("monto_abono", total)
            putString("mensaje_id", "0")
            putString("mensaje", "Tu abono no puede ser mayor al saldo total de la cuenta.")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(
            params, "i_abonos_montoNoPermitido"
        )
    }

    /**
     * Sends the third-party client-not-found event; an empty client number is sent as "0", e.g.
     * "123|0".
     */
    fun sendDataFirebaseSearchErrorThirdAccount(client: String) {
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abonos/cliente-no-registrado")
            putString("nav_tipoevento", "s")
            // Dimension
            putString("clienteNumero", "${validateUserType().client}|${client.ifEmpty { "0" }}")
            // Metrics
            putString("mensaje", "No se encuentra registrado el número de cliente")
            putString("abono_id", "0")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(
            params, "s_abonos_clienNoReg"
        )
    }

    /**
     * Sends the search tap event; an empty searched number is sent as "0".
     */
    fun sendDataFirebaseSearchThirdAccount(client: String) {
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", getString(R.string.tag_third_payments))
            putString("nav_tipoevento", "i")
            // Dimensions
            putString("clienteNumero", "${validateUserType().client}|${client.ifEmpty { "0" }}")
            // Metrics
            putString("interaccion_nombre", "Buscar")
            putString("abono_id", "0")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(
            params, "s_abonos_otroCredito"
        )
    }

    /**
     * Sends the screen event for the searching-client modal.
     */
    fun sendDataFirebaseSearchThirdAccountModal(client: String) {
        // Firebase send data
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abonos/otro-credito/modal-buscando-cliente")
            putString("nav_tipoevento", "s")
            // Dimensions
            putString("clienteNumero", validateUserType().client.toString()+"|"+client.ifEmpty { "0" })
            // Metrics
            putString("abono_id", "0")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos_otroCre_modalBusClien")

    }

    /**
     * Sends the service-not-available event with the current numberPayment and the credit title
     * that matches typePayment.
     */
    fun sendDataFirebaseServicePaymentNotAvailable() {
        // Get title credito
        var creditType = getString(R.string.payment_option_title)
        if (typePayment == getString(R.string.other_credit)) //We evaluate if the option selected is Third Credit
            creditType = getString(R.string.third_credit_option_title)

        // Firebase send data
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abono-servicio-no-disponible")
            putString("nav_tipoevento", "s")
            // Dimensions
            putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
            putString("credito", creditType)
            // Metrics
            putString("abono_id", "$numberPayment")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos_servNoDisponible")
    }

    /**
     * Reports the third-account screen view; unlike the search events it uses the stored
     * numClientThirdAccount, with "0" when empty.
     */
    fun sendDataFirebaseThirdAccountScreen() {
        try {
            // Firebase send data
            val params = Bundle()
            params.run {
                // View
                putString("nav_ruta", getString(R.string.tag_third_payments))
                putString("nav_tipoevento", "s")
                // Dimensions
                putString("clienteNumero", validateUserType().client.toString()+"|"+numClientThirdAccount.ifEmpty { "0" })
                // Metrics
                putString("abono_id", "0")
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos_otroCredito")
        }catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Sends the continue tap on the third-account screen, with the passed client number and the
     * current numberPayment.
     */
    fun sendDataFirebaseThirdAccountScreenPayment(client: String) {
        // Firebase send data
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", getString(R.string.tag_third_payments))
            putString("nav_tipoevento", "i")
            // Dimensions
            putString("clienteNumero", validateUserType().client.toString()+"|"+client.ifEmpty { "0" })
            // Metrics
            putString("interaccion_nombre", "Continuar")
            putString("abono_id", "$numberPayment")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "i_abonos_otroCredito_continuar")
    }

    /**
     * Completes paramsErrorPayment, which already holds per-account entries from
     * sendToFirebaseDataToPayment, and sends it; if sendToFirebaseUserAccounts has not run, the
     * uninitialized bundle throws and the catch prints it.
     */
    fun sendToDataFirebasePaymentAccountError(errorCode: String, errorMessage: String) {
        try {
            // Messages of 100 or more characters are cut to their first 99, e.g. 150 characters
            // become 99, and exactly 100 also becomes 99.
            val messageNew = if (errorMessage.length >= 100) errorMessage.substring(0, 99) else errorMessage

            // Get credit type title
            var creditType = getString(R.string.payment_option_title)
            if (typePayment == getString(R.string.other_credit)) // We evaluate if the option selected is Third Credit
                creditType = getString(R.string.third_credit_option_title)

            // Firebase send data
            paramsErrorPayment.run {
                // View
                putString("nav_ruta", "/abonos/procesando-abono/error")
                putString("nav_tipoevento", "s")
                // Dimensions
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                putString("credito", creditType)
                // Metrics
                putString("mensaje_id", errorCode)
                putString("mensaje", messageNew)
            }

            // The same bundle instance is reused, so repeated errors overwrite these keys while
            // the per-account entries stay.
            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(paramsErrorPayment, "s_abonos_procesandoAbono_error")
        }catch (ignore: Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Sends the no-payment-found event with abono_id fixed to "0".
     */
    fun sendToDataFirebasePaymentUserNotAccounts() {
        //Get credit type title
        var creditType = getString(R.string.payment_option_title)
        if (typePayment == getString(R.string.other_credit)) //We evaluate if the option selected is Third Credit
            creditType = getString(R.string.third_credit_option_title)

        // Firebase send data
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abono-no-existente")
            putString("nav_tipoevento", "s")
            // Dimensions
            putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
            putString("credito", creditType)
            // Metrics
            putString("abono_id", "0")
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonoNoExistente")
    }

    /**
     * Builds the payment-detail event and prepares paramsPayout and paramsThankPage with the same
     * per-account entries for sendToFirebasePayout; the amounts come from the totals computed
     * earlier.
     */
    fun sendToFirebaseAccountsToPayment(payments: Payments) {
        try {
            val params = Bundle()
            paramsPayout = Bundle()
            paramsThankPage = Bundle()

            // Key format: "abono_" plus the trimmed, lowercased description with spaces turned
            // into underscores, plus "_" and the folio, e.g. " Main Account " with folio 42 gives
            // "abono_main_account_42".
            for (account in payments.payments) {
                // The custom amount counts only when its integer part is non-zero, e.g. 0.4
                // truncates to 0, so the value sent is "base|base" instead of "base|custom".
                if (account.customPayment.toInt() == 0) //If the custom payment was not defined in the previous screen
                {
                    params.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.paymentBase.toString()
                    )
                    paramsPayout.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.paymentBase.toString()
                    )
                    paramsThankPage.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.paymentBase.toString()
                    )
                } else {
                    params.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.customPayment.toString()
                    )
                    paramsPayout.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.customPayment.toString()
                    )
                    paramsThankPage.putString(
                        "abono_" + account.description.trim().replace(" ", "_")
                            .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                        account.paymentBase.toString() + "|" + account.customPayment.toString()
                    )
                }
            }

            //Get credit type title
            var creditType = getString(R.string.payment_option_title)
            if (typePayment == getString(R.string.other_credit)) //We evaluate if the option selected is Third Credit
                creditType = getString(R.string.third_credit_option_title)

            // Firebase send data
            params.run {
                // View
                putString("nav_ruta", "/abonos/detalle-abono")
                putString("nav_tipoevento", "s")
                // Dimensions
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                putString("credito", creditType)
                // Metrics
                putString("abono_id", "$numberPayment")
                putInt("abono_monto", totalPayment.toInt())
                putInt("abono_sugerido", suggestedPayment.toInt())
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos_detaAbono")
        }catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Sends the card-photo tap on the payment detail screen, reusing the totals from the last
     * sendToFirebaseDataToPayment call.
     */
    fun sendToFirebaseCaptureCard() {
        try {
            // Get credit type title
            var creditType = getString(R.string.payment_option_title)
            if (typePayment == getString(R.string.other_credit)) // We evaluate if the option selected is Third Credit
                creditType = getString(R.string.third_credit_option_title)

            // Firebase send data
            val params = Bundle()
            params.run {
                // View
                putString("nav_ruta", "/abonos/detalle-abono")
                putString("nav_tipoevento", "i")
                // Dimensions
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                // Metrics
                putString("abono_id", "$numberPayment")
                putInt("abono_monto", totalPayment.toInt())
                putInt("abono_sugerido", suggestedPayment.toInt())
                putString("interaccion_nombre", "Tomar fotografía a tarjeta")
                putString("credito", creditType)
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "i_abonos_detaAbono_cam")
        }catch (ignore: Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Recomputes totalPayment from scratch and writes per-account entries into both the event
     * bundle and paramsErrorPayment, so a later error event carries the same breakdown.
     */
    fun sendToFirebaseDataToPayment(payments: Payments) {

        try {
            val params = Bundle()
            totalPayment = 0.toDouble()

            for (account in payments.payments) {

                // Accounts whose payment is 0 are skipped completely: they add nothing to the
                // total and get no entry.
                if (account.payment != 0) {

                    // Example: base 200 with no custom amount plus base 300 with custom 450 gives
                    // totalPayment 650 and entries "200.0|200.0" and "300.0|450.0".
                    if (account.customPayment.toInt() == 0) //If the custom payment was not defined in the previous screen
                    {
                        totalPayment += account.paymentBase
                        params.putString(
                            "abono_" + account.description.trim().replace(" ", "_")
                                .lowercase(
                                    Locale.getDefault()
                                ) + "_" + account.folioArrangement,
                            account.paymentBase.toString() + "|" + account.paymentBase.toString()
                        )
                        paramsErrorPayment.putString(
                            "abono_" + account.description.trim().replace(" ", "_")
                                .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                            account.paymentBase.toString() + "|" + account.paymentBase.toString()
                        )
                    } else {
                        totalPayment += account.customPayment
                        params.putString(
                            "abono_" + account.description.trim().replace(" ", "_")
                                .lowercase(
                                    Locale.getDefault()
                                ) + "_" + account.folioArrangement,
                            account.paymentBase.toString() + "|" + account.customPayment
                        )
                        // The error bundle stores "base|custom" here, as the event bundle
                        // does for the same key.
                        paramsErrorPayment.putString(
                            "abono_" + account.description.trim().replace(" ", "_")
                                .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                            account.paymentBase.toString() + "|" + account.customPayment
                        )
                    }
                }
            }

            //Get credit type title
            var creditType = getString(R.string.payment_option_title)
            if (typePayment == getString(R.string.other_credit)) //We evaluate if the option selected is Third Credit
                creditType = getString(R.string.third_credit_option_title)

            // Firebase send data
            params.run {
                // View
                putString("nav_ruta", "/abonos/$typePayment")
                putString("nav_tipoevento", "i")
                // Metrics
                putString("abono_id", payments.paymentId)
                // The amount is truncated to an Int for the metric, e.g. 650.75 is sent as 650.
                putInt("abono_monto", totalPayment.toInt())
                putInt("abono_sugerido", suggestedPayment.toInt())
                // Dimensions
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                putString("credito", creditType)
                putString("interaccion_nombre", "Abonar")
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "i_abonos_abonar")
        }catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Listener callback that records the chosen payment type for every later event, then reports
     * the selection.
     */
    override fun sendToFirebasePaymentSelection(paymentType: String) {
        try {
            typePayment = paymentType
            var totalPaymentFirebase = totalPayment
            var suggestedPaymentFirebase = suggestedPayment
            var idFirebase = numberPayment
            // Choosing another person's credit reports id "0" and zero amounts without clearing
            // the stored totals or numberPayment, which later events still use.
            if (paymentType == getString(R.string.other_credit)) {
                // This writes the creditType field, unlike the local creditType in the other
                // senders. It is set back to the default title when a different option is chosen
                // later in this activity.
                creditType = getString(R.string.third_credit_option_title)
                // Variables reset
                idFirebase = "0"
                totalPaymentFirebase = 0.0
                suggestedPaymentFirebase = 0.0
            } else {
                creditType = "Tu crédito"
            }

            val params = Bundle()
            params.run {
                // View
                putString("nav_ruta", "/abonos/$paymentType")
                putString("nav_tipoevento", "i")
                // Dimension
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                // Metric
                putString("interaccion_nombre", creditType)
                putString("abono_id", idFirebase)
                putInt("abono_monto", totalPaymentFirebase.toInt())
                putInt("abono_sugerido", suggestedPaymentFirebase.toInt())
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "i_abonos_seleccionarCredito")
        }catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Completes whatever bundle it is given, here paramsThankPage with its per-account entries, as
     * the processing-payment screen event.
     */
    private fun sendToFirebaseLoadPayment(creditType: String, params: Bundle) {
        params.run {
            // View
            putString("nav_ruta", "/abonos/procesando-abono")
            putString("nav_tipoevento", "s")
            // Dimensions
            putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
            putString("credito", creditType)
            // Metrics
            putInt("abono_monto", totalPayment.toInt())
            putInt("abono_sugerido", suggestedPayment.toInt())
            putString("abono_id", numberPayment)
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos_procesAbono")
    }

    /**
     * Sends two events in order: processing through paramsThankPage, then the payout tap through
     * paramsPayout; both bundles come from sendToFirebaseAccountsToPayment.
     */
    fun sendToFirebasePayout() {
        try {

            //Get credit type title
            var creditType = getString(R.string.payment_option_title)
            if (typePayment == getString(R.string.other_credit)) //We evaluate if the option selected is Third Credit
                creditType = getString(R.string.third_credit_option_title)

            // If paramsThankPage was never created this throws, the catch prints it, and the
            // payout event below is not sent either.
            sendToFirebaseLoadPayment(creditType, paramsThankPage)

            paramsPayout.run {
                putString("nav_ruta", "/abonos/detalle-abonos")
                putString("nav_tipoevento", "i")
                // Dimensions
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
                putString("credito", creditType)
                // Metric
                putString("abono_id", numberPayment)
                putInt("abono_monto", totalPayment.toInt())
                putInt("abono_sugerido", suggestedPayment.toInt())
                putString("interaccion_nombre", "Abonar")
            }

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(paramsPayout, "i_abonos_detaAbono_abonar")
        }catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Adds each account's base payment to the suggestedPayment field and returns one entry per
     * account keyed like the other per-account entries, holding only the base, e.g. bases 200 and
     * 300 give 500.
     */
    private fun getSuggestedPayment(accountList: Payments): Bundle {

        val paramsPayment = Bundle()
        // Unlike sendToFirebaseDataToPayment, accounts with a zero payment are not skipped here.
        for (account in accountList.payments) {
            suggestedPayment += account.paymentBase
            paramsPayment.putString(
                "abono_" + account.description.trim().replace(" ", "_")
                    .lowercase(Locale.getDefault()) + "_" + account.folioArrangement,
                account.paymentBase.toString()
            )
        }

        return paramsPayment
    }

    /**
     * Starts a payment session: resets suggestedPayment, stores the payment id as numberPayment
     * and creates a fresh paramsErrorPayment before sending the screen event.
     */
    fun sendToFirebaseUserAccounts(payments: Payments) {
        try {
            suggestedPayment = 0.0
            numberPayment = payments.paymentId

            // Creating the bundle here is what later lets sendToFirebaseDataToPayment and the
            // error event write to it without throwing.
            paramsErrorPayment = Bundle()
            val params = Bundle()
            // View
            params.run {
                putString("nav_ruta", "/abonos/$typePayment")
                putString("nav_tipoevento", "s")
                // Metrics
                putString("abono_id", payments.paymentId)
                putInt("abono_monto", 0)
                putInt("abono_sugerido", suggestedPayment.toInt())
                putString("clienteNumero", "${validateUserType().client}|$numClientThirdAccount")
            }

            // The per-account base amounts are merged into the event, and getSuggestedPayment also
            // refills suggestedPayment for later events.
            val paramsPayment = getSuggestedPayment(payments)
            params.putAll(paramsPayment)

            paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "s_abonos")
        } catch (ignore:Throwable){
            ignore.printStackTrace()
        }
    }

    /**
     * Sends the help tap with the current typePayment route and numberPayment.
     */
    fun sendToFirebaseUserInteractionHelpAccountPayment() {
        val params = Bundle()
        // View
        params.run {
            putString("nav_ruta", "/abonos/$typePayment")
            putString("nav_tipoevento", "i")
            // Metric
            putString("interaccion_nombre", "Ayuda")
            putString("abono_id", numberPayment)
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "i_abonos_ayuda")
    }

    /**
     * The error screen's texts and button flag travel as arguments, and actionId picks the
     * navigation action that reaches it.
     */
    fun setCustomErrorPaymentFragment(
        title: String = "",
        message: String = "",
        titleButton: String = "",
        errorActive: Boolean = false,
        actionId: Int,
        hideButton: Boolean = false
    ) {
        // Stored before navigating so back presses, the error button and manageSetFragment see the
        // new state as soon as the screen shows.
        this.errorActive = errorActive
        val bundle = bundleOf(
            "titleModal" to title,
            "messageModal" to message,
            "titleButton" to titleButton,
            "hideButton" to hideButton
        )
        // The Navigation library resolves the action from the current destination and throws when
        // it can't, so callers must pass an action valid where they are.
        navController.navigate(actionId, bundle)
    }

    /**
     * Navigates with a payment-selection action, so the same current-destination rule applies.
     */
    fun setPayoutAccountFragment(thirdAccount: Boolean) {
        navController.navigate(
            R.id.action_paymentSelectionFragment_to_payoutFragment,
            bundleOf("thirdAccount" to thirdAccount)
        )
    }

    /**
     * Navigates with a payout action, passing the same thirdAccount flag on to the final screen.
     */
    fun setThankYouPageFragment(thirdAccount: Boolean) {
        navController.navigate(
            R.id.action_payoutFragment_to_finishFragment,
            bundleOf("thirdAccount" to thirdAccount)
        )
    }

    /**
     * Uses the argument bundle built in onCreate, so push and abandoned-payment launches reach
     * payment selection with their own flags.
     */
    fun setThirdPaymentSelectionFragment() {
        safeNavigate(
            navController,
            R.id.action_searchThirdAccountFragment_to_paymentSelectionFragment,
            bundlePaymentThirdAccount)
    }

    fun showAccountPicker() {
        binding.accountPicker.visibility = View.VISIBLE
    }

    /**
     * Null title or message throws at the forced unwrap; each call replaces the stored dialog, so
     * hideCustomProgressDialog can dismiss only the latest one.
     */
    fun showCustomProgressDialog(title: String?, message: String?) {
        progressDialogFragment = CustomProgressDialog.newInstance(
            title!!,
            message!!
        )
        progressDialogFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Parses the stored customer JSON on every call; an empty preference gives a default User.
     */
    fun validateUserType(): User =
        if (customer.isEmpty()) User() else
            Helpers.gson.fromJson(customer, User::class.java)

    /**
     * Reports the loan-button tap once the loan modal message is loaded.
     */
    private fun tagClickLoanButton(){
        // Observers from earlier calls are removed first, so only one observer stays registered
        // on this LiveData, and the result held from an earlier call is not sent again.
        loanModalViewModel.userLoanModalMessage.observeAnswer(this, { loanModalViewModel.fetchUserLoanModalMessages() }) {
            // Success sends the tag with the loan data, Error marks loans as unavailable in
            // preferences, and Loading sends nothing.
            when(it){
                is Result.Success -> sendShowLoansModalTag(getString(R.string.click_abonos_loan), it.data)
                is Result.Error -> Helpers.setPrefeBool("loanAvailable", false)
                is Result.Loading -> it.data
            }
        }
    }

    /**
     * Builds the loan modal interaction event from the loan data and the stored state and city
     * names.
     */
    private fun sendShowLoansModalTag(interactionName: String, loanModal: LoanModal) {
        val params = Bundle()
        params.run {
            // View
            putString("nav_ruta", "/abonos")
            putString("nav_tipoevento", "i")
            // Dimensions
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            // Metrics
            putString("prestamo_id", loanModal.loanId)
            putString("prestamo_monto", loanModal.loanMaxLoanAmount)
            putString("prestamo_intereses", loanModal.loanMaxInterest)
            putString("prestamo_total_pago", loanModal.loanMaxBalance)
            putString("prestamo_plazos", loanModal.loanMaxTerm)
            putString("cliente_numero", loanModal.loanClientId)
            putString("interaccion_nombre", interactionName)
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(params, "abonos")
    }

    /**
     * The analytics request starts first, then the lends screen opens while this activity stays in
     * place.
     */
    private fun goLendsOnClick() {
        tagClickLoanButton()
        val intent = Intent(this, LendsOnClickActivity::class.java)
        // CLEAR_TOP closes the activities above an existing instance of the target in the task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("lend", "")
        startActivity(intent)
    }

    /**
     * Opens home, clearing the activities above an existing home instance, then ends this
     * activity.
     */
    private fun goToHomeActivity() {
        val intent  = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
