/*
 * Shows the one-click purchase summary and carries it through to a finished order. It gets a quote
 * through OnClickPurchaseViewModel, fills in the recipient, address and delivery date, opens the
 * credit or collaborator subfragment in R.id.flowView, and starts the purchase from a slider or a
 * button. Results come back through LiveData observers, which switch between the summary, a
 * finishing skeleton, error alerts and the thank-you page that the host activity shows. State is
 * shared through activity-scoped view models and through fields on OnClickPurchaseActivity such as
 * firstOpen, isLoadingService, addressDelivery and isIncompleteDeliveryAddress. onCreate binds
 * view models and arguments; then onViewCreated binds views, registers observers, reads the flow
 * flags and requests or reuses the quote.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult
import com.veldedex.coppelapp.address.presentation.AddressSelectedContract
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.ui.modal.InsufficientCreditModal
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.extension.toAddressDelivery
import com.veldedex.coppelapp.onClickPurchase.model.AddressDelivery
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseBody
import com.veldedex.coppelapp.onClickPurchase.model.TagsCollection
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity
import com.veldedex.coppelapp.onClickPurchase.viewmodel.OnClickPurchaseViewModel
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives one purchase summary inside OnClickPurchaseActivity. Beyond the card arguments and the
 * two flow flags, it reads quote, product and totals from view models and writes progress flags
 * back onto the activity. The host must be an OnClickPurchaseActivity, because onCreate casts to
 * it and nearly every method reaches through that reference.
 */
@AndroidEntryPoint
class OnClickPurchaseFragment : Hilt_OnClickPurchaseFragment() {

    /**
     * Scoped to the activity, so the quote, product data and result LiveData it holds outlive this
     * fragment when R.id.flowView is replaced.
     */
    private lateinit var onClickPurchaseViewModel: OnClickPurchaseViewModel

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Card choice taken from the arguments. In the credit flow it is forwarded unchanged to
     * CreditOnClickFragment, and cardIdSelected also goes to the credit thank-you page. The
     * defaults "0", "0" and "" hold when the matching argument is absent.
     */
    private var isCardChanged = false
    private var cardIdSelected = "0"
    private var cardSecurityCode = "0"
    private var dataCardAdded = ""

    /**
     * Copied from onClickPurchaseFlow in onViewCreated, and both stay false until then. With both
     * false, no quote request, subflow or purchase is started. Most branches test creditFlow
     * first, while goThankYouPage tests collaboratorFlow first.
     */
    private var collaboratorFlow: Boolean = false
    private var creditFlow: Boolean = false

    /**
     * Created anew each time showErrorInsufficientCredit runs.
     */
    private lateinit var insufficientCreditModal: InsufficientCreditModal
    private lateinit var onClickPurchaseActivity: OnClickPurchaseActivity

    private lateinit var containerLoadingLayout: LinearLayout
    private lateinit var containerOnClickPurchase: ConstraintLayout
    private lateinit var containerOnClickPurchaseScroll: NestedScrollView
    private lateinit var closeDialogButton: ImageButton
    private lateinit var deliveryDateText: TextView
    private lateinit var addressText: TextView
    private lateinit var warningAddressLayout: LinearLayout
    private lateinit var containerSwipeLayout: LinearLayout
    private lateinit var containerSkeletonFinish: LinearLayout
    private lateinit var swipeFinishOnClickPurchase: SlideToActView
    private lateinit var containerAddressLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var buyNowButton: CustomButton
    private lateinit var containerSwipeButton: RelativeLayout

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A null result leaves the current address as it is. Otherwise
     * the activity's address is replaced and the address text is rendered again.
     */
    private val requestActivityForResult = this.registerForActivityResult(
        AddressSelectedContract()
    ) { result ->
        if (result !== null) {
            onClickPurchaseActivity.addressDelivery = result.toAddressDelivery()
            addressText.text = onClickPurchaseActivity.getAddressDeliveryText()
        }
    }

