/*
 * Runs the personal-loan screen flow: one activity swaps fragments in a single container according
 * to the session stored in preferences and to results published by LendsViewModel. Non-guest
 * clients start with a progress dialog and initLends; the lends() result goes to
 * validateLendsResponse, which stores the amounts, builds lendsTermList, handles the
 * abandoned-payment push and then requests cards. The cards() result picks the tutorial, lends or
 * no-cards screen, and error() maps service codes to screens, with the dialog hidden on each of
 * these paths. Back and up navigation send an analytics event, then go home, pop the back stack or
 * close the activity, depending on flowDone and the launch extras.
 */
package com.veldedex.coppelapp.lends.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.lends.model.LendsAvailable
import com.veldedex.coppelapp.lends.model.LendsDetail
import com.veldedex.coppelapp.lends.model.LendsTerm
import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.lends.view.fragments.CardsFragment
import com.veldedex.coppelapp.lends.view.fragments.ErrorFragment
import com.veldedex.coppelapp.lends.view.fragments.GuestFragment
import com.veldedex.coppelapp.lends.view.fragments.LendsFragment
import com.veldedex.coppelapp.lends.view.fragments.LoanNotAvailableFragment
import com.veldedex.coppelapp.lends.view.fragments.NoCardsFragment
import com.veldedex.coppelapp.lends.view.fragments.OutServiceFragment
import com.veldedex.coppelapp.lends.view.fragments.ThankYouFragment
import com.veldedex.coppelapp.lends.view.fragments.TutorialFragment
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.model.User
import com.medallia.digital.mobilesdk.MedalliaDigital
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoanActivityBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LendsActivity : Hilt_LendsActivity() {
    private lateinit var binding: LoanActivityBinding
    private lateinit var actionBar: ActionBar
    /**
     * Each fixed screen has one instance, created with the activity and reused by every
     * transaction that shows it; cards, tutorial and not-available screens get a new instance per
     * call.
     */
    private val guestFragment = GuestFragment.newInstance()
    private val noCardsFragment = NoCardsFragment.newInstance()
    private val errorFragment = ErrorFragment.newInstance()
    private val outServiceFragment = OutServiceFragment.newInstance()
    private val lendsFragment = LendsFragment.newInstance()
    private val thankYouFragment = ThankYouFragment()
    private lateinit var progressDialogFragment: DialogFragment
    /**
     * Both flags are read from preferences once, when the activity is built, so a change to
     * SHOW_LENDS_TUTORIAL made during this instance does not affect its own tutorial value.
     */
    val isGuest: Boolean = Helpers.getPrefeBool("bInvitado", false)
    val tutorial: Boolean = Helpers.getPrefeBool("SHOW_LENDS_TUTORIAL", true)
    private lateinit var lendsViewModel: LendsViewModel
    /**
     * Copied from the lends detail only when it has available loans; they stay 0 otherwise.
     */
    private var maxAmount: Long = 0
    var minAmount: Long = 0
    /**
     * Set to the last index of lendsTermList after each rebuild, so it is -1 while the list is
     * empty.
     */
    var termPosition = 0
    var lendsTermList = ArrayList<LendsTerm>()
    var selectedLendAmount: Long = 0
    /**
     * Set by setTopBarThankYouPage; once true, back and up always lead to the home screen.
     */
    var flowDone = false
    /**
     * Holds the launch extras, or an empty Bundle when there are none, so onBackPressed can read
     * it without a null check.
     */
    private lateinit var bundle: Bundle
    lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Sent as nav_ruta in the back-press event; it stays empty unless something assigns it.
     */
    var fragmentTag = ""
    var isDepositInfoPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        // actionBar and analyticsViewModel are assigned only inside this block, so the lines below
        // rely on setSupportActionBar having produced an action bar.
        supportActionBar?.let {
            actionBar = it
            analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        }
        lendsViewModel = ViewModelProvider(this)[LendsViewModel::class.java]
        with(lendsViewModel) {
            // The three observers are bound to this activity's lifecycle; the cards request is
            // made only after a lends result with loans, so a card result follows a lends result.
            cards().observe(this@LendsActivity) { cardDetail ->
                validateCardResponse(cardDetail)
            }
            lends().observe(this@LendsActivity) { lendDetail ->
                validateLendsResponse(lendDetail)
            }
            error().observe(this@LendsActivity) { error ->
                validateErrorCode(error)
            }
        }
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        // The view model signals the end of the flow here; true switches the toolbar to its
        // completed state.
        lendsViewModel.setFlowDoneTopBar.observe(this) {
            if (it) setTopBarThankYouPage()
        }
        binding.toolbar.homeButton.visibility = View.GONE
        binding.toolbar.toolbarLabel.text = getString(R.string.toolbar_lends)

        bundle = intent.extras ?: Bundle()
        disablePrincipalSurvey()
        if (isGuest) {
            setGuestFragment()
        } else {
            // An empty client entry gives type 0, which takes the loading path; a non-empty one is
            // parsed by validateUserType.
            val clientBlock = Helpers.getPrefe("cliente", "")
            val clientType = if (clientBlock.isNotEmpty()) {
                validateUserType().clientType
            } else {
                0
            }
            //Clients of type 1 or 3 get the guest screen
            if (clientType == 1 || clientType == 3) {
                setGuestFragment()
            } else {
                // The dialog shown here is dismissed by hideCustomProgressDialog in the lends,
                // card and error handlers.
                showCustomProgressDialog("", getString(R.string.third_credit_progress_message))
                lendsViewModel.initLends()
            }
        }
        // A resource id of 0 removes the window background drawable.
        window.decorView.setBackgroundResource(0)
    }

    /**
     * Disable principal survey.
     */
    private fun disablePrincipalSurvey() {
        // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed before it
        // starts; it sets the InitApp survey parameter to false.
        lifecycleScope.launch {
            MedalliaDigital.setCustomParameter("InitApp", false)
        }
    }

    /**
     * manage Push notification from Payment abandoned
     */
    private fun managePaymentAbandonedPush() {
        // Called from validateLendsResponse, so lends().value is the detail that just arrived.
        // With isFromLoanAbandoned set, it sends the tag and opens LendsOnClickActivity with that
        // detail serialized to JSON under "lend"; a missing loanType is reported as "NA".
        val bundle = intent.extras
        if (bundle != null && bundle.getBoolean("isFromLoanAbandoned")) {
            val lendsDetail = lendsViewModel.lends().value
            lendsDetail?.let {
                val loanType = bundle.getString("loanType") ?: "NA"
                sendAbandonedLoanTag(it, loanType)
                val intent = Intent(this, LendsOnClickActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TOP starts the target in a task and clears activities
                    // above an existing instance of it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("lend", Helpers.gson.toJson(lendsDetail))
                }
                startActivity(intent)
            }
        }
    }

    private fun onBackPressedSendAnalytics(){
        val data = Bundle().apply {
            putString("nav_ruta", fragmentTag)
            putString("nav_tipoevento", "i")
            putString("interaccion_nombre", "Regresar")
        }
        // Unlike sendAbandonedLoanTag, this calls the view model's sendToFirebase directly instead
        // of wrapping the data in EventData.
        analyticsViewModel.sendToFirebase("prestamos", data)
    }

    /**
     * Send the Push notification from Payment abandoned tag.
     */
    private fun sendAbandonedLoanTag(loan: LendsDetail, loanType: String) {
        // Picks the loan with the largest saldoNuevo. The strict comparison keeps the first of
        // equal values: saldoNuevo 1200, 1800, 1800 selects the second entry. If no value exceeds
        // 0, the default LendsAvailable is reported.
        var highestAmount: Long = 0
        var maxLoan = LendsAvailable()
        loan.prestamosDisponibles.forEach {
            if (highestAmount < it.saldoNuevo) {
                highestAmount = it.saldoNuevo
                maxLoan = it
            }
        }
        val data = Bundle().apply {
            putString("nav_ruta", "/mi-credito/prestamo-personal")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            // Every '+' in the stored city name becomes a space before it is sent.
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("prestamo_id", loan.folioPrestamo)
            putString("prestamo_monto", maxLoan.prestamoMaximo.toString())
            putString("prestamo_intereses", maxLoan.interes.toString())
            putString("prestamo_total_pago", maxLoan.saldoNuevo.toString())
            putString("prestamo_plazos", maxLoan.plazo.toString())
            putString("cliente_numero", loan.cliente.toString())
            putString("prestamo_tipo", loanType)
            putString("interaccion_nombre", "Push notification selecci\u00f3n - Pr\u00e9stamo")
        }
        // Goes through the EventData wrapper with descId left at 0.
        sendToFirebase("prestamos", data)
    }

    /**
     * Send event go back.
     */
    private fun sendFirebaseGoBack() {
        val data = Bundle().apply {
            putString("nav_ruta", "/landing-prestamos")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("interaccion_nombre", "Regresar")
        }
        analyticsViewModel.sendToFirebase("prestamos", data)
    }

    /**Wrapper of the general logic of sending events to Firebase
     * @param category - Event category
     * @param events - Bundle with all the required values for that protocol
     * @param descId - Value passed along with the event data
     */
    private fun sendToFirebase(category: String, events: Bundle, descId: Long = 0) {
        analyticsViewModel.sendEventToFirebase(EventData(category, events, descId))
    }

    /**
     * Set Error fragment.
     */
    private fun setErrorFragment(bundle: Bundle) {
        // Arguments are set before the commit. With an empty back stack the error replaces the
        // screen outright; otherwise it is pushed, so back returns to the previous step.
        // commitAllowingStateLoss lets this run after state is saved, at the cost of losing the
        // change if the activity is restored.
        errorFragment.arguments = bundle
        val fragmentBackStackCount = supportFragmentManager.backStackEntryCount
        if (fragmentBackStackCount == 0) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.container.id, errorFragment)
                .setTransition(TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.container.id, errorFragment)
                .setTransition(TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Set general error message.
     */
    private fun setGeneralErrorMessage() {
        val bundle = Bundle()
        bundle.putString("errorTitle", getString(R.string.service_unavailable_title))
        bundle.putString("errorMessage", getString(R.string.service_unavailable_description))
        setErrorFragment(bundle)
    }

    /**
     * Set guest fragment.
     */
    private fun setGuestFragment() {
        // Shown without a back-stack entry, so back from here leaves the activity unless flowDone
        // or the launch extras say otherwise.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, guestFragment)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    private fun setLoanNotAvailableFragment(errorMessage: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, LoanNotAvailableFragment.newInstance(errorMessage))
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Pushed on the back stack with commit(), which throws if called after the activity state is
     * saved, unlike the screens that use commitAllowingStateLoss.
     */
    fun setCardFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, CardsFragment.newInstance())
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The thank-you screen is pushed on the back stack, but once flowDone is set, back goes home
     * instead of popping it.
     */
    fun setEndLendsFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, thankYouFragment)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Set lends fragment.
     */
    fun setLendsFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, lendsFragment)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Set NoCards fragment.
     */
    fun setNoCardsFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, noCardsFragment)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Set Out service fragment.
     */
    private fun setOutServiceFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, outServiceFragment)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Marks the flow as done, hides the up arrow and shows a home button that leaves the loan
     * screens for the home screen.
     */
    private fun setTopBarThankYouPage() {
        flowDone = true
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowHomeEnabled(false)
        binding.toolbar.homeButton.visibility = View.VISIBLE
        binding.toolbar.toolbarLabel.text = getString(R.string.toolbar_loan_completed)
        binding.toolbar.homeButton.setOnClickListener {
            IntentUtils.intentToHome(this)
        }
    }

    /**
     * Set tutorial fragment.
     */
    private fun setTutorialFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.container.id, TutorialFragment())
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Validate card response.
     */
    private fun validateCardResponse(cardDetail: CardDetail) {
        // Outcomes: service error with no cards shows no-cards, and service error with cards shows
        // the general error. Success with cards shows the tutorial on first use, otherwise the
        // lends screen, and success with no cards shows no-cards.
        if (cardDetail.errorServicio) {
            hideCustomProgressDialog()
            if (cardDetail.tarjetas.isEmpty()) {
                setNoCardsFragment()
            } else {
                setGeneralErrorMessage()
            }
        } else {
            //Validate if client has a card
            if (cardDetail.tarjetas.isNotEmpty()) {
                hideCustomProgressDialog()
                if (tutorial) {
                    // The preference is cleared before the tutorial is shown, so later launches go
                    // straight to the lends screen.
                    Helpers.setPrefeBool("SHOW_LENDS_TUTORIAL", false)
                    setTutorialFragment()
                } else {
                    setLendsFragment()
                }
            } else {
                hideCustomProgressDialog()
                setNoCardsFragment()
            }
        }
    }

    /**
     * Validate error code.
     * @param errorObject ErrorResponse.
     */
    private fun validateErrorCode(errorObject: ErrorResponse) {
        hideCustomProgressDialog()
        // "-12" shows the guest screen, "-88" and "-7" the out-of-service screen, and "-11" the
        // not-available screen with the server's message. "-100" and every other code show the
        // general error.
        when (errorObject.errorCode) {
            "-12" -> setGuestFragment()
            "-88", "-7" -> setOutServiceFragment()
            "-11" -> setLoanNotAvailableFragment(errorObject.userMessage)
            "-100" -> {
                setGeneralErrorMessage()
            }
            else -> {
                setGeneralErrorMessage()
            }
        }
    }

    /**
     * Validate lends response.
     */
    private fun validateLendsResponse(lendDetail: LendsDetail) {
        hideCustomProgressDialog()
        // Stores the detail in lendsDetail for other readers of the view model.
        lendsViewModel.lendsDetail.value = lendDetail
        // With no available loans the card request is never made, so the flow stops at the general
        // error.
        if (lendDetail.prestamosDisponibles.isEmpty()) setGeneralErrorMessage() else {
            maxAmount = lendDetail.prestamoMaximo
            minAmount = lendDetail.prestamoMinimo
            setLendsTermList(lendDetail)
            // The highest loan amount is saved as a string under "cantidadPrestamo".
            Helpers.setPrefe("cantidadPrestamo", lendDetail.prestamoMaximo.toString())
            // The push check runs before the card request, so the abandoned-payment activity is
            // started while the card call is still made.
            managePaymentAbandonedPush()
            lendsViewModel.getCards()
        }
    }

    /**
     * Show custom progress dialog.
     * @param title String
     * @param message String
     */
    fun showCustomProgressDialog(title: String?, message: String?) {
        // Both arguments are force-unwrapped, so a null title or message throws. The dialog is
        // shown under the tag "dialog".
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Hide custom progress dialog.
     */
    fun hideCustomProgressDialog() {
        // Any failure is caught and printed, including calls before a dialog was ever shown
        // (uninitialized lateinit) or when the fragment has no dialog.
        try {
            progressDialogFragment.dialog!!.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Non-guest clients of any type but 3 send the route-based back event; guests and type 3
        // send the landing-page back event.
        if(!isGuest && validateUserType().clientType != 3){
            onBackPressedSendAnalytics()
        } else {
            sendFirebaseGoBack()
        }
        if (!bundle.isEmpty){
            // A launch from the thank-you page with nothing on the back stack goes home and
            // returns, skipping the checks below.
            if (bundle.getBoolean("isFromTyPage", false) && supportFragmentManager.backStackEntryCount < 1) {
                    IntentUtils.intentToHome(this)
                    return
            }
        }
        // flowDone takes priority over popping, so after the thank-you top bar is set, the back
        // stack is ignored.
        if (flowDone) {
            IntentUtils.intentToHome(this)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            // The error screen is removed in its own transaction before the pop, which covers the
            // case where it was shown without a back-stack entry.
            if (errorFragment.isAdded)
                supportFragmentManager.beginTransaction().remove(errorFragment).commit()
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Validate user type.
     * @return User
     */
    fun validateUserType(): User {
        // Parses the JSON stored under "cliente"; any exception during parsing yields a default
        // User.
        return try {
            val userValues = Helpers.getPrefe("cliente", "")
            return Helpers.gson.fromJson(userValues, User::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            User()
        }
    }

    fun setLendsTermList(lend: LendsDetail) {
        // Rebuilds the list from scratch, with one LendsTerm per available loan in server order.
        // Each amount is formatted as "$ " followed by the DecimalNumberParser output.
        if (lendsTermList.isNotEmpty()) {
            lendsTermList.clear()
        }
        for (lendItem in lend.prestamosDisponibles) {
            val terms = LendsTerm()
            terms.monto_seleccionado = "$ ${Utilities.DecimalNumberParser(lendItem.cantidadEntregar.toDouble())}"
            terms.interes_a_pagar = "$ ${Utilities.DecimalNumberParser(lendItem.interes.toDouble())}"
            terms.total_pagar = "$ ${Utilities.DecimalNumberParser(lendItem.saldoNuevo.toDouble())}"
            terms.pago_mensual = "$ ${Utilities.DecimalNumberParser(lendItem.abonoBase.toDouble())}"
            terms.plazo = lendItem.plazo
            terms.prestamo = lendItem.prestamoMaximo
            // Reads the view model's current value rather than the parameter. The previous-loan
            // fields are filled only when a current loan exists, and they use the balance of its
            // first entry.
            lendsViewModel.lends().value?.let {
                if (it.prestamoActual.isNotEmpty()) {
                    terms.prestamo_anterior =
                        "$ ${Utilities.DecimalNumberParser(it.prestamoActual[0].saldoTeorico.toDouble())}"
                    terms.cantidad_a_entregar =
                        "$ ${Utilities.DecimalNumberParser(lendItem.cantidadEntregar.toDouble())}"
                    terms.nuevo_saldo = "$ ${Utilities.DecimalNumberParser(lendItem.saldoNuevo.toDouble())}"
                }
            }
            lendsTermList.add(terms)
        }
        // Points termPosition at the last term, the final entry of the server's list.
        termPosition = lendsTermList.lastIndex
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reuses the back logic, including its analytics, and then still returns the
        // superclass result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
