/*
 * Runs the credit step of checkout. It splits the cart into marketplace, furniture and clothes
 * groups, asks CheckoutViewModel for a credit calculation, and renders the returned Credit:
 * proposed initial payment, term list, electronic money balance and per-group payments. Amounts
 * travel as digit strings; the fragment keeps the last proposal, balance and totals in fields that
 * its validators read before each new request. Each call to callCreditCalc answers through the
 * creditCalc observer into setInitialPaymentData. Pressing continue sets userCalculateToPay, so
 * the next result calls goToPaymentMethods, and a creditVeldedex emission then leads to InitialPay
 * or the order overview.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.credit.Credit
import com.veldedex.coppelapp.checkout.model.credit.Plazos
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.model.credit.RequestCreditVeldedex
import com.veldedex.coppelapp.checkout.model.paymentMethods.DataPaymentMethod
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.adapters.CreditItemAdapter
import com.veldedex.coppelapp.checkout.view.adapters.InstalmentsAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import tooltip.Tooltip

/**
 * Hilt entry point for the credit step. It takes no arguments and reads its input from the host
 * activity's CheckoutViewModel, from Helpers preferences and from the profile view model.
 */
@AndroidEntryPoint
class CreditVeldedexFragment : Hilt_CreditVeldedexFragment() {

    /**
     * View references bound in initViews. They are lateinit, so any method that touches them must
     * run after onViewCreated has called initViews.
     */
    private lateinit var creditRewardContainer: LinearLayout
    private lateinit var creditCustomerName: TextView
    private lateinit var creditCustomerNumber: TextView
    private lateinit var textElectronicTitle: TextView
    private lateinit var textActualMoneyAmount: TextView
    private lateinit var electronicMoneyContainer: LinearLayout
    private lateinit var scrollCustomerCredit: NestedScrollView
    private lateinit var recyclerClothes: RecyclerView
    private lateinit var recyclerFurniture: RecyclerView
    private lateinit var cardClothes: MaterialCardView
    private lateinit var cardFurniture: MaterialCardView
    private lateinit var textClothesPayment: TextView
    private lateinit var textFurniturePayment: TextView
    private lateinit var textTotalCredit: TextView
    private lateinit var textInitialPaymentAmount: TextView
    private lateinit var textClothesInitialAmount: TextView
    private lateinit var textFurnitureInitialAmount: TextView
    private lateinit var textMinimumAmountRequired: TextView

    /**
     * Built in setupTooltip after initViews, because each one is anchored to an ImageButton found
     * there. The click listeners toggle them between shown and dismissed.
     */
    private lateinit var tooltip: Tooltip
    private lateinit var tooltipVeldedexPay: Tooltip
    
    private lateinit var buttonCalculatePayment:CustomButton
    private lateinit var infoVeldedexPlus:ImageButton
    private lateinit var recyclerInstalments:RecyclerView
    private lateinit var creditClientZWarning:LinearLayout
    private lateinit var textMessageClientZ:TextView
    private lateinit var textFurnitureInstalmentsTitle:TextView

    private lateinit var textMessageTitle:TextView
    private lateinit var textMessageContent:TextView
    private lateinit var notInitialPaymentMessage:ConstraintLayout
    private lateinit var veldedexPayWarning: ConstraintLayout

    private lateinit var layoutElectronicMoney: TextInputLayout
    /**
     * Initial payment input. Validators read it back as an amount by removing "$", "," and ".", so
     * "$1,250" counts as 1250.
     */
    lateinit var textInputInitCalc:TextInputEditText
    private lateinit var textLayoutInitCalc:TextInputLayout
    private lateinit var orderTotalsText:TextView
    private lateinit var subtotalOrderAmountText:TextView
    private lateinit var electronicMoneyUsedAmountText:TextView
    private lateinit var deliveryLabelText:TextView
    private lateinit var deliveryAmountText:TextView

    private lateinit var textItemsInstalment:TextView
    private lateinit var buttonContinuePayment:Button
    private lateinit var textInitPaymentTitle:TextView
    private lateinit var textClothesInstalments:TextView
    private lateinit var minimumAmountRequiredValue:TextView

    private lateinit var cardVeldedexPay:MaterialCardView
    private lateinit var veldedexPayToolTip:ImageButton
    private lateinit var recyclerVeldedexPay:RecyclerView
    private lateinit var textVeldedexPayPayment: TextView
    private lateinit var electronicMoneyWarningLayout:ConstraintLayout
    private lateinit var textVeldedexPayCreditAmount:TextView

    /**
     * Set in onCreate from the host activity. The view model is fetched with the activity as
     * owner, so it is shared across the checkout and outlives this fragment's view.
     */
    lateinit var checkoutActivity: CheckoutActivity
    lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Fragment-scoped view model, used here only to load the stored profile that supplies the
     * birth date.
     */
    private val userProfileViewModel by viewModels<UserProfileViewModel>()

    /**
     * Cart items split by initClothesAndFurnitureListView. Whether each list is empty decides
     * which cards, texts and warnings are shown.
     */
    private var clothesArray = ArrayList<CartOrderItem>()
    private var furnitureArray = ArrayList<CartOrderItem>()
    private var marketplaceArray = ArrayList<CartOrderItem>()
    lateinit var textElectronicMoney: TextInputEditText
    /**
     * Upper bound for electronic money, set in setInitialPaymentData as total minus the proposed
     * initial payment; total 3150 and proposal 450 give 2700.
     */
    private var maxElectronicMoney: Int = 0
    /**
     * Electronic money balance from the last Credit. It stays empty until the first result, and
     * while it is empty validateElectronicMoneyOnBuy resets the field and fails.
     */
    private var userElectronicMoney: String = ""
    /**
     * Minimum initial payment from the last Credit. Validators call toInt on it, so before the
     * first result the empty string sends them into their catch blocks and they return false.
     */
    var proposedInitialPayment: String = ""
    var userRestCredit: String = ""
    /**
     * Cart total plus a positive shipping cost, as a digit string set by setCartTotal. The initial
     * payment may not exceed it minus the electronic money entered.
     */
    var total = ""
    /**
     * Sum of the prices of non-marketplace items. Electronic money above this sum is rejected.
     */
    var totalVeldedexProducts = ""
    /**
     * Cart total before shipping, shown as the order subtotal.
     */
    private var subtotal: String = "0"
    var userBirthDate: String = ""
    /**
     * True until initInstalmentsView builds the term list, so only the first result builds it.
     * goToPaymentMethods resets the initial payment field only while this is still true, and
     * validateOrder sets it back to true.
     */
    var initUserCalculateData: Boolean = true
    /**
     * Initial payment last shown by setAmountsOnView. validateStateButtonCalculatePayment greys
     * the calculate button while the input equals it, so the same amount is not calculated twice.
     */
    private var valueTextInputInitCalc: String = "0"

    /**
     * Set by the continue button, so the next creditCalc result calls goToPaymentMethods. The
     * error observer and validateOrder clear it.
     */
    var userCalculateToPay: Boolean = false
    private var userSetAmount: Boolean = false
    /**
     * Sum of the second part of every item's price_veldedex, built by setCreditItemsTotal. An
     * initial payment equal to it is refused by both validators.
     */
    private var creditItemsTotal: Int = 0