    /**
     * Runs before the view exists. The view models and activity reference are bound only when an
     * activity is attached, and the cast throws ClassCastException under any other activity type.
     * If activity is null these lateinit fields stay unset, and the first later access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            onClickPurchaseViewModel = ViewModelProvider(it).get(OnClickPurchaseViewModel::class.java)
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            onClickPurchaseActivity = it as OnClickPurchaseActivity
        }

        // Missing keys fall back to defaults. cardListInstance never sets dataCardAdded, so it
        // reads "". addCardInstance sets only dataCardAdded, so the card fields read false, "0"
        // and "0".
        arguments?.let {
            isCardChanged =  it.getBoolean("isCardChanged", false)
            cardIdSelected = it.getString("cardIdSelected", "0")
            cardSecurityCode = it.getString("cardSecurityCode", "0")
            dataCardAdded = it.getString("dataCardAdded", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_on_click_purchase, container, false)
    }

    /**
     * Hidden on every resume rather than once, so the bar stays hidden after returning from the
     * address screen.
     */
    override fun onResume() {
        super.onResume()
        onClickPurchaseActivity.supportActionBar?.hide()
    }

    /**
     * Order matters here. Views must be bound before any observer or helper touches them,
     * observers are registered before a request is sent, and the flow flags are read before
     * requestConsultQuickBuy branches on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        // goThankYouPage sets this back to false.
        onClickPurchaseViewModel.isFirstView = true
        showHideSwipeButton()
        initListenersViewModel()

        // If onClickPurchaseFlow holds no value, both flags keep their false defaults.
        onClickPurchaseViewModel.onClickPurchaseFlow.value?.apply {
            creditFlow = this.credit
            collaboratorFlow = this.collaborator
        }

        // A non-empty actualViewName means a quote is already held, so it is reused instead of
        // requested. An empty name triggers a fresh request, and a null value does neither.
        onClickPurchaseViewModel.actualViewName.value?.let {
            if (it.isNotEmpty()) {
                onClickPurchaseViewModel.onClickPurchase.value?.let {
                    initOnClickPurchase(it)
                    prepareFlowPurchase()
                }
            } else {
                requestConsultQuickBuy()
            }
        }

        initListeners()

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they receive values while the view is started
     * and are removed with the view. Each observer forwards to a UI method below.
     */
    private fun initListenersViewModel() {

        // A true value marks a failed processing step. The credit flow only re-arms the slider.
        // The collaborator flow also shows the insufficient-credit modal and hides the summary
        // until that modal is closed.
        onClickPurchaseViewModel.errorProcessing.observe(viewLifecycleOwner) {
            if (it) {
                if (creditFlow) {
                    swipeFinishOnClickPurchase.resetSlider()
                } else if(collaboratorFlow) {
                    showErrorInsufficientCredit()
                    containerOnClickPurchaseScroll.visibility = View.GONE
                    swipeFinishOnClickPurchase.resetSlider()
                }
            }
        }

        // Carries the payment method string, and null or empty values trigger no navigation.
        onClickPurchaseViewModel.onClickPurchaseFinish.observe(viewLifecycleOwner){
            if (!it.isNullOrEmpty()) {
                goThankYouPage(it)
            }
        }

        onClickPurchaseViewModel.errorOnClickPurchaseFinish().observe(viewLifecycleOwner) {
            showErrorRequestOnClickPurchaseFinish()
        }

        // A new quote first opens the subfragment for the active flow and then fills in the
        // address and delivery date.
        onClickPurchaseViewModel.onClickPurchase.observe(viewLifecycleOwner) {
            if (it != null) {
                prepareFlowPurchase()
                initOnClickPurchase(it)
            }
        }

        onClickPurchaseViewModel.errorOnClickPurchase().observe(viewLifecycleOwner) {
            showErrorRequestConsultOnClickPurchase()
        }

        onClickPurchaseViewModel.showResume.observe(viewLifecycleOwner) {
            if (it) setViewResumeOnClickPurchase()
        }

        onClickPurchaseViewModel.showErrorService.observe(viewLifecycleOwner) {
            if (it) showErrorRequestConsultOnClickPurchase()
        }

        // Switches to the finishing skeleton while the purchase is being processed.
        onClickPurchaseViewModel.showLoadingGoTyPage.observe(viewLifecycleOwner) {
            if (it) {
                setViewLoadingPurchase()
            }
        }
    }

