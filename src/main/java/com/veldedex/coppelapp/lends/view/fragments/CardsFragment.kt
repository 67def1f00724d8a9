/*
 * Shows the loan amount and term the user chose, lets them pick a deposit card from a swipeable
 * pager, and submits the loan request. All data comes from the LendsViewModel shared with the host
 * activity: lendRequired supplies amount and term, lends() supplies client and folio data, and
 * cards() supplies the card list. The pager's page listener keeps cardPosition and the dot
 * indicator in step, and the continue button uses cardPosition to finish filling the Lends object
 * before calling endLends. The result comes back through two LiveData observers: success moves to
 * the end screen, and failure shows an error dialog with a help number the user can dial.
 * Analytics bundles go out through analyticsViewModel.sendToFirebase when the view is created and
 * again on confirm.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.lends.model.Lends
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.view.adapter.CardFragmentAdapter
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal
import app.ui.binding.SelectCardFragmentBinding

class CardsFragment : Fragment() {

    companion object {
        fun newInstance() = CardsFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: SelectCardFragmentBinding? = null
    private val binding get() = _binding!!
    lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Set in onCreate by casting the host, so this fragment can only be hosted by LendsActivity;
     * any other host throws ClassCastException.
     */
    private lateinit var lendsActivity: LendsActivity
    private lateinit var cardFragmentAdapter: CardFragmentAdapter
    private lateinit var lendsViewModel: LendsViewModel
    private var dotsCount = 0
    /**
     * Filled only when there is more than one card, so its indices line up with pager positions
     * only in that case.
     */
    private var dots = arrayListOf<ImageView>()
    private var cardList = arrayListOf<String>()
    /**
     * Request object built in two stages: client, folio and token are copied in onViewCreated,
     * then term, amount, account, card id and reason are set in lendRequest.
     */
    private var lends: Lends = Lends()
    /**
     * Index into cards().value.tarjetas; it starts at 0 to match the pager's first page and
     * changes only in onPageSelected.
     */
    private var cardPosition: Int = 0
    /**
     * Stays empty, and is sent to OneSignal empty, when lendRequired or lends() has no value at
     * view creation.
     */
    private var maxAmount : String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = SelectCardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both providers use the activity as owner, so these are the same ViewModel instances the
     * activity and sibling fragments see. onCreate runs before onViewCreated, so the lateinit
     * fields are set before first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            lendsActivity = this as LendsActivity
            lendsViewModel = ViewModelProvider(this).get(LendsViewModel::class.java)
            // Qualified: inside apply a bare name would set LendsActivity's own analyticsViewModel.
            this@CardsFragment.analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lendsActivity.fragmentTag = getString(R.string.route_cards)
        // The screen-view event (type_event_s) is sent only when both values exist; the confirm
        // tap sends a separate type_event_i event.
        if(lendsViewModel.lendRequired.value != null && lendsViewModel.lends().value != null) {
            val dataRequired = lendsViewModel.lendRequired.value
            val dataLends = lendsViewModel.lends().value
            // Must be assigned here, before setOneSignalTags runs below.
            maxAmount = dataLends?.prestamoMaximo.toString()
            val screenView = Bundle()
            screenView.putString(getString(R.string.nav_route), getString(R.string.route_cards))
            screenView.putString(getString(R.string.nav_type_event), getString(R.string.type_event_s))
            screenView.putString(getString(R.string.loan_terms), "${dataRequired?.term} ${getString(R.string.months)}")
            screenView.putString(getString(R.string.loan_amount), dataRequired?.amount)
            screenView.putString(getString(R.string.loans_id), dataLends?.folioPrestamo)
            screenView.putString(getString(R.string.loan_minimum), dataLends?.prestamoMinimo.toString())
            screenView.putString(getString(R.string.loan_maximum), dataLends?.prestamoMaximo.toString())
            screenView.putString(getString(R.string.number_client), dataLends?.cliente.toString())
            analyticsViewModel.sendToFirebase(getString(R.string.loan), screenView)
        }
        // Order matters: cardList must be filled before the adapter takes it, and the dots are
        // built from the adapter's count.
        initCardsArray()
        initCardsAdapter()
        setLendInfo()
        setOneSignalTags()
        binding.cardsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val cardsSize = lendsViewModel.cards().value
                if(cardsSize != null){
                    // Dots exist only with more than one card, so with a single card only
                    // cardPosition is updated.
                    if (cardsSize.tarjetas.size > 1) {
                        for (dot in dots){
                            dot.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.non_selected_item))
                        }
                        dots[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selected_item))
                    }
                    cardPosition = position
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // Re-measure the pager once after its first layout pass
        binding.cardsViewPager.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this run once; requestLayout triggers another layout
                // pass, which would otherwise call back here again.
                binding.cardsViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.cardsViewPager.requestLayout()
            }
        })
        // Copies the identity fields from the server data into the local request object;
        // lendRequest adds the rest.
        val dataLends = lendsViewModel.lends().value
        if (dataLends != null) {
            lends.cliente = dataLends.cliente
            lends.folioPrestamo = dataLends.folioPrestamo
            lends.token = dataLends.token
        }
        // Observed against the view's lifecycle, so this stays active only while the view
        // exists. As with any LiveData, a value already set is delivered as soon as observation
        // starts.
        lendsViewModel.lendsEnd().observe(viewLifecycleOwner, Observer {
            goToEndLends()
        })
        lendsViewModel.errorEndLends().observe(viewLifecycleOwner, Observer {
            showModalInErrorPayments()
        })
        // lendRequest runs first so lends.motivo already holds the typed reason when the bundle
        // below reads it. The event is sent whenever both values exist, even if lendRequest found
        // no cards and sent nothing.
        binding.continueButton.setOnClickListener {
            lendRequest()
            val dataLends = lendsViewModel.lends().value
            val dataRequired = lendsViewModel.lendRequired.value
            if(dataLends != null && dataRequired !=null){
                val screenView = Bundle()
                screenView.putString(getString(R.string.nav_route), getString(R.string.route_cards))
                screenView.putString(getString(R.string.nav_type_event), getString(R.string.type_event_i))
                screenView.putString(getString(R.string.loan_amount), dataRequired.amount)
                screenView.putString(getString(R.string.loan_terms), "${dataRequired.term} ${getString(R.string.months)}")
                screenView.putString(getString(R.string.loans_id), dataLends.folioPrestamo)
                screenView.putString(getString(R.string.loan_minimum), dataLends.prestamoMinimo.toString())
                screenView.putString(getString(R.string.loan_maximum), dataLends.prestamoMaximo.toString())
                screenView.putString(getString(R.string.number_client), dataLends.cliente.toString())
                screenView.putString(getString(R.string.loan_reason),lends.motivo)
                screenView.putString(getString(R.string.interaction_name),getString(R.string.loan_confirm))
                analyticsViewModel.sendToFirebase(getString(R.string.loan), screenView)
            }
        }
    }

    private fun initCardsArray() {
        // Starts from a fresh list, so recreating the view does not append the same cards a second
        // time.
        cardList = arrayListOf()
        val cardSize = lendsViewModel.cards().value
        if (cardSize != null) {
            for (card in cardSize.tarjetas) {
                cardList.add(card.numTarjeta)
            }
        }
    }

    private fun initCardsAdapter() {

        // Uses childFragmentManager because each page is a fragment nested inside this one.
        cardFragmentAdapter =
            CardFragmentAdapter(childFragmentManager, cardList)

        binding.cardsViewPager.adapter = cardFragmentAdapter
        binding.cardTextView.text = getString(R.string.card_to_deposit)

        val cardsSize = lendsViewModel.cards().value

        if (cardsSize != null && cardsSize.tarjetas.size > 1)
            setDotsInterface()

    }

    private fun setDotsInterface(){
        dots = arrayListOf()
        // One dot per adapter page, so the dot index equals the pager position passed to
        // onPageSelected.
        dotsCount = cardFragmentAdapter.count
        for (i in 0 until dotsCount) {
            val dotImageView = ImageView(lendsActivity)
            dotImageView.setImageDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.non_selected_item)
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so each dot gets 4 px on each side whatever the screen
            // density.
            params.setMargins(4, 0, 4, 0)
            binding.viewPagerCountDots.addView(dotImageView, params)
            dots.add(dotImageView)
        }
        // Marks the first dot because the pager starts on page 0, the same value cardPosition
        // starts with.
        dots[0].setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.selected_item)

        )
    }

    private fun setLendInfo() {
        // This local shadows the lends field and holds the lendRequired value. For example, an
        // amount of "5000" is parsed to 5000.0 before formatting; a non-numeric amount throws
        // NumberFormatException.
        val lends = lendsViewModel.lendRequired.value
        if (lends != null) {
            binding.amountTextView.text =
                "$ ${Utilities.DecimalNumberParser(lends.amount.toDouble())}"
            binding.termTextView.text = "${lends.term} ${getString(R.string.months)}"
        }
    }

    private fun setOneSignalTags() {
        OneSignal.sendTag("loan_amount", maxAmount)
    }

    /**
     * Does nothing, and shows no progress dialog, when either cards or lendRequired is missing.
     * Otherwise the progress dialog shown here stays up until goToEndLends or
     * setModalErrorPayments hides it.
     */
    private fun lendRequest() {
        val cards = lendsViewModel.cards().value
        if (cards != null) {
            val lendsRequired = lendsViewModel.lendRequired.value
            if (lendsRequired != null) {
                setProgressDialog()
                this.lends.plazo = lendsRequired.term
                // toLong accepts only integer strings: "5000" works, while "5000.50" throws
                // NumberFormatException.
                this.lends.monto = lendsRequired.amount.toLong()
                // Account and card id both come from the card at the current pager position.
                this.lends.cuenta = cards.tarjetas[cardPosition].numCliente
                this.lends.id_tarjeta = cards.tarjetas[cardPosition].id_tarjeta
                this.lends.motivo = binding.reasonEditText.text.toString()
                // Stores the chosen card's number in the shared ViewModel so other screens can
                // read it.
                lendsViewModel.cardNumberSelected.value = cards.tarjetas[cardPosition].numTarjeta
                // The result comes back through the lendsEnd or errorEndLends observers registered
                // in onViewCreated.
                lendsViewModel.endLends(this.lends)
            }
        }
    }

    /**
     * Runs on the success path: it hides the progress dialog from lendRequest, logs the submit
     * event, and asks the activity to show the end screen.
     */
    private fun goToEndLends() {
        lendsActivity.hideCustomProgressDialog()
        FacebookEvents().logSubmitApplicationEvent()
        lendsActivity.setEndLendsFragment()
    }

    private fun setProgressDialog() {
        lendsActivity.showCustomProgressDialog("", requireActivity().getString(
            R.string.loans_request_loading))
    }

    private fun showModalInErrorPayments() {
        // getString needs the fragment to be attached, so the dialog is skipped when it is not.
        if (isAdded) {
            val strTitle = getString(R.string.lends_modal_error_title)
            val strMessage = getString(R.string.lends_modal_error_subtitle)
            setModalErrorPayments(strTitle, strMessage)
        }
    }

    private fun setModalErrorPayments(title: String, message: String) {

        lendsActivity.hideCustomProgressDialog()
        // The same submit event is logged on the failure path as on success.
        FacebookEvents().logSubmitApplicationEvent()

        val customLayout = layoutInflater.inflate(R.layout.layout_error_payments, null)
        val btnClose = customLayout.findViewById<ImageButton>(R.id.closeButton)
        val textTitle = customLayout.findViewById<TextView>(R.id.textTitle)
        val icon = customLayout.findViewById<ImageView>(R.id.errorIcon)
        val textMessage = customLayout.findViewById<TextView>(R.id.textMessageContent)

        icon.setImageResource(R.drawable.ic_aviso_privacidad)
        icon.setColorFilter(ContextCompat.getColor(lendsActivity, R.color.blue_icon))

        // Not cancelable, so the close button is the only way to dismiss the dialog.
        val dialog = MaterialAlertDialogBuilder(lendsActivity).setView(customLayout).setCancelable(false).create()

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        textTitle.text = title

        // Reads the help number from preferences, with the string resource as the fallback.
        val numPhone = Helpers.getPrefe(getString(R.string.number_phone),
            getString(R.string.veldedex_phone_number))

        var auxMessage = message

        // The number is appended as an HTML font tag, so the message must go through Html.fromHtml
        // to show the colour.
        val msgEnd = " <font color='#006FB9'>$numPhone</font>."
        auxMessage += msgEnd

        // FROM_HTML_MODE_COMPACT exists from API 24 (N); older versions use the one-argument
        // overload.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            textMessage.text = Html.fromHtml(auxMessage, Html.FROM_HTML_MODE_COMPACT)
        } else {
            textMessage.text = Html.fromHtml(auxMessage)
        }

        dialog.show()

        // Tapping the message text opens the dialer with the help number.
        textMessage.setOnClickListener {
            dialHelpNumber()
        }
    }

    private fun dialHelpNumber() {
        val numPhone = Helpers.getPrefe(getString(R.string.number_phone),
            getString(R.string.veldedex_phone_number))
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so no
        // call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$numPhone")
        startActivity(intent)
    }
}