    /**
     * Created fresh in onViewCreated and posted to creditPaymentInstructionBody when continue is
     * pressed.
     */
    lateinit var requestCreditVeldedex:RequestCreditVeldedex

    /**
     * Created in onViewCreated and filled in stages: customer and order fields in
     * setRequestCalculateInitialPaymentData, shippingTag in the shipping helpers, the term in
     * initInstalmentsView, and the amounts in calculateInitialPayment.
     */
    lateinit var requestCalculatePayment: RequestCalculatePayment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a CheckoutActivity or the cast throws. If activity were null, both
        // lateinit properties would stay unset and the first later access would throw.
        activity?.let {
            this.checkoutActivity = it as CheckoutActivity
            this.checkoutViewModel = ViewModelProvider(checkoutActivity).get(CheckoutViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_veldedex_credit, container, false)
    }

    /**
     * Runs each time the screen returns to the foreground, so the toolbar title and step two of
     * the stepper are restored after other steps changed them.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.credit_customer_title)
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fresh request objects for each new view, so values from an earlier view do not carry
        // into the new calculation.
        requestCalculatePayment = RequestCalculatePayment()
        requestCreditVeldedex = RequestCreditVeldedex()
        initViews(view)
        checkoutViewModel.isCreditPaymentInstructions.value = false
        // The customer number comes from the nCliente preference, with "0" when it is unset.
        creditCustomerNumber.text = getString(R.string.credit_customer_credit_number, Helpers.getPrefe("nCliente", "0"))
        textInputInitCalc.setText(getString(R.string.cart_price_holder, "0"))
        // Clearing cPlazo here makes initInstalmentsView store a default term when the first
        // result arrives.
        Helpers.setPrefe("cPlazo", "")
        Helpers.setPrefeBool("bCreditoVeldedexTotal", true)
        // The observer is attached first, then the load that feeds it is started.
        observeProfileFromDb()
        getProfileFromDb()
        // Observers must be registered before getInitialPaymentData starts the first calculation.
        // setRequestCalculateInitialPaymentData must fill the request before that call sends it.
        initViewModelObservers()
        initOnClickListeners()
        setupTooltip()
        initTextInputsListeners()
        setRequestCalculateInitialPaymentData()
        getInitialPaymentData()
    }

    /**
     * Rebuilds the item groups and totals from the cart in the view model, then subscribes to
     * calculation results, credit registration and errors.
     */
    private fun initViewModelObservers(){
        // Reset before use because these fields live on the fragment instance and survive a
        // recreated view, while the loaders below only append.
        clothesArray = ArrayList()
        furnitureArray = ArrayList()
        marketplaceArray = ArrayList()
        creditItemsTotal = 0
        checkoutViewModel.cart.value?.let { cart ->
            try {
                initClothesAndFurnitureListView(cart.orderItem)
                setCreditItemsTotal(cart.orderItem)
                setVeldedexProductsTotal(cart.orderItem)
                setCartTotal(cart.saleResume.total)
                subtotal = cart.saleResume.total
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
        // Reads shippingCost, the same value setCartTotal used just above.
        validateShipping()
        // LiveData gives a new observer the current value once the view is started, so an earlier
        // result can be rendered again here. Null results only hide the progress dialog.
        checkoutViewModel.creditCalc.observe(viewLifecycleOwner, Observer { credit ->
            checkoutActivity.hideProgressDialog()
            credit?.let { setInitialPaymentData(it) }
        })
        // Any emission of creditVeldedex, whatever its value, leads to validateOrder.
        checkoutViewModel.creditVeldedex.observe(viewLifecycleOwner, Observer {
            validateOrder()
        })
        
        // Shows the server's userMessage when it has one, otherwise a generic message.
        checkoutViewModel.error.observe(viewLifecycleOwner, Observer {
            checkoutActivity.hideProgressDialog()
            if (it.userMessage.isNotEmpty()){
                checkoutActivity.showBottomSheetDialog(requireActivity().getString(R.string.ups_label), it.userMessage, isEditAddress = false, isBackToStartError = false)
            }else{
                checkoutActivity.showBottomSheetDialog(requireActivity().getString(R.string.ups_label),
                requireActivity().getString(R.string.something_happened_error_label), isEditAddress = false, isBackToStartError = false)
            }
            //Hide Credit order overview screen on error
            if(scrollCustomerCredit.visibility == View.GONE){
                // The scroll stays GONE until setScreenOrder shows it, so an error before any
                // result has been rendered leaves this screen.
                checkoutActivity.onBackPressed()
            }
            // Cleared so that a later result after a failed continue does not go on to payment
            // methods.
            if(userCalculateToPay) {
                userCalculateToPay = false
            }
        })
        // On focus the field is emptied if it holds the cart_free_delivery_price text, so typing
        // starts from an empty field.
        textElectronicMoney.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                setTextElectronicMoneyToEmpty()
            }
        }
    }

    /**
     * Binds every view by id. It must run before any other method of this class touches a view.
     */
    private fun initViews(view: View){
        creditRewardContainer = view.findViewById(R.id.creditRewardContainer)
        creditCustomerName = view.findViewById(R.id.creditCustomerName)
        creditCustomerNumber = view.findViewById(R.id.creditCustomerNumber)
        textElectronicTitle = view.findViewById(R.id.textElectronicTitle)
        layoutElectronicMoney = view.findViewById(R.id.layoutElectronicMoney)
        textElectronicMoney = view.findViewById(R.id.textElectronicMoney)
        textActualMoneyAmount = view.findViewById(R.id.textActualMoneyAmount)
        textMessageTitle = view.findViewById(R.id.textMessageTitle)
        textMessageContent = view.findViewById(R.id.textMessageContent)
        electronicMoneyContainer = view.findViewById(R.id.electronicMoneyContainer)
        scrollCustomerCredit = view.findViewById(R.id.scrollCustomerCredit)
        textItemsInstalment = view.findViewById(R.id.textItemsInstalment)
        recyclerClothes = view.findViewById(R.id.recyclerClothes)
        recyclerFurniture = view.findViewById(R.id.recyclerFurniture)
        cardClothes = view.findViewById(R.id.cardClothes)
        cardFurniture = view.findViewById(R.id.cardFurniture)
        textInitPaymentTitle = view.findViewById(R.id.textInitPaymentTitle)
        textClothesInstalments  = view.findViewById(R.id.textClothesInstalments)
        textClothesPayment = view.findViewById(R.id.textClothesPayment)
        textFurniturePayment = view.findViewById(R.id.textFurniturePayment)
        textTotalCredit = view.findViewById(R.id.textTotalCredit)
        textInitialPaymentAmount = view.findViewById(R.id.textInitialPaymentAmount)
        textInputInitCalc = view.findViewById(R.id.textInputInitCalc)
        textClothesInitialAmount = view.findViewById(R.id.textClothesInitialAmount)
        textFurnitureInitialAmount = view.findViewById(R.id.textFurnitureInitialAmount)
        textLayoutInitCalc = view.findViewById(R.id.textLayoutInitCalc)
        buttonCalculatePayment = view.findViewById(R.id.buttonCalculatePayment)
        buttonContinuePayment = view.findViewById(R.id.buttonContinuePayment)
        infoVeldedexPlus = view.findViewById(R.id.infoVeldedexPlus)
        recyclerInstalments = view.findViewById(R.id.recyclerInstalments)
        creditClientZWarning = view.findViewById(R.id.creditClientZWarning)
        textMessageClientZ = view.findViewById(R.id.textMessageClientZ)
        textFurnitureInstalmentsTitle = view.findViewById(R.id.textFurnitureInstalmentsTitle)
        minimumAmountRequiredValue = view.findViewById(R.id.minimumAmountRequiredValue)
        textMinimumAmountRequired = view.findViewById(R.id.textMinimumAmountRequired)
        deliveryLabelText = view.findViewById(R.id.deliveryLabelText)
        deliveryAmountText = view.findViewById(R.id.deliveryAmountText)
        orderTotalsText = view.findViewById(R.id.orderTotalsText)
        subtotalOrderAmountText = view.findViewById(R.id.subtotalOrderAmountText)
        electronicMoneyUsedAmountText = view.findViewById(R.id.electronicMoneyUsedAmountText)
        cardVeldedexPay = view.findViewById(R.id.cardVeldedexPay)
        veldedexPayToolTip = view.findViewById(R.id.veldedexPayToolTip)
        recyclerVeldedexPay = view.findViewById(R.id.recyclerVeldedexPay)
        textVeldedexPayPayment = view.findViewById(R.id.textVeldedexPayPayment)
        electronicMoneyWarningLayout = view.findViewById(R.id.electronicMoneyWarningLayout)
        textVeldedexPayCreditAmount = view.findViewById(R.id.textVeldedexPayCreditAmount)
        veldedexPayWarning = view.findViewById(R.id.veldedexPayWarning)
        notInitialPaymentMessage = view.findViewById(R.id.notInitialPaymentMessage)
    }