    /**
     * Clears the activity's error flag and sends the initial modal tag only while firstOpen is
     * true. It then replaces R.id.flowView with the subfragment for the active flow. Each
     * transaction is added to the back stack, so Back pops the subfragment.
     */
    private fun prepareFlowPurchase() {
        onClickPurchaseActivity.isFirstError = false

        if (onClickPurchaseActivity.firstOpen) {
            genericQuickBuyTags(
                getString(R.string.tag_navigation),
                getString(R.string.tag_modal_message_init),
                genericData = false,
                multiplePayments = false,
                defaultOp = true
            )
        }

        if (creditFlow) {
            goOnClickCreditFragment(isCardChanged, cardIdSelected, cardSecurityCode, dataCardAdded)
        } else if (collaboratorFlow) {
            goOnClickCollaboratorFragment()
        }
    }

    /**
     * An empty orderId counts as a failed quote and shows the generic error alert instead of the
     * summary. When firstOpen is already false the summary is shown straight away; on first open
     * this method does not show it.
     */
    private fun initOnClickPurchase(onClickPurchase: OnClickPurchase) {
        if (onClickPurchase.orderId.isNotEmpty()) {
            setAddressDelivery(onClickPurchase.address)
            deliveryDateText.text = onClickPurchaseActivity.getDeliverDate(onClickPurchase.deliveryDate)
            if (!onClickPurchaseActivity.firstOpen) {
                setViewResumeOnClickPurchase()
            }
        } else {
            onClickPurchaseActivity.showErrorAlert(
                getString(R.string.error_title),
                getString(R.string.error_message)
            )
        }
    }

    /**
     * With neither flag set, no request is made.
     */
    private fun requestConsultQuickBuy() {
        if (creditFlow) {
            creditRequest()
        } else if (collaboratorFlow) {
            collaboratorRequest()
        }
    }

    /**
     * Sends nothing when productData holds no value. Store and city come from preferences with ""
     * as the fallback. The remaining fields not taken from product or user are fixed values.
     */
    private fun creditRequest() {
        onClickPurchaseViewModel.productData.value?.let { product ->
            val user = onClickPurchaseActivity.getClientUser()
            onClickPurchaseViewModel.callOnClickPurchase(
                OnClickPurchaseBody().apply {
                    this.storeId = Helpers.getPrefe("storeid_default", "")
                    this.cityId = Helpers.getPrefe("num_ciudad", "")
                    this.partNumber = product.partNumber
                    this.quantity = product.quantity
                    this.productId = product.productId
                    this.digital = "1"
                    this.iTipoOpcion = "1"
                    this.iCliente = user.client.toString()
                    this.iPagoInicialCliente = "-1"
                    this.iPlazo = "0"
                    this.fechaNacimiento = ""
                }
            )
        }
    }

    /**
     * The collaborator body sets employee = true and carries no client or payment-plan fields.
     */
    private fun collaboratorRequest() {
        onClickPurchaseViewModel.productData.value?.let { product ->
            onClickPurchaseViewModel.callOnClickPurchase(
                OnClickPurchaseBody().apply {
                    this.storeId = Helpers.getPrefe("storeid_default", "")
                    this.employee = true
                    this.cityId = Helpers.getPrefe("num_ciudad", "")
                    this.partNumber = product.partNumber
                    this.productId = product.productId
                    this.quantity = product.quantity
                }
            )
        }
    }

