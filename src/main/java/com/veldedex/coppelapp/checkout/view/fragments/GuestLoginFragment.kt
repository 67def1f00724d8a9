/*
 * Runs the sign-in step inside checkout: it checks the email and password fields, sends a login
 * request and follows the result through a chain of LiveData observers. A successful login leads,
 * directly or after the warning-mail call, to a profile request; the saved profile sets the
 * session prefs and analytics properties. On a first login the saved cart is re-added and fetched
 * again, and the new cart decides between the delivery step and the checkout fragment; a re-login
 * goes straight back to the checkout fragment. Activity-scoped view models carry the cart and
 * session state shared with the host CheckoutActivity.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.GuestLoginBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.cart.model.response.AddToCartResponse
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.ErrorCodes
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.helpers.Helpers.getPrefeBool
import com.veldedex.coppelapp.helpers.Helpers.gson
import com.veldedex.coppelapp.helpers.Helpers.setPrefe
import com.veldedex.coppelapp.helpers.Helpers.setPrefeBool
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity
import com.veldedex.coppelapp.session.presentation.toWarningMailDataRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

@AndroidEntryPoint
class GuestLoginFragment : Hilt_GuestLoginFragment() {

    /**
     * View binding inflated in onCreateView; every listener and error message in this fragment
     * goes through it.
     */
    private lateinit var loginBinding: GuestLoginBinding
    /**
     * Activity-scoped in onCreate, so the cart, site-to-store and payment values it holds are
     * shared with the other checkout screens.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Fragment-scoped; supplies the fingerprint request and its success and error streams.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var cartViewModel: CartViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * The host activity, cast in onCreate; navigation, the progress dialog and the analytics user
     * properties all go through it.
     */
    private lateinit var checkoutActivity: CheckoutActivity
    /**
     * Items rebuilt from the saved cart when the add-to-cart request is built; the cart observer
     * compares the new cart's size against this list.
     */
    private var cartCacheList = arrayListOf<ProductOrderItem>()
    /**
     * Snapshot of the cart taken in onViewCreated, used only for its orderId in the analytics
     * calls.
     */
    private lateinit var responseCart: ResponseCart
    /**
     * Set from the arguments in onCreate; when true, a saved profile returns to the checkout
     * fragment instead of re-adding the cart.
     */
    private var isReLogin: Boolean = false
    /**
     * Stays true until the profile is saved on the first-login path, so cart emissions delivered
     * to the observer before that are ignored.
     */
    private var firstRun: Boolean = true
    /**
     * Filled by validateUserProperties as "1" or "0" from the "ubicacion" pref before being sent
     * as a user property.
     */
    private var geoLocation = ""
    /**
     * lateinit: setLocation must run before any callback that reads city or state, which is why it
     * is called first in onViewCreated.
     */
    private lateinit var city: String
    private lateinit var state: String

    private val profileViewModel: UserProfileViewModel by activityViewModels()
    private val sessionViewModel: SessionViewModel by activityViewModels()

    companion object {
        // Per-line quantity cap for marketplace items; a larger quantity sends the user to the
        // checkout fragment instead of delivery.
        private const val MAX_ITEMS_MKT_TO_BUY = 5
        // Per-line quantity cap for all other items.
        private const val MAX_ITEMS_TO_BUY = 20
        // clientType value that marks the user as a collaborator.
        private const val EMPLOYEE = 1

        fun newInstance() = GuestLoginFragment()

        // Builds the fragment with the "isReLogin" flag that onCreate reads back.
        fun reLoginInstance(isReLogin: Boolean) =
            GuestLoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isReLogin", isReLogin)
                }
            }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loginBinding = GuestLoginBinding.inflate(inflater, container,false)
        return loginBinding.root
    }

    /**
     * The cart snapshot and location are set before the observers and analytics calls that read
     * them; the action bar and separator hidden here are restored in onStop.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        responseCart = checkoutViewModel.cart.value ?: ResponseCart()
        setLocation()
        observeLogin()
        sendToFirebaseLoginScreen()
        observeGetCart()
        initOnCLickListeners()
        initObservers()
        observeProfile()
        observeInsertProfile()
        observeSaveDevice()
        initListeners()
        initTextWatchers()
        (requireActivity() as CheckoutActivity).supportActionBar?.hide()
        checkoutActivity.separatorLinearLayout.visibility = View.GONE
    }

    /**
     * Sends the screen-view analytics on every resume and hides the checkout stepper while this
     * screen is shown.
     */
    override fun onResume() {
        super.onResume()
        sessionViewModel.sessionAnalytics.sendContextualScreenViewAnalytics.invoke()
        checkoutActivity.hideStepper()
    }

    /**
     * Undoes the hiding done in onViewCreated so the next checkout screen shows its action bar and
     * separator.
     */
    override fun onStop() {
        super.onStop()
        checkoutActivity.separatorLinearLayout.visibility = View.VISIBLE
        (requireActivity() as CheckoutActivity).supportActionBar!!.show()
    }

    /**
     * Runs before onViewCreated, so the lateinit view models and checkoutActivity are set before
     * the observers use them; only the checkout and cart models are shared with the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
            homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
            cartViewModel = ViewModelProvider(requireActivity()).get(CartViewModel::class.java)
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            checkoutActivity = it as CheckoutActivity
        }
        arguments?.let {
            isReLogin = it.getBoolean("isReLogin")
        }
    }

    /**
     * Registers the fingerprint success and error streams and the cart stream.
     * validateUserProperties later replaces the fingerprint observers through
     * observeUserFingerPrint.
     */
    private fun initObservers() {
        // Stores both fingerprint flags, then reads "tiene_huella_real" back to decide whether the
        // property sent is "1" or "0".
        homeViewModel.getUserFingerPrint().observe(viewLifecycleOwner, Observer {
            setPrefeBool("abono", it.fingerPrint)
            setPrefeBool("tiene_huella_real", it.tieneHuellaReal)
            val currentFingerWorking = getPrefeBool("tiene_huella_real", false)
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                if (currentFingerWorking) "1" else "0",
                getString(R.string.credit_client),
                geoLocation,
                city,
                state
            )
        })
        homeViewModel.errorFingerPrint().observe(viewLifecycleOwner, Observer {
            setPrefeBool("abono", false)
            setPrefeBool("tiene_huella_real", false)
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                "err",
                getString(R.string.credit_client),
                geoLocation,
                city,
                state
            )
        })
        // LiveData replays its current value to a new observer; firstRun keeps that replay and any
        // cart arriving before the re-add from driving navigation.
        checkoutViewModel.cart.observe(viewLifecycleOwner) {
            checkoutActivity.hideProgressDialog()
            setPrefe("getCart_cache", "-1")
            // The cart is accepted only if its item count equals cartCacheList, which
            // getCartItemsInCache fills while building the add-to-cart request. A cart delivered
            // before that request is skipped, as the list is still empty then.
            if (!firstRun) {
                // Example: three cached items and a three-line cart, none above its cap, continue
                // to delivery; a two-line cart goes to the checkout fragment.
                if (validateCartAndCartCache(it.orderItem)) {
                    if (validateQuantityProducts(it.orderItem)) {
                        continueUserCheckout(it)
                    } else {
                        checkoutActivity.goToCheckoutFragment()
                    }
                }else{
                    checkoutActivity.goToCheckoutFragment()
                }
            }
        }
    }

    /**
     * Last step of a login. The session prefs are always written; then a first login re-adds the
     * cached cart, whose result goes to observeGetCart, while a re-login closes the dialog and
     * returns to checkout.
     */
    private fun observeInsertProfile() {
        profileViewModel.insertProfileDbLiveData.observe(viewLifecycleOwner, { dbState ->
            setLoginData()
            if (!isReLogin) {
                // Cleared just before the add-to-cart call so the cart fetched after it is acted
                // on.
                firstRun = false
                cartViewModel.callAddToCart(getCartCache())
            }else{
                checkoutActivity.hideProgressDialog()
                checkoutActivity.goToCheckoutFragment()
            }
        })
    }

    /**
     * Parses the JSON stored under "cliente" into a User; gson returns null when that string holds
     * no JSON value.
     */
    private fun getUserData(): User? {
        return gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    /**
     * Maps clientType to analytics: 1 sends employee properties, 2 requests the fingerprint status
     * whose observers send the credit-client properties, 3 sends cash-client properties. Any other
     * value, or a null from an unparseable user, sends only the login event.
     */
    private fun validateUserProperties() {
        geoLocation = if (getPrefeBool("ubicacion", false)) "1" else "0"
        val isClientLoggedIn = if (
            getPrefe("cliente", "").isNotEmpty()
        ) {
            getUserData()?.clientType
        } else {
            // With no stored user the type is 0, which sendUserLoggedInToFirebaseAnalytics reports
            // with the default type "0".
            0
        }
        sendUserLoggedInToFirebaseAnalytics(isClientLoggedIn)
        if (isClientLoggedIn == 1) {
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                "1",
                getString(R.string.employee),
                geoLocation,
                city,
                state
            )
        }
        if (isClientLoggedIn == 2) {
            homeViewModel.callUserFingerPrint()
            observeUserFingerPrint()
        }
        if (isClientLoggedIn == 3) {
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                "0",
                getString(R.string.cash_client),
                geoLocation,
                city,
                state
            )
        }
    }

    /**
     * Example: clientType 2 sends the login-succeed event with type "1"; 0 or null uses the
     * default "0".
     */
    private fun sendUserLoggedInToFirebaseAnalytics(isClientLoggedIn: Int?) {
        if (isClientLoggedIn != null && isClientLoggedIn > 0) {
            sendToFirebaseAnalyticsLoginSucceed("1")
        } else {
            sendToFirebaseAnalyticsLoginSucceed()
        }
    }

    /**
     * Removes the observers set in initObservers before adding these, so one fingerprint result
     * sends one set of properties. This copy takes the real-fingerprint flag from the response
     * itself rather than from the pref.
     */
    private fun observeUserFingerPrint() {
        homeViewModel.getUserFingerPrint().removeObservers(viewLifecycleOwner)
        homeViewModel.errorFingerPrint().removeObservers(viewLifecycleOwner)
        homeViewModel.getUserFingerPrint().observe(viewLifecycleOwner, Observer {
            setPrefeBool("abono", it.fingerPrint)
            setPrefeBool("tiene_huella_real", it.tieneHuellaReal)
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                if (it.tieneHuellaReal) "1" else "0",
                requireActivity().getString(R.string.credit_client),
                geoLocation,
                city,
                state
            )
        })
        homeViewModel.errorFingerPrint().observe(viewLifecycleOwner, Observer {
            setPrefeBool("abono", false)
            setPrefeBool("tiene_huella_real", false)
            checkoutActivity.sendPropertiesToFirebase(
                getPrefe("numCliente", ""),
                "err",
                requireActivity().getString(R.string.credit_client),
                geoLocation,
                city,
                state
            )
        })
    }

    /**
     * Saves the accepted cart to prefs (orderId, site-to-store list, full cart under
     * "getCartNew"), sets the payment total, clears the no-inventory list and opens the delivery
     * step.
     */
    private fun continueUserCheckout(cart: ResponseCart) {
        setPrefe("orderId", cart.orderId)
        setItemsSiteToStore(cart.orderItem)
        // setItemsSiteToStore must run first, since this writes the list it just rebuilt.
        setPrefe("siteToStore", gson.toJson(checkoutViewModel.siteToStoreItems.value))
        setPrefe("getCartNew", gson.toJson(cart))
        checkoutViewModel.bundlePayment.value = cart.saleResume.total
        checkoutViewModel.noInventoryArray.value = arrayListOf()
        checkoutActivity.isCartFragmentVisible = false
        checkoutActivity.isDeliveryFragentOpen = true
        checkoutActivity.goToDeliveryDataFragment()
    }

    /**
     * Rebuilds the site-to-store list position by position against the new order items, taking the
     * new orderItemId each time. Example: a previous entry with site2store 1 keeps 1 when the item
     * at the same index has the same partNumber, and gets 0 otherwise. With no previous entries
     * the list becomes empty.
     */
    private fun setItemsSiteToStore(listOfOrderItems: ArrayList<CartOrderItem>) {
        val newList = arrayListOf<DataSiteToStore>()
        val previousSite2Store = checkoutViewModel.siteToStoreItems.value
        if (!previousSite2Store.isNullOrEmpty()) {
            previousSite2Store.forEachIndexed { index, dataSiteToStore ->
                if (listOfOrderItems[index].catalogEntryView.partNumber == dataSiteToStore.partNumber) {
                    newList.add(
                        DataSiteToStore(
                            listOfOrderItems[index].orderItemId,
                            dataSiteToStore.site2store,
                            listOfOrderItems[index].catalogEntryView.catEntField2,
                            listOfOrderItems[index].catalogEntryView.partNumber
                        )
                    )
                } else {
                    newList.add(
                        DataSiteToStore(
                            listOfOrderItems[index].orderItemId,
                            0,
                            listOfOrderItems[index].catalogEntryView.catEntField2,
                            listOfOrderItems[index].catalogEntryView.partNumber
                        )
                    )
                }
            }
        }
        checkoutViewModel.siteToStoreItems.value = newList
    }

    /**
     * Quantities arrive as text such as "3.0"; removing ".0" gives "3" before the integer compare.
     * Example: a marketplace line of "6.0" exceeds 5 and fails, while a regular line of "20.0"
     * passes.
     */
    private fun validateQuantityProducts(listOfOrderItems: ArrayList<CartOrderItem>): Boolean {
        listOfOrderItems.forEach {
            if (it.catalogEntryView.isMarketplaceProduct) {
                if (it.quantity.replace(".0", "").toInt() > MAX_ITEMS_MKT_TO_BUY) {
                    return false
                }
            } else {
                if (it.quantity.replace(".0", "").toInt() > MAX_ITEMS_TO_BUY) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Compares only item counts, so a cart whose lines differ but whose size matches the cached
     * list still passes.
     */
    private fun validateCartAndCartCache(listOfOrderItems: ArrayList<CartOrderItem>) =
        listOfOrderItems.size == cartCacheList.size

    /**
     * Clears the email error when the field gains focus and validates it when focus leaves.
     */
    private fun initListeners() {
        loginBinding.editTextEmail.setOnFocusChangeListener { view, focused ->
            if (focused) {
                loginBinding.textEmailLayout.error = null
                loginBinding.textEmailLayout.isErrorEnabled = false
            } else {
                validateEmailEditText()
            }
        }
    }

    /**
     * Typing in the email field only clears its error, while every change to the password re-runs
     * its validation, so that error appears and disappears as the user types.
     */
    private fun initTextWatchers() {
        loginBinding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Log.i("afterTextChange", "$s")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("beforeTextChange", "$s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                loginBinding.textEmailLayout.error = null
                loginBinding.textEmailLayout.isErrorEnabled = false
            }
        })

        // The password itself is never written to the log
        loginBinding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Log.i("afterTextChange", "***")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("beforeTextChange", "***")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validatePasswordEditText()
            }
        })
    }

    /**
     * Handles the add-to-cart result started in observeInsertProfile. Success fetches the cart for
     * the default store, which reaches the cart observer in initObservers; an error only closes
     * the progress dialog, leaving the user on this screen.
     */
    private fun observeGetCart() {
        cartViewModel.addToCartLiveData.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                when (result) {
                    is Result.Success -> {
                        val response = result.data as AddToCartResponse
                        val siteId = getPrefe("storeid_default", "")
                        checkoutViewModel.callCart(RequestCart(siteId))
                    }
                    is Result.Error -> {
                        result.error
                        checkoutActivity.hideProgressDialog()
                    }
                    is Result.Loading -> {
                        val state = result.data
                    }
                }
            }

        })
    }

    /**
     * Back restarts CheckoutActivity, Home closes it, and Continue goes to delivery data without
     * signing in.
     */
    private fun initOnCLickListeners() {
        with(loginBinding) {
            buttonBack.setOnClickListener { restartCheckoutActivity() }
            buttonContinue.setOnClickListener {
                sendToFirebaseLogin("Continuar")
                checkoutActivity.goToDeliveryDataFragment()
            }
            buttonForgottenPassword.setOnClickListener {
                sendToFirebaseLogin("¿Olvidaste tu contraseña?")
                val intent = Intent(checkoutActivity, PasswordRecoveryActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TOP starts password recovery in its own task and clears
                    // any copy of it already on top.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
            }
            buttonHome.setOnClickListener {
                checkoutActivity.finish()
            }
            buttonLogin.setOnClickListener {
                sendToFirebaseLogin("Iniciar sesion")
                performLogin()
            }
            // Enter or D-pad center on key down submits the login and consumes the event; other
            // keys and key-up events pass through.
            editTextPassword.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (event!!.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                        performLogin()
                        return true
                    }
                    return false
                }
            })
            // Toggles between masked and plain password text. The selection end is read before the
            // swap and set again after it so the cursor keeps its place; a negative value means no
            // selection and is not restored.
            textPasswordLayout.setEndIconOnClickListener {
                val selection: Int = editTextPassword.selectionEnd
                if (editTextPassword.transformationMethod !is PasswordTransformationMethod) {
                    editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    editTextPassword.transformationMethod = null
                }
                if (selection >= 0) {
                    editTextPassword.setSelection(selection)
                }
            }
        }
    }

    /**
     * Clears any old error banner before validating. Because of the short-circuit, the password is
     * only checked once the email is valid, and the request goes out only when both pass.
     */
    private fun performLogin() {
        loginBinding.errorLayout.visibility = View.GONE
        if (validateEmailEditText() && validatePasswordEditText()) {
            hideSoftKeyboard()
            checkoutActivity.showProgressDialog(
                getString(R.string.login_guest_progress_message),
                getString(R.string.login_guest_progress_submessage)
            )
            // Both fields are trimmed; the type, component and action values tag the request as a
            // checkout login.
            val loginRequest = getLoginRequest().apply {
                email = "${loginBinding.editTextEmail.text}".trim()
                password = "${loginBinding.editTextPassword.text}".trim()
                type = "perfomLogin"
                component = "checkout"
                action = "inicio sesion"
            }
            sessionViewModel.callLoginRecaptcha(loginRequest)
        }
    }

    /**
     * A null current focus makes the !! throw; the catch absorbs it and the keyboard stays open.
     */
    private fun hideSoftKeyboard() {
        try {
            val activity = activity
            if (activity != null) {
                val inputManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    0
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the add-to-cart body from the cached cart items plus the default store id and city
     * number from prefs.
     */
    private fun getCartCache(): ProductCart {
        val listOfCartItems = getCartItemsInCache()
        val siteId = getPrefe("storeid_default", "")
        val cityNum = getPrefe("num_ciudad", "")
        return ProductCart(siteId, listOfCartItems, cityNum)
    }

    /**
     * Reads the cart cached under "getCart": its data is wrapped in ApiResponse and the response
     * text is parsed as a ResponseCart. Example: a line with quantity "2.0" becomes a
     * ProductOrderItem with "2". Any parse failure is caught and leaves the list empty.
     */
    private fun getCartItemsInCache(): ArrayList<ProductOrderItem> {
        val listOfProductItems = arrayListOf<ProductOrderItem>()
        try {
            val cartSavedInCache = gson.fromJson(getPrefe("getCart", ""), ApiBody::class.java)
            if (cartSavedInCache != null) {
                val cart = gson.fromJson(ApiResponse(cartSavedInCache.data).response, ResponseCart::class.java)
                if (cart != null) {
                    if (cart.orderItem.isNotEmpty()) {
                        cart.orderItem.forEach {
                            listOfProductItems.add(
                                ProductOrderItem(
                                    it.catalogEntryView.uniqueID,
                                    it.quantity.replace(".0", ""),
                                    "",
                                    it.catalogEntryView.catEntField2,
                                    it.catalogEntryView.partNumber
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored as a side effect so the cart observer can compare the fetched cart's size with
        // what was sent.
        cartCacheList = listOfProductItems
        return listOfProductItems
    }

    /**
     * Empty text shows the required-field error. Otherwise whitespace is stripped from the field
     * itself before the format check, which sets or clears the error.
     */
    private fun validateEmailEditText(): Boolean {
        var isEmailCorrect = false
        if ("${loginBinding.editTextEmail.text}".isNotEmpty()) {
            removeBlank()
            if (isEmailFormatValid("${loginBinding.editTextEmail.text}".trim())) {
                isEmailCorrect = true
                loginBinding.textEmailLayout.error = null
                loginBinding.textEmailLayout.isErrorEnabled = false
            } else {
                loginBinding.textEmailLayout.error = requireActivity().getString(R.string.error_email_form)
                loginBinding.textEmailLayout.isErrorEnabled = true
            }
        } else {
            loginBinding.textEmailLayout.error = "Campo Obligatorio"
            loginBinding.textEmailLayout.isErrorEnabled = true
        }
        return isEmailCorrect
    }

    /**
     * Removes every whitespace character, inner ones included, and writes the result back into the
     * field.
     */
    private fun removeBlank() {
        loginBinding.editTextEmail.setText(
            "${loginBinding.editTextEmail.text}"
                .replace("\\s".toRegex(), ""),
            TextView.BufferType.EDITABLE
        )
    }

    /**
     * Accepts a local part of word characters, dots or hyphens, then one or more labels each
     * ending in a dot, then at least two letters; matching ignores case, so a domain ending in a
     * one-letter label fails.
     */
    private fun isEmailFormatValid(charSequence: CharSequence?): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(charSequence)
        return matcher.matches()
    }

    /**
     * Any text of at least four characters is accepted; shorter or empty text shows the same
     * required-field error.
     */
    private fun validatePasswordEditText(): Boolean {
        var isValidPassword = false
        if ("${loginBinding.editTextPassword.text}".isNotEmpty()) {
            if ("${loginBinding.editTextPassword.text}".length >= 4) {
                loginBinding.textPasswordLayout.error = null
                loginBinding.textPasswordLayout.isErrorEnabled = false
                isValidPassword = true
            }
        }
        if (!isValidPassword) {
            loginBinding.textPasswordLayout.error = "Campo Obligatorio"
            loginBinding.textPasswordLayout.isErrorEnabled = true
        }
        return isValidPassword
    }

    private fun observeLogin() {
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner, {
            manageLoginResult(it)
        })
    }

    /**
     * An error wins over a user. Error analytics need the user because the response time comes
     * from it; the login prefs are reset and the banner shown. A user without a name triggers
     * nothing.
     */
    private fun manageLoginResult(it: LoginState) {
        when {
            it.error != null -> {
                if (it.user != null) {
                    errorLoginAnalytics(it)
                }
                checkoutActivity.hideProgressDialog()
                setPrefeBool("appFromLogin", false)
                setPrefeBool("isLogged", false)
                setLoginError(it.error?.message ?: "", it.error?.cause?.message ?: "")
            }
            it.user != null -> it.user?.name?.let { it1 -> warningMail(it1) }
        }
    }

    /**
     * A profile is stored in the local database, which fires observeInsertProfile; an error closes
     * the dialog and shows the banner. Both branches run if the state carries both.
     */
    private fun observeProfile() {
        profileViewModel.getProfileLiveData.observe(viewLifecycleOwner, { it ->
            it.getProfile?.let {
                profileViewModel.insertProfileDb(it)
            }
            it.error?.run {
                checkoutActivity.hideProgressDialog()
                setLoginError(message ?: "", cause?.message ?: "")
            }
        })
    }

    /**
     * Any emission of the save-device stream moves on to the profile request.
     */
    private fun observeSaveDevice() {
        sessionViewModel.saveDeviceLiveData.observe(viewLifecycleOwner, {
            successLogged()
        })
    }

    /**
     * Marks the session as logged in and not guest, sends the analytics properties, then copies
     * the stored user onto the activity. The name and client number are saved to prefs, and
     * collaborator status comes from clientType; with no stored user the activity gets a blank
     * User.
     */
    private fun setLoginData() {
        setPrefeBool("isLogged", true)
        setPrefeBool("bInvitado", false)
        setPrefeBool("bMostrarVentanaLogin", false)
        setPrefeBool("appFromLogin", true)
        validateUserProperties()
        checkoutActivity.isGuest = false
        checkoutViewModel.isGuest.value = false
        val data = getPrefe("cliente", "")
        if (data.isNotEmpty()) {
            val userObject = Gson().fromJson(data, User::class.java)
            checkoutActivity.loginDataResponse = userObject
            setPrefe("cNombreCliente", checkoutActivity.loginDataResponse.name)
            setPrefe("nCliente", "${checkoutActivity.loginDataResponse.client}")
            checkoutActivity.isCollaborator = validateIfUserIsCollaborator(checkoutActivity.loginDataResponse.clientType)
        } else {
            checkoutActivity.loginDataResponse = User()
        }
    }

    private fun validateIfUserIsCollaborator(clientType: Int) = clientType == EMPLOYEE

    /**
     * The type is "1" for a known client type and "0" otherwise, as chosen in
     * sendUserLoggedInToFirebaseAnalytics.
     */
    private fun sendToFirebaseAnalyticsLoginSucceed(type: String = "0") {
        sessionViewModel.sessionAnalytics.sendContextualLoginSucceedAnalytics(responseCart.orderId, city, state, type)
    }

    /**
     * Interaction events default to action type "i"; sendToFirebaseLoginScreen sends "s" with an
     * empty action instead.
     */
    private fun sendToFirebaseLogin(action: String = "", action_type: String = "i") {
        sessionViewModel.sessionAnalytics.sendContextualScreenInteractionAnalytics(action_type, action, responseCart.orderId)
    }

    private fun sendToFirebaseLoginScreen() {
        sessionViewModel.sessionAnalytics.sendContextualScreenInteractionAnalytics("s", "", responseCart.orderId)
    }

    /**
     * Prefs store the names with "+" for spaces; example: "Nuevo+Leon" becomes "Nuevo Leon".
     */
    private fun setLocation() {
        city = getPrefe("nom_ciudad", "").replace("+", " ")
        state = getPrefe("nom_estado", "").replace("+", " ")
    }

    /**
     * Reports the failed login under the route "/login-contextual", with the error message, its
     * cause and the user's response time, each falling back to an empty string.
     */
    private fun errorLoginAnalytics(it: LoginState) {
        checkoutViewModel.errorLoginAnalytics(
            "/login-contextual",
            it.error?.message ?: "",
            it.error?.cause?.message ?: "",
            it.user?.responseTime ?: ""
        )
    }

    /**
     * Requests the profile; its result is handled by observeProfile.
     */
    private fun successLogged() {
        setPrefeBool("appFromLogin", true)
        val body = ConsultProfileRequest()
        profileViewModel.getProfile(body)
    }

    /**
     * Sends the warning mail built from the same credentials and the user's name. Old observers
     * are removed before observing so repeated logins do not stack callbacks. A result carrying an
     * error continues to the profile request.
     */
    private fun warningMail(name: String) {
        val loginRequest = getLoginRequest().apply {
            email = "${loginBinding.editTextEmail.text}".trim()
            password = "${loginBinding.editTextPassword.text}".trim()
            type = "perfomLogin"
        }
        val warningMailRequest = loginRequest.toWarningMailDataRequest(name)
        sessionViewModel.warningMail(warningMailRequest)

        sessionViewModel.warningMailLiveData.removeObservers(viewLifecycleOwner)
        sessionViewModel.warningMailLiveData.observe(viewLifecycleOwner) {
            it.error?.run {
                successLogged()
            }
        }
    }

    /**
     * Starts a fresh CheckoutActivity and closes this one.
     */
    private fun restartCheckoutActivity() {
        val intent = Intent(checkoutActivity, CheckoutActivity::class.java)
        startActivity(intent)
        checkoutActivity.finish()
    }

    /**
     * Shows the error banner. Service-unavailable codes, "502", the HTML error text and an empty
     * code get the generic unavailable text; the captcha codes get the data-validation text and a
     * captcha analytics event; any other code shows the message passed in.
     */
    private fun setLoginError(code: String, message: String) {
        loginBinding.errorLayout.visibility = View.VISIBLE
        loginBinding.errorLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_error)
        loginBinding.errorMsg.setTextColor(ContextCompat.getColor(requireActivity(), R.color.error_text))
        when {
            code == ErrorCodes.ServiceUnavailable.value
                    || code == "502"
                    || code == "error genérico de html"
                    || code.isEmpty() -> {
                loginBinding.errorMsg.text = requireActivity().getString(R.string.service_no_available)
            }
            code == ErrorCodes.Captcha.value
                    || code == "-18" -> {
                loginBinding.errorMsg.text =
                    getString(R.string.create_account_failure_validating_your_data)
                sessionViewModel.captchaErrorAnalytics(getString(R.string.param_nav_route_contextual_login), getString(R.string.param_event_type_login_value))
            }
            else -> {
                loginBinding.errorMsg.text = message
            }
        }
        // Closes the shared loader whatever branch chose the text.
        Helpers.hideLoader()
    }
}
