/*
 * Shows the receipt screen after a payment finishes, inside a PaymentActivity host. Payment, card
 * and finish data come from the activity-scoped PaymentViewModel and fill the ticket; the same
 * data is copied into EventManager for analytics. Two product carousels are added as child
 * fragments, filled by CarouselViewModel responses, and tagged when scrolled into view. A strip of
 * financial offers is built from the stored user's client type. The ticket can be shared as a
 * screenshot once storage permission is granted. onViewCreated runs the setup in a fixed order,
 * because the data observers may already add the carousel fragments before the carousel requests
 * go out.
 */
package com.veldedex.coppelapp.features.payment.presentation.finish

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.onVisibleItem
import com.veldedex.coppelapp.features.payment.domain.model.FinishPayment
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.getFinancialRecommendations
import com.veldedex.coppelapp.features.payment.presentation.payout.PayoutAccountAdapter
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.payments.analytics.EventManager
import com.veldedex.coppelapp.session.domain.model.User
import com.google.android.material.snackbar.Snackbar
import com.instabug.library.Instabug
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ThankYouPaymentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import com.veldedex.coppelapp.R

@AndroidEntryPoint
class PaymentsFinishFragment : Hilt_PaymentsFinishFragment() {

    /**
     * Set in onCreate by casting the host activity, so a host that is not a PaymentActivity throws
     * there; every later use relies on this field.
     */
    private lateinit var paymentActivity: PaymentActivity

    /**
     * Activity-scoped, so it holds the accounts, card and finish state left by the earlier payment
     * screens.
     */
    private val paymentViewModel by activityViewModels<PaymentViewModel>()
    private lateinit var carouselViewModel: CarouselViewModel
    lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var binding: ThankYouPaymentBinding

    /**
     * Read from preferences once, when the fragment is constructed; an empty string means no
     * stored user.
     */
    private val customer: String = Helpers.getPrefe("cliente", "")

    /**
     * Comes from the "thirdAccount" argument written by newInstance; it controls name masking and
     * which OneSignal tags are cleared.
     */
    private var thirdAccount: Boolean = false

    /**
     * Default instances are replaced by initCarouselFrame; the carousel observer pushes data into
     * whichever instance these fields hold at that moment.
     */
    private var sellerCarousel = ProductCarouselFragment()
    private var recommendedCarousel = ProductCarouselFragment()

    /**
     * Guards initCarouselFrame so the two child fragments are added at most once, even though it
     * is called from two places.
     */
    private var carouselsAdded = false

    /**
     * Latest carousel data per spot, kept so the visibility analytics in tagOnCarouselVisible can
     * send the products; empty until the observer fills them.
     */
    private var sellerCarouselProducts = ProductEntry()
    var recommendedCarouselProducts = ProductEntry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models are taken from the activity's ViewModelProvider, so they are shared with
        // the other fragments of the payment flow.
        activity?.let {
            paymentActivity = it as PaymentActivity
            carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
            analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        }