    /**
     * Passes the card arguments through to the credit subfragment's cardsInstance factory.
     */
    private fun goOnClickCreditFragment(isCardChanged: Boolean, cardIdSelected: String, cardSecurityCode: String, dataCardAdded: String) {
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.flowView,
                CreditOnClickFragment.cardsInstance(isCardChanged, cardIdSelected, cardSecurityCode, dataCardAdded)
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun goOnClickCollaboratorFragment() {
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.flowView,
                CollaboratorOnClickFragment()
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Clears isFirstView before dispatching to the flow-specific page.
     */
    private fun goThankYouPage(paymentMethod: String) {
        onClickPurchaseViewModel.isFirstView = false
        if (collaboratorFlow) {
            goThankYouPageCollaborator(paymentMethod)
        } else if (creditFlow) {
            goThankYouPageCredit(paymentMethod)
        }
    }

    /**
     * Needs both dataToFinish and quickBuyCreditData; if either is null, no tag is sent and no
     * navigation happens. The credit page receives the total, initial payment, formatted delivery
     * date and selected card id.
     */
    private fun goThankYouPageCredit(paymentMethod: String) {
        this.onClickPurchaseViewModel.dataToFinish.value?.let { finalMTO ->
            onClickPurchaseViewModel.quickBuyCreditData.value?.let { onClickFinal ->
                genericQuickBuyTags(
                    getString(R.string.tag_navigation),
                    getString(R.string.tag_modal_message_preparing),
                    genericData = true,
                    multiplePayments = true,
                    defaultOp = false
                )
                onClickPurchaseActivity.isLoadingService = false
                val total = finalMTO.creditTotal
                val iInicial = finalMTO.initialPayment

                onClickPurchaseActivity.goThankYouPageFragment(
                    paymentMethod,
                    total,
                    iInicial,
                    onClickPurchaseActivity.getDeliverDate(onClickFinal.deliveryDate),
                    cardIdSelected
                )
            }
        }
    }

    /**
     * Same guard, but using quickBuyEmployeeData. The collaborator call passes the discount before
     * the date and the total after it, which is a different parameter list from the credit call.
     */
    private fun goThankYouPageCollaborator(paymentMethod: String) {
        this.onClickPurchaseViewModel.dataToFinish.value?.let { finalMTO ->
            onClickPurchaseViewModel.quickBuyEmployeeData.value?.let { onClickFinal ->
                genericQuickBuyTags(
                    getString(R.string.tag_navigation),
                    getString(R.string.tag_modal_message_preparing),
                    genericData = true,
                    multiplePayments = true,
                    defaultOp = false
                )
                onClickPurchaseActivity.isLoadingService = false
                val discount = finalMTO.discountEmployee
                val total = finalMTO.totalCashEmployee

                onClickPurchaseActivity.goThankYouPageFragment(
                    paymentMethod,
                    discount,
                    onClickPurchaseActivity.getDeliverDate(onClickFinal.deliveryDate),
                    total
                )
            }
        }
    }

    /**
     * The close and change-address listeners send credit tags when creditFlow is set and employee
     * tags otherwise. The slider and the buy-now button both call finishBuy, and
     * showHideSwipeButton makes one of them visible.
     */
    private fun initListeners() {
        closeDialogButton.setOnClickListener {
            if (creditFlow) {
                genericQuickBuyTags(
                    getString(R.string.tag_navigation),
                    getString(R.string.tag_purchase_resume_close),
                    genericData = false,
                    multiplePayments = false,
                    defaultOp = false
                )
            } else {
                genericQuickBuyTags(
                    getString(R.string.tag_navigation_employee),
                    getString(R.string.tag_purchase_resume_close),
                    genericData = false,
                    multiplePayments = true,
                    defaultOp = false
                )
            }
            // Finishes the whole activity, not just this fragment.
            onClickPurchaseActivity.finish()
        }

        containerAddressLayout.setOnClickListener {
            if (creditFlow) {
                genericQuickBuyTags(
                    getString(R.string.tag_navigation),
                    getString(R.string.tag_purchase_resume_change_address),
                    genericData = false,
                    multiplePayments = false,
                    defaultOp = false
                )
            } else {
                genericQuickBuyTags(
                    getString(R.string.tag_navigation_employee),
                    getString(R.string.tag_purchase_resume_change_address),
                    genericData = false,
                    multiplePayments = true,
                    defaultOp = false
                )
            }
            goToAddressActivity()
        }

        swipeFinishOnClickPurchase.onSlideCompleteListener = object :
            SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                finishBuy()
            }
        }

        buyNowButton.setOnClickListener {
            finishBuy()
        }
    }

    /**
     * The tag is sent before the address check, so a blocked attempt is still logged. With an
     * incomplete address the slider is reset and nothing is bought. Otherwise, setting
     * doProcessCollaboratorBuy or doProcessCreditBuy to true hands the purchase to whatever
     * observes those LiveData. LiveData.value must be set on the main thread, which click and
     * slide callbacks satisfy.
     */
    private fun finishBuy() {
        if (creditFlow) {
        genericQuickBuyTags(
            getString(R.string.tag_navigation),
            getString(R.string.tag_purchase_resume_slip),
            genericData = true,
            multiplePayments = false,
            defaultOp = false
        )
        } else {
            genericQuickBuyTags(
                getString(R.string.tag_navigation),
                getString(R.string.tag_purchase_resume_slip),
                genericData = false,
                multiplePayments = true,
                defaultOp = false
            )
        }
        if (onClickPurchaseActivity.isIncompleteDeliveryAddress) {
            swipeFinishOnClickPurchase.resetSlider()
        } else if (collaboratorFlow) {
            onClickPurchaseViewModel.doProcessCollaboratorBuy.value = true
        } else if (creditFlow) {
            onClickPurchaseViewModel.doProcessCreditBuy.value = true
        }
    }

