/*
 * Shows the confirmation screen after a loan is granted. It reads the loan detail, the requested
 * loan terms and the chosen card from the activity-scoped LendsViewModel and fills the receipt
 * views. It hosts two product carousels as child fragments that CarouselViewModel feeds, lists
 * three fixed financial shortcuts, sends Firebase analytics events and may open a rating dialog.
 * onViewCreated runs setup in a set order: setLendInfo fixes isQuickLoan before any analytics tags
 * read it, and the carousel fragments exist before observers route results to them. Sharing
 * captures ticketView as a screenshot after a storage permission check.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentThankYouLoanBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.payment.presentation.finish.FinancialRecommendationsAdapter
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.lends.model.LendRequired
import com.veldedex.coppelapp.lends.model.LendsDetail
import com.veldedex.coppelapp.lends.model.LoanTags
import com.veldedex.coppelapp.lends.model.RateApp
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.instabug.library.Instabug
import com.onesignal.OneSignal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThankYouFragment : Fragment() {

    /**
     * Holds the view binding only from onCreateView to onDestroyView; the getter's !! throws
     * outside that window, so callbacks that touch binding must run while the view exists.
     */
    private var _binding: FragmentThankYouLoanBinding? = null
    private val binding get() = _binding!!
    /**
     * These three lateinit view models are set in onCreate only when an activity is attached, and
     * they are scoped to the activity, so values set by earlier loan screens in the same activity
     * are visible here.
     */
    private lateinit var lendsViewModel: LendsViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    /**
     * True only when the host activity is LendsOnClickActivity; every LoanTags.baseTags call reads
     * it, so setLendInfo must run before any tag is built.
     */
    private var isQuickLoan: Boolean = false
    /**
     * Gets the client number and email in initRateApp.
     */
    private val rateApp: RateApp = RateApp()

    /**
     * Assigned in initCarouselFrame; the observers in initDataObservers dereference these, so the
     * frame setup must come first.
     */
    private lateinit var sellerCarousel: ProductCarouselFragment
    private lateinit var recommendedCarousel: ProductCarouselFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Passing the activity as owner gives the same instances the other loan screens in
            // this activity use.
            lendsViewModel = ViewModelProvider(it).get(LendsViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            carouselViewModel = ViewModelProvider(it).get(CarouselViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThankYouLoanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: setLendInfo sets isQuickLoan, which initCarouselFrame and sendInitialTags put
     * into their tags; initCarouselFrame creates the carousels before initDataObservers and
     * requestCarousel can deliver products to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLendInfo()
        initCarouselFrame()
        initDataObservers()
        initClickListeners()
        initRateApp()
        requestCarousel()
        initFinancialRecycler(getServices())
        sendInitialTags()
        deleteLoansOneSignalTags()
        Instabug.logUserEvent("TCRPrestamo")
    }

    private fun setLendInfo() {
        // Decides quick-loan mode by comparing simple class names; it creates a
        // LendsOnClickActivity instance only to read that name.
        val activity = activity?.javaClass?.simpleName
        val loansOnClick = LendsOnClickActivity().javaClass.simpleName

        if (activity == loansOnClick) {
            isQuickLoan = true
        }

        val lendsEnd = lendsViewModel.lendsDetail.value
        val lendRequired = lendsViewModel.lendRequired.value
        val cardId = lendsViewModel.cardNumberSelected.value

        // All three values must be present; if any is null the receipt views keep their layout
        // defaults, but the top bar flag below is still set.
        if (lendsEnd != null &&
            lendRequired != null &&
            cardId != null
        ) {
            // The warning label stays visible only when prestamoActual has text.
            if (lendsEnd.prestamoActual.isEmpty()) {
                binding.warningLabel.visibility = View.GONE
            }

            binding.headerView.ticket.text = lendsEnd.folioPrestamo.trim()
            // Each getUser call parses the stored client JSON again; on a parse failure the fields
            // come from an empty User().
            binding.detailsView.name.text = getUser().name

            binding.detailsView.clientNumber.text = getUser().client.toString()
            // Shows today's date at display time, not a date taken from the loan data.
            binding.detailsView.loanDate.text = getFullPaymentDate()

            // Each money field is the parser's output prefixed with "$ "; payment, interest and
            // total go through toString first, while amount is passed as it is.
            binding.detailsView.monthlyPayment.text = String.format(
                "$ %s",
                StringExtension.toDecimalNumberParser(lendRequired.payment.toString())
            )

            binding.detailsView.interests.text = String.format(
                "$ %s",
                StringExtension.toDecimalNumberParser(lendRequired.interest.toString())
            )

            binding.detailsView.loanTotal.text = String.format(
                "$ %s",
                StringExtension.toDecimalNumberParser(lendRequired.total.toString())
            )

            binding.detailsView.term.text = getString(
                R.string.terms_months_uppercase,
                lendRequired.term.toString()
            )

            // Keeps the last four characters of the trimmed card id, so " 1234567812345678 " gives
            // "5678"; an id shorter than four characters is shown whole.
            binding.cardView.cardNumber.text = getString(
                R.string.card_number_shortest_view,
                cardId.trim().takeLast(4)
            )

            binding.detailsView.loanAmount.text = String.format(
                "$ %s",
                StringExtension.toDecimalNumberParser(lendRequired.amount)
            )
        }

        // Set even when the loan data was missing, so the top bar always switches to its finished
        // state.
        lendsViewModel.setFlowDoneTopBar.value = true
    }

    private fun getUser(): User {
        // Reads the "cliente" preference, with "" as its default, as JSON; any Throwable while
        // parsing falls back to a default User().
        return try {
            Helpers.gson.fromJson(
                Helpers.getPrefe("cliente", ""),
                User::class.java
            )
        } catch (it: Throwable) {
            it.printStackTrace()
            User()
        }
    }

    private fun initCarouselFrame() {
        // Stays an empty bundle when the loan detail or the requested terms are missing, so the
        // carousels get no loan tags.
        var tags = bundleOf()
        val lendsStart: LendsDetail? = lendsViewModel.lendsDetail.value
        val lendRequired: LendRequired? = lendsViewModel.lendRequired.value

        if (lendsStart != null && lendRequired != null) {
            tags = LoanTags.baseTags(
                loanId = lendsStart.folioPrestamo,
                eventType = "i",
                loanAmount = lendRequired.amount,
                interaction = "",
                loanFast = isQuickLoan
            )
        }

        // After a configuration change the child fragment manager restores the carousels in their
        // frames; reusing them and skipping the add below keeps a second copy from stacking in the
        // same frame.
        val restoredSeller =
            childFragmentManager.findFragmentById(binding.sellerFrame.id) as? ProductCarouselFragment
        val restoredRecommended =
            childFragmentManager.findFragmentById(binding.recommendedFrame.id) as? ProductCarouselFragment
        sellerCarousel = restoredSeller ?: ProductCarouselFragment.instanceToAddTags(tags)
        recommendedCarousel = restoredRecommended ?: ProductCarouselFragment.instanceToAddTags(tags)

        if (restoredSeller == null) {
            childFragmentManager.beginTransaction()
                .add(binding.sellerFrame.id, sellerCarousel)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }

        if (restoredRecommended == null) {
            childFragmentManager.beginTransaction()
                .add(binding.recommendedFrame.id, recommendedCarousel)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    private fun initDataObservers() {
        // Clears verMas on each entry and routes it by carouselSpot; spots other than the two
        // requested ones are ignored.
        carouselViewModel.getCarousel.observe(viewLifecycleOwner) { productEntry ->
            productEntry.verMas = ""

            when (productEntry.carouselSpot) {
                "App_Mas_Vendido" -> {
                    setCarouselProduct(sellerCarousel, productEntry)
                    // Registers the carousel view event with onViewVisible for the matching frame
                    // on the scroll view.
                    binding.scroll.onViewVisible(binding.sellerFrame) {
                        sendEventOnViewCarousel(productEntry)
                    }
                }
                "App_Recomendados" -> {
                    setCarouselProduct(recommendedCarousel, productEntry)
                    binding.scroll.onViewVisible(binding.recommendedFrame) {
                        sendEventOnViewCarousel(productEntry)
                    }
                }
                else -> {}
            }
        }

        // The error's userMessage carries the spot name, so only that carousel's frame is hidden;
        // any other value hides both frames.
        carouselViewModel.carouselError.observe(viewLifecycleOwner) {
            when (it.userMessage) {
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
    }

    private fun initClickListeners() {
        // finish() does not destroy the activity at once, so getString in sendActionTags still
        // works after it.
        binding.backToHome.setOnClickListener {
            requireActivity().finish()
            sendActionTags(getString(R.string.interaction_back_start))
        }

        binding.shareLoan.setOnClickListener {
            validateStoragePermission()
            sendActionTags(getString(R.string.interaction_share_loan))
        }
    }

    private fun initRateApp() {
        rateApp.cliente = getUser().client.toString()
        rateApp.email = getUser().email

        // Uses lendsEnd(), not lendsDetail; the dialog opens only when solicitarPuntuacion is
        // true.
        val lendReady = lendsViewModel.lendsEnd().value

        if (lendReady != null && lendReady.solicitarPuntuacion) {
            showRateDialog()
        }
    }

    private fun requestCarousel() {
        // Makes one request per spot, two in all; the observer in initDataObservers separates the
        // replies by carouselSpot.
        arrayOf(
            "App_Mas_Vendido",
            "App_Recomendados"
        ).asList().forEach {
            // These preferences are read again on each pass, and a missing one is sent as an empty
            // string.
            val numCiudad = Helpers.getPrefe("num_ciudad", "")
            val locationPreference = Helpers.getPrefe("carrier_location", "")
            val storeId = Helpers.getPrefe("storeid_default", "")

            carouselViewModel.callCarouselProducts(
                carouselRequest = Carousel(
                    storeId = storeId,
                    espot = it,
                    cityVeldedex = numCiudad,
                    x_regionTelcel = locationPreference
                ),
                carouselEndPoint = CarouselEndPoint.CatalogEntry
            )
        }
    }

    private fun initFinancialRecycler(services: List<FinancialServices>?) {
        // A null or empty list hides the whole recommendations section instead of showing an empty
        // recycler.
        if (!services.isNullOrEmpty()) {
            val recyclerView = binding.financialRecommendations.recommendationsRecycler
            val context = requireActivity()

            // The position argument is ignored; only the tapped service goes to
            // setFinancialAction.
            val listener = object : FinancialRecommendationsAdapter.FinancialAdapterListener {
                override fun onFinancialPressed(
                    financialService: FinancialServices,
                    position: String
                ) {
                    setFinancialAction(financialService)
                }
            }

            recyclerView.adapter = FinancialRecommendationsAdapter(context, services, listener)
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
        } else {
            binding.financialRecommendations.layout.visibility = View.GONE
        }
    }

    private fun setCarouselProduct(carousel: ProductCarouselFragment, productEntry: ProductEntry) {
        carousel.onGetCarouselProducts(
            productEntry,
            "Prestamo exitoso"
        )
    }

    private fun setFinancialAction(financialService: FinancialServices) {
        // The analytics tag is sent before any navigation, even for a type that matches no branch.
        sendServiceActionTags(financialService.name)

        // Type codes come from getServices: "1" opens payments, "7" the account and "4" the
        // protection club; each then finishes the host activity, and any other code only sends the
        // tag.
        when (financialService.type) {
            "1" -> {
                IntentUtils.intentToPayments(requireContext(), bundleOf())
                requireActivity().finish()
            }
            "7" -> {
                IntentUtils.intentToAccount(requireContext(), bundleOf())
                requireActivity().finish()
            }
            "4" -> {
                IntentUtils.intentToProtectionClub(requireContext(), bundleOf())
                requireActivity().finish()
            }
        }
    }

    /**
     * Builds the three shortcuts in this order, status "7", payment "1", protection "4", and that
     * list goes to the adapter in the same order.
     */
    private fun getServices(): List<FinancialServices> {
        val activityServices = mutableListOf<FinancialServices>()

        val financialServicesStatus = FinancialServices()
        financialServicesStatus.name = requireContext().getString(R.string.request_account_status)
        financialServicesStatus.type = "7"
        activityServices.add(financialServicesStatus)

        val financialServicesPayment = FinancialServices()
        financialServicesPayment.name =
            requireContext().getString(R.string.financial_pay_your_account)
        financialServicesPayment.type = "1"
        activityServices.add(financialServicesPayment)

        val financialServicesProtection = FinancialServices()
        financialServicesProtection.name = requireContext().getString(R.string.pay_protection_club)
        financialServicesProtection.type = "4"
        activityServices.add(financialServicesProtection)

        return activityServices
    }

    private fun showSnackBar(message: String, activity: Activity) {
        val contextView = activity.findViewById<View>(android.R.id.content)
        contextView?.let {
            // -1 is Snackbar.LENGTH_SHORT; nothing is shown if the activity has no content view.
            Snackbar.make(it, message, -1).show()
        }
    }

    /**
     * Registered in a field initializer, which satisfies the rule that registerForActivityResult
     * is called before the fragment is created; the screenshot is shared only when
     * READ_EXTERNAL_STORAGE maps to true, and a missing key counts as denied.
     */
    private val checkStoragePermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
                ScreenShotUtils().shareScreenShot(requireActivity(), binding.ticketView)
            } else {
                showSnackBar(
                    requireActivity().getString(R.string.permission_description), requireActivity()
                )
            }
        }

    private fun validateStoragePermission() {
        // Shares at once when the permission is already granted; otherwise the launcher asks and
        // its callback shares or shows the permission snackbar.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            ScreenShotUtils().shareScreenShot(requireActivity(), binding.ticketView)
        } else {
            checkStoragePermission.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    private fun getFullPaymentDate(): String {
        return try {
            // Formats with the Spanish (Mexico) locale: a two-digit day, the full month name and a
            // four-digit year, joined by the literal words "de" and "del"; any failure yields an
            // empty string.
            SimpleDateFormat("dd 'de' MMMM 'del' yyyy", Locale("es", "MX")).format(Date())
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    private fun deleteLoansOneSignalTags() {
        // getTags answers asynchronously; the loan_amount tag is deleted only when the returned
        // tags contain it, and a null reply does nothing.
        OneSignal.getTags { tags ->
            tags?.let { tag ->
                if (tag.has("loan_amount")) {
                    OneSignal.deleteTag("loan_amount")
                }
            }
        }
    }

    private fun sendInitialTags() {
        // Always sends a screen_view event; the loan_completed event with event type "s" follows
        // only when the loan detail and the requested terms are both present.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getString(R.string.loan_completed_content))
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity?.javaClass?.simpleName)

        analyticsViewModel.sendEventToFirebase(
            EventData(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                data = bundle
            )
        )

        val lendsEnd = lendsViewModel.lendsDetail.value
        val lendRequired = lendsViewModel.lendRequired.value

        if (lendsEnd != null && lendRequired != null) {
            analyticsViewModel.sendToFirebase(
                event = getString(R.string.loan_completed),
                bundle = LoanTags.baseTags(
                    loanId = lendsEnd.folioPrestamo,
                    eventType = "s",
                    loanAmount = lendRequired.amount,
                    interaction = "",
                    loanFast = isQuickLoan
                ).apply {
                    // Adds interest, the formatted term text and the total on top of the base loan
                    // tags.
                    putString("prestamo_intereses", lendRequired.interest.toString())
                    putString("prestamo_plazos", getString(R.string.terms_months_uppercase, lendRequired.term.toString()))
                    putString("prestamo_total_pago", lendRequired.total.toString())
                }
            )
        }
    }

    private fun sendActionTags(action: String) {
        val lendsEnd = lendsViewModel.lendsDetail.value
        val lendRequired = lendsViewModel.lendRequired.value

        if (lendsEnd != null && lendRequired != null) {
            // Interaction events use event type "i" and carry the tapped action's label; nothing
            // is sent without the loan data.
            analyticsViewModel.sendToFirebase(
                event = getString(R.string.loan_completed),
                bundle = LoanTags.baseTags(
                    loanId = lendsEnd.folioPrestamo,
                    eventType = "i",
                    loanAmount = lendRequired.amount,
                    interaction = action,
                    loanFast = isQuickLoan
                )
            )
        }
    }

    private fun sendServiceActionTags(action: String) {
        val lendsStart = lendsViewModel.lendsDetail.value
        val lendRequired = lendsViewModel.lendRequired.value

        if (lendsStart != null && lendRequired != null) {
            // The interaction is always the service-selection label, and the chosen service name
            // goes under servicios_selec.
            analyticsViewModel.sendToFirebase(
                event = getString(R.string.loan_completed),
                bundle = LoanTags.baseTags(
                    loanId = lendsStart.folioPrestamo,
                    eventType = "i",
                    loanAmount = lendRequired.amount,
                    interaction = getString(R.string.loan_service_selection),
                    loanFast = isQuickLoan
                ).apply {
                    putString("servicios_selec", action)
                }
            )
        }
    }

    fun sendEventOnViewCarousel(entry: ProductEntry) {
        // lifecycleScope belongs to the fragment, so the delayed event is dropped if the fragment
        // is destroyed within the 1000 ms wait.
        lifecycleScope.launch {
            delay(1000)
            analyticsViewModel.sendToFirebase(
                FirebaseAnalytics.Event.VIEW_ITEM_LIST,
                LoanTags.onViewCarouselCommerceTags(entry)
            )
        }
    }

    private fun goToReviewApp(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    private fun showRateDialog() {
        // Declared lateinit outside the builder chain so the listeners set below can refer to the
        // built dialog.
        lateinit var dialog: MaterialDialog
        try {
            MaterialDialog.Builder(requireActivity())
                .customView(R.layout.rate_app_custom_dialog, true)
                .also { dialog = it.build() }

            dialog.setOnCancelListener { dialog.dismiss() }

            val view = dialog.customView

            // Clears the default window background and sizes the window to wrap the custom view;
            // the window is changed only when it exists.
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialog.window!!.attributes)
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window!!.attributes = lp
            }

            if (view != null) {
                val buttonOk = view.findViewById<Button>(R.id.saveProfileInfoBtn)
                val btnClose = view.findViewById<ImageButton>(R.id.closeModalBtn)
                val lottie = view.findViewById<LottieAnimationView>(R.id.rateStarsAnimLottie)
                lottie.playAnimation()
                // A main-looper handler, so each delayed replay runs on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                // Replays the stars animation 1.5 s after each run ends
                lottie.addAnimatorListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}

                        override fun onAnimationEnd(p0: Animator) {
                            handler.postDelayed(
                                {
                                    lottie.playAnimation()
                                },
                                1500
                            )
                        }

                        override fun onAnimationCancel(p0: Animator) {}

                        override fun onAnimationRepeat(p0: Animator) {}
                    }
                )
                btnClose.setOnClickListener {
                    dialog.dismiss()
                }
                // Dismisses the dialog before opening the store page.
                buttonOk.setOnClickListener {
                    dialog.dismiss()
                    goToReviewApp(requireActivity())
                }

                // The dialog is shown only when the custom view exists.
                dialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
