/*
 * Shows the one-click credit purchase summary (down payment, payment terms, totals and the card
 * that pays the down payment) and sends the recalculation and finish requests. onViewCreated binds
 * the views and fills them from the credit data held in OnClickPurchaseViewModel, while
 * CheckoutViewModel supplies the card list and credit recalculations through LiveData observers.
 * Changing the term, unchecking the down payment or confirming a new amount calls
 * requestCalculatePayment, and its creditCalc result flows into reloadPaymentData, which stores
 * the accepted amount in previousInitialPayment. When doProcessCreditBuy fires, validatePurchase
 * and finishOnClickPurchase build either a credit-only body or a credit-plus-card body. Flags such
 * as initialPaymentIsOk, securityCodeIsOk, isNecessaryReload and isOnResume carry state between
 * these callbacks.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.credit.Credit
import com.veldedex.coppelapp.checkout.model.credit.Plazos
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.view.fragments.CardListFragment
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.model.CardPaymentInstruction
import com.veldedex.coppelapp.onClickPurchase.model.CreditPaymentInstruction
import com.veldedex.coppelapp.onClickPurchase.model.FinishData
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFinishBody
import com.veldedex.coppelapp.onClickPurchase.model.TagsCollection
import com.veldedex.coppelapp.onClickPurchase.viewmodel.OnClickPurchaseViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import tooltip.Tooltip

/**
 * The view models are not injected. onCreate takes them from the activity's ViewModelProvider, so
 * this fragment shares them with the hosting activity and with any other fragment that asks the
 * activity for them.
 */
@AndroidEntryPoint
class CreditOnClickFragment: Hilt_CreditOnClickFragment() {
    interface OneClickPurchaseActivityListener

    /**
     * Assigned in onCreate only when an activity is attached. Any use before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickPurchaseViewModel: OnClickPurchaseViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var termsSpinner: Spinner
    private lateinit var paymentText: TextView
    private lateinit var totalText: TextView
    private lateinit var creditTotalText: TextView
    private lateinit var containerSpinnerTermsLayout: LinearLayout
    private lateinit var termsText: TextView
    private lateinit var containerTermsTextLayout: LinearLayout
    private lateinit var noInitialPaymentLayout: LinearLayout
    private lateinit var initialPaymentText: TextView
    private lateinit var warningPaymentLayout: LinearLayout
    private lateinit var checkInitialPayment: MaterialCheckBox
    private lateinit var layoutInitialPaymentCard: LinearLayout
    /**
     * Accepts digits only, at most 10 of them (see applyFiltersToEditText). An empty field counts
     * as 0 wherever the amount is parsed.
     */
    private lateinit var editTextInitialPayment: EditText
    private lateinit var editTextInitialPaymentTIL: TextInputLayout
    private lateinit var initialPaymentProposedLabel: TextView
    private lateinit var cardSelectionContainer: MaterialCardView
    private lateinit var methodPaymentText: TextView
    private lateinit var addCardToPay: TextView
    /** Card section elements */
    private lateinit var cardIconQuickBuy: ImageView
    private lateinit var cardNumberQuickBuy: TextView
    private lateinit var expirationDateCard: TextView
    private lateinit var cvvInputLayout: TextInputLayout
    /**
     * Accepts digits only, at most 3 of them. validateCardSecurityCode treats 1 or 2 digits as an
     * error and treats an empty field as no error but not valid.
     */
    private lateinit var cvvEditText: TextInputEditText
    private lateinit var expirationDateSecondary: TextView
    private lateinit var cardInfoButton: ImageButton
    /** temporal data */
    private var cardIdSelected = ""
    /**
     * JSON of a newly added card, parsed into a WebCard by serializeDataCardAdded. When it is
     * non-empty, the added card takes precedence over saved cards for display and for the payment
     * instruction.
     */
    private var dataCardAdded = ""
    /**
     * Monthly term value sent as iPlazo in the credit instruction. It starts from the first
     * available term and is overwritten by every requestCalculatePayment call.
     */
    private var termsPay = ""
    /**
     * CVV passed in through the arguments. A trimmed length of exactly 3 means the code is already
     * known: the CVV field is hidden and this value is sent instead of the field text.
     */
    private var cardSecurityCode = "0"
    private var isCardChanged = false
    /**
     * Set when a finish has to wait for a recalculation. reloadPaymentData clears it and then
     * calls finishOnClickPurchase again, and requestCalculatePayment skips its own progress dialog
     * while it is set.
     */
    private var isNecessaryReload = false
    /**
     * Stays false until the first onResume. Until then the text watchers and the term spinner
     * ignore the programmatic changes made while the screen is filled.
     */
    private var isOnResume = false
    /**
     * Set after an Enter-confirmed recalculation. It makes unchecking the down payment request a
     * new calculation without it.
     */
    private var paymentWasRecalculated = false
    /**
     * Result of the last down-payment validation. It is also set to true when a non-zero stored
     * amount exists, and requestOnClickPurchaseFinish sends a credit-only body while it is false.
     */
    private var initialPaymentIsOk = false
    /**
     * True once a complete CVV is typed or when setNewCardView hides the CVV field.
     * validatePurchase blocks the purchase while it is false.
     */
    private var securityCodeIsOk = false
    /**
     * Fortnightly term count of the spinner selection, reported as numero_plazos in analytics. The
     * declared default is used until the user picks a term.
     */
    private var termMonthlySelected = "24"
    private lateinit var initialPaymentAmount: TextView
    private var bottomSheetErrorAlert: CustomBottomAlertFragment? = null
    private var progressDialogFragment: DialogFragment? = null

    /** Objects and values for send an event after input interaction */
    private var lastTextInserted: Long = 0
    /**
     * Quiet period in milliseconds (5 s) after the last non-empty edit of the down-payment field
     * before inputFinishChecker runs.
     */
    private var delay: Long = 5000
    private var handler: Handler = Handler()
    /**
     * Set by setViewInitialPaymentError and cleared when the warning event is sent, so each run of
     * errors logs at most one analytics event.
     */
    private var isFirstError = false
    /**
     * Swallows the first onItemSelected call, which the Spinner makes on its own when it gets an
     * adapter. Without it, the initial selection would request a recalculation.
     */
    private var isFirstFiltersOpen = true