    /**
     * Stores the address on the activity so that getAddressDeliveryText and finishBuy's check see
     * it. Only an empty neighborhood marks the address incomplete. For example, "" shows the
     * warning and sends the warning tag, while a null neighborhood makes the comparison false, so
     * the address counts as complete.
     */
    private fun setAddressDelivery(addressDelivery: AddressDelivery) {
        onClickPurchaseActivity.addressDelivery = addressDelivery
        titleText.text =
            requireContext().getString(
                R.string.on_click_purchase_title,
                addressDelivery.firstName
            )
        if (addressDelivery?.neighborhood?.isEmpty() == true) {
            onClickPurchaseActivity.isIncompleteDeliveryAddress = true
            warningAddressLayout.visibility = View.VISIBLE

            genericQuickBuyTags(
                getString(R.string.tag_navigation),
                getString(R.string.tag_purchase_resume_warning_address),
                genericData = true,
                multiplePayments = true,
                defaultOp = false
            )

        } else {
            onClickPurchaseActivity.isIncompleteDeliveryAddress = false
            warningAddressLayout.visibility = View.GONE
        }
        addressText.text = onClickPurchaseActivity.getAddressDeliveryText()
    }

    /**
     * Launches the address picker through the launcher registered above. The boolean and string
     * arguments are fixed for this screen.
     */
    private fun goToAddressActivity() {
        activity?.let {
            requestActivityForResult.launch(
                DataIntentForResult(
                    it,
                    manageAnalyticsDataToAddress(),
                    false,
                    true,
                    false,
                    "",
                    false
                )
            )
        }
    }

    /**
     * Analytics data handed to the address screen, built from the one-click route string and the
     * event type "s".
     */
    private fun manageAnalyticsDataToAddress(): AnalyticsData =
        AnalyticsData().apply {
            this.navRoute = getString(R.string.addressNavRouteOneClickPurchase)
            this.navEventType = "s"
        }

    /**
     * The modal's close button brings back the summary that the errorProcessing observer hid, and
     * its back-to-home button finishes the activity.
     */
    private fun showErrorInsufficientCredit() {
        insufficientCreditModal = InsufficientCreditModal()
        insufficientCreditModal.show(parentFragmentManager, "Error")
        insufficientCreditModal.setOnCloseButton {
            insufficientCreditModal.dismiss()
            containerOnClickPurchaseScroll.visibility = View.VISIBLE
        }
        insufficientCreditModal.setOnBackToHomeButton {
            onClickPurchaseActivity?.finish()
        }
    }

    /**
     * Called when the quote request fails or when showErrorService is true. It sets isFirstError,
     * which prepareFlowPurchase clears on the next quote, and hides the loading layout. It also
     * makes the container background transparent before alerting.
     */
    private fun showErrorRequestConsultOnClickPurchase() {
        onClickPurchaseActivity.isLoadingService = false
        onClickPurchaseActivity.isFirstError = true
        containerLoadingLayout.visibility = View.GONE
        containerOnClickPurchase.background =  ContextCompat.getDrawable(onClickPurchaseActivity, R.color.transparent)
        onClickPurchaseActivity.firstErrorTags(getString(R.string.tag_thank_you_page_error), true)
        // selectAddress = false keeps the plain error alert, so the user can retry.
        onClickPurchaseActivity.showErrorAlert(
            getString(R.string.error_bottom_title),
            getString(R.string.error_bottom_message),
            showCancel = false,
            selectAddress = false
        )
    }

    /**
     * Handles a failed final purchase. It clears the selected-card flag, logs the error tag, hides
     * both the summary and the finishing skeleton, then alerts with no cancel option.
     */
    private fun showErrorRequestOnClickPurchaseFinish() {
        onClickPurchaseViewModel.isUsingACardSelected.value = false
        onClickPurchaseActivity.arrivedThankYouPageTags(
            getString(R.string.tag_thank_you_page_error),
            true
        )
        containerOnClickPurchaseScroll.visibility = View.GONE
        onClickPurchaseActivity.isLoadingService = false
        containerSkeletonFinish.visibility = View.GONE
        onClickPurchaseActivity.showErrorAlert(
            getString(R.string.error_bottom_title),
            getString(R.string.error_bottom_message),
            showCancel = false
        )
    }