    private fun initOnClickListeners(){
        // The button is only recolored, never disabled, so the click runs validation again before
        // calculating.
        buttonCalculatePayment.setOnClickListener {
            if(validateStateButtonCalculatePayment()){
                calculateInitialAmount()
            }
        }
        buttonContinuePayment.setOnClickListener {
            // && short-circuits, so electronic money is validated only when the initial payment
            // passes.
            if (isInitialPaymentValid() &&  validateElectronicMoneyOnBuy()){
                // An amount that is empty after stripping counts as "0". "$1,250" becomes "1250"
                // and sets bPagoInicial to true, while 0 sets it to false.
                val initialPayment = if(textInputInitCalc.text.toString().trim().replace("$","").replace(",", "").replace(".", "").isEmpty()) "0"
                else textInputInitCalc.text.toString().replace("$","").replace(",","").replace(".","")
                if(initialPayment.toInt() == 0) { Helpers.setPrefeBool("bPagoInicial", false) }
                else { Helpers.setPrefeBool("bPagoInicial", true) }
                checkoutViewModel.creditPaymentInstructionBody.value = requestCreditVeldedex
                // The flag is set before the request, because setInitialPaymentData reads it when
                // the result arrives to decide whether to continue to payment methods.
                userCalculateToPay = true
                calculateInitialPayment()
            }
        }
        // The icon is made visible only when the credit reports veldedexPlus equal to 1.
        infoVeldedexPlus.setOnClickListener {
            if (tooltip.isShowing())
                tooltip.dismiss()
            else
                tooltip.show()
        }
        veldedexPayToolTip.setOnClickListener {
            if(tooltipVeldedexPay.isShowing()) tooltipVeldedexPay.dismiss()
            else tooltipVeldedexPay.show()
        }
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached. The two tooltips share a
     * style and differ only in anchor and text.
     */
    private fun setupTooltip(){
        tooltip = Tooltip.Builder(infoVeldedexPlus)
            .setText(getString(R.string.credit_customer_veldedex_plus_message))
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorToolTip))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setCornerRadius(4f)
            .setTextSize(2f)
            .build()
        tooltipVeldedexPay = Tooltip.Builder(veldedexPayToolTip)
            .setText(getString(R.string.credit_customer_veldedex_pay_payment))
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorToolTip))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setCornerRadius(4F)
            .setTextSize(2F)
            .build()
    }

    /**
     * Clears the furniture and clothes lists first, so later setAmountsOnView calls skip those
     * group texts. It shows progress, then runs goToPaymentMethodsBody in the view lifecycle
     * scope, which is cancelled when the view is destroyed.
     */
    private fun goToPaymentMethods() {
        furnitureArray = ArrayList()
        clothesArray = ArrayList()
        checkoutActivity.showProgressDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.loading_information_label)
        )
        viewLifecycleOwner.lifecycleScope.launch {
            goToPaymentMethodsBody()
            withContext(Dispatchers.Main) {
                if(initUserCalculateData) textInputInitCalc.setText(getString(R.string.cart_price_holder, "0"))
            }
        }
    }

    /**
     * The credit is registered: an initial payment still to be made goes to InitialPay, otherwise
     * the order goes to its overview as a credit-only order (flow 3, checkout type 12).
     */
    private fun validateOrder() {
        // Both flags are reset, so the next result neither continues again nor skips building the
        // term list.
        initUserCalculateData = true
        userCalculateToPay = false
        checkoutActivity.hideProgressDialog()
        // A missing or non-numeric nPagoInicial counts as 0 and takes the overview branch.
        val initialPayment = Helpers.getPrefe("nPagoInicial", "0")
        if ((initialPayment.toIntOrNull() ?: 0) > 0) {
            checkoutActivity.goToInitialPay(initialPayment, checkoutViewModel.electronicMoneyUsed.value ?: "0", false)
        } else {
            Helpers.setPrefe("nTipoFlujo", "3")
            Helpers.setPrefe("nTipoCheckout", "12")
            checkoutActivity.goToOrderOverview()
        }
    }

    /**
     * Hides the keyboard for the focused view's window. With no focused view the !! throws, and
     * the catch only prints the trace.
     */
    private fun hideSoftKeyboard() {
        try {
            activity?.let {
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decides whether continue may proceed. It clears any old error but sets no new one. With
     * total 3000, electronic money 200 and proposal 500, the cap is 2800: 400 fails, 500 passes,
     * 900 passes unless it equals creditItemsTotal, and 2900 fails. An empty field passes only
     * when the proposal is 0 or less, and any parse failure returns false.
     */
    @SuppressLint("SetTextI18n")
    private fun isInitialPaymentValid(): Boolean {
        textLayoutInitCalc.error = null
        textLayoutInitCalc.isErrorEnabled = false
        textInputInitCalc.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent))
        val initialPayment = textInputInitCalc.text.toString().trim().replace("$","").replace(",","").replace(".","")
        val electronicMoney = textElectronicMoney.text.toString().trim().replace("$","").replace(",", "").replace(".", "")
        val maxInitAmount = convertNumberStringToInt(total)-convertNumberStringToInt(electronicMoney)
        return try{
            if(initialPayment.trim().isNotEmpty()){
                if( initialPayment.toInt() < proposedInitialPayment.toInt() ) false
                else if( initialPayment.toInt() == proposedInitialPayment.toInt() ) true
                else if(initialPayment.toInt() == creditItemsTotal) false
                else initialPayment.toInt() <= maxInitAmount
            }else  { proposedInitialPayment.toInt() <= 0 }
        }catch (e: Exception){
            false
        }
    }

    /**
     * Checks the electronic money field against the limits from the last result and sets or clears
     * the field's error. Only "$" is removed before toInt, so text with separators throws. That
     * exception, like any other here, is printed and the method returns true.
     */
    private fun validateElectronicMoneyOnBuy():Boolean{
        val electronicMoney = textElectronicMoney.text.toString().trim().replace("$","")
        try{
            // Before the first result there is no balance. The field is reset to the placeholder
            // with 0 unless it shows the cart_free_delivery_price text, and validation fails.
            if(userElectronicMoney.trim().isEmpty()) {
                if (textElectronicMoney.text.toString() != getString(R.string.cart_free_delivery_price)) textElectronicMoney.setText(getString(R.string.cart_price_holder, "0"))
                return false
            }
            // An empty field is allowed and clears the error.
            if (electronicMoney.trim().isEmpty()) {
                layoutElectronicMoney.error = null
                layoutElectronicMoney.isErrorEnabled = false
            }
            else {
                // The checks run in a fixed order: the cap from total, then the balance, then the
                // product total. With cap 2500 and balance 800, 2600 gets the cap message and 900
                // gets the balance message.
                if (electronicMoney.toInt() > maxElectronicMoney) {
                    layoutElectronicMoney.error = getString(R.string.credit_customer_e_money_invalid, maxElectronicMoney.toString())
                    layoutElectronicMoney.isErrorEnabled = true
                    return false
                }
                if (electronicMoney.toInt() > userElectronicMoney.toInt()){
                    layoutElectronicMoney.error = requireActivity().getString(R.string.credit_customer_more_than_used)
                    layoutElectronicMoney.isErrorEnabled = true
                    return false
                }
                // An amount equal to the product total is accepted. With a positive proposal that
                // differs from it, the field is rewritten to the difference without its sign;
                // proposal 300 with 1000 entered gives 700. Otherwise only the cursor moves to the
                // end.
                if (electronicMoney == totalVeldedexProducts){
                    if(totalVeldedexProducts == proposedInitialPayment){ textElectronicMoney.setSelection(textElectronicMoney.length()) }
                    else{
                        if(proposedInitialPayment.toInt() > 0){
                            val maxElectronicMoney = proposedInitialPayment.toInt() - electronicMoney.toInt()
                            textElectronicMoney.setText(getString(R.string.cart_price_holder, maxElectronicMoney.toString().replace("-","")))
                            textElectronicMoney.setSelection(textElectronicMoney.length())
                        } else textElectronicMoney.setSelection(textElectronicMoney.length())
                    }
                } else if ( electronicMoney.toInt() > totalVeldedexProducts.toInt() ){
                    layoutElectronicMoney.error = getString(R.string.credit_customer_more_than_total)
                    layoutElectronicMoney.isErrorEnabled = true
                    return false
                }else {
                    layoutElectronicMoney.error = null
                    layoutElectronicMoney.isErrorEnabled = false
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return true
    }

    /**
     * Every edit to electronic money runs validateElectronicMoneyOnBuy again, and every edit to
     * the initial payment recolors the calculate button.
     */
    private fun initTextInputsListeners(){
        textElectronicMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateElectronicMoneyOnBuy()
            }
        })
        textInputInitCalc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateStateButtonCalculatePayment()
            }

        })
        // The keyboard's Done action calculates only for a non-empty, valid amount. Returning true
        // consumes the action; false lets the default handling run.
        textInputInitCalc.setOnEditorActionListener{ _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if(textInputInitCalc.text.toString().isNotEmpty()){
                    if(validateStateButtonCalculatePayment()){
                        calculateInitialAmount()
                        checkoutActivity.hideKeyboard()
                        true
                    }else false
                }
                else false
            }
            else false
        }
    }

    /**
     * Recolors the calculate button, sets the field error and returns whether a calculation may
     * run. With total 3000, electronic money 200, proposal 500 and 500 last shown: 400 gets the
     * minimum message, 500 is greyed with no error, an amount equal to creditItemsTotal is
     * refused, 1500 enables the button and 2900 exceeds 2800. An empty field gets the minimum
     * error when the proposal is positive and otherwise returns true; any exception returns false.
     */
    private fun validateStateButtonCalculatePayment():Boolean{
        textLayoutInitCalc.error = null
        textLayoutInitCalc.isErrorEnabled = false
        textInputInitCalc.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent))
        val initialPayment = textInputInitCalc.text.toString().trim().replace("$","").replace(",", "").replace(".", "")
        val electronicMoney = textElectronicMoney.text.toString().trim().replace("$","").replace(",", "").replace(".", "")
        val maxInitAmount = convertNumberStringToInt(total)
        return try{
            val totalAmount = maxInitAmount - convertNumberStringToInt(electronicMoney)
            if(initialPayment.trim().isNotEmpty()) {
                if( initialPayment.toInt() < proposedInitialPayment.toInt() ) {
                    textLayoutInitCalc.isErrorEnabled = true
                    textLayoutInitCalc.error = getString(R.string.credit_customer_initial_payment_not_valid, proposedInitialPayment)
                    makeCustomButtonDisabled(buttonCalculatePayment)
                    changeTintDrawableToDisabled(buttonCalculatePayment)
                    false
                } else if (valueTextInputInitCalc.toInt() == initialPayment.toInt()){
                    makeCustomButtonDisabled(buttonCalculatePayment)
                    changeTintDrawableToDisabled(buttonCalculatePayment)
                    false
                } else if(initialPayment.toInt() == creditItemsTotal) {
                    textLayoutInitCalc.isErrorEnabled = true
                    textLayoutInitCalc.error = getString(R.string.credit_customer_no_credit)
                    makeCustomButtonDisabled(buttonCalculatePayment)
                    changeTintDrawableToDisabled(buttonCalculatePayment)
                    false
                } else {
                    if(initialPayment.toInt() >= proposedInitialPayment.toInt() && initialPayment.toInt() <= totalAmount){
                        makeCustomButtonEnabled(buttonCalculatePayment)
                        changeTintDrawableToEnabled(buttonCalculatePayment)
                        true
                    }else {
                        textLayoutInitCalc.isErrorEnabled = true
                        textLayoutInitCalc.error = getString(R.string.credit_customer_initial_max_payment, totalAmount.toString())
                        makeCustomButtonDisabled(buttonCalculatePayment)
                        changeTintDrawableToDisabled(buttonCalculatePayment)
                        false
                    }
                }
            }else {
                if(proposedInitialPayment.toInt() > 0){
                    textLayoutInitCalc.error = getString(R.string.credit_customer_initial_minimum_required)
                    textLayoutInitCalc.isErrorEnabled = true
                    false
                } else true
            }
        }catch (ex: Exception){
            ex.printStackTrace()
            false
        }
    }

    /**
     * Last range check before recalculating. It uses convertNumberStringToInt, so text that does
     * not parse counts as 0. With total 3000, electronic money 200 and proposal 500: 3000 exceeds
     * the 2800 cap and shows it, 300 shows the minimum message, and 1200 hides the keyboard and
     * requests a calculation.
     */
    @SuppressLint("SetTextI18n")
    private fun calculateInitialAmount(){
        try{
            textLayoutInitCalc.error = null
            textLayoutInitCalc.isErrorEnabled = false
            val initialPayment = textInputInitCalc.text.toString().replace("$", "").replace(",", "").replace(".", "")
            val electronicMoney = textElectronicMoney.text.toString().trim().replace("$", "").replace(",", "").replace(".", "")
            val maxInitAmount = convertNumberStringToInt(total)-convertNumberStringToInt(electronicMoney)
            if( convertNumberStringToInt(initialPayment) > maxInitAmount ){
                textLayoutInitCalc.error = getString(R.string.credit_customer_initial_max_payment, maxInitAmount.toString())
                textLayoutInitCalc.isErrorEnabled = true
                return
            }
            else if( convertNumberStringToInt(initialPayment) < convertNumberStringToInt(proposedInitialPayment) ){
                textLayoutInitCalc.error = getString(R.string.credit_customer_initial_minimum_required)
                textLayoutInitCalc.isErrorEnabled = true
                return
            }
            else{
                if( convertNumberStringToInt(initialPayment) <= maxInitAmount ){
                    hideSoftKeyboard()
                    calculateInitialPayment()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Copies the listed fields into a new request. token and shippingTag are not among them, so
     * whatever those two hold on requestCalculatePayment is not carried over.
     */
    private fun getCalculatePaymentWithoutToken(): RequestCalculatePayment{
        return RequestCalculatePayment().apply {
            storeId = requestCalculatePayment.storeId
            iCliente = requestCalculatePayment.iCliente
            iTipoOpcion = requestCalculatePayment.iTipoOpcion
            iPagoInicialCliente = requestCalculatePayment.iPagoInicialCliente
            iPlazo = requestCalculatePayment.iPlazo
            orderId = requestCalculatePayment.orderId
            iPagoDE = requestCalculatePayment.iPagoDE
            sEstado = requestCalculatePayment.sEstado
            fechaNacimiento = requestCalculatePayment.fechaNacimiento
            digital = requestCalculatePayment.digital
            email = requestCalculatePayment.email
        }
    }

    /**
     * Writes both amounts into requestCalculatePayment and asks for a new calculation, which
     * answers through the creditCalc observer. An empty field is sent as "0" and a field of
     * exactly 0 as "-1". setAmountsOnView reads "-1" during continue as a request for the
     * proposal. Other values lose only "$", so any separators stay in the sent text.
     */
    private fun calculateInitialPayment(){
        val initialPayment = when {
            textInputInitCalc.text.toString().trim().replace("$", "") == "" -> "0"
            textInputInitCalc.text.toString().trim().replace("$", "") == "0" -> "-1"
            else -> textInputInitCalc.text.toString().replace("$", "")
        }
        val electronicMoney = if(textElectronicMoney.text.toString().trim().replace("$", "").isEmpty()) "0"
        else textElectronicMoney.text.toString().replace("$", "")
        requestCalculatePayment.iPagoInicialCliente = initialPayment
        requestCalculatePayment.iPagoDE = electronicMoney
        // The dialog shown here is hidden by the creditCalc observer or the error observer.
        checkoutViewModel.callCreditCalc(getCalculatePaymentWithoutToken())
        checkoutActivity.showProgressDialog(
            requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.loading_information_label)
        )
    }

    /**
     * Lenient parse: null or empty gives 0, " 42 " gives 42, and anything toInt rejects, such as
     * "4.5" or "1,000", also gives 0 because the exception is swallowed.
     */
    private fun convertNumberStringToInt(number: String?):Int{
        var parsedNumber = 0
        try{
            if(number.isNullOrEmpty()) parsedNumber = 0
            else parsedNumber = number.trim().toInt()
        }catch (e: Exception){}
        return parsedNumber
    }

    /**
     * Changes only the stroke and text colors and leaves isEnabled alone, which is why the click
     * handlers validate again.
     */
    private fun makeCustomButtonDisabled(button:CustomButton){
        button.strokeColor = ContextCompat.getColor(Application.getInstance().applicationContext, R.color.disabled)
        button.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.disabled))
    }

    private fun makeCustomButtonEnabled(button:CustomButton){
        button.strokeColor = ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent)
        button.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent))
    }

    /**
     * compoundDrawables has one slot per side and unset sides are null, hence the safe call.
     * SRC_ATOP recolors each icon with the disabled color.
     */
    private fun changeTintDrawableToDisabled(button: CustomButton) {
        val drawables = button.compoundDrawables
        if(drawables.isNotEmpty()){
            for(drawable in drawables){
                drawable?.setColorFilter(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.disabled), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun changeTintDrawableToEnabled(button: CustomButton) {
        val drawables = button.compoundDrawables
        if(drawables.isNotEmpty()){
            for(drawable in drawables){
                drawable?.setColorFilter(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Appends each item to exactly one group: the marketplace flag wins, then a partNumber
     * containing "IM" means furniture, and anything else is clothes. A group with items gets a
     * CreditItemAdapter with nested scrolling off so the outer NestedScrollView does the
     * scrolling. An empty group hides its card, and having no furniture also hides
     * creditRewardContainer.
     */
    private fun initClothesAndFurnitureListView(itemList: ArrayList<CartOrderItem>?){
        val applicationContext = Application.getInstance().applicationContext
        itemList?.let { items ->
            if(items.isNotEmpty()){
                for (item in items){
                    if(item.catalogEntryView.isMarketplaceProduct) {
                        marketplaceArray.add(item)
                    }
                    else if (item.catalogEntryView.partNumber.contains("IM")) {
                        furnitureArray.add(item)
                    }else {
                        clothesArray.add(item)
                    }
                }
            }
        }
        if(marketplaceArray.isNotEmpty()) {
            recyclerVeldedexPay.adapter = CreditItemAdapter(marketplaceArray, applicationContext)
            recyclerVeldedexPay.layoutManager = LinearLayoutManager(applicationContext)
            recyclerVeldedexPay.isNestedScrollingEnabled = false
        } else {
            cardVeldedexPay.visibility = View.GONE
        }
        if (clothesArray.isNotEmpty()) {
            recyclerClothes.adapter = CreditItemAdapter(clothesArray, applicationContext)
            recyclerClothes.layoutManager = LinearLayoutManager(applicationContext)
            recyclerClothes.isNestedScrollingEnabled = false
        } else cardClothes.visibility = View.GONE
        if (furnitureArray.isNotEmpty()) {
            recyclerFurniture.adapter = CreditItemAdapter(furnitureArray, applicationContext)
            recyclerFurniture.layoutManager = LinearLayoutManager(applicationContext)
            recyclerFurniture.isNestedScrollingEnabled = false
        } else  {
            cardFurniture.visibility = View.GONE
            creditRewardContainer.visibility = View.GONE
        }
    }

    /**
     * Builds the term list and sets a default term. The list is reversed in place when it has more
     * than one entry and contains, by equality, Plazos("8","16") or Plazos("12","24"). The
     * reversal changes the Credit object's own list, so the last() call below sees the new order.
     */
    private fun initInstalmentsView(credit: Credit){
        val list = credit.termList.term
        if((list.contains(Plazos("8","16")) || list.contains(Plazos("12","24")) ) && list.size >1){
            list.reverse()
        }
        initUserCalculateData = false
        recyclerInstalments.layoutManager = LinearLayoutManager(context)
        recyclerInstalments.isNestedScrollingEnabled = false
        // Picking a term sets iPlazo from iPlazoMensual, stores cPlazo, resets both amount fields
        // to the placeholder with 0, and recalculates with those reset amounts.
        recyclerInstalments.adapter = InstalmentsAdapter(list){
            requestCalculatePayment.iPlazo = it.iPlazoMensual
            Helpers.setPrefe("cPlazo", requestCalculatePayment.iPlazo)
            Helpers.setPrefe("cPlazo", it.iPlazoQuincenal)
            textInputInitCalc.setText(getString(R.string.cart_price_holder, "0"))
            textElectronicMoney.setText(getString(R.string.cart_price_holder, "0"))
            userSetAmount = false
            calculateInitialPayment()
        }
        // Runs only on the first result, because onViewCreated cleared cPlazo. The last term's
        // iPlazoQuincenal is stored and iPlazo takes termSelected.
        if(Helpers.getPrefe("cPlazo")=="") {
            Helpers.setPrefe("cPlazo", credit.termList.term.last().iPlazoQuincenal)
            requestCalculatePayment.iPlazo = credit.termSelected
        }
    }
    
    /**
     * Chooses the initial payment to show and fills the amount texts from the result. With
     * proposal 450: a field reading "0" once "$" is removed becomes 450; during continue after a
     * "-1" request it is also 450; "$1,200" stays and counts as 1200; an empty field gives 0. The
     * choice is kept in valueTextInputInitCalc for the button check.
     */
    @SuppressLint("SetTextI18n")
    private fun setAmountsOnView(credit: Credit){
        val textInput = textInputInitCalc.text.toString().replace("$", "")
        val initialData = if(textInput == "0") {
            textInputInitCalc.setText(getString(R.string.cart_price_holder, proposedInitialPayment))
            proposedInitialPayment
        }else if((userCalculateToPay) && (requestCalculatePayment.iPagoInicialCliente == "-1")){
            textInputInitCalc.setText(getString(R.string.cart_price_holder, proposedInitialPayment))
            proposedInitialPayment
        }
        else if(textInputInitCalc.text.toString().replace("$", "").replace(",", "").replace(".", "").trim().isNotEmpty()) {
            textInputInitCalc.text.toString().replace("$", "").replace(",", "").replace(".", "")
        }
        else {
            "0"
        }
        valueTextInputInitCalc = initialData
        try{
            textMinimumAmountRequired.text = getString(R.string.credit_customer_payment_required)
            minimumAmountRequiredValue.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(proposedInitialPayment.toDouble()).replace("-",""))
            textTotalCredit.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(credit.totalCredit.toDoubleOrNull() ?: 0.0))
            textInitialPaymentAmount.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(initialData.toDoubleOrNull() ?: 0.0))
            textClothesInitialAmount.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(credit.clothesPayment.toDoubleOrNull() ?: 0.0))
            textFurnitureInitialAmount.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(credit.furniturePayment.toDoubleOrNull() ?: 0.0))
            textVeldedexPayCreditAmount.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(credit.veldedexPayPayment.toDoubleOrNull() ?: 0.0))
            subtotalOrderAmountText.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(subtotal.toDoubleOrNull() ?: 0.0))
            electronicMoneyUsedAmountText.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(textElectronicMoney.text.toString().replace("$", "").toDoubleOrNull() ?: 0.0))
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        // Group texts are updated only for groups with items. Clothes also publish the last term's
        // iPlazoQuincenal as clothesDeadlines.
        if (clothesArray.isNotEmpty()){
            val clothesInstalments = credit.termList.term.last().iPlazoQuincenal.toString()
            textClothesInstalments.text = getString(R.string.credit_customer_clothes_values, clothesInstalments)
            checkoutViewModel.clothesDeadlines = clothesInstalments.toInt()
            textClothesPayment.text = getString(R.string.cart_price_holder, credit.clothesPayment)
        }
        if (furnitureArray.isNotEmpty()) textFurniturePayment.text = getString(R.string.cart_price_holder, credit.furniturePayment)
        if (marketplaceArray.isNotEmpty()) textVeldedexPayPayment.text = getString(R.string.cart_price_holder, credit.veldedexPayPayment)
    }

    /**
     * Marks the request with shippingTag "true" and shows the cost in black.
     */
    private fun setShippingChargeData(shippingCost: String){
        requestCalculatePayment.shippingTag = "true"
        deliveryLabelText.text = requireActivity().getString(R.string.delivery_label)
        deliveryLabelText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack))
        deliveryAmountText.text = requireActivity().getString(R.string.cart_price_holder, shippingCost)
        deliveryAmountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack))
    }

    /**
     * Marks the request with shippingTag "false" and shows the free-delivery texts in green.
     */
    private fun setDeliveryFreeData(){
        requestCalculatePayment.shippingTag="false"
        deliveryLabelText.text = requireActivity().getString(R.string.cart_free_delivery_detail)
        deliveryLabelText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        deliveryAmountText.text = requireActivity().getString(R.string.cart_free_delivery_price)
        deliveryAmountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
    }

    /**
     * A positive numeric cost shows a charge. "0", empty or unparsable shows free delivery. A null
     * cost leaves both the labels and shippingTag untouched.
     */
    private fun validateShipping(){
        checkoutViewModel.shippingCost.value?.let {
            if( (it.isNotEmpty()) && (convertNumberStringToInt(it) > 0)) setShippingChargeData(it)
            else setDeliveryFreeData()
        }
    }

    /**
     * total is the cart total plus a positive shipping cost: "3000" with "150" gives "3150", while
     * "0", "abc" or no shipping value leave "3000". An empty cart total shows the
     * service-unavailable dialog and leaves total as it was.
     */
    @SuppressLint("SetTextI18n")
    private fun setCartTotal(cartTotal: String?){
        if (!cartTotal.isNullOrEmpty()){
            checkoutViewModel.shippingCost.value?.let { shippingCost ->
                total = shippingCost.toIntOrNull()?.let {
                    if(it > 0){
                        (cartTotal.toInt() + shippingCost.toInt()).toString()
                    }else {
                        cartTotal
                    }
                } ?: cartTotal
            } ?: run { total = cartTotal }
        } else {
            checkoutActivity.showBottomSheetDialog(getString(R.string.ups_label), getString(R.string.service_unavailable_message), isEditAddress = false, isBackToStartError = false)
        }
    }

    /**
     * Sums non-marketplace prices after removing ".00000": "1299.00000" and "500.00000" give
     * "1799". Any other decimal form throws in toInt, and the caller's catch handles it.
     */
    private fun setVeldedexProductsTotal(orderItem: ArrayList<CartOrderItem>){
        var veldedexProductsTotal = 0
        for ( item in orderItem ){
            if (!item.catalogEntryView.isMarketplaceProduct)
            veldedexProductsTotal += item.orderItemPrice.replace(".00000","").toInt()
        }
        totalVeldedexProducts = veldedexProductsTotal.toString()
    }

    /**
     * Starts the profile load; observeProfileFromDb receives the result.
     */
    private fun getProfileFromDb() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Takes the birth date from a loaded profile. Load errors are only printed.
     */
    private fun observeProfileFromDb() {
        with(userProfileViewModel) {
            getProfileDbLiveData.observe(viewLifecycleOwner){
                it.getProfile?.let { getProfile ->
                    validateDateOfBirth(getProfile)
                }
                it.error?.let { error ->
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * Blank dates are ignored, so userBirthDate keeps its earlier value.
     */
    private fun validateDateOfBirth(getProfile: GetProfile){
        if (getProfile.dateOfBirth.isNotBlank()) setBirthDate(getProfile.dateOfBirth.trim())
    }

    /**
     * Formats the server date. If formatting throws, userBirthDate stays as it was.
     */
    @SuppressLint("SetTextI18n")
    private fun setBirthDate(date: String){
        try{
            userBirthDate = Utilities(requireActivity()).formatDateFromServerDateString(date)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Handles each calculation result. It stores the proposal, balance and credit in fields and on
     * the shared view model and saves the payment dates. It then sets messages, layout, electronic
     * money state, amounts and button state in that order, because setAmountsOnView and the button
     * check read the fields set first.
     */
    @SuppressLint("SetTextI18n")
    private fun setInitialPaymentData(credit: Credit){
        if(credit.veldedexPlus == 1) infoVeldedexPlus.visibility = View.VISIBLE
        // Needs total to be numeric; total "3150" with proposal "450" gives 2700.
        maxElectronicMoney = total.toInt() - credit.newInitialPayment.toInt()
        proposedInitialPayment = credit.newInitialPayment
        checkoutViewModel.initialPaymentProposed.value = credit.newInitialPayment
        userElectronicMoney = credit.balanceToDate
        userRestCredit = credit.totalCredit
        checkoutViewModel.creditTotal.value = credit.totalCredit
        creditCustomerName.text = getString(R.string.credit_customer_name, credit.name)
        saveItemsDates(credit)
        showCreditMessage(credit)
        setScreenOrder(validateIfCustomerIsClientZ(credit), credit)
        validateCreditDebt(credit)
        validateElectronicAmount(credit)
        setAmountsOnView(credit)
        validateStateButtonCalculatePayment()
        // The first result builds the term list. A result that follows continue moves on to
        // payment methods.
        if (initUserCalculateData) initInstalmentsView(credit)
        if(userCalculateToPay) { goToPaymentMethods() }
    }

    /**
     * Stores the third "-"-separated piece of each date, so "A-B-C" stores "C", along with the
     * furniture and clothes payments. A null or empty date leaves its key unchanged.
     */
    private fun saveItemsDates(credit: Credit){
        credit.furnitureDate?.let { furnitureDate ->
            if(furnitureDate.isNotEmpty()){
                val furnitureDay = furnitureDate.split("-")
                Helpers.setPrefe("cFechaAbonoMuebles", furnitureDay[2])
            }
        }
        Helpers.setPrefe("nPagoMuebles", credit.furniturePayment)
        credit.clothesDate?.let { clothesDate ->
            if(clothesDate.isNotEmpty()){
                val clothesDay = clothesDate.split("-")
                Helpers.setPrefe("cFechaAbonoRopa", clothesDay[2])
            }
        }
        Helpers.setPrefe("nPagoRopa", credit.clothesNewPayment)
    }

    /**
     * An empty zClient counts as client Z. Otherwise String.toBoolean is used, so only "true", in
     * any letter case, does.
     */
    private fun validateIfCustomerIsClientZ(credit: Credit): Boolean = credit.zClient.isEmpty() || credit.zClient.toBoolean()

    /**
     * A message other than empty or "OK" goes into the warning box and hides the reward container.
     * Without such a message, the container is hidden only for client Z.
     */
    @SuppressLint("SetTextI18n")
    private fun showCreditMessage(credit: Credit){
        if (credit.message.isNotEmpty() && credit.message != "OK"){
            textMessageClientZ.text = credit.message
            creditRewardContainer.visibility = View.GONE
            creditClientZWarning.visibility = View.VISIBLE
        } else {
            if (validateIfCustomerIsClientZ(credit)) creditRewardContainer.visibility = View.GONE
        }
    }

    /**
     * Picks one of three layouts and numbers the sections to match. Marketplace-only carts take
     * precedence over client Z: they hide electronic money and lock the initial payment. Client Z
     * also hides the term list. Otherwise four sections are numbered, and the electronic money
     * warning shows when marketplace items exist. Every branch makes the scroll visible, which the
     * error observer checks.
     */
    @SuppressLint("ResourceType")
    private fun setScreenOrder(isClientZ:Boolean, credit: Credit){
        setUserMessages(credit)
        if(marketplaceArray.isNotEmpty() && clothesArray.isEmpty() && furnitureArray.isEmpty()){
            textItemsInstalment.text = getString(R.string.credit_customer_instalments_title, "1")
            textInitPaymentTitle.text = getString(R.string.credit_customer_initial_payment, "2")
            electronicMoneyContainer.visibility = View.GONE
            scrollCustomerCredit.visibility = View.VISIBLE
            textLayoutInitCalc.isEnabled = false
            buttonCalculatePayment.isEnabled = false
        }
        else if(isClientZ) {
            textInputInitCalc.isEnabled = false
            buttonCalculatePayment.isEnabled = false
            textItemsInstalment.text = getString(R.string.credit_customer_instalments_title, "1")
            textInitPaymentTitle.text = getString(R.string.credit_customer_initial_payment, "2")
            orderTotalsText.text = getString(R.string.credit_customer_total_payment, "3")
            textFurnitureInstalmentsTitle.visibility = View.GONE
            electronicMoneyContainer.visibility = View.GONE
            recyclerInstalments.visibility = View.GONE
            scrollCustomerCredit.visibility = View.VISIBLE
            textLayoutInitCalc.isEnabled = false
            buttonCalculatePayment.isEnabled = false
        }else{
            textElectronicTitle.text = getString(R.string.credit_customer_electronic_money, "1")
            textItemsInstalment.text = getString(R.string.credit_customer_instalments_title, "2")
            textInitPaymentTitle.text = getString(R.string.credit_customer_initial_payment, "3")
            orderTotalsText.text = getString(R.string.credit_customer_total_payment, "4")
            scrollCustomerCredit.visibility = View.VISIBLE
            if(marketplaceArray.isNotEmpty()) electronicMoneyWarningLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A balance that is empty or "0" forces the field to 0 and disables it. Otherwise the
     * formatted balance is shown, published as electronicMoneyAvailable, and the field is enabled.
     */
    @SuppressLint("SetTextI18n")
    private fun validateElectronicAmount(credit: Credit){
        if (credit.balanceToDate.isEmpty() || credit.balanceToDate.trim() == "0") {
            textActualMoneyAmount.text = getString(R.string.cart_price_holder, "0")
            textElectronicMoney.setText(getString(R.string.cart_price_holder, "0"))
            textElectronicMoney.isEnabled = false
            layoutElectronicMoney.isEnabled = false
        } else {
            textActualMoneyAmount.text = getString(R.string.cart_price_holder, Utilities.DecimalNumberParser(credit.balanceToDate.toDouble()))
            checkoutViewModel.electronicMoneyAvailable.value = credit.balanceToDate
            textElectronicMoney.isEnabled = true
            layoutElectronicMoney.isEnabled = true
        }
    }

    /**
     * A creditDebt that is non-empty and not "true" (in any letter case) enables the field. An
     * empty value or "true" sets the field to 0 and disables it.
     */
    private fun validateCreditDebt(credit: Credit){
        if (credit.creditDebt.isNotEmpty() &&
            !credit.creditDebt.toBoolean()){
            textElectronicMoney.isEnabled = true
            layoutElectronicMoney.isEnabled = true
        } else {
            textElectronicMoney.setText(getString(R.string.cart_price_holder, "0"))
            textElectronicMoney.isEnabled = false
            layoutElectronicMoney.isEnabled = false
        }
    }

    /**
     * A proposal of exactly "0" shows the no-initial-payment message; otherwise marketplace items
     * show the pay warning. Neither view is hidden again here.
     */
    @SuppressLint("SetTextI18n")
    private fun setUserMessages(credit: Credit){
        if(credit.newInitialPayment=="0"){
            notInitialPaymentMessage.visibility = View.VISIBLE
        }else if(marketplaceArray.isNotEmpty()) { veldedexPayWarning.visibility = View.VISIBLE }
    }

    /**
     * Fills customer and order fields from preferences, using empty strings when a key is unset.
     * The state name loses its accents and is lowercased with Locale.ROOT, so the result does not
     * depend on the device locale.
     */
    private fun setRequestCalculateInitialPaymentData(){
        requestCalculatePayment.storeId = Helpers.getPrefe("storeid_default", "")
        requestCalculatePayment.iCliente = Helpers.getPrefe("nCliente", "")
        requestCalculatePayment.orderId = Helpers.getPrefe("orderId", "")
        requestCalculatePayment.email = Helpers.getPrefe("emailCliente", "")
        checkoutViewModel.userContact.value?.let {
            requestCalculatePayment.sEstado = Helpers.removeAccents(it.stateName).lowercase(Locale.ROOT)
        }
        // Prefers dFechaNacimiento and otherwise takes userBirthDate as it stands at this call.
        requestCalculatePayment.fechaNacimiento = if(Helpers.getPrefe("dFechaNacimiento","").isEmpty()){
            userBirthDate
        }else{
            Helpers.getPrefe("dFechaNacimiento","")
        }
        // digital is "1" or "0", and it is left unset when isDigitalClient has no value.
        checkoutViewModel.isDigitalClient.value?.let {
            requestCalculatePayment.digital = if(it) "1"
            else "0"
        }
    }

    /**
     * Digital clients get a fresh calculation after payment methods are fetched. Other clients
     * reuse the calculateInitialPaymentData already in the view model. With no flag, nothing runs
     * and the screen waits for creditCalc.
     */
    private fun getInitialPaymentData(){
        when(checkoutViewModel.isDigitalClient.value){
            true -> getTokenToCalculateInitialPayment()
            false -> checkoutViewModel.calculateInitialPaymentData.value?.let { setInitialPaymentData(it) }
            else -> { }
        }
    }

    /**
     * Requests usable payment methods. On each non-null emission it sends requestCalculatePayment
     * itself, not the copy, to callCreditCalc.
     */
    private fun getTokenToCalculateInitialPayment(){
        checkoutActivity.showProgressDialog(getString(R.string.loading_waiting_moment_message), getString(R.string.loading_information_label))
        val storeId = Helpers.getPrefe("storeid_default", "")
        val orderId = Helpers.getPrefe("orderId", "")
        checkoutViewModel.callUsablePaymentMethods(DataPaymentMethod(storeId, orderId))

        checkoutViewModel.paymentsMethods.observe(viewLifecycleOwner, Observer {
            checkoutActivity.hideProgressDialog()
            it?.let { data ->
                val hashToken = data.creditId
                val userCanUseLocalPrint = Helpers.getPrefeBool("tiene_huella_real", false)
                // The creditId becomes the token only when the tiene_huella_real preference is
                // true.
                if(userCanUseLocalPrint){
                    requestCalculatePayment.token = hashToken
                }
                checkoutViewModel.callCreditCalc(requestCalculatePayment)
                checkoutActivity.showProgressDialog(getString(R.string.loading_waiting_moment_message), getString(R.string.loading_information_label))
            }
        })
    }

    /**
     * Public hook for touch events. On ACTION_DOWN while electronic money has focus, it drops
     * focus by making the field unfocusable, hides the keyboard and, if a result exists,
     * recalculates with the entered amount. Exceptions are printed.
     */
    fun validateMotionEvent(ev: MotionEvent) {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (textElectronicMoney.isFocused) {
                    textElectronicMoney.apply {
                        clearFocus()
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                    hideSoftKeyboard()
                    setTextActualMoneyOnFocus(ev)
                    checkoutViewModel.creditCalc.value?.let {
                        calculateInitialPaymentWithElectronicMoney(it)
                    }
                }
            }
        }catch (ex: Exception){ ex.printStackTrace() }
    }

    /**
     * Empties the field only when it shows the cart_free_delivery_price text.
     */
    private fun setTextElectronicMoneyToEmpty() {
        if(textElectronicMoney.text.toString() == getString(R.string.cart_free_delivery_price)) textElectronicMoney.setText("")
    }

    /**
     * Drops the field's focus when the raw touch point falls inside the field's visible rectangle.
     */
    private fun setTextActualMoneyOnFocus(ev: MotionEvent) {
        val scrCords = Rect()
        textElectronicMoney.getGlobalVisibleRect(scrCords)
        if (textElectronicMoney.isFocused && scrCords.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            textElectronicMoney.clearFocus()
            textElectronicMoney.isFocusable = false
            textElectronicMoney.isFocusableInTouchMode = false
        }
    }

    /**
     * Makes the field focusable again, then recalculates only when the amount is non-empty, at
     * most the balance, creditDebt is not "true", and validateElectronicMoneyOnBuy passes. With
     * balance 800, 500 recalculates and 900 does nothing. Only "$" is removed, so text with
     * separators throws, and validateMotionEvent catches it.
     */
    private fun calculateInitialPaymentWithElectronicMoney(credit: Credit){
        textElectronicMoney.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        userSetAmount = false
        val electronicMoney = textElectronicMoney.text.toString().replace("$", "")
        if (electronicMoney.isNotEmpty()){
            if(electronicMoney.toInt() <= credit.balanceToDate.toInt()){
                if (!credit.creditDebt.toBoolean()){
                    if (validateElectronicMoneyOnBuy()){
                        calculateInitialPayment()
                    }
                }
            }
        }
    }

    /**
     * Adds the part after the first "/" of each price_veldedex. For example "12/350" adds 350.
     * Values without "/" add nothing and unparsable parts add 0.
     */
    private fun setCreditItemsTotal(itemsList: ArrayList<CartOrderItem>?){
        itemsList?.let { items ->
            if(items.isNotEmpty()){
                for (item in items){
                    val priceVeldedex = item.catalogEntryView.price_veldedex.split("/")
                    // Adds to creditItemsTotal, which initViewModelObservers sets to zero before
                    // this runs.
                    if (priceVeldedex.size > 1) creditItemsTotal += convertNumberStringToInt(priceVeldedex[1])
                }
            }
        }
    }

    /**
     * newInstance takes no arguments, and tag returns the fully qualified class name.
     */
    companion object {
        fun newInstance() = CreditVeldedexFragment()

        fun tag(): String = CreditVeldedexFragment::class.java.name
    }

}
