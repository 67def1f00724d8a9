/*
 * Hosts the account-statement screens in one frame container, choosing the first fragment by guest
 * status and by the client type parsed from the stored customer JSON. For client type "2" it
 * requests the statement and customer balance. A statement result swaps in AccountFragment, keeps
 * a monthly amount for analytics and asks about club protection, while error codes "-6" and "-10"
 * start a re-login request. Screen state is shared with the fragments through AccountViewModel
 * LiveData: selected fragment, toolbar title, statement, remote-config flags and club-protection
 * data. Chat, cart and back taps send analytics tags chosen by the fragment type the view model
 * currently records.
 */
package com.veldedex.coppelapp.account.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.extension.StringExtension.formatAsCurrency
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.setQuantityProductsText
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.payments.model.ProtectionClubBody
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginModalActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {
    /**
     * Read from preferences when the instance is constructed; validateUserType parses it as User
     * JSON, and an empty string yields a default User.
     */
    val customer: String = Helpers.getPrefe("cliente", "")
    /**
     * Stays "0" for guests, since selectInitFragment returns before assigning it; goToCart passes
     * it to checkout as "tipo_cliente".
     */
    private var clientType = "0"
    /**
     * Filled from the statement's base payment with ".00", commas and "$" stripped, so a formatted
     * "$1,250.00" would become "1250"; only the analytics tags read it.
     */
    private var monthlyAmount: String = ""

    private lateinit var toolbarLabel: TextView
    private lateinit var actionBar: ActionBar
    private lateinit var progressBar: ProgressBar
    private lateinit var chatButton: ImageButton
    private lateinit var cartButton: ImageButton
    private lateinit var badgeText: TextView
    private lateinit var badgeTextMax: TextView

    private val accountViewModel: AccountViewModel by viewModels()
    private lateinit var creditViewModel: CreditViewModel
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var accountStatementTag: AccountStatementTagsUtil

    /**
     * Written as a side effect of getDifferenceOfDays and read right after that call in
     * getProtectionClubAccount.
     */
    private var daysToExpire = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        val toolbar: Toolbar = findViewById(R.id.toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(toolbar)

        // setSupportActionBar just above is what makes supportActionBar available for this
        // assignment, which the lateinit calls below depend on.
        supportActionBar?.let {
            actionBar = it
        }

        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        creditViewModel = ViewModelProvider(this).get(CreditViewModel::class.java)
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        // Depends on analyticsViewModel, so it must be created after the line above.
        accountStatementTag = AccountStatementTagsUtil(analyticsViewModel, this)

        progressBar = findViewById(R.id.progressBar)
        toolbarLabel = findViewById(R.id.toolbarLabel)
        chatButton = findViewById(R.id.chatButton)
        cartButton = findViewById(R.id.cartButton)
        badgeText = findViewById(R.id.textBadge)
        badgeTextMax = findViewById(R.id.textBadgeMax)

        toolbarLabel.text = getString(R.string.account_statement_title_activity)

        // Remote config is set up here because onResume, which runs after onCreate, fetches from
        // it; observers are registered before selectInitFragment fires the first statement
        // request.
        initRemoteConfig()
        observeLogin()
        initObservers()
        selectInitFragment()
        checkIfMaxIsActive()
        setIntentExtras()

        // The chat tap triggers the chatbot call and tags the current screen with the button name.
        chatButton.setOnClickListener {
            homeViewModel.callChatBotActive()
            setToolbarButtonsTag("Comunicarte")
        }

        cartButton.setOnClickListener {
            goToCart()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so it sends the "Regresar" tag and
        // follows the same back-stack rule.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, but the 3600-second minimum fetch interval set in initRemoteConfig
        // lets cached values stand within the hour; the two flags are pushed only when the task
        // succeeds.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                accountViewModel.paymentCopyButton.value = firebaseRemoteConfig.getString(getString(R.string.ab_testing_payment_copy_button))
                accountViewModel.showCreditInformation.value = firebaseRemoteConfig.getString(getString(R.string.ab_testing_show_credit_information))
            }
        }
    }

    /**
     * The flag comes from the launching intent and defaults to false when the extra is absent.
     */
    private fun setIntentExtras() {
        intent.extras?.let { extras ->
            accountViewModel.clubProtectionThirdPaymentIsActive.value = extras.getBoolean("thirdPaymentIsActive", false)
        }
    }

    private fun checkIfMaxIsActive() {
        homeViewModel.callFunctions()

        // isMaxRewardsActive is set only when the JSON object has the key, and is true only for
        // the string "1"; otherwise the previous value is kept.
        homeViewModel.functions.observe(this) { jsonElement ->
            if (jsonElement.isJsonObject && jsonElement.has("veldedexMax")) {
                accountViewModel.isMaxRewardsActive.value = jsonElement.asJsonObject.get("veldedexMax").asString == "1"
            }
        }
    }

    private fun initObservers() {
        accountViewModel.run {
            // The progress bar is hidden after every statement result, success or error.
            accountStatementLiveData.observe(this@AccountActivity) { response ->
                manageAccountStatementResult(response)
                progressBar.visibility = View.GONE
            }
            isFunctionActiveLiveData.observe(this@AccountActivity) { response ->
                manageFunctionActiveResult(response)
            }
            // Fragments navigate by posting a fragment to selectedFragment, which this observer
            // commits.
            selectedFragment.observe(this@AccountActivity) {
                goToSelectedFragment(it)
            }
            toolbarTitle.observe(this@AccountActivity) {
                toolbarLabel.text = it
            }
        }
    }

    private fun observeLogin() {
        accountViewModel.run {
            // Any login result carrying a user requests the statement again with the current
            // parsed date.
            loginLiveData.observe(this@AccountActivity) { response ->
                if (response.user != null) {
                    val currentDate = accountStatementTag.getParserCurrentDate()
                    callAccountStatement(AccountStatementBody(currentDate))
                }
            }
        }
    }

    /**
     * The statement and error fields are checked independently, so a state carrying both would be
     * handled both ways.
     */
    private fun manageAccountStatementResult(response: AccountStatementState) {
        response.accountStatement?.let { accountStatement ->
            accountViewModel.accountStatement.value = accountStatement
            this@AccountActivity.monthlyAmount = accountStatement.totals.basePayment
                .formatAsCurrency()
                .replace(".00", "")
                .replace(",","")
                .replace("$","")
            // Each successful statement replaces the current fragment and adds another back-stack
            // entry.
            goToSelectedFragment(AccountFragment())
            accountViewModel.callClubProtection("abonoClubProteccion")
        }
        response.error?.let { error ->
            if (error.message.toString() == "-6" || error.message.toString() == "-10") {
                val loginRequest = getLoginRequest()
                loginRequest.type = "reLogin"
                accountViewModel.callIsRecaptchaEnabled(loginRequest)
            } else {
                showErrorMessage(error.message.toString(), error.cause?.message ?: "")
            }
        }
    }

    /**
     * The result launcher finishes this activity whatever result the login modal returns.
     */
    private fun goToLoginModal() {
        val intent = Intent(this, LoginModalActivity::class.java)
        resultLauncher.launch(intent)
    }

    /**
     * When both isFunctionActive and error are null, nothing changes; a false value or any error
     * marks club protection inactive.
     */
    private fun manageFunctionActiveResult(response: IsFunctionActiveState) {
        response.isFunctionActive?.let { isActive ->
            if (isActive) {
                getProtectionClubAccount()
            } else {
                accountViewModel.isClubProtectionActive.value = false
            }
        }
        response.error?.let {
            accountViewModel.isClubProtectionActive.value = false
        }
    }

    @Suppress("DEPRECATION")
    private fun initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote values are fetched from the server at most once per 3600 seconds; the defaults
        // map covers keys that have not been fetched yet.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    /**
     * Guests get the guest fragment with no arguments. Client type "2" gets the full statement,
     * and any other type gets the guest fragment with client info visible, except type "3", for
     * which it is hidden; type "1" therefore shows it.
     */
    private fun selectInitFragment() {
        val isGuest = Helpers.getPrefeBool("bInvitado", false)

        if (isGuest) {
            goToSelectedFragment(AccountStatementGuestFragment())
           return
        }

        clientType = validateUserType().clientType.toString()

        val isVisibleClientsInfo = clientType != "2" && clientType != "3"

        if (clientType != "2") {
            goToSelectedFragment(AccountStatementGuestFragment.newInstance(isVisibleClientsInfo))
        } else {
            progressBar.visibility = View.VISIBLE
            val currentDate = accountStatementTag.getParserCurrentDate()
            accountViewModel.callAccountStatement(AccountStatementBody(currentDate))

            // Falls back to "0" when no customer number is stored.
            val customerNumber = Helpers.getPrefe("numCliente", "0")
            accountViewModel.callCustomerBalance(customerNumber)
        }

    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the close icon and the
     * primary button are the only ways out, and both go home; an empty message leaves the layout's
     * own text.
     */
    private fun setModalError(message: String) {
        val inflaterError = layoutInflater
        val view = inflaterError.inflate(R.layout.layout_error_register_credit_veldedex, null)

        val closeButton = view.findViewById<ImageButton>(R.id.closeButton)
        val title = view.findViewById<TextView>(R.id.addressTitle)
        val primaryButton = view.findViewById<Button>(R.id.tryAgainButton)
        val content = view.findViewById<TextView>(R.id.textMessageContent)

        val builder = MaterialAlertDialogBuilder(this)
                .setView(view)
                .setCancelable(false)

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)

        title.visibility = View.GONE

        closeButton.setOnClickListener {
            alertDialog.dismiss()
            goToHome()
        }

        primaryButton.text = getString(R.string.cerrar)
        primaryButton.setOnClickListener {
            alertDialog.dismiss()
            goToHome()
        }

        if (message.isNotEmpty()) {
            content.text = message
        }
        alertDialog.show()
    }

    /**
     * Every fragment, including the first, is added to the back stack, which is why onBackPressed
     * requires more than one entry before popping.
     */
    private fun goToSelectedFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Club protection is marked active before the request. The data is published only when the
     * first account expires at least one whole day ahead and has maximumMonths above zero.
     */
    private fun getProtectionClubAccount() {
        accountViewModel.isClubProtectionActive.value = true
        creditViewModel.callClubProtectionAccounts(ProtectionClubBody(validateUserType().client.toString()))
        creditViewModel.getClubProtectionAccounts().observe(this) {
            if (it.client.accounts.isNotEmpty() && getDifferenceOfDays(it.client.accounts[0].expirationDate) > 0 && it.client.accounts[0].maximumMonths > 0){
                accountViewModel.protectionClubData.value = it
                accountViewModel.protectionClubDaysToExpire.value = daysToExpire
            }
        }
        // An error response sets club protection active to true as well.
        creditViewModel.getError().observe(this) {
            accountViewModel.isClubProtectionActive.value = true
        }
    }

    private fun getDifferenceOfDays(oldDate: String): Long {
        // The date is parsed as midnight local time with the pattern yyyy-MM-dd.
        val expirationDate: Date = SimpleDateFormat("yyyy-MM-dd", Locale("es", "MX")).parse(oldDate)
        val currentDate: Date = Calendar.getInstance().time
        val differenceMilliseconds = expirationDate.time - currentDate.time


        // TimeUnit truncates toward zero, so an expiration 36 hours ahead gives 1 day and one 20
        // hours ahead gives 0, which fails the "> 0" check in the caller.
        daysToExpire = TimeUnit.DAYS.convert(differenceMilliseconds, TimeUnit.MILLISECONDS)
        return TimeUnit.DAYS.convert(differenceMilliseconds, TimeUnit.MILLISECONDS)
    }

    @Suppress("DEPRECATION")
    private fun showErrorMessage(codeError: String, description: String) {
        // "-10" opens the login modal, "-180" and "-150" show fixed messages, and any other code
        // shows the description, or the service-unavailable text when it is empty.
        when (codeError) {
            "-10" -> {
                goToLoginModal()
            }
            "-180" -> {
                setModalError(getString(R.string.service_unavailable))
            }
            "-150" -> {
                setModalError(getString(R.string.check_internet_connection))
            }
            else -> {
                if (description.isEmpty()) {
                    setModalError(getString(R.string.service_unavailable))
                } else {
                    setModalError(description)
                }

            }
        }
    }

    private fun isMovementsEmpty(response: AccountStatement): Boolean {
        // The statement counts as empty unless base payment, balance and payWith are all above
        // zero, so a zero balance alone makes it empty.
        val isEmpty = !(response.totals.basePayment > 0.0
                && response.totals.balance > 0.0
                && response.totals.payWith > 0.0)
        return isEmpty
    }

    private fun goToCart() {
        val intent = Intent(this, CheckoutActivity::class.java)
        intent.putExtra("tipo_cliente", clientType)
        startActivity(intent)

        setToolbarButtonsTag( "Carrito")
    }

    override fun onBackPressed() {
        setToolbarButtonsTag("Regresar")
        // With a single entry, popping would leave the container blank, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            return
        } else {
            finish()
        }
    }

    private fun setToolbarButtonsTag(buttonName: String) {
        // Tags are sent only for "AccountFragment" and "AccountDetail" and only once a statement
        // is loaded; other fragment types, or none, send nothing.
        when (accountViewModel.openFragmentType.value) {
            "AccountFragment" -> {
                accountViewModel.accountStatement.value?.let { statement ->
                    if (isMovementsEmpty(statement)) {
                        accountStatementTag.emptyAccountFragmentTag("i", true, buttonName)
                    } else {
                        accountStatementTag.accountTags("i", monthlyAmount, true, buttonName, false, "")
                    }
                }
            }
            "AccountDetail" -> {
                val selectedScreenType = accountViewModel.detailSelectedScreen.value
                if (selectedScreenType != null) {
                    accountViewModel.accountStatement.value?.let {
                        accountStatementTag.sendPaymentsTag(it, selectedScreenType, buttonName)
                    }
                }
            }
        }
    }

    private fun validateCartQuantityState(quantityResult: CartQuantityState){
        // A present quantity fills the badges, and any non-blank error then hides both badges.
        quantityResult.quantity?.let { quantity ->
            setQuantityProductsText(quantity.toInt(), badgeText, badgeTextMax)
        }

        if (quantityResult.error.isBlank().not()) {
            badgeText.visibility = View.GONE
            badgeTextMax.visibility = View.GONE
        }
    }

    private fun getQuantityProducts() {
        val cartQuantityRequest = CartQuantityRequest()
        accountViewModel.getQuantityProducts(cartQuantityRequest)

        accountViewModel.getQuantityState.observe(this) {
            validateCartQuantityState(it)
        }
    }

    /**
     * Parses the customer JSON on every call, so each caller gets a fresh User.
     */
    fun validateUserType(): User = if (customer.isEmpty()) {
        User()
    } else {
        Helpers.gson.fromJson(customer, User::class.java)
    }

    /**
     * Closes this activity after the login modal returns, whatever the result code.
     */
    private var resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            } else {
                finish()
            }
        }
    private fun goToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // The extra goes to HomeActivity, and this activity finishes so back does not return to
        // the error state.
        intent.putExtra("goToAccountFragment", true)
        startActivity(intent)
        finish()

    }

}