        arguments?.let {
            thirdAccount = it.getBoolean("thirdAccount", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return this.initViewBinding(
            inflater,
            container
        )
    }

    override fun onResume() {
        super.onResume()
        // The receipt screen offers no back arrow, and flowDone tells the host activity that the
        // payment flow has reached its end.
        with(paymentActivity.actionBar) {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        paymentActivity.flowDone = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initDataObservers may call initCarouselFrame(false) through setViewData
        // before initCarouselFrame() runs here, and both must run before requestCarouselProduct so
        // responses reach added fragments.
        deletePaymentsOneSignalTags()
        initListeners()
        initDataObservers()
        initCarouselFrame()
        initPaymentRecyclerDetail()
        requestCarouselProduct()
        setViewsFinancialOptions()
        tagOnCarouselVisible()
        Instabug.logUserEvent("TCRAbono")
    }

    /**
     * Empty preference gives a default User; otherwise the stored JSON is parsed with Gson, which
     * throws on malformed JSON.
     */
    fun validateUserType(): User {
        when (customer.isEmpty()) {
            true -> return User()
            false -> return Helpers.gson.fromJson(customer, User::class.java)
        }
    }

    private fun deletePaymentsOneSignalTags() {
        // Only for third-party payments, and at most one tag is removed per call:
        // num_client_third_payment when present, otherwise is_abandoned_payment.
        OneSignal.getTags { tags ->
            when (thirdAccount) {
                true -> {
                    if (tags != null && tags.has("num_client_third_payment")) {
                        OneSignal.deleteTag("num_client_third_payment")
                    } else if (tags != null && tags.has("is_abandoned_payment")) {
                        OneSignal.deleteTag("is_abandoned_payment")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Turns a day-month-two-digit-year date, with slashes or dashes, into day, full Spanish month
     * name and four-digit year; if parsing throws, the input string is returned unchanged.
     */
    private fun getFullPaymentDate(date: String): String {
        val locale = Locale("es", "MX")
        var fullDate = date
        runCatching {
            SimpleDateFormat(
                "dd-MM-yy"
            ).parse(date.replace("/", "-"))?.let {
                fullDate = SimpleDateFormat(
                    "dd 'de' MMMM 'del' yyyy",
                    locale
                ).format(it)
            }
        }.onFailure { it.printStackTrace() }
        return fullDate
    }

    private fun initCarouselFrame(active: Boolean = true) {
        // With active true the carousels are added only when EventManager's local fields are
        // valid; setViewData passes false to add them regardless once payment data has been copied
        // into EventManager.
        if (!carouselsAdded && (EventManager.areLocalFieldsValid() || !active)) {
            carouselsAdded = true
            // One bundle is shared by both carousels, with the abono_tipo key dropped.
            val carouselTags = EventManager.paymentCompletedEvent(
                route = getString(R.string.payments_completed),
                typeEvent = "i",
                interactionName = getString(R.string.payments_product_select),
                isThirdPerson = paymentViewModel.isThirdPayment
            ).apply { remove("abono_tipo") }

            sellerCarousel = ProductCarouselFragment.instanceToAddTags(carouselTags)
            recommendedCarousel =
                ProductCarouselFragment.instanceToAddTags(carouselTags)

            childFragmentManager.beginTransaction()
                .add(binding.sellerFrame.id, sellerCarousel)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()

            childFragmentManager.beginTransaction()
                .add(binding.recommendedFrame.id, recommendedCarousel)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; the callback shares the ticket screenshot on grant,
     * otherwise shows a snackbar.
     */
    private val checkStoragePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
                ScreenShotUtils().shareScreenShot(
                    requireActivity(),
                    binding.ticketView
                )
            } else {
                showSnackBar(
                    requireActivity().getString(R.string.permission_description),
                    requireActivity()
                )
            }
        }

    private fun initDataObservers() {
        // Fills the ticket immediately from values already in the view model; nothing here
        // observes later changes to those values.
        callToSetViewData()

        paymentViewModel.finalCreditAccounts.value?.let {
            EventManager.payments = it
            EventManager.principalUser = paymentActivity.validateUserType().client.toString()
        }

        // Each response is routed by its carouselSpot to the matching cached field and child
        // fragment; spots other than the two requested ones are ignored. verMas is blanked on the
        // received object before it is stored.
        carouselViewModel.getCarousel.observe(viewLifecycleOwner, { carouselProducts ->
            carouselProducts.verMas = ""
            when (carouselProducts.carouselSpot) {
                "App_Mas_Vendido" -> {
                    sellerCarouselProducts = carouselProducts
                    setCarouselProduct(
                        sellerCarousel,
                        carouselProducts
                    )
                }
                "App_Recomendados" -> {
                    recommendedCarouselProducts = carouselProducts
                    setCarouselProduct(
                        recommendedCarousel,
                        carouselProducts
                    )
                }
            }
        })

        // The error's userMessage is used as the spot key; an unrecognised value hides both
        // carousel frames.
        carouselViewModel.carouselError.observe(
            viewLifecycleOwner,
            { error ->
                when (error.userMessage) {
                    "App_Mas_Vendido" -> {
                        binding.sellerFrame.visibility = View.GONE
                    }
                    "App_Recomendados" -> {
                        binding.recommendedFrame.visibility = View.GONE
                    }
                    else -> {
                        binding.sellerFrame.visibility = View.GONE
                        binding.recommendedFrame.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun initFinancialRecycler(list: List<FinancialServices>) {
        // An empty list hides the whole recommendations block instead of showing an empty strip.
        when {
            list.isNotEmpty() -> {
                with(binding.financialRecommendations.recommendationsRecycler) {
                    adapter =
                            FinancialRecommendationsAdapter(
                                requireActivity(),
                                list,
                                object :
                                    FinancialRecommendationsAdapter.FinancialAdapterListener {
                                    override fun onFinancialPressed(
                                        financialService: FinancialServices,
                                        position: String
                                    ) {
                                        setFinancialAction(financialService)
                                    }
                                }
                            )
                    layoutManager =
                        LinearLayoutManager(
                            requireActivity(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    setHasFixedSize(true)
                }
            }
            else -> binding.financialRecommendations.layout.visibility = View.GONE
        }
    }

    private fun initListeners() {
        with(binding) {
            // The activity is finished before the tag is sent; sendActionTags only reads the view
            // model and resources.
            buttonHome.setOnClickListener {
                paymentActivity.finish()
                sendActionTags(getString(R.string.interaction_back_start))
            }

            // Shares directly when permission is already held, otherwise the permission launcher
            // decides.
            sharePayment.setOnClickListener {
                validateStoragePermission()
                sendActionTags(getString(R.string.payment_share))
            }
        }
    }

    private fun initPaymentRecyclerDetail() {
        // Turns off nested scrolling so the payments list scrolls with the outer scroll view
        // instead of separately; nothing is shown when finalCreditAccounts has no value.
        MedalliaDigital.setCustomParameter("OrdersDetail ", true)
        with(binding.detailsView) {
            paymentViewModel.finalCreditAccounts.value?.let {
                paymentsRecycler.adapter = PayoutAccountAdapter(
                    it.payments,
                    paymentsRecycler.context
                )

                paymentsRecycler.layoutManager = LinearLayoutManager(paymentsRecycler.context)
                paymentsRecycler.isNestedScrollingEnabled = false
            }
        }
    }

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = ThankYouPaymentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    private fun requestCarouselProduct() {
        // One request per spot, each carrying the store, city and carrier stored in preferences;
        // the results arrive through the getCarousel observer.
        val commerceCarouselSpots =
            listOf("App_Mas_Vendido", "App_Recomendados")

        commerceCarouselSpots.forEach {
            carouselViewModel.callCarouselProducts(
                Carousel(
                    Helpers.getPrefe("storeid_default", ""),
                    it,
                    Helpers.getPrefe("num_ciudad", ""),
                    x_regionTelcel = Helpers.getPrefe("carrier_location", "")
                ),
                CarouselEndPoint.CatalogEntry
            )
        }
    }

    /**
     * Interaction event, type "i", sent on button and offer taps with the given interaction name.
     */
    private fun sendActionTags(interaction: String) =
        analyticsViewModel.sendToFirebase(
            event = "abonoExitoso",
            bundle = EventManager.paymentCompletedEvent(
                route = getString(R.string.payments_completed),
                typeEvent = "i",
                interactionName = interaction,
                isThirdPerson = paymentViewModel.isThirdPayment
            )
        )

    /**
     * Screen event, type "s", sent once per setViewData; the suggested amount is the sum of every
     * payment's base converted to Int, and the instalment and quick-pay fields are fixed to "NA".
     */
    private fun sendFullActionTags(payments: Payments) {
        val payedAmount = payments.payments.sumOf { it.paymentBase.toInt() }
        analyticsViewModel.sendToFirebase(
            event = "abonoExitoso",
            bundle = EventManager.paymentCompletedEvent(
                route = getString(R.string.payments_completed),
                typeEvent = "s",
                interactionName = "",
                isThirdPerson = paymentViewModel.isThirdPayment
            ).apply {
                putString("abono_categoria", EventManager.getPaymentListPerCategory(payments))
                putInt("abono_sugerido", payedAmount)
                putString("abono_meses", "NA")
                putString("abono_meses_maximos", "NA")
                putString("lista_abono_rapido", "NA")
            }
        )
    }

    private fun setCarouselProduct(
        carousel: ProductCarouselFragment,
        showcase: ProductEntry
    ) = carousel.onGetCarouselProducts(showcase, "Abono exitoso")

    /**
     * The tap is tagged first; types "1" to "6" each open a different destination and then finish
     * the payment activity, while any other type only sends the tag.
     */
    private fun setFinancialAction(financialService: FinancialServices) {
        sendActionTags(financialService.name)
        when (financialService.type) {
            "1" -> {
                IntentUtils.intentToPayments(
                    requireContext(),
                    Bundle()
                )
                paymentActivity.finish()
            }
            "2" -> {
                Utilities.openUrl(
                    getString(R.string.VELDEDEX_CREDIT_URL),
                    context
                )
                paymentActivity.finish()
            }
            "3" -> {
                IntentUtils.intentToLends(
                    requireContext(),
                    Bundle()
                )
                paymentActivity.finish()
            }
            "4" -> {
                IntentUtils.intentToProtectionClub(
                    requireContext(),
                    Bundle()
                )
                paymentActivity.finish()
            }
            "5" -> {
                IntentUtils.intentToCreateAccount(
                    requireContext(),
                    Bundle()
                )
                paymentActivity.finish()
            }
            "6" -> {
                IntentUtils.intentToCurrentAccount(
                    requireContext(),
                    Bundle()
                )
                paymentActivity.finish()
            }
        }
    }

    /**
     * Runs only when both the credit accounts and the finish-payment result are present; otherwise
     * the ticket stays at its layout defaults.
     */
    private fun callToSetViewData() {
        paymentViewModel.apply {
            finalCreditAccounts.value?.let { accounts ->
                getFinishPaymentState.value?.finishPayment?.let {
                    setViewData(accounts, it)
                }
            }
        }
    }

    private fun setViewData(payments: Payments, finishPayment: FinishPayment) {
        // Matches 13 or 16 digit numbers beginning with 4, checked after dashes are removed from
        // the card number.
        val visaPattern =
            Pattern.compile("^4[0-9]{12}(?:[0-9]{3})?$")
        val totalAmount = EventManager.getTotalAmount(payments.payments)

        binding.headerView.ticketText.text = payments.paymentId
        binding.detailsView.paymentDate.text =
            getFullPaymentDate(finishPayment.date)
        // Third-party payments show the account owner's name passed through encryptCreditOwner;
        // own payments show the stored user's name.
        binding.detailsView.name.text = if (thirdAccount) {
            paymentActivity.encryptCreditOwner(payments.nameClient)
        } else {
            paymentActivity.validateUserType().name
        }
        binding.detailsView.clientNumber.text = payments.numberClient.toString()
        binding.detailsView.paymentTotal.text =
            "$" + with(StringExtension) { totalAmount.toString().toDecimalNumberParser() }

        // With a card, only its last four digits are shown and the icon becomes visible; the Visa
        // drawable replaces the layout's default icon only when the pattern matches.
        paymentViewModel.creditCard.value?.let {
            binding.cardView.cardNumber.text = getString(
                R.string.card_number_shortest_view,
                it.card.numberCard.takeLast(4)
            )
            if (visaPattern.matcher(it.card.numberCard.replace("-", "")).matches()) {
                binding.cardView.paymentTypeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visa_quick_buy
                    )
                )
            }
            binding.cardView.paymentTypeIcon.visibility = View.VISIBLE
        }

        binding.detailsView.clientNumber.text = payments.numberClient.toString()

        // EventManager is shared static state read by the carousel tags and analytics bundles, so
        // it is filled before initCarouselFrame and sendFullActionTags use it.
        EventManager.payments = payments
        EventManager.principalUser = paymentActivity.validateUserType().client.toString()
        initCarouselFrame(false)
        paymentActivity.hideCustomProgressDialog()
        sendFullActionTags(payments)
    }

    private fun setViewsFinancialOptions() {
        // Stays 0 when no user is stored, which falls through to the default branch with only the
        // credit offer enabled.
        var clientType = 0

        if (customer.isNotEmpty() && validateUserType().clientType.toString().isNotEmpty()) {
            clientType = validateUserType().clientType
        }

        when (clientType) {
            // Types 1 and 3 read the third-account state synchronously right after requesting it;
            // if it has no value yet, the recycler is not built at all. The state's isLoading flag
            // decides whether the pay-account offer is shown.
            1, 3 -> {
                paymentViewModel.thirdAccountActiveState()
                paymentViewModel.getThirdAccountActiveState().value?.let { state ->
                    initFinancialRecycler(
                        getFinancialRecommendations(
                            context = requireActivity(),
                            option = clientType,
                            showCredit = true,
                            showPayAccount = state.isLoading,
                            showPersonalLoan = false
                        )
                    )
                }
            }

            // Type 2 shows the personal-loan offer only when the "prestamo" preference is true.
            2 -> initFinancialRecycler(
                getFinancialRecommendations(
                    context = requireActivity(),
                    option = clientType,
                    showCredit = true,
                    showPayAccount = false,
                    showPersonalLoan = Helpers.getPrefeBool("prestamo", false)
                )
            )

            else -> initFinancialRecycler(
                getFinancialRecommendations(
                    context = requireActivity(),
                    option = clientType,
                    showCredit = true,
                    showPayAccount = false,
                    showPersonalLoan = false
                )
            )
        }
    }

    private fun showSnackBar(message: String, activity: Activity) {
        // Does nothing when the activity has no content view.
        activity.findViewById<View>(android.R.id.content)?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun tagOnCarouselVisible() {
        with(binding) {
            // The best-sellers list is tagged as soon as its frame becomes visible, with whatever
            // products are cached at that moment.
            scroll.onVisibleItem(sellerFrame) {
                analyticsViewModel.sendToFirebase(
                    "view_item_list",
                    EventManager.carouselActionCommerceTags(sellerCarouselProducts)
                )
            }
            scroll.onVisibleItem(recommendedFrame) {
                // The recommended list is tagged three seconds after becoming visible, reading the
                // cached products after the delay; lifecycleScope cancels the send if the fragment
                // is destroyed first.
                lifecycleScope.launch {
                    delay(3000)
                    analyticsViewModel.sendToFirebase(
                        "view_item_list",
                        EventManager.carouselActionCommerceTags(recommendedCarouselProducts)
                    )
                }
            }
        }
    }

    private fun validateStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                ScreenShotUtils().shareScreenShot(requireActivity(), binding.ticketView)
            }
            else -> {
                checkStoragePermission.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    companion object {

        /**
         * The flag travels in the arguments bundle so it is read again in onCreate when the system
         * recreates the fragment.
         */
        fun newInstance(thirdAccount: Boolean) = PaymentsFinishFragment().apply {
            arguments = Bundle().apply {
                putBoolean("thirdAccount", thirdAccount)
            }
        }
    }
}