    /**
     * Must run before any other method touches a view field, because those fields are lateinit.
     */
    private fun initViews(view: View) {
        containerLoadingLayout = view.findViewById(R.id.containerLoadingLayout)
        containerOnClickPurchase = view.findViewById(R.id.containerOnClickPurchase)
        containerOnClickPurchaseScroll = view.findViewById(R.id.containerOnClickPurchaseScroll)
        closeDialogButton = view.findViewById(R.id.closeDialogButton)
        deliveryDateText = view.findViewById(R.id.deliveryDateTitleText)
        addressText = view.findViewById(R.id.addressText)
        warningAddressLayout = view.findViewById(R.id.warningAddressLayout)
        containerSwipeLayout = view.findViewById(R.id.containerSwipeLayout)
        containerSkeletonFinish = view.findViewById(R.id.containerSkeletonFinish)
        swipeFinishOnClickPurchase = view.findViewById(R.id.swipeFinishOnClickPurchase)
        containerAddressLayout = view.findViewById(R.id.containerAddressLayout)
        titleText = view.findViewById(R.id.titleText)
        buyNowButton = view.findViewById(R.id.buyNowButton)
        containerSwipeButton = view.findViewById(R.id.containerSwipeButton)
    }

    /**
     * Swaps the slider icon, shows the skeleton, hides the summary and marks the activity as
     * loading, then logs the payment tag.
     */
    private fun setViewLoadingPurchase() {
        swipeFinishOnClickPurchase.sliderIcon = R.drawable.ic_check
        containerSkeletonFinish.visibility = View.VISIBLE
        containerOnClickPurchaseScroll.visibility = View.GONE
        onClickPurchaseActivity.isLoadingService = true
        genericQuickBuyTags(
            getString(R.string.tag_navigation),
            getString(R.string.tag_modal_message_payment),
            genericData = true,
            multiplePayments = true,
            defaultOp = false
        )
    }

    /**
     * Runs in the fragment's lifecycleScope. The summary appears at once, and after a 2000 ms
     * delay the resume tag is sent and firstOpen is cleared. As a result that tag goes out once
     * per activity. If the fragment is destroyed during the delay, the coroutine is cancelled and
     * firstOpen stays true.
     */
    private fun setViewResumeOnClickPurchase() {
        lifecycleScope.launch {
            containerLoadingLayout.visibility = View.GONE
            containerOnClickPurchaseScroll.visibility = View.VISIBLE
            onClickPurchaseActivity.isLoadingService = false
            delay(2000)
            if (onClickPurchaseActivity.firstOpen) {
                if (creditFlow) {
                    genericQuickBuyTags(
                        getString(R.string.tag_navigation),
                        getString(R.string.tag_purchase_resume),
                        genericData = false,
                        multiplePayments = false,
                        defaultOp = false
                    )
                } else {
                    genericQuickBuyTags(
                        getString(R.string.tag_navigation_employee),
                        getString(R.string.tag_purchase_resume),
                        genericData = false,
                        multiplePayments = true,
                        defaultOp = false
                    )
                }
                onClickPurchaseActivity.firstOpen = false
            }
        }

    }

    /**
     * Picks the label from the collaboratorFlow field: true gives "Colaborador", anything else
     * gives the credit label.
     */
    fun getTypeClient(flowEmployee: Boolean): String {
        var tipoCliente: String

        tipoCliente = if (collaboratorFlow) {
            "Colaborador"
        } else {
            "Cr\u00e9dito veldedex"
        }

        return tipoCliente
    }

