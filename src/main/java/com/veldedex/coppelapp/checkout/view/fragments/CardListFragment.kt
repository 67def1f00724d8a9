/*
 * Shows the shopper's saved cards during checkout, lets them delete a card, and on continue either
 * sends a payment instruction request for the chosen card or hands the card and its CVV to the
 * quick-buy purchase screen. All data goes through the activity-scoped CheckoutViewModel: this
 * fragment starts the calls and reacts to the LiveData results it observes in onViewCreated. Each
 * request shows a progress dialog, and the matching result or error observer hides it. Deleting is
 * a two-step cycle: a delete success sets successDeleted and reloads the list, and that reload's
 * response shows the success modal. Screen and interaction events go out through
 * AnalyticsViewModel.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.CardsData
import com.veldedex.coppelapp.checkout.model.cards.DeleteCard
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaUserFlow
import com.veldedex.coppelapp.checkout.view.adapters.CardListAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment
import com.veldedex.coppelapp.commons.ui.modal.NoCardSelectedModal
import com.veldedex.coppelapp.commons.ui.modal.TryLaterModal
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.view.fragments.OnClickPurchaseFragment
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CardListFragment : Fragment() {

    //region Variables
    private var isFromQuickBuy: Boolean = false
    lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Filled by cardListTag from skuData and reused as prod_orden_lista by every later analytics
     * tag; stays empty if cart or skuData had no value when the view was created.
     */
    var skuParsedData: String = ""
    var statusDeleteTag: String = ""
    /**
     * Read from the "nTipoFlujo" preference in onCreate; it selects the nTipoCheckout values
     * written and how pagoInicial is computed.
     */
    private var paymentFlowType: String = ""
    /**
     * Read once, when the fragment instance is constructed, so a later change to the "orderId"
     * preference is not seen by callDeleteCardToken.
     */
    private var orderId: String = Helpers.getPrefe("orderId")
    /**
     * Card id passed in by the caller; getPositionCard turns it into a row index so
     * initVisaPayment can tell whether the user picked a different card.
     */
    private var previousCardIdSelected: String = "0"
    /**
     * Set by cardDeletedSuccess and consumed once by the next cardListResponse, which then shows
     * the success modal and resets it.
     */
    private var successDeleted: Boolean = false
    /**
     * Kept so showBottomSheetDialog can update a sheet that is already visible instead of stacking
     * a second one.
     */
    private var customBottomAlertFragment: CustomBottomAlertFragment? = null
    /**
     * Holds only the most recently shown progress dialog; hideProgressDialog dismisses that one.
     */
    private var progressDialogFragment: DialogFragment? = null
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var tryLaterModal: TryLaterModal
    //endregion
    //region Views
    private lateinit var cardItemRecycler: RecyclerView
    private lateinit var withoutCardsContainer: CardView
    private lateinit var addCardButton: CustomButton
    private lateinit var cardsContinueButton: Button
    //endregion

    //region OnCreate
    companion object {
        /**
         * The argument keys written here must match the ones read back in onViewCreated.
         */
        fun instanceFromQuickBuy(fromQuickBuy: Boolean, previousCardIdSelected: String): CardListFragment {
            val instance = CardListFragment()
            val args = Bundle()
            args.putBoolean("quickBuy", fromQuickBuy)
            args.putString("previousCardIdSelected", previousCardIdSelected)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping both view models to the activity lets this screen share cards, cart and payment
        // state with the other checkout screens of the same activity.
        activity?.also {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
        }
        paymentFlowType = Helpers.getPrefe("nTipoFlujo")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first and depends only on view model data, so it does not need the views or the
        // arguments.
        cardListTag()

        // A missing previousCardIdSelected falls back to "0", which getPositionCard resolves to
        // row 0 unless a card really has that id.
        arguments?.also {
            isFromQuickBuy = it.getBoolean("quickBuy", false)
            previousCardIdSelected = it.getString("previousCardIdSelected", "0")
        }

        // The flag is true while this list is showing; it is cleared when leaving for the add-card
        // form and after a successful payment instruction.
        checkoutViewModel.isCardListVisible = true
        // Clears any earlier CVV on every view creation, including a return from the back stack,
        // so Continue needs a fresh entry before initVisaPayment goes ahead.
        checkoutViewModel.cvvCardList = ""
        // Stays up until the cardList or cardListError observer calls hideProgressDialog.
        showProgressDialog(getString(R.string.card_list_loading_title), getString(R.string.card_list_loading_message))

        cardItemRecycler = view.findViewById(R.id.cardItemRecycler)
        withoutCardsContainer = view.findViewById(R.id.withoutCardsContainer)
        addCardButton = view.findViewById(R.id.addCardButton)
        cardsContinueButton = view.findViewById(R.id.cardsContinueBtn)

        checkoutViewModel.visaPaymentInstruction.observe(viewLifecycleOwner, { r ->
            hideProgressDialog()
            // A null result or an empty paymentInstruction list is treated as a failure; only a
            // non-empty list reaches setCardResult, which reads its first element.
            if (r != null && !r.paymentInstruction.isNullOrEmpty()) {
                paymentInstructionSuccess(r)
            } else {
                showModalError()
            }
        })

        checkoutViewModel.visaPaymentInstructionError.observe(viewLifecycleOwner, { r ->
            hideProgressDialog()
            paymentInstructionFailure(r)
        })

        // Starting the call before observing is harmless, because LiveData hands the latest value
        // to a new observer; a list already cached from an earlier visit is delivered at once and
        // hides the progress dialog.
        checkoutViewModel.callCardList()

        checkoutViewModel.cardList.observe(viewLifecycleOwner, { response ->
            cardListResponse(response)
        })

        checkoutViewModel.cardListError.observe(viewLifecycleOwner, {
            cardListFailure(it)
        })

        checkoutViewModel.deleteCard.observe(viewLifecycleOwner, { r ->
            cardDeletedSuccess(r)
        })

        checkoutViewModel.deleteCardError.observe(viewLifecycleOwner, { r ->
            cardDeletedFailure(r)
        })

        checkoutViewModel.deleteCardToken.observe(viewLifecycleOwner, { r ->
            if (r?.delete!!.isNotEmpty()) {
                Helpers.setPrefe("cardToken", "")
            }
        })

        // The add-card form replaces this fragment on the back stack, so coming back recreates
        // this view and reloads the list.
        addCardButton.setOnClickListener {
            addNewCardTag()
            goToWebCardFragment(isFromQuickBuy)
            checkoutViewModel.isCardListVisible = false
        }

        cardsContinueButton.setOnClickListener {
            initVisaPayment()
        }

        // Every back stack change while this fragment is visible, such as returning from the
        // add-card form, checks for a leftover "cardToken" preference and asks the server to
        // delete it.
        parentFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            if (isVisible) {
                val cardToken = Helpers.getPrefe("cardToken")
                if (cardToken.isNotEmpty()) {
                    callDeleteCardToken()
                }
            }
        }.also { backStackListener = it })
    }

    /**
     * The listener is added again on each onViewCreated, so removing it here keeps listeners from
     * piling up and from running after this view is gone.
     */
    override fun onDestroyView() {
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }
    //endregion

    //region Card List
    private fun initCardList(response: CardListDetail) {
        // With cards, the list is shown and bound; with none, the list is hidden, the no-cards
        // container is shown and the empty-state event is logged.
        if (response.cards.isNotEmpty()) {
            cardItemRecycler.visibility = View.VISIBLE
            onSuccessCardList(response)
        }
        if (response.cards.isNullOrEmpty()) {
            cardItemRecycler.visibility = View.GONE
            withoutCardsContainer.visibility = View.VISIBLE
            emptyCardsTag()
        }
    }

    private fun onSuccessCardList(response: CardListDetail) {
        val cardList: ArrayList<CardsData> = response.cards
        val context: Context = cardItemRecycler.context
        // The adapter receives this fragment and the shared view model along with the card list.
        cardItemRecycler.adapter = CardListAdapter(context, cardList, this, checkoutViewModel)
        cardItemRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Caching as many item views as there are cards keeps every row's view out of the recycler
        // pool, so rows are not rebound while scrolling.
        cardItemRecycler.setItemViewCacheSize(cardList.size)
        cardItemRecycler.isNestedScrollingEnabled = true
    }

    /**
     * Looks up the card at cardDeleteSelected in the current cardList value and shows a
     * confirmation naming its last four digits; the dialog is not shown if the list has no value
     * or the entry is null. Confirming sends DeleteCard with the card's brand and id; the result
     * comes back through the deleteCard or deleteCardError observer.
     */
    fun showAlertDeleteCard() {
        val layout = layoutInflater.inflate(R.layout.layout_delete_confirmation, null)
        val closeDeleteModal = layout.findViewById<ImageButton>(R.id.modalClose)
        val modalTitle = layout.findViewById<TextView>(R.id.modalTitle)
        val confirmButton = layout.findViewById<CustomButton>(R.id.modalConfirmDelete)
        val cancelButton = layout.findViewById<CustomButton>(R.id.modalCancel)
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(layout)
            .setCancelable(false)
            .create()

        // Holds the localized button label that deleteActionTag sends as the interaction name.
        var actionDelete = ""

        val listCardList = checkoutViewModel.cardList
        listCardList.value?.also {
            it.cards?.also { itCards  ->
                val card = itCards[checkoutViewModel.cardDeleteSelected]
                card?.also { itCard ->
                    modalTitle.text = requireContext().getString(R.string.confirmation_delete_title, itCard.lastFour)
                    alertDialog.show()
                    showAlertTag()

                    closeDeleteModal.setOnClickListener {
                        alertDialog.dismiss()
                    }

                    cancelButton.setOnClickListener {
                        actionDelete = getString(R.string.cancelar)
                        alertDialog.dismiss()
                        deleteActionTag(actionDelete)
                    }

                    confirmButton.setOnClickListener {
                        actionDelete = getString(R.string.delete)
                        val deleteCard = DeleteCard()
                        deleteCard.cardBrand = itCard.cardBrand
                        deleteCard.cardId = itCard.cardId
                        // The progress dialog shown right after is hidden either by the reload
                        // that follows a successful delete or by cardDeletedFailure.
                        checkoutViewModel.callDeleteCard(deleteCard)
                        showProgressDialog(getString(R.string.confirmation_process_title), getString(R.string.confirmation_process_message))
                        deleteActionTag(actionDelete)
                        statusDeleteTag = getString(R.string.tag_interaction_deleting)
                        deleteProgressTag(statusDeleteTag)
                        alertDialog.dismiss()
                    }

                }
            }
        }

        // Called after create, this lets a touch outside dismiss the dialog; on the platform
        // Dialog it also turns cancelable back on despite setCancelable(false).
        alertDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Handles both the first load and the reload after a delete. A non-empty list is cached in
     * dataCardListObject for callAddPaymentInstruction; an empty response leaves the earlier
     * cached value in place.
     */
    private fun cardListResponse(response: CardListDetail) {
        hideProgressDialog()
        if (response.cards.isNotEmpty()) {
            checkoutViewModel.dataCardListObject = response
        }
        if (successDeleted) {
            statusDeleteTag = getString(R.string.tag_interaction_deleted)
            deleteProgressTag(statusDeleteTag)
            showAlertDeleteCardSuccess()
            successDeleted = false
        }
        initCardList(response)
    }
    /**
     * The list is hidden whatever the error; the error sheet appears only when errorCode is
     * non-empty, using the server's userMessage or a generic message if that is empty.
     */
    private fun cardListFailure(response: ErrorResponse) {
        cardItemRecycler.visibility = View.GONE
        withoutCardsContainer.visibility = View.VISIBLE

        hideProgressDialog()
        val errorCode = response.errorCode
        if (errorCode.isNotEmpty()) {
            val message = response.userMessage
            val title = getString(R.string.service_error_title)
            if (message.isNotEmpty()) {
                showBottomSheetDialog(title, message)
            } else {
                val body = getString(R.string.service_error_message)
                showBottomSheetDialog(title, body)
            }
        }
    }

    /**
     * Only a close button dismisses the success modal, besides a touch outside.
     */
    private fun showAlertDeleteCardSuccess() {
        val layout = layoutInflater.inflate(R.layout.layout_delete_success, null)
        val closeSuccessModal = layout.findViewById<ImageButton>(R.id.modalClose)
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(layout)
            .setCancelable(false)
            .create()

        alertDialog.show()
        closeSuccessModal.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Writes nTipoCheckout for the flow type ("1" gives "2", "2" gives "10", "3" gives "16"); any
     * other type leaves the preference as it was, and the request is sent either way.
     */
    private fun callAddPaymentInstruction(dataCardList: CardListDetail) {
        when (paymentFlowType) {
            "1" -> {
                Helpers.setPrefe("nTipoCheckout", "2")
            }
            "2" -> {
                Helpers.setPrefe("nTipoCheckout", "10")
            }
            "3" -> {
                Helpers.setPrefe("nTipoCheckout", "16")
            }
            else -> {
            }
        }

        paymentInstructionVisa(dataCardList)
    }

    private fun goToWebCardFragment(quickBuy: Boolean) {
        // Added to the back stack so the back button returns here and the back stack listener can
        // clean up a stored card token.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, WebCardFormFragment.instanceFromQuickBuy(quickBuy))
            .setTransition(TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }
    //endregion

    //region Delete Card Token
    private fun callDeleteCardToken() {
        // Pairs the order id captured at construction with the token saved under "cardToken".
        val deleteCardToken = DeleteCardToken()
        deleteCardToken.orderId = orderId
        deleteCardToken.cybstoken = Helpers.getPrefe("cardToken")
        checkoutViewModel.callDeleteCardToken(deleteCardToken)
    }
    //endregion

    //region Delete Card Response
    private fun cardDeletedSuccess(response: DeleteCardDetail) {
        // An empty delete field counts as no deletion, so no reload follows; a non-empty one
        // starts the reload whose response shows the success modal.
        if (response.delete.isNotEmpty()) {
            successDeleted = true
            checkoutViewModel.callCardList()
        }
    }

    /**
     * Unlike the list and payment failures, this always shows the sheet, falling back to the
     * generic message when either the code or the message is empty.
     */
    private fun cardDeletedFailure(response: ErrorResponse) {
        hideProgressDialog()
        val errorCode = response.errorCode
        val title = getString(R.string.service_error_title)
        if (errorCode.isNotEmpty()) {
            val message = response.userMessage
            if (message.isNotEmpty()) {
                showBottomSheetDialog(title, message)
            } else {
                showBottomSheetDialog(title, getString(R.string.service_error_message))
            }
        } else {
            showBottomSheetDialog(title, getString(R.string.service_error_message))
        }
    }
    //endregion

    //region Payment Instruction Visa + Success Form Response

    fun initVisaPayment() {
        // Compares the row of the previously chosen card with the current selection; for example,
        // a previous id that matches no card gives row 0, so picking row 2 makes isCardChanged
        // true and picking row 0 makes it false.
        val positionCardSelected = getPositionCard(previousCardIdSelected)
        val isCardChanged = positionCardSelected != checkoutViewModel.cardSelected
        // A CVV is required; without one the no-card-selected modal is shown. If cardList has no
        // value, nothing happens.
        if (checkoutViewModel.cvvCardList?.isNotEmpty() == true) {
            checkoutViewModel.cardList.value?.also {
                if (isFromQuickBuy) {
                    // The quick-buy path skips the payment instruction and passes the card id, the
                    // changed flag and the CVV to the purchase screen.
                    val cardId = it.cards!![checkoutViewModel.cardSelected].cardId
                    goOnClickPurchaseFragment(isCardChanged, cardId, checkoutViewModel.cvvCardList)
                } else {
                    if (!isFromQuickBuy) {
                        // This path builds the request from the cached dataCardListObject, not
                        // from the live cardList value.
                        callAddPaymentInstruction(checkoutViewModel.dataCardListObject)
                    }
                }
            }
        } else {
            showModalError(NoCardSelectedModal())
        }
    }

    /**
     * Builds the payment instruction from the card at cardSelected plus stored preferences and
     * sends it through the view model; the progress dialog stays until the result or error
     * observer hides it.
     */
    private fun paymentInstructionVisa(response: CardListDetail) {
        showProgressDialog(getString(R.string.payment_process_title), getString(R.string.payment_process_message))

        val visaPaymentInstruction = VisaPaymentInstruction()
        visaPaymentInstruction.addressId = Helpers.getPrefe("addressId", "")
        visaPaymentInstruction.bin = response.cards!![checkoutViewModel.cardSelected].firstSix
        visaPaymentInstruction.blackbox = "${getString(R.string.VISA_BLACKBOX)}..."
        visaPaymentInstruction.cardBrand = response.cards!![checkoutViewModel.cardSelected].cardBrand
        visaPaymentInstruction.cybstoken = response.cards!![checkoutViewModel.cardSelected].account
        visaPaymentInstruction.devFingerprint = Helpers.getPrefe("pushUserId", "")
        visaPaymentInstruction.expirationMonth = response.cards!![checkoutViewModel.cardSelected].expirationMonth
        // A two-digit year is widened by prefixing "20", so "27" is sent as "2027".
        visaPaymentInstruction.expirationYear = "20${response.cards!![checkoutViewModel.cardSelected].expirationYear}"
        visaPaymentInstruction.FlagRiesgo = ""
        visaPaymentInstruction.IdPlayer = Helpers.getPrefe("pushUserId", "")
        visaPaymentInstruction.ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
        visaPaymentInstruction.lastFour = response.cards!![checkoutViewModel.cardSelected].lastFour
        checkoutViewModel.bundlePayment.value?.also {
            // For flow types "2" and "3" or the credit flow name, bundlePayment is sent as is;
            // otherwise shipping is added by getTotalWithShipping. An empty bundlePayment leaves
            // pagoInicial unset. This check reads checkoutFlowName before paymentInstructionTag
            // appends the card flow name to it.
            if (paymentFlowType == "2" || paymentFlowType == "3" || checkoutViewModel.checkoutFlowName == requireActivity().getString(R.string.flow_credit_name)) {
                if (it.isNotEmpty()) visaPaymentInstruction.pagoInicial = it
            } else {
                if (it.isNotEmpty()) visaPaymentInstruction.pagoInicial = getTotalWithShipping(it)
            }
        }
        visaPaymentInstruction.payMethodIdWCS = "Cybersource"
        visaPaymentInstruction.securityCode = checkoutViewModel.cvvCardList
        visaPaymentInstruction.salechannel = "APP"
        visaPaymentInstruction.storeId = Helpers.getPrefe("storeid_default", "")
        visaPaymentInstruction.typeservice = "VENTA"
        visaPaymentInstruction.userType = "R"
        visaPaymentInstruction.save = "false"
        visaPaymentInstruction.isSavedCard = "true"

        // The tag runs after the request and changes checkoutFlowName, so this order affects what
        // the credit-flow check above sees on a later attempt.
        checkoutViewModel.callVisaPaymentInstruction(visaPaymentInstruction)

        paymentInstructionTag(response)
    }

    private fun paymentInstructionSuccess(visaPaymentInstruction: VisaPaymentInstructionDetail) {
        setCardResult(visaPaymentInstruction)
    }

    private fun paymentInstructionFailure(response: ErrorResponse) {
        hideProgressDialog()
        val errorCode = response.errorCode
        if (errorCode.isNotEmpty()) {
            val message = response.userMessage
            val title = getString(R.string.service_error_title)
            if (message.isNotEmpty()) {
                showBottomSheetDialog(title, message)
            } else {
                val body = getString(R.string.service_error_message)
                showBottomSheetDialog(title, body)
            }
        }
    }

    private fun goOnClickPurchaseFragment(isCardChanged: Boolean, cardId: String, cvv: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, OnClickPurchaseFragment.cardListInstance(isCardChanged, cardId, cvv))
            .setTransition(TRANSIT_FRAGMENT_CLOSE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Runs only for a non-empty instruction list. It writes nTipoCheckout "17" for flow types "1"
     * to "3" and sets bTarjeta for "1" and "3". It then stores the CVV in secure preferences and
     * the first instruction id, and publishes a VisaUserFlow marked as coming from the card list.
     */
    private fun setCardResult(paymentInstruction: VisaPaymentInstructionDetail) {
        when (paymentFlowType) {
            "1" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
                Helpers.setPrefeBool("bTarjeta", true)
            }
            "2" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
            }
            "3" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
                Helpers.setPrefeBool("bTarjeta", true)
            }
            else -> {
            }
        }

        Helpers.setSecurePrefe("pay_data_cc_cvc", checkoutViewModel.cvvCardList)
        Helpers.setPrefe("paymentInstructionId", paymentInstruction.paymentInstruction[0].paymentInstructionId)

        checkoutViewModel.isCardListVisible = false

        val flowData = VisaUserFlow()
        flowData.fromVisaWebView = false
        flowData.fromVisaCardList = true
        checkoutViewModel.visaUserFlow.value = flowData
    }
    //endregion

    //region Get Total Checkout with Shipping
    private fun getTotalWithShipping(orderTotal: String): String {
        var totalWithShipping = orderTotal
        try {
            val resume = totalWithShipping.toInt()
            val shippingCost = checkoutViewModel.shippingCost.value
            totalWithShipping = if (!shippingCost.isNullOrEmpty() && shippingCost.toInt() > 0) {
                totalWithShipping.toInt().plus(shippingCost.toInt()).toString()
            } else {
                resume.toString()
            }
        } catch (ex: Exception) {
            // A non-numeric amount keeps the original total
        }
        return totalWithShipping
    }

    /**
     * Linear search by cardId; both a missing list value and an id with no match return 0, which
     * cannot be told apart from the first card.
     */
    private fun getPositionCard(cardIdSelected: String): Int {
        checkoutViewModel.cardList.value?.also {
            for ((index, card) in it.cards!!.withIndex()) {
                if (card.cardId == cardIdSelected) return index
            }
        }
        return 0
    }
    //endregion

    //region Bottom Sheet with Error
    private fun showBottomSheetDialog(title: String, body: String) {
        if (customBottomAlertFragment == null) {
            customBottomAlertFragment = CustomBottomAlertFragment.visaFlowInstance(title, body, true)
            customBottomAlertFragment?.show(parentFragmentManager, customBottomAlertFragment?.tag)
        } else {
            if (customBottomAlertFragment!!.isVisible) {
                customBottomAlertFragment?.updateContent(title, body)
            } else {
                customBottomAlertFragment = CustomBottomAlertFragment.visaFlowInstance(title, body, true)
                customBottomAlertFragment?.show(parentFragmentManager, customBottomAlertFragment?.tag)
            }
        }
    }
    //endregion

    //region Utils for ProgressDialog
    private fun showProgressDialog(title: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment?.show(parentFragmentManager, "dialog")
    }

    /**
     * Dismisses the dialog behind the stored fragment; exceptions are printed and swallowed so a
     * dismiss failure inside an observer callback does not crash the screen.
     */
    private fun hideProgressDialog() {
        try {
            progressDialogFragment?.also {
                if (it.dialog != null) {
                    it.dialog!!.dismiss()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    //endregion

    //region Analytics Tagging
    private fun cardListTag() {
        // Sends the event only when both cart and skuData have values, and as a side effect stores
        // the SKU string reused by every later tag.
        checkoutViewModel.cart.value?.also {
            checkoutViewModel.skuData.value?.also { itSku ->
                skuParsedData = itSku
                val bundle = Bundle().apply {
                    putString(
                        "nav_ruta",
                        "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta"
                    )
                    putString("nav_tipoevento", "s")
                    putString("carrito_monto", it.saleResume.total)
                    putString("carrito_id", it.orderId)
                    putString("prod_orden_lista", skuParsedData)
                }
                analyticsViewModel.sendToFirebase("metodoPago", bundle)
            }
        }
    }

    /**
     * Shares the route and cart fields of cardListTag and adds a fixed interaction name; it is
     * skipped while cart has no value.
     */
    private fun addNewCardTag() {
        checkoutViewModel.cart.value?.also {
            val bundle = Bundle().apply {
                putString(
                    "nav_ruta",
                    "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta"
                )
                putString("nav_tipoevento", "i")
                putString("carrito_monto", it.saleResume.total)
                putString("carrito_id", it.orderId)
                putString("prod_orden_lista", skuParsedData)
                putString("interaccion_nombre", "Agregar otra tarjeta")
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Logged from initCardList when the response has no cards; it is skipped while cart has no
     * value.
     */
    private fun emptyCardsTag() {
        checkoutViewModel.cart.value?.also {
            val bundle = Bundle().apply {
                putString(
                    "nav_ruta",
                    "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta"
                )
                putString("nav_tipoevento", "i")
                putString("carrito_monto", it.saleResume.total)
                putString("carrito_id", it.orderId)
                putString("prod_orden_lista", skuParsedData)
                putString("interaccion_nombre", "Aún no tienes tarjetas guardadas")
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Logged when the delete confirmation opens, using the modal's own route.
     */
    private fun showAlertTag() {
        checkoutViewModel.cart.value?.also {
            val bundle = Bundle().apply {
                putString(
                    "nav_ruta",
                    "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta/modal-eliminar-tarjeta"
                )
                putString("nav_tipoevento", "s")
                putString("carrito_monto", it.saleResume.total)
                putString("carrito_id", it.orderId)
                putString("prod_orden_lista", skuParsedData)
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Records which confirmation button was pressed, using the localized label passed in.
     */
    private fun deleteActionTag(action: String) {
        checkoutViewModel.cart.value?.also {
            val bundle = Bundle().apply {
                putString(
                    "nav_ruta",
                    "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta/modal-eliminar-tarjeta"
                )
                putString("nav_tipoevento", "i")
                putString("carrito_monto", it.saleResume.total)
                putString("carrito_id", it.orderId)
                putString("prod_orden_lista", skuParsedData)
                putString("interaccion_nombre", action)
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Sent twice per successful delete: with the deleting label on confirm and with the deleted
     * label when the reload arrives.
     */
    private fun deleteProgressTag(action: String) {
        checkoutViewModel.cart.value?.also {
            val bundle = Bundle().apply {
                putString(
                    "nav_ruta",
                    "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta/modal-eliminar-tarjeta"
                )
                putString("nav_tipoevento", "i")
                putString("carrito_monto", it.saleResume.total)
                putString("carrito_id", it.orderId)
                putString("prod_orden_lista", skuParsedData)
                putString("interaccion_nombre", action)
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Appends the card flow name to checkoutFlowName on each call, so "" becomes the card name and
     * "X" becomes "X - " plus the card name. The event is sent only when cart and all six payment
     * LiveData values are non-null.
     */
    private fun paymentInstructionTag(detail: CardListDetail) {
        val currentFlow = checkoutViewModel.checkoutFlowName
        if (currentFlow.isNotEmpty()) {
            checkoutViewModel.checkoutFlowName = "$currentFlow - ${getString(R.string.flow_card_name)}"
        } else {
            checkoutViewModel.checkoutFlowName = getString(R.string.flow_card_name)
        }

        checkoutViewModel.cart.value?.also {
            checkoutViewModel.bundlePayment.value?.also { itBundlePayment ->
                checkoutViewModel.electronicMoneyUsed.value?.also { itElectronicMoneyUsed ->
                    checkoutViewModel.fromCreditVeldedex.value?.also { itFromCreditVeldedex ->
                        checkoutViewModel.creditAmountUsed.value?.also { itCreditAmountUsed ->
                            checkoutViewModel.electronicMoneyAvailable.value?.also { itElectronicMoneyAvailable ->
                                checkoutViewModel.currentAccountAmount.value?.also { itCurrentAccountAmount ->
                                    //construct Bundle
                                    val bundle = Bundle().apply {
                                        putString(
                                            "nav_ruta",
                                            "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta"
                                        )
                                        putString("nav_tipoevento", "i")
                                        putString("prod_orden_lista", skuParsedData)
                                        putString("carrito_monto", it.saleResume.total)
                                        putString("carrito_id", it.orderId)
                                        putString("metodoPago", checkoutViewModel.checkoutFlowName)
                                        // The credit flag picks the flow label and whether
                                        // CCPagoInicial carries bundlePayment or "0".
                                        if (itFromCreditVeldedex) {
                                            putString("flujoPago", "Crédito Veldedex")
                                            putString("CCPagoInicial", itBundlePayment)
                                        } else {
                                            putString("flujoPago", "Tarjeta de crédito o débito")
                                            putString("CCPagoInicial", "0")
                                        }
                                        putString("efectivoMonto", "0")
                                        putString("efectivoAfiliado", "N/A")
                                        putString("TDCDMonto", itBundlePayment)
                                        putString(
                                            "TDCDBanco",
                                            detail.cards!![checkoutViewModel.cardSelected].cardBrand
                                        )
                                        putString("CCMonto", itCreditAmountUsed)
                                        putString("DEMonto", itElectronicMoneyUsed)
                                        putString("DEDisponible", itElectronicMoneyAvailable)
                                        putString("visaCO", itBundlePayment)
                                        putString("cuentaCorriente", itCurrentAccountAmount)
                                        putString("montoPC", it.saleResume.total)
                                        putString("montoMP", "N/A")
                                        putString("boveda", "1")
                                        putString("interaccion_nombre", "Método de pago - Continuar revisión de orden")
                                    }
                                    analyticsViewModel.sendToFirebase("metodoPago", bundle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region Show Error Modal
    private fun showModalError() {
        // Shown on the parent fragment manager. Outside quick buy, back-to-home only sets
        // isErrorDialogDismissed for whatever observes it; in quick buy, it dismisses the modal
        // and pops the back stack to leave this screen.
        tryLaterModal = TryLaterModal()
        tryLaterModal.show(parentFragmentManager, "Error")
        tryLaterModal.onCloseButton = { tryLaterModal.dismiss() }
        tryLaterModal.onBackToHomeButton = {
            if (!isFromQuickBuy) {
                checkoutViewModel.isErrorDialogDismissed.value = true
            } else {
                tryLaterModal.dismiss()
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Shown on the child fragment manager, so the modal belongs to this fragment; both of its
     * buttons only dismiss it.
     */
    private fun showModalError(ModalView: CustomModalBaseFragment) {
        ModalView.show(childFragmentManager, "Error")
        ModalView.onCloseButton = { ModalView.dismiss() }
        ModalView.onBackToHomeButton = {
            ModalView.dismiss()
        }
    }
    //endregion
}
