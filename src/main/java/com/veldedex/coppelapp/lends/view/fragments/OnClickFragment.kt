/*
 * Shows a one-tap loan offer and lets the client accept it. It loads the loan detail, either from
 * a JSON argument or by fetching it, then fetches the client's cards. It picks the offer whose
 * amount equals the maximum and fills the offer view. Both view models come from the host
 * activity, so lendsDetail, lendRequired and the card list are state that every step reads and
 * writes. Control runs from onCreate to requestCards, validateCardResponse, validateLendsResponse
 * and setLends; a completed slide then calls requestFinishLend, which submits the loan and ends on
 * the thank-you page or an error alert.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.OnClickLendsBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.lends.model.LendRequired
import com.veldedex.coppelapp.lends.model.Lends
import com.veldedex.coppelapp.lends.model.LendsDetail
import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.ncorti.slidetoact.SlideToActView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnClickFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws NullPointerException
     * outside that window, so every callback that touches the view needs a live view.
     */
    private var _binding: OnClickLendsBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned only when the host activity is a LendsOnClickActivity; later uses assume that, and
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var lendsOnClickActivity: LendsOnClickActivity

    private lateinit var lendsViewModel: LendsViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * One request object filled in two stages: setLends copies cliente, folioPrestamo and token,
     * then requestFinishLend adds term, amount, account, card id and reason before endLends, so
     * setLends must run first.
     */
    private val lends = Lends()

    companion object {
        @JvmStatic
        fun newInstance(lend: String): OnClickFragment {
            val fragment = OnClickFragment()
            val args = Bundle()
            args.putString("lend", lend)
            fragment.arguments = args
            return fragment
        }
    }

    private fun goThankYouPage() {
        // Runs only from the lendsEnd observer; the loading layer is hidden before the activity
        // switches to the thank-you page.
        binding.containerLoadings.containerLoadingLayout.visibility = View.GONE
        lendsOnClickActivity.goOnClickLendsThankYouPageFragment()
    }

    private fun requestCards() {
        // Starts the card fetch, then (re)attaches the observers that carry its result into
        // validateCardResponse.
        lendsViewModel.getCards()

        // Dropping this fragment's earlier observers first keeps repeated calls, such as one per
        // lends() emission, from stacking duplicate callbacks on the same LiveData.
        lendsViewModel.cards().removeObservers(this)
        lendsViewModel.cards().observe(this) {
            validateCardResponse(it)
        }

        lendsViewModel.error().removeObservers(this)
        lendsViewModel.error().observe(this) {
            // Every error emission maps to the same generic message; its payload is not read.
            showError(getString(R.string.loans_no_available_error))
        }
    }

    /**
     * Logs directly through Application.mFirebaseAnalytics instead of analyticsViewModel and needs
     * only lendRequired; setLends calls it before the delayed load event, which also needs
     * lends().
     */
    private fun sendLoansLoadOnClickFirebaseEvent() {

        if (lendsViewModel.lendRequired.value != null) {

            Bundle().apply {
                putString(
                    getString(R.string.nav_route), getString(R.string.tag_route_account)
                )
                putString(
                    getString(R.string.nav_type_event), getString(R.string.type_event_i)
                )
                putString(
                    getString(R.string.tag_state_name), Helpers.getPrefe(
                        getString(R.string.tag_name), ""
                    )
                )

                // The stored city has "+" between words, so "San+Luis" is sent as "San Luis".
                putString(
                    getString(R.string.tag_city_name), Helpers.getPrefe(
                        getString(R.string.tag_city), ""
                    ).replace("+", " ")
                )
                putString(
                    getString(R.string.loan_amount), lendsViewModel.lendRequired.value!!.amount
                )
                putString(
                    getString(R.string.number_client),
                    lendsOnClickActivity.getClientUser().client.toString()
                )
                putString(
                    getString(R.string.interaction_name), getString(R.string.tag_modal_text)
                )
                Application.mFirebaseAnalytics.logEvent(getString(R.string.tag_loans_on_click), this)
            }

        }

    }

    /**
     * Shared by the close button, the slide and requestFinishLend; close and swipe pass
     * tag_loans_route as route, the finish step passes tag_loans_finish_modal. Nothing is sent
     * unless both lends() and lendRequired hold values.
     */
    private fun sendToFirebaseInteractionsEventsOnClickLends(
        interaction_name: String,
        route: String
    ) {
        if (lendsViewModel.lends().value != null && lendsViewModel.lendRequired.value != null) {

            Bundle().apply {
                putString(
                    getString(R.string.nav_route), route
                )
                putString(
                    getString(R.string.nav_type_event), getString(R.string.type_event_i)
                )
                putString(
                    getString(R.string.tag_state_name), Helpers.getPrefe(
                        getString(R.string.tag_name), ""
                    )
                )
                putString(
                    getString(R.string.tag_city_name), Helpers.getPrefe(
                        getString(R.string.tag_city), ""
                    ).replace("+", " ")
                )
                putString(
                    getString(R.string.number_client),
                    lendsOnClickActivity.getClientUser().client.toString()
                )
                // The loan id is read from lends(), the fetched loan, not from lendsDetail, so on
                // paths where lends() holds no value the whole event is skipped.
                putString(
                    getString(R.string.loans_id),
                    lendsViewModel.lends().value!!.folioPrestamo
                )
                putString(
                    getString(R.string.loan_amount), lendsViewModel.lendRequired.value!!.amount
                )
                putString(
                    getString(R.string.tag_loans_interest),
                    lendsViewModel.lendRequired.value!!.interest.toString()
                )
                putString(
                    getString(R.string.tag_loans_total_payment),
                    lendsViewModel.lendRequired.value!!.total.toString()
                )
                putString(
                    getString(R.string.tag_loans_terms),
                    lendsViewModel.lendRequired.value!!.term.toString()
                )
                putString(
                    getString(R.string.interaction_name), interaction_name
                )
                analyticsViewModel.sendToFirebase(getString(R.string.tag_loans_on_click), this)
            }

        }

    }

    /**
     * Same bundle as the interaction event, but with a fixed route, the type_event_s event type
     * and no interaction name.
     */
    private fun sendToFirebaseLoadOnClickLends() {

        if (lendsViewModel.lends().value != null && lendsViewModel.lendRequired.value != null) {

            Bundle().apply {
                putString(
                    getString(R.string.nav_route), getString(R.string.tag_route_on_click_lends)
                )
                putString(
                    getString(R.string.nav_type_event), getString(R.string.type_event_s)
                )
                putString(
                    getString(R.string.tag_state_name), Helpers.getPrefe(
                        getString(R.string.tag_name), ""
                    )
                )
                putString(
                    getString(R.string.tag_city_name), Helpers.getPrefe(
                        getString(R.string.tag_city), ""
                    ).replace("+", " ")
                )
                putString(
                    getString(R.string.number_client),
                    lendsOnClickActivity.getClientUser().client.toString()
                )
                putString(
                    getString(R.string.loans_id),
                    lendsViewModel.lends().value!!.folioPrestamo
                )
                putString(
                    getString(R.string.loan_amount), lendsViewModel.lendRequired.value!!.amount
                )
                putString(
                    getString(R.string.tag_loans_interest),
                    lendsViewModel.lendRequired.value!!.interest.toString()
                )
                putString(
                    getString(R.string.tag_loans_total_payment),
                    lendsViewModel.lendRequired.value!!.total.toString()
                )
                putString(
                    getString(R.string.tag_loans_terms),
                    lendsViewModel.lendRequired.value!!.term.toString()
                )
                analyticsViewModel.sendToFirebase(getString(R.string.tag_loans_on_click), this)
            }

        }

    }

    private fun setLends(response: LendsDetail) {

        // The offer container is shown before any field is filled; fields without a matching offer
        // keep their layout text.
        binding.containerLends.root.visibility = View.VISIBLE

        // The greeting replaces the title only when the tag_client preference and the client's
        // name are both non-empty.
        if (Helpers.getPrefe(getString(R.string.tag_client), "").isNotEmpty()) {
            if (lendsOnClickActivity.getClientUser().name.isNotEmpty()) {
                // Greets the user by the first word of the name
                binding.containerLends.titleText.text = getString(R.string.loans_done)
                    .plus(", ").plus(
                        lendsOnClickActivity.getClientUser().name.split(" ")[0]
                    ).plus("! ").plus(getString(R.string.loans_almost_yours))
            }
        }

        // A non-empty prestamoActual reveals the active-loan message; the offer below is still
        // shown.
        if (response.prestamoActual.isNotEmpty()) {
            binding.containerLends.loanActiveMessageLayout.visibility = View.VISIBLE
        }

        // These three values come only from the loan detail and are kept for the endLends request.
        lends.cliente = response.cliente
        lends.folioPrestamo = response.folioPrestamo
        lends.token = response.token


        // Offer fields and card text are filled only when cards() already holds a value, which
        // validateCardResponse guarantees on this path by checking for a non-empty card list.
        lendsViewModel.cards().value?.let { cardResponse ->

            for (item in response.prestamosDisponibles) {
                // Only the option whose cantidadEntregar equals prestamoMaximo becomes
                // lendRequired. If several match, the last one wins. If none match, lendRequired
                // keeps its previous value; the analytics events skip their work while it is null,
                // and requestFinishLend shows an error.
                if (item.cantidadEntregar == response.prestamoMaximo) {
                    // Amounts are stored as strings; requestFinishLend later parses amount with
                    // toLong.
                    lendsViewModel.lendRequired.value = LendRequired(
                        item.cantidadEntregar.toString(),
                        item.plazo,
                        item.interes,
                        item.saldoNuevo,
                        item.abonoBase,
                        item.prestamoMaximo.toString(),
                        item.prestamoMinimo.toString()
                    )

                    // Each money field shows a literal dollar sign followed by whatever text
                    // DecimalNumberParser returns for the value.
                    binding.containerLends.loanText.text =
                        String.format("$%s", Utilities.DecimalNumberParser(item.cantidadEntregar.toDouble()))
                    binding.containerLends.termText.text = getString(
                        R.string.terms_months, item.plazo.toString()
                    )
                    binding.containerLends.interestText.text =
                        String.format("$%s", Utilities.DecimalNumberParser(item.interes.toDouble()))
                    binding.containerLends.totalText.text =
                        String.format("$%s", Utilities.DecimalNumberParser(item.saldoNuevo.toDouble()))
                    binding.containerLends.monthlyPaymentText.text =
                        String.format("$%s", Utilities.DecimalNumberParser(item.abonoBase.toDouble()))
                }
            }

            // Shows only the last four characters of the first card, e.g. "1234567890123456"
            // becomes "**** 3456"; numTarjeta needs at least four characters or substring throws.
            binding.containerLends.cardText.text = "**** " + cardResponse.tarjetas[0].numTarjeta.substring(
                cardResponse.tarjetas[0].numTarjeta.length - 4, cardResponse.tarjetas[0].numTarjeta.length
            )

        }

        // Both load events read lendRequired, so they run after the loop has had its chance to set
        // it.
        sendLoansLoadOnClickFirebaseEvent()

        lifecycleScope.launch {
            // The second load event runs 100 ms later in lifecycleScope, so it is cancelled if the
            // fragment's lifecycle ends first.
            delay(100)

            sendToFirebaseLoadOnClickLends()

        }

    }

    private fun showError(message: String) {
        // Clears the loading layer and makes the root background transparent so the activity's
        // alert is the only thing shown.
        binding.containerLoadings.containerLoadingLayout.visibility = View.GONE
        binding.rootContainer.background = ContextCompat.getDrawable(lendsOnClickActivity, R.color.transparent)
        lendsOnClickActivity.showErrorAlert(
            "Ups", message
        )
    }

    /**
     * Outcome by case: an empty card list always gives the no-account message; errorServicio with
     * cards gives the generic error; no error with cards continues to the loan detail.
     */
    private fun validateCardResponse(it: CardDetail) {
        if (it.errorServicio) {
            if (it.tarjetas.isEmpty()) {
                showError(
                    getString(
                        R.string.no_registered_bancoppel_account
                    ).plus(" ").plus(
                        getString(
                            R.string.request_bancoppel_account_msg
                        )
                    )
                )
            } else {
                showError(getString(R.string.loans_no_available_error))
            }
        } else {
            if (it.tarjetas.isEmpty()) {
                showError(
                    getString(
                        R.string.no_registered_bancoppel_account
                    ).plus(" ").plus(
                        getString(
                            R.string.request_bancoppel_account_msg
                        )
                    )
                )
            } else {
                // Needs lendsDetail in the shared view model; when it is null nothing further
                // happens.
                lendsViewModel.lendsDetail.value?.let { validateLendsResponse(it) }
            }
        }
    }

    private fun validateLendsResponse(it: LendsDetail) {
        // The loading layer is hidden on both branches, before either the error or the offer
        // appears.
        binding.containerLoadings.containerLoadingLayout.visibility = View.GONE
        if (it.prestamosDisponibles.isEmpty()) {
            showError(
                getString(R.string.loans_no_available_error)
            )
        } else {
            setLends(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so values set here are shared with the
        // activity and any other fragment using the same providers.
        activity?.let {

            if (it is LendsOnClickActivity) {
                lendsOnClickActivity = it
            }

            lendsViewModel = ViewModelProvider(it)[LendsViewModel::class.java]
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
        }

        arguments?.let {
            it.getString(
                "lend"
            )?.let { response ->
                if (response.isEmpty()) {
                    // Each lends() emission is copied into lendsDetail and triggers a new card
                    // request, whose observers replace the previous ones.
                    lendsViewModel.initLends()
                    lendsViewModel.lends().observe(this) { lends ->
                        lendsViewModel.lendsDetail.value = lends
                        requestCards()
                    }
                } else {
                    // A non-empty argument is parsed with Gson; malformed JSON makes fromJson
                    // throw here.
                    lendsViewModel.lendsDetail.value =
                        Helpers.gson.fromJson(response, LendsDetail::class.java)
                    requestCards()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = OnClickLendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after the view exists, since onCreate may start requests before any view is
        // available.
        binding.containerLoadings.loadingText.text = getString(R.string.loading_onclick_lends)

        // requestCards runs in onCreate when an argument is present, so it is called here only
        // without one. Its observers are tied to the fragment, not to the view.
        if (arguments?.getString("lend") == null) {
            requestCards()
        }

        binding.containerLends.closeDialogButton.setOnClickListener {

            // The close event is sent before finish so the bundle is built while the activity is
            // still running.
            sendToFirebaseInteractionsEventsOnClickLends(
                getString(R.string.tag_loans_close_modal),
                getString(R.string.tag_loans_route)
            )

            lendsOnClickActivity.finish()
        }

        // The slide is the only trigger for requestFinishLend in this fragment.
        binding.containerLends.swipeFinishOnClickLoans.onSlideCompleteListener =
            object : SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {

                    sendToFirebaseInteractionsEventsOnClickLends(
                        getString(R.string.tag_loans_swipe),
                        getString(R.string.tag_loans_route)
                    )

                    // Switches from the offer to the loading layer with the finishing text while
                    // the request runs.
                    binding.containerLoadings.containerLoadingLayout.visibility = View.VISIBLE
                    binding.containerLends.root.visibility = View.GONE
                    binding.containerLoadings.loadingText.text = getString(R.string.finish_onclick_lends)
                    requestFinishLend()
                }
            }
    }

    /**
     * This does nothing unless the cards are set, and shows an error when lendRequired is not
     * set. It always pays into the
     * first card. amount must be an integer string, or toLong throws NumberFormatException.
     */
    fun requestFinishLend() {
        lendsViewModel.cards().value?.let { cardResponse ->
            lendsViewModel.lendRequired.value?.let { lendRequired ->

                MedalliaDigital.setCustomParameter("LoansRequest ", true)

                // The finish event is sent only after both cards and lendRequired are confirmed
                // present.
                sendToFirebaseInteractionsEventsOnClickLends(
                    getString(R.string.tag_loans_finish),
                    getString(R.string.tag_loans_finish_modal)
                )

                lends.plazo = lendRequired.term
                lends.monto = lendRequired.amount.toLong()
                // The account sent is the first card's numCliente, and its full numTarjeta is
                // stored in the shared cardNumberSelected.
                lends.cuenta = cardResponse.tarjetas[0].numCliente
                lends.id_tarjeta = cardResponse.tarjetas[0].id_tarjeta
                lends.motivo = getString(R.string.loans_fast)
                lendsViewModel.cardNumberSelected.value = cardResponse.tarjetas[0].numTarjeta
                // endLends is started before the observers are attached, and those observers are
                // what route its result to the thank-you page or to an error.
                lendsViewModel.endLends(lends)

                // These observers are tied to the view, and each call replaces the previous ones.
                lendsViewModel.lendsEnd().removeObservers(viewLifecycleOwner)
                lendsViewModel.lendsEnd().observe(viewLifecycleOwner) {
                    goThankYouPage()
                }

                lendsViewModel.errorEndLends().removeObservers(viewLifecycleOwner)
                lendsViewModel.errorEndLends().observe(viewLifecycleOwner) {
                    showError(
                        getString(R.string.lends_modal_error_title).plus(", ").plus(
                            getString(
                                R.string.payment_error_message_failed
                            )
                        )
                    )
                }
            } ?: showError(getString(R.string.loans_no_available_error))
        }

    }

}