    /**
     * Sends nothing unless both productData and onClickPurchase hold values. The bundle is built
     * in steps: basic tags, then margins when multiplePayments is set, then initial-payment fields
     * when genericData is set. After that come the stock tags, tipo_cliente when defaultOp is set,
     * and carrito_monto when totalCart has a value. Example: finishBuy in the credit flow passes
     * genericData = true and multiplePayments = false. The event then carries CCPagoInicial and
     * pago_inicial_monto but no margen keys.
     */
    private fun genericQuickBuyTags(
        eventTracking: String,
        eventLabel: String,
        genericData: Boolean,
        multiplePayments: Boolean,
        defaultOp: Boolean
    ) {
        onClickPurchaseViewModel.productData.value?.let { product ->
            onClickPurchaseViewModel.onClickPurchase.value?.let { purchase ->
                val typePayment = onClickPurchaseViewModel.getInitialPayment

                var bundle = TagsCollection.getBasicPrincipalTags(
                    product,
                    eventTracking,
                    purchase,
                    eventLabel
                )

                if (multiplePayments) {
                    bundle = setMarginEmployeeData(bundle)
                }

                if (genericData) {
                    bundle = setInitialPaymentData(bundle, typePayment, purchase)
                }

                val stockTags = TagsCollection.getStockTags(
                    product = product,
                    bundle = bundle
                )

                if (defaultOp) {
                    stockTags.putString("tipo_cliente", getTypeClient(collaboratorFlow))
                }

                onClickPurchaseViewModel.totalCart.value?.let {
                    stockTags.putString(
                        "carrito_monto",
                        it.toString()
                    )
                }

                analyticsViewModel.sendToFirebase(
                    "comprasUnClic",
                    stockTags
                )
            }
        }
    }

    /**
     * Writes into the bundle it was given and returns that same bundle. A null typePayment is
     * stored as null under CCPagoInicial.
     */
    private fun setInitialPaymentData(bundle: Bundle, typePayment: String?, purchase: OnClickPurchase): Bundle {

        bundle.putString("CCPagoInicial", typePayment)
        bundle.putString(
            "pago_inicial_monto",
            purchase.initialPayment.proposedDownPayment
        )

        return bundle
    }

    /**
     * Mutates and returns the passed bundle itself, since the local variable refers to the same
     * object. In the collaborator flow it adds the offer's credit and margin amounts only when
     * employeeOfferData has a value, plus the warning text while firstOpen is true. In the credit
     * flow both margins become "NA". With neither flag set, the bundle comes back unchanged.
     */
    private fun setMarginEmployeeData(bundle: Bundle): Bundle {
        var workFlowBundle = bundle

        if (collaboratorFlow) {
            onClickPurchaseViewModel.employeeOfferData.value?.let {
                workFlowBundle.putString(
                    "margen_cuenta_corriente",
                    it.productOfferDetail.creditAmount
                )
                workFlowBundle.putString(
                    "margen_compra",
                    it.productOfferDetail.marginAmount
                )

                if (onClickPurchaseActivity.firstOpen) {
                    workFlowBundle.putString(
                        "mensaje_texto",
                        getString(R.string.warning_purchase_with_current_amount)
                    )
                }
            }
        } else if (creditFlow) {
            workFlowBundle.putString("margen_cuenta_corriente", "NA")
            workFlowBundle.putString("margen_compra", "NA")
        }

        return workFlowBundle
    }

    /**
     * A null or false showSwipeButton reveals the slider container, and only true reveals the
     * buy-now button. Because this method only sets VISIBLE, the other control keeps the
     * visibility it has in the layout.
     */
    private fun showHideSwipeButton() {
        val showSwipeButton = onClickPurchaseViewModel.showSwipeButton.value
        if (showSwipeButton == true) {
            buyNowButton.visibility = View.VISIBLE
        } else {
            containerSwipeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Each factory sets only the arguments for its own path, and onCreate fills the rest with
     * defaults.
     */
    companion object {
        fun cardListInstance(
            isCardChanged: Boolean,
            cardIdSelected: String,
            cardSecurityCode: String
        ): OnClickPurchaseFragment {
            val fragment = OnClickPurchaseFragment()
            val args = Bundle()
            args.putBoolean("isCardChanged", isCardChanged)
            args.putString("cardIdSelected", cardIdSelected)
            args.putString("cardSecurityCode", cardSecurityCode)
            fragment.arguments = args
            return fragment
        }

        fun addCardInstance(dataCardAdded: String): OnClickPurchaseFragment {
            val fragment = OnClickPurchaseFragment()
            val args = Bundle()
            args.putString("dataCardAdded", dataCardAdded)
            fragment.arguments = args
            return fragment
        }
    }
}