    /**
     * onCreate reads these argument keys back by the same names, so the keys must be changed
     * together in both places.
     */
    companion object {
        /**
         * Builds the fragment for returning from card selection. isCardSelected is stored under
         * the isCardChanged key, which makes setCardDataSelected switch to the view where the CVV
         * is already known.
         */
        fun cardsInstance(isCardSelected: Boolean, cardIdSelected: String, cardSecurityCode: String, dataCardAdded: String): CreditOnClickFragment {
            val fragment = CreditOnClickFragment()
            val args = Bundle()
            args.putBoolean("isCardChanged", isCardSelected)
            args.putString("cardIdSelected", cardIdSelected)
            args.putString("cardSecurityCode", cardSecurityCode)
            args.putString("dataCardAdded", dataCardAdded)
            fragment.arguments = args
            return fragment
        }
        /**
         * Constant written into the blackbox field of both the credit and the card payment
         * instructions.
         */
        private const val BLACKBOX = "xyzN34="
    }

    /** Override class methods */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            onClickPurchaseViewModel = ViewModelProvider(activity).get(OnClickPurchaseViewModel::class.java)
            checkoutViewModel = ViewModelProvider(activity).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(activity).get(AnalyticsViewModel::class.java)
        }
        // Without arguments the fields keep their declared defaults. With a bundle that lacks a
        // key, cardIdSelected becomes "0", which matches no card, so getPositionCard falls back to
        // position 0.
        arguments?.let { args ->
            isCardChanged = args.getBoolean("isCardChanged", false)
            cardIdSelected = args.getString("cardIdSelected", "0")
            cardSecurityCode = args.getString("cardSecurityCode", "0")
            dataCardAdded = args.getString("dataCardAdded", "")
        }
    }

    /**
     * Inflates the credit layout that initViews looks up. Every lateinit view field depends on ids
     * from this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_on_click_credit, container, false)
    }

    /**
     * The order matters: initViews must run before anything touches the lateinit views.
     * setViewCreditUser may request the card list before getCards registers its observers, and
     * LiveData still delivers the latest value to a late observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        setViewCreditUser()
        getCards()
        initListeners()

        // Each recalculation result closes the progress dialog and refreshes the amounts. Through
        // isNecessaryReload, it may also resume a pending finish.
        checkoutViewModel.creditCalc.observe(viewLifecycleOwner) {
            hideProgressDialog()
            reloadPaymentData(it)
        }

        // Any CheckoutViewModel error, whether from the card list or the calculation, closes the
        // dialog and shows a bottom alert with the server's user message.
        checkoutViewModel.error.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showErrorAlert("Error", it.userMessage)
        }

        // true with the down payment checked runs validatePurchase. true with it unchecked skips
        // validation and finishes as a credit-only purchase. false falls through to
        // validatePurchase as well.
        onClickPurchaseViewModel.doProcessCreditBuy.observe(viewLifecycleOwner) {
            if (it) {
                checkInitialPayment.isChecked.let { isChecked ->
                    if (isChecked) validatePurchase()
                    else finishOnClickPurchase()
                    return@observe
                }
            }
            validatePurchase()
        }

        // A tooltip anchored to the CVV info button. The click listener below toggles it, so a
        // second tap dismisses it.
        val simpleTooltip = Tooltip.Builder(cardInfoButton)
            .setText(requireContext().getString(R.string.tooltip_message_cvv))
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setCornerRadius(6f)
            .setTextSize(4f)
            .setArrowHeight(40.0f)
            .setArrowWidth(13f)
            .build()

        // Each tap logs a down-payment-related analytics event (isFromPI = true), which includes
        // the current down payment and the proposed amount.
        cardInfoButton.setOnClickListener {
            val eventLabel = getString(R.string.tag_purchase_resume_card_info)
            genericQuickBuyTags(eventLabel, true, false)
            if (simpleTooltip.isShowing()) simpleTooltip.dismiss() else simpleTooltip.show()
        }

        // The filters replace any filters the layout set on both fields, so the length limits here
        // are the ones that hold.
        applyFiltersToEditText()
    }

    /**
     * Runs on every resume, including after returning from the card list through the back stack.
     */
    override fun onResume() {
        super.onResume()
        proveInputViews()
    }

    /**
     * Binds every lateinit view. A missing id in the layout makes a later access fail at the point
     * of use, not here.
     */
    private fun initViews(view: View) {
        termsSpinner = view.findViewById(R.id.termsSpinner)
        paymentText = view.findViewById(R.id.paymentText)
        totalText = view.findViewById(R.id.totalText)
        creditTotalText = view.findViewById(R.id.creditTotalText)
        containerSpinnerTermsLayout = view.findViewById(R.id.containerSpinnerTermsLayout)
        termsText = view.findViewById(R.id.termsText)
        containerTermsTextLayout = view.findViewById(R.id.containerTermsTextLayout)
        noInitialPaymentLayout = view.findViewById(R.id.noInitialPaymentLayout)
        initialPaymentText = view.findViewById(R.id.initialPaymentText)
        warningPaymentLayout = view.findViewById(R.id.warningPaymentLayout)
        checkInitialPayment = view.findViewById(R.id.checkInitialPayment)
        layoutInitialPaymentCard = view.findViewById(R.id.layoutInitialPaymentCard)
        editTextInitialPayment = view.findViewById(R.id.editTextInitialPayment)
        editTextInitialPaymentTIL = view.findViewById(R.id.editTextInitialPaymentTIL)
        initialPaymentProposedLabel = view.findViewById(R.id.initialPaymentProposedLabel)
        cardSelectionContainer = view.findViewById(R.id.cardSelectionContainer)
        methodPaymentText = view.findViewById(R.id.methodPaymentText)
        addCardToPay = view.findViewById(R.id.addCardToPay)
        cardIconQuickBuy = view.findViewById(R.id.cardIconQuickBuy)
        cardNumberQuickBuy = view.findViewById(R.id.cardNumberQuickBuy)
        expirationDateCard = view.findViewById(R.id.expirationDateCard)
        cvvInputLayout = view.findViewById(R.id.cvvInputLayout)
        cvvEditText = view.findViewById(R.id.cvvEditTextQuickBuy)
        expirationDateSecondary = view.findViewById(R.id.expirationDateSecondary)
        cardInfoButton = view.findViewById(R.id.cardInfoButton)
        initialPaymentAmount = view.findViewById(R.id.initialPaymentAmount)
    }

    /**
     * Private methods for behavior the fragment view.
     */
    private fun setViewCreditUser() {
        // The isClientPunctualityA preference picks the mode. When it is false, the checkbox is
        // locked and the down-payment section is forced open. When it is true, the purchase starts
        // as credit only and the user may opt in.
        val isClientPA = Helpers.getPrefeBool("isClientPunctualityA", false)
        if (!isClientPA) {
            checkInitialPayment.isClickable = false
            initialPaymentView(true)
        }
        else onClickPurchaseViewModel.onlyCreditPayment = true
        // Runs only if actualViewName holds a value. The card list is fetched when no screen name
        // has been recorded yet, or when neither a CVV nor an added card came in the arguments.
        onClickPurchaseViewModel.actualViewName.value?.let { viewName ->
            if (viewName.isEmpty() || (cardSecurityCode.equals("0") && dataCardAdded.isEmpty()))
                checkoutViewModel.callCardList()
        }
        // With no purchase data in the view model, nothing is filled and the fields keep their
        // layout defaults.
        onClickPurchaseViewModel.onClickPurchase.value?.let {
            initOnClickPurchase(it)
        }
    }

    /**
     * An empty orderId is treated as a failed load and shows the generic error alert instead of
     * the summary.
     */
    private fun initOnClickPurchase(onClickPurchase: OnClickPurchase) {
        if (onClickPurchase.orderId.isNotEmpty()) {
            // setAmountProposedLabelText runs first and may switch to the fixed-term warning
            // layout. initPaymentsTermsAdapter later makes the spinner visible again when there is
            // more than one term.
            setAmountProposedLabelText(onClickPurchase)
            proveActualCardsView(onClickPurchase)
            sendToSetCardData()
            setOnClickPurchaseData(onClickPurchase)
            // Restores the last accepted down payment, for example "$500", or "$0" when none has
            // been accepted yet.
            initialPaymentAmount.text = onClickPurchaseViewModel.previousInitialPayment
            // Read before the reversal below, so it is the first term in server order.
            termsPay = onClickPurchase.initialPayment.availableTerms[0].iPlazoMensual
            if (onClickPurchase.initialPayment.availableTerms.size > 1)
                onClickPurchase.initialPayment.availableTerms.let {
                    // reverse() mutates the view model's list in place. Spinner positions
                    // therefore index availableTerms in the same order, which the selection
                    // listener and later recalculations depend on.
                    it.reverse()
                    initPaymentsTermsAdapter(it)
                }
            onClickPurchaseViewModel.showResume.value = true
        } else showErrorAlert(getString(R.string.error_title), getString(R.string.error_message))
    }

    /**
     * Init adapter for payments terms item spinner.
     *
     * @param list ArrayList<Plazos>: List of terms.
     */
    private fun initPaymentsTermsAdapter(list: ArrayList<Plazos>) {
        // Each label is the fortnightly count followed by " quincenas". For example,
        // iPlazoQuincenal "48" becomes "48 quincenas".
        val items = ArrayList<String>()
        for (item in list) items.add(item.iPlazoQuincenal + " quincenas")

        val adapter: ArrayAdapter<*> = ArrayAdapter<String>(
            requireContext(),
            R.layout.layout_spinner_terms_payment,
            R.id.descriptionText,
            items
        )
        termsSpinner.adapter = adapter
        containerSpinnerTermsLayout.visibility = View.VISIBLE
        containerTermsTextLayout.visibility = View.GONE

        // The selected position is stored in the view model so that later recalculations (uncheck,
        // Enter, finish) use the same term.
        termsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onClickPurchaseViewModel.onClickPurchase.value?.let {
                    onClickPurchaseViewModel.positionTermItemSelected = position
                    termMonthlySelected = it.initialPayment.availableTerms[position].iPlazoQuincenal
                    // A recalculation is requested only for real user changes: the first automatic
                    // callback is skipped, and so is any callback before onResume.
                    if (!isFirstFiltersOpen && isOnResume){
                        val eventLabel = getString(R.string.tag_purchase_modal_terms_continue)
                        genericQuickBuyTags(eventLabel, false, true)

                        requestCalculatePayment(
                            it.initialPayment.availableTerms[position].iPlazoMensual,
                            it.orderId, it.address.state
                        )
                    }
                    else isFirstFiltersOpen = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    /**
     * Init listeners for the checkbox, card selection and input fields.
     */
    private fun initListeners() {
        // The checked state is kept in the view model so proveActualCardsView can restore it when
        // the fragment's view is rebuilt.
        checkInitialPayment.setOnCheckedChangeListener { buttonView, isChecked ->
            onClickPurchaseViewModel.previousCheckedState = isChecked
            initialPaymentView(isChecked)
        }

        // Before leaving, this fragment stops observing the card list. actualViewName is then
        // non-empty, which setViewCreditUser checks on return.
        cardSelectionContainer.setOnClickListener {
            goToCardListFragment(cardIdSelected)
            checkoutViewModel.cardList.removeObservers(viewLifecycleOwner)
            onClickPurchaseViewModel.actualViewName.value = "cardListFragment"
        }

        // Same navigation as tapping the card container. It is used when no saved card exists yet.
        addCardToPay.setOnClickListener {
            goToCardListFragment(cardIdSelected)
            checkoutViewModel.cardList.removeObservers(viewLifecycleOwner)
            onClickPurchaseViewModel.actualViewName.value = "cardListFragment"
        }

        editTextInitialPaymentListener()

        cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            // The CVV is validated on every keystroke, but only after onResume, so text set during
            // setup is ignored.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isOnResume) validateCardSecurityCode()
            }
        })

        editTextInitialPaymentListener()

        editTextInitialPaymentOnEditorActionListener()

        // Returns false so the Spinner still handles the touch and opens. The analytics event is
        // logged once per tap, on ACTION_UP.
        termsSpinner.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val eventLabel = getString(R.string.tag_purchase_resume_terms)
                genericQuickBuyTags(eventLabel, false, true)
            }
            return@setOnTouchListener false
        }

    }

    /**
     * View for Go to CardListFragment.
     *
     * @param cardId String: Id of the selected card.
     */
    private fun goToCardListFragment(cardId: String){
        // Replaces this fragment in R.id.container and adds the transaction to the back stack, so
        // Back returns here and onResume runs again.
        onClickPurchaseViewModel.isFirstView = false
        parentFragmentManager.beginTransaction().run {
            replace(R.id.container, CardListFragment.instanceFromQuickBuy(true, cardId))
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * View for update the state of the visible elements dependent to the checked state.
     *
     * @param isChecked Boolean: Current view state value.
     */
    private fun initialPaymentView(isChecked: Boolean) {
        // Used both by the checkbox listener and for forcing a state. Setting isChecked here fires
        // the listener only when the state actually changes.
        if (isChecked) setCheckedInitialPaymentView()
        else setUncheckedInitialPaymentView()
    }

    private fun setCheckedInitialPaymentView() {
        checkInitialPayment.isChecked = true
        // Marks the purchase as credit plus down payment for the rest of the flow.
        onClickPurchaseViewModel.onlyCreditPayment = false
        layoutInitialPaymentCard.visibility = View.VISIBLE
    }

    private fun setUncheckedInitialPaymentView() {
        checkInitialPayment.isChecked = false
        hideKeyboard(editTextInitialPayment)
        hideKeyboard(cvvEditText)
        onClickPurchaseViewModel.onlyCreditPayment = true
        editTextInitialPayment.clearFocus()
        // Clearing the text fires the text watcher. After onResume, it validates the empty field
        // as 0, sets the error state and sets initialPaymentIsOk to false just before the section
        // is hidden.
        editTextInitialPayment.text?.clear()
        layoutInitialPaymentCard.visibility = View.GONE
        initialPaymentProposedLabel.visibility = View.GONE
        // Recalculates only if a down payment had taken effect: either an Enter-confirmed
        // recalculation or a stored amount other than "$0". The checkbox is now unchecked, so the
        // request carries no down payment.
        if (paymentWasRecalculated || onClickPurchaseViewModel.previousInitialPayment != "$0") {
            onClickPurchaseViewModel.quickBuyCreditData.value?.let {
                requestCalculatePayment(
                    it.initialPayment.availableTerms[
                            onClickPurchaseViewModel.positionTermItemSelected
                    ].iPlazoMensual,
                    it.orderId, it.address.state
                )
            }
        }
    }

    /**
     * The first resume enables input validation. The proposed-amount hint is shown again only when
     * no error is displayed.
     */
    private fun proveInputViews() {
        isOnResume = true
        if (!editTextInitialPaymentTIL.isErrorEnabled) initialPaymentProposedLabel.visibility = View.VISIBLE
    }

    /**
     * Used when a down payment is mandatory. The checkbox is forced on and locked, and the term
     * spinner is replaced by the fixed term text.
     */
    private fun showWarningPayment() {
        warningPaymentLayout.visibility = View.VISIBLE
        checkInitialPayment.isChecked = true
        checkInitialPayment.isClickable = false
        layoutInitialPaymentCard.visibility = View.VISIBLE
        noInitialPaymentLayout.visibility = View.GONE
        containerSpinnerTermsLayout.visibility = View.GONE
        containerTermsTextLayout.visibility = View.VISIBLE
    }

    /**
     * Prices are parsed with toInt. The total uses the list price when there is no discount,
     * otherwise the discounted price; for example, price "1500" with quantity "2" gives "$" plus
     * the formatted "3000".
     */
    private fun setOnClickPurchaseData(onClickPurchase: OnClickPurchase) {
        onClickPurchaseViewModel.productData.value?.let {
            paymentText.text = "$" + onClickPurchase.initialPayment.payment.toDecimalNumberParser()
            if (it.priceDiscount == it.price) totalText.text = "$" +
                    (it.price.toInt() * it.quantity.toInt()).toString().toDecimalNumberParser()
            else totalText.text = "$" +
                    (it.priceDiscount.toInt() * it.quantity.toInt()).toString().toDecimalNumberParser()
            creditTotalText.text = "$" + onClickPurchase.initialPayment.totalToCredit.toDecimalNumberParser()
            termsText.text = onClickPurchase.initialPayment.availableTerms[0].iPlazoQuincenal + " quincenas"
        }
    }

    /**
     * When the proposed amount equals the discounted unit price, the _exact string is used;
     * otherwise the minimum-amount string is used.
     */
    private fun setAmountProposedLabelText(onClickPurchase: OnClickPurchase) {
        onClickPurchaseViewModel.productData.value?.let {
            if (onClickPurchase.initialPayment.proposedDownPayment == it.priceDiscount)
                initialPaymentProposedLabel.text =
                    requireContext().getString(
                        R.string.initial_payment_minimum_error_exact,
                        onClickPurchase.initialPayment.proposedDownPayment
                    )
            else initialPaymentProposedLabel.text =
                requireContext().getString(
                    R.string.initial_payment_minimum_error,
                    onClickPurchase.initialPayment.proposedDownPayment
                )
            // A positive proposed down payment makes the down payment mandatory (see
            // showWarningPayment).
            if (onClickPurchase.initialPayment.proposedDownPayment.toInt() > 0){
                showWarningPayment()
            }
            // "$0" means no amount has been accepted yet. Any other stored amount counts as a
            // valid down payment already.
            if (onClickPurchaseViewModel.previousInitialPayment.replace("$", "") != "0")
                initialPaymentIsOk = true
        }
    }

    /**
     * Debounces the analytics check. Each change cancels the pending check, and each non-empty
     * result posts a new one, so the check runs only 5 s after typing stops.
     */
    private fun editTextInitialPaymentListener() {
        editTextInitialPayment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let{
                    if (it.isNotEmpty()){
                        lastTextInserted = System.currentTimeMillis()
                        handler.postDelayed(inputFinishChecker, delay)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(inputFinishChecker)
                if (isOnResume) {
                    // A lone leading "0" is removed at once. That clear re-enters the watcher with
                    // empty text, which then validates as 0 and shows the minimum-amount error.
                    if (editTextInitialPayment.text.length == 1 && editTextInitialPayment.text.toString() == "0")
                        editTextInitialPayment.text.clear()
                    else validateInitialPayment()
                }
            }
        })
    }

    /** Callback for listen Enter keyboard key action. */
    private fun editTextInitialPaymentOnEditorActionListener() {
        // Only the Done action is handled. It returns false, so the default IME behaviour applies,
        // when no credit data is loaded.
        editTextInitialPayment.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickPurchaseViewModel.quickBuyCreditData.value?.let {
                    val isTextNonEmpty = editTextInitialPayment.text.isNotEmpty()
                    // Recalculates only for a non-empty, valid amount that differs from the stored
                    // one. For example, a field of "500" with a stored "$500" sends nothing.
                    if (isTextNonEmpty && initialPaymentIsOk &&
                        editTextInitialPayment.text.toString() != onClickPurchaseViewModel.previousInitialPayment.replace("$", "")
                    ) {
                        requestCalculatePayment(
                            it.initialPayment.availableTerms[
                                    onClickPurchaseViewModel.positionTermItemSelected
                            ].iPlazoMensual,
                            it.orderId, it.address.state
                        )
                        paymentWasRecalculated = true
                    }
                    hideKeyboard(editTextInitialPayment)
                    handled = true
                }
            }
            handled
        }
    }

    /**
     * Function to validate input data in initial payment field.
     *
     */
    private fun validateInitialPayment() {
        // Checks run in this order: below 1 or below the proposed amount, then above the cart
        // total, then valid. With a proposed amount of 300 and a discounted price of 1000 ×
        // quantity 2 = 2000, an entry of 250 gets the minimum error, 2500 gets the maximum error
        // and 800 passes.
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.quickBuyCreditData.value?.let {
                val quantity = productData.quantity
                val price = productData.priceDiscount.toInt() * quantity.toInt()
                val initialPayment = editTextInitialPayment.text.toString().trim().replace("$", "")
                val initialProposedAmount = it.initialPayment.proposedDownPayment
                val textToVerify = if (initialPayment.isNotEmpty()) initialPayment else "0"
                if (textToVerify.toInt() <1 || textToVerify.toInt() < initialProposedAmount.toInt())
                    setViewInitialPaymentError(initialProposedAmount)
                else if (textToVerify.toInt() > price) {
                    initialPaymentProposedLabel.visibility = View.GONE
                    editTextInitialPaymentTIL.error =
                        requireContext().getString(
                            R.string.initial_payment_maximum_error, price.toString()
                        )
                    editTextInitialPaymentTIL.isErrorEnabled = true
                    initialPaymentIsOk = false
                }
                else setViewInitialPaymentCorrect()
            }
        }
    }

    /**
     * Picks the same exact/minimum message as setAmountProposedLabelText. It also arms
     * isFirstError for the debounced analytics event. Nothing changes if there is no product data.
     */
    private fun setViewInitialPaymentError(proposedAmount: String) {
        onClickPurchaseViewModel.productData.value?.let { it ->
            initialPaymentProposedLabel.visibility = View.GONE
            if (proposedAmount == it.priceDiscount)
                editTextInitialPaymentTIL.error =
                    requireContext().getString(R.string.initial_payment_minimum_error_exact, proposedAmount)
            else editTextInitialPaymentTIL.error =
                requireContext().getString(R.string.initial_payment_minimum_error, proposedAmount)
            editTextInitialPaymentTIL.isErrorEnabled = true
            initialPaymentIsOk = false
            isFirstError = true
        }
    }

    /**
     * Clears the error, shows the proposed-amount hint and marks the amount as valid for the
     * finish request.
     */
    private fun setViewInitialPaymentCorrect() {
        initialPaymentProposedLabel.visibility = View.VISIBLE
        editTextInitialPaymentTIL.error = null
        editTextInitialPaymentTIL.isErrorEnabled = false
        initialPaymentIsOk = true
    }

    /**
     * Function to validate input data in cvv field if a credit card is selected.
     *
     */
    private fun validateCardSecurityCode() {
        // One or two digits show an error. Empty or three digits clear it, but only three digits
        // count as valid. The keyboard is hidden in both of these cases, including when the third
        // digit is typed.
        var cvvInput = cvvEditText.text
        cvvInput?.let {
            if (it.trim().toString().isNotEmpty() && it.trim().toString().length < 3) {
                cardInfoButton.visibility = View.GONE
                cvvInputLayout.error = requireContext().getString(R.string.card_cvv_error_hint)
                cvvInputLayout.isErrorEnabled = true
                securityCodeIsOk = false
            } else {
                // The info button with the CVV tooltip appears only for saved cards, meaning no
                // newly added card is in use.
                if (dataCardAdded.isEmpty()) cardInfoButton.visibility = View.VISIBLE
                else cardInfoButton.visibility = View.GONE
                cvvInputLayout.error = null
                cvvInputLayout.isErrorEnabled = false
                securityCodeIsOk = it.trim().toString().isNotEmpty()
                hideKeyboard(cvvEditText)
            }
        }
    }

    /**
     * Function to validate the data of the payment request.
     *
     */
    private fun validatePurchase() {
        // The down-payment check applies only while no amount has been stored. Once a
        // recalculation has stored, say, "$500", a later invalid edit does not block the purchase
        // here.
        if (!initialPaymentIsOk && onClickPurchaseViewModel.previousInitialPayment == "$0") {
            initialPaymentProposedLabel.visibility = View.GONE
            editTextInitialPaymentTIL.isErrorEnabled = true
            editTextInitialPaymentTIL.error = getString(R.string.initial_payment_general_error)
            // errorProcessing tells the view model observers that the purchase did not go ahead.
            onClickPurchaseViewModel.errorProcessing.value = true
        }
        else if (!securityCodeIsOk) {
            cvvInputLayout.error = requireContext().getString(R.string.card_cvv_error_hint)
            cvvInputLayout.isErrorEnabled = true
            cardInfoButton.visibility = View.GONE
            onClickPurchaseViewModel.errorProcessing.value = true
        }
        else finishOnClickPurchase()
    }

    /**
     * Credit-only body with no pagoInicial and no second instruction. The city and store come from
     * stored preferences and default to empty.
     */
    private fun creditPaymentRequest() {
        onClickPurchaseViewModel.quickBuyCreditData.value?.let {
            OnClickPurchaseFinishBody().run {
                orderId = it.orderId
                paymentInstruction = getCreditPaymentInstruction()
                plataforma = "android"
                cityId = Helpers.getPrefe("num_ciudad", "")
                storeId = Helpers.getPrefe("storeid_default", "")
                version = "7.7.1"
                onClickPurchaseViewModel.callOnClickPurchaseFinish(this)
            }
        }
    }

    /**
     * Credit-plus-card body. The down payment, the credit instruction and the card instruction
     * (secondPI) are all computed at call time from the current fields and view model data.
     */
    private fun creditWithInitialPaymentRequest() {
        onClickPurchaseViewModel.quickBuyCreditData.value?.let {
            OnClickPurchaseFinishBody().run {
                orderId = it.orderId
                pagoInicial = getInitialPayment()
                paymentInstruction = getCreditPaymentInstruction()
                secondPI = getCardPaymentInstruction()
                plataforma = "android"
                storeId = Helpers.getPrefe("storeid_default", "")
                cityId = Helpers.getPrefe("num_ciudad", "")
                version = "7.7.1"
                onClickPurchaseViewModel.callOnClickPurchaseFinish(this)
            }
        }
    }

    /**
     * Without credit data, an empty default instruction is returned. iRestanteCredito parses
     * totalToCredit as a Long, and reloadPaymentData keeps that value current after each
     * recalculation.
     */
    private fun getCreditPaymentInstruction(): CreditPaymentInstruction {
        onClickPurchaseViewModel.quickBuyCreditData.value?.let { onClickPurchase ->
            return CreditPaymentInstruction().apply {
                val ipclient = "203.0.113.10"
                IdPlayer = Helpers.getPrefe("pushUserId", "")
                // The constant above is used only when no "find_ip" preference has been stored.
                ipAddress = Helpers.getPrefe("find_ip", ipclient)
                salechannel = "APP"
                fechaNacimiento = ""
                iCliente = Helpers.getPrefe("nCliente")
                addressId = onClickPurchase.address.addressId
                blackbox = BLACKBOX
                iRestanteCredito =
                    onClickPurchase.initialPayment.totalToCredit.toLong()
                iPlazo = termsPay
                typeservice = "VENTA"
                userType = "R"
                payMethodIdWCS = "creditocoppel"
            }
        }
        return CreditPaymentInstruction()
    }

    /**
     * Function to return the card payment instruction.
     *
     * @return CardPaymentInstruction
     */
    private fun getCardPaymentInstruction(): CardPaymentInstruction {
        // A newly added card takes precedence; otherwise the saved card matched by cardIdSelected
        // is used.
        return if (dataCardAdded.isNotEmpty()) returnCardDataAdded()
        else returnCardDataSelected()
    }

    /**
     * The keyboard is hidden using the token of the given view's window.
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both observers are bound to the view lifecycle, so they end with the view. The card
     * container click also removes the cardList observer earlier.
     */
    private fun getCards(){
        checkoutViewModel.cardList.observe(viewLifecycleOwner) { cardList ->
            onCardListResponseSuccess(cardList)
        }
        checkoutViewModel.cardListError.observe(viewLifecycleOwner) { error ->
            onCardListResponseError()
        }
    }

    /**
     * Stores the credit data as quickBuyCreditData, the copy that later validation, recalculation
     * and finish steps read. It also saves orderId to preferences.
     */
    private fun proveActualCardsView(onClickPurchase: OnClickPurchase) {
        onClickPurchaseViewModel.quickBuyCreditData.value = onClickPurchase
        onClickPurchaseViewModel.cardListData.value?.let {
            // The add-card prompt is shown only when the user has no saved cards and no card was
            // just added.
            if (it.cards.isEmpty() && dataCardAdded.isEmpty()) {
                methodPaymentText.visibility = View.VISIBLE
                addCardToPay.visibility = View.VISIBLE
            }
        }
        if (onClickPurchaseViewModel.previousCheckedState)
            initialPaymentView(true)
        Helpers.setPrefe("orderId", onClickPurchase.orderId)
    }

    /**
     * An added card's JSON takes precedence. Otherwise the cached saved-card list, if any, fills
     * the card row.
     */
    private fun sendToSetCardData(){
        if(dataCardAdded.isNotEmpty()) serializeDataCardAdded()
        else {
            onClickPurchaseViewModel.cardListData.value?.let {
                setCardDataSelected(it)
            }
        }
    }
    /**
     * Parses the added card with the app's Gson instance and caches it in the view model, where
     * returnCardDataAdded reads it later.
     */
    private fun serializeDataCardAdded(){
        onClickPurchaseViewModel.cardDataAdded.value = Helpers.gson.fromJson(dataCardAdded, WebCard::class.java)
        setCardDataAdded()
    }

    /**
     * Nothing is shown unless the card has a token. Brands other than Visa and MasterCard keep the
     * current icon. The year is cut to its last two characters for display.
     */
    private fun setCardDataAdded() {
        onClickPurchaseViewModel.cardDataAdded.value?.let {
            if (it.token.isNotEmpty()){
                val cardType: String = it.brand
                if (cardType == "Visa"){
                    cardIconQuickBuy.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_visa_quick_buy))
                    cardIconQuickBuy.contentDescription = requireContext().getString(R.string.card_list_type_visa)
                } else if (cardType == "MasterCard"){
                    cardIconQuickBuy.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_mastercard_quick_buy))
                    cardIconQuickBuy.contentDescription = requireContext().getString(R.string.card_list_type_mc)
                }
                cardNumberQuickBuy.text = requireContext().getString(R.string.card_number_short_view, it.lastFour)
                expirationDateSecondary.text = requireContext().getString(R.string.card_expiration_short_view, it.month + "/" + it.year.takeLast(2))
                setNewCardView()
            }
        }
    }

    /**
     * The first saved card with a non-empty id becomes the selection and overrides any id passed
     * in. The add-card prompt appears only when there are no usable cards and no added card.
     */
    private fun onCardListResponseSuccess(cardList: CardListDetail) {
        onClickPurchaseViewModel.cardListData.value = cardList
        if (!cardList.cards.isNullOrEmpty() && cardList.cards[0].cardId.isNotEmpty()) {
            cardIdSelected = cardList.cards[0].cardId
            setCardDataSelected(cardList)
            methodPaymentText.visibility = View.GONE
            addCardToPay.visibility = View.GONE
            cardSelectionContainer.visibility = View.VISIBLE
        } else if (dataCardAdded.isEmpty()) {
            methodPaymentText.visibility = View.VISIBLE
            addCardToPay.visibility = View.VISIBLE
            cardSelectionContainer.visibility = View.GONE
        }
    }

    /**
     * On a failed card fetch, the add-card prompt is shown and the card row is hidden.
     */
    private fun onCardListResponseError() {
        methodPaymentText.visibility = View.VISIBLE
        addCardToPay.visibility = View.VISIBLE
        cardSelectionContainer.visibility = View.GONE
    }

    private fun setCardDataSelected(cardList: CardListDetail) {
        val cardPosition: Int = getPositionCard(cardIdSelected)
        // A changed card or a 3-character CVV from the arguments means the CVV is already known,
        // so the CVV input is hidden.
        if (isCardChanged || cardSecurityCode.length == 3) setNewCardView()
        if (!cardList.cards.isNullOrEmpty()) {
            // The index comes from getPositionCard, which falls back to 0 when the id is not
            // found, so the first card is shown then.
            val cardType: String = cardList.cards[cardPosition].cardBrand
            if (cardType == "Visa"){
                cardIconQuickBuy.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_visa_quick_buy))
                cardIconQuickBuy.contentDescription = requireContext().getString(R.string.card_list_type_visa)
            } else if (cardType == "MasterCard"){
                cardIconQuickBuy.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_mastercard_quick_buy))
                cardIconQuickBuy.contentDescription = requireContext().getString(R.string.card_list_type_mc)
            }
            cardNumberQuickBuy.text = requireContext().getString(R.string.card_number_short_view, cardList.cards[cardPosition].lastFour)
            expirationDateCard.text = requireContext().getString(R.string.card_expiration_short_view, cardList.cards[cardPosition].expirationMonth + "/" + cardList.cards[cardPosition].expirationYear)
            expirationDateSecondary.text = requireContext().getString(R.string.card_expiration_short_view, cardList.cards[cardPosition].expirationMonth + "/" + cardList.cards[cardPosition].expirationYear)
        }
    }

    /**
     * Linear search for the card id. It returns 0 when there is no list or no match, which makes
     * callers use the first card.
     */
    private fun getPositionCard(cardIdSelected: String): Int {
        var auxPosition = 0
        onClickPurchaseViewModel.cardListData.value?.let {
            for ((position, card) in it.cards.withIndex()) {
                if (card.cardId == cardIdSelected) {
                    auxPosition = position
                    break
                }
            }
        }
        return auxPosition
    }

    /**
     * Used when the card's CVV is already known. It forces the down-payment section open and
     * checked, hides the CVV input and marks the security code as valid.
     */
    private fun setNewCardView(){
        if (layoutInitialPaymentCard.visibility == View.GONE)
            layoutInitialPaymentCard.visibility = View.VISIBLE
        checkInitialPayment.isChecked = true
        cardSelectionContainer.visibility = View.VISIBLE
        cardInfoButton.visibility = View.GONE

        methodPaymentText.visibility = View.GONE
        addCardToPay.visibility = View.GONE
        cvvInputLayout.visibility = View.GONE
        expirationDateCard.visibility = View.GONE
        expirationDateSecondary.visibility = View.VISIBLE

        securityCodeIsOk = true
    }

    private fun reloadPaymentData(credit: Credit) {
        // The new payment is the furniture and clothes payments added as integers; for example,
        // "350" and "150" give the formatted "500".
        val initialPayment = (credit.furniturePayment.toInt() + credit.clothesPayment.toInt()).toString().toDecimalNumberParser()
        // Updates the cached credit data in place, so later finish bodies send the recalculated
        // totalToCredit.
        onClickPurchaseViewModel.quickBuyCreditData.value?.initialPayment?.let {
            it.totalToCredit = credit.totalCredit
            it.payment = initialPayment
        }
        initialPaymentProposedLabel.text =
            requireContext().getString(R.string.initial_payment_minimum_error, credit.newInitialPayment)

        creditTotalText.text = "$ " + credit.totalCredit.toDecimalNumberParser()
        if (editTextInitialPayment.text.isNotEmpty()) {
            initialPaymentAmount.text = '$' + editTextInitialPayment.text.toString()
        } else initialPaymentAmount.text = "$0"
        // From here on, this value is the accepted down payment that validatePurchase,
        // finishOnClickPurchase and getInitialPayment rely on. It is "$" plus the field text, or
        // "$0" when the field is empty.
        onClickPurchaseViewModel.previousInitialPayment = initialPaymentAmount.text.toString()
        paymentText.text = "$ $initialPayment"

        // Resumes a finish that was waiting for this recalculation, now with
        // previousInitialPayment updated.
        if (isNecessaryReload) {
            isNecessaryReload = false
            finishOnClickPurchase()
        }
    }

    /**
     * Returns an empty instruction when the card list is missing. A saved card's two-digit
     * expirationYear gets a "20" prefix, so "YY" becomes "20YY".
     */
    private fun returnCardDataSelected(): CardPaymentInstruction{
        var cardPaymentInstruction = CardPaymentInstruction()
        onClickPurchaseViewModel.cardListData.value?.let {
            onClickPurchaseViewModel.isUsingACardSelected.value = true
            val position: Int = getPositionCard(cardIdSelected)
            cardPaymentInstruction = CardPaymentInstruction().apply {
                blackbox = BLACKBOX
                pagoInicial = getInitialPayment()
                payMethodIdWCS = "Cybersource"
                cybstoken = it.cards[position].account
                bin = it.cards[position].firstSix
                expirationMonth = it.cards[position].expirationMonth
                expirationYear = "20" + it.cards[position].expirationYear
                cardBrand = it.cards[position].cardBrand
                lastFour = it.cards[position].lastFour
                // The CVV from the arguments is used when it has exactly 3 characters; otherwise
                // the typed field value is used.
                securityCode = if (cardSecurityCode.trim().length == 3) cardSecurityCode
                else cvvEditText.text.toString()
                save = "false"
                isSavedCard = "true"
            }
        }
        return cardPaymentInstruction
    }

    /**
     * All card details come from the WebCard parsed earlier, including its own CVV and save flag.
     * isUsingACardSelected is set to false to tell the two card sources apart.
     */
    private fun returnCardDataAdded(): CardPaymentInstruction {
        var addNewPaymentInstruction = CardPaymentInstruction()
        onClickPurchaseViewModel.cardDataAdded.value?.let {
            onClickPurchaseViewModel.isUsingACardSelected.value = false
            addNewPaymentInstruction = CardPaymentInstruction().apply {
                blackbox = BLACKBOX
                cybstoken = it.token
                pagoInicial = getInitialPayment()
                payMethodIdWCS = "Cybersource"
                bin = it.firstSix
                expirationMonth = it.month
                expirationYear = it.year
                cardBrand = it.brand
                lastFour = it.lastFour
                securityCode = it.cvv
                save = it.save.toString()
                isSavedCard = "false"
            }
        }
        return addNewPaymentInstruction
    }

    /**
     * The stored accepted amount takes precedence. For example, a stored "$500" and a field of
     * "700" give "500". Only when the stored amount is "0" does the trimmed field text apply, or
     * "0" if the field is empty.
     */
    private fun getInitialPayment(): String {
        var initialPayment = "0"
        try {
            var currentInitialPayment = onClickPurchaseViewModel.previousInitialPayment.replace("$","")
            val editTextText = editTextInitialPayment.text.toString().trim()
            initialPayment = if (currentInitialPayment == "0") {
                if (editTextText.isNotEmpty()) editTextText else "0"
            } else currentInitialPayment
        } catch (ex: Exception) { ex.localizedMessage }
        return initialPayment
    }

    /** Only digits are accepted in the initial payment and cvv fields. */
    private fun applyFiltersToEditText() {
        // If any character of an inserted chunk is not a digit, the whole chunk is dropped
        // (returns ""). Returning null keeps the input as typed, so pasting "12a" inserts nothing.
        val filter =
            InputFilter { prueba, inicio, fin, dest, inicioDest, finDest ->
            for (i in inicio until fin) {
                if (!Character.isDigit(prueba[i])) return@InputFilter ""
            }
            null
        }

        // The digit filter runs before each length cap: 10 characters for the down payment and 3
        // for the CVV.
        editTextInitialPayment.filters = arrayOf(filter, InputFilter.LengthFilter(10))
        cvvEditText.filters = arrayOf(filter, InputFilter.LengthFilter(3))
    }

    /** Objects and values for send an event after input interaction */

    private val inputFinishChecker = Runnable {
        // The warning event fires only after the quiet period and only if a minimum-amount error
        // occurred since the last report.
        if (System.currentTimeMillis() > (lastTextInserted + delay) && isFirstError) {
            isFirstError = false
            val eventLabel = getString(R.string.tag_purchase_resume_warning)
            genericQuickBuyTags(eventLabel, true, false)
        }
    }

    /**
     * Function to obtain the data for the call to
     * OneClick's finish Call since different calculations must be made
     *
     */
    private fun finishOnClickPurchase() {
        // Shows the loading state before the request branches, so it is already visible during a
        // preceding recalculation.
        onClickPurchaseViewModel.showLoadingGoTyPage.value = true

        val previousInitialPayment = onClickPurchaseViewModel.previousInitialPayment
            .replace("$","")
        // A checked down payment with no stored amount triggers a recalculation first.
        // reloadPaymentData stores the field amount and, through isNecessaryReload, calls this
        // method again.
        if (checkInitialPayment.isChecked && previousInitialPayment == "0") {
            isNecessaryReload = true
            onClickPurchaseViewModel.quickBuyCreditData.value?.let {
                requestCalculatePayment(it.initialPayment.availableTerms[
                        onClickPurchaseViewModel.positionTermItemSelected
                ].iPlazoMensual, it.orderId, it.address.state)
            }
        } else
            requestOnClickPurchaseFinish()
    }

    /**
     * Function to request the finish of the purchase
     *
     */
    private fun requestOnClickPurchaseFinish() {
        // Publishes a FinishData summary through dataToFinish before the request is sent. The
        // fields stay at their defaults when no credit data is loaded.
        val data = onClickPurchaseViewModel.dataToFinish
        val finishData = FinishData()
        onClickPurchaseViewModel.quickBuyCreditData.value?.let {
            finishData.creditTotal = it.initialPayment.totalToCredit
            finishData.cardId = cardIdSelected
            finishData.initialPayment = getInitialPayment()
            finishData.discountEmployee = ""
            finishData.totalCashEmployee = ""
        }
        data.value = finishData

        // Any of these three conditions falls back to the credit-only request: the box is
        // unchecked, the amount is invalid or the CVV is invalid.
        if (!checkInitialPayment.isChecked || !initialPaymentIsOk || !securityCodeIsOk) creditPaymentRequest()
        else creditWithInitialPaymentRequest()
    }

    /**
     * A null title or message makes !! throw, and the catch only logs it, so no alert appears.
     */
    private fun showErrorAlert(
        title: String?,
        message: String?,
        isCancelable: Boolean = false,
        isErrorSelectAddress: Boolean = false
    ) {
        try {
            bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(title!!, message!!, isCancelable, false)
            bottomSheetErrorAlert?.show(parentFragmentManager, bottomSheetErrorAlert?.tag)
            if (isErrorSelectAddress) bottomSheetErrorAlert?.updateErrorSelectAddress(isErrorSelectAddress)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Shown under the "dialog" tag and kept so that hideProgressDialog can dismiss this instance.
     */
    private fun showProgressDialog(title: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment?.show(parentFragmentManager, "dialog")
    }

    /**
     * Dismisses only the dialog shown by this fragment. Exceptions from dismissing are caught and
     * logged.
     */
    private fun hideProgressDialog() {
        try { progressDialogFragment?.dialog?.dismiss() }
        catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Every call overwrites termsPay with termPay, so the credit instruction sends the last
     * calculated term.
     */
    fun requestCalculatePayment(termPay: String, order: String, state: String) {
        val iPagoInicial = editTextInitialPayment.text.toString()
        termsPay = termPay
        val request = RequestCalculatePayment().apply {
            storeId = Helpers.getPrefe("storeid_default")
            iCliente = Helpers.getPrefe("nCliente")
            orderId = order
            iPlazo = termPay
            digital = "1"
            // The typed down payment is sent only while the checkbox is checked; otherwise the
            // calculation runs without it.
            if (checkInitialPayment.isChecked) iPagoInicial?.also { iPagIni ->
                iPagoInicialCliente = iPagIni
            }
            // The state name has its accents removed, then its first letter capitalised with
            // Locale.ROOT, so the result does not depend on the device locale.
            sEstado = Helpers.removeAccents(state).capitalize(Locale.ROOT)
        }
        checkoutViewModel.callCreditCalc(request)
        // While a finish is waiting for this recalculation, the loading state shown by
        // finishOnClickPurchase is used instead of a second dialog.
        if (!isNecessaryReload)
            showProgressDialog(
                getString(R.string.wait_a_little_without_dot),
                getString(R.string.initial_payment_calculate)
            )
    }

    /**
     * Does nothing unless both product and credit data are loaded. Down-payment events add the
     * current and proposed amounts, and term events add the fortnightly count. carrito_monto is
     * the discounted price times the quantity, for example 1000 × 2 = 2000.
     */
    private fun genericQuickBuyTags(eventLabel: String, isFromPI: Boolean, isFromChoseTerms: Boolean) {
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.quickBuyCreditData.value?.let { quickBuyCreditData ->
                onClickPurchaseViewModel.getInitialPayment = getInitialPayment()
                val quantity = productData.quantity
                val price = productData.priceDiscount.toInt() * quantity.toInt()

                val tagBundle = TagsCollection.getStockTags(
                    productData, TagsCollection.getBasicPrincipalTags(
                        productData, getString(R.string.tag_navigation), quickBuyCreditData, eventLabel
                    )
                )

                if (isFromPI) {
                    tagBundle.putString("CCPagoInicial", getInitialPayment())
                    tagBundle.putString("pago_inicial_monto", quickBuyCreditData.initialPayment.proposedDownPayment)
                }
                if (isFromChoseTerms) tagBundle.putString("numero_plazos", termMonthlySelected)

                tagBundle.putString("carrito_monto", price.toString())
                analyticsViewModel.sendToFirebase("comprasUnClic", tagBundle)
            }
        }
    }
}
