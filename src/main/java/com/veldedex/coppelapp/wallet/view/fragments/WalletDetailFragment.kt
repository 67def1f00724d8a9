/*
 * Shows the detail screen for one wallet card inside a swipeable pager that also holds the user's
 * other stored cards. The balance area, its label and the color bar are rendered according to the
 * selected card's type. newInstance packs the arguments, onAttach checks the host, onCreate parses
 * the arguments and onCreateView builds the pager; after that, page changes, pull-to-refresh and
 * the movements button drive the screen. Refreshes and movement searches go out through
 * communicators whose callbacks this fragment implements, and those callbacks clear the loading
 * state and update the views. Card data, balances and movement lists pass to other screens through
 * preferences read and written with Helpers.
 */
package com.veldedex.coppelapp.wallet.view.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.response
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.JSON_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.dato
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Communicator_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.GetCreditCardMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.JSON_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Communicator_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.GetDebitCardMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.JSON_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Communicator_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.CreditCardBalancesCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.JSON_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.tarjeta_bancoppel
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Communicator_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.DebitCardBalancesCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.JSON_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.row
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCallback
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.JSON_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.afore
import com.veldedex.coppelapp.wallet.helpers.ShadowTransformer
import com.veldedex.coppelapp.wallet.model.WalletCardDTO
import com.veldedex.coppelapp.wallet.model.item_movimientoBancoppel
import com.veldedex.coppelapp.wallet.view.activity.BancoppelWalletMovementsActivity
import com.veldedex.coppelapp.wallet.view.activity.WalletMovementsActivity
import com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter.CardItem
import com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter.CardPagerAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import me.relex.circleindicator.CircleIndicator

/**
 * Implements six callback interfaces so it can pass itself as the receiver of each request, and
 * every success or failure lands back here. The host activity must both implement
 * OnDetalleWalletListener and be a WalletMovementsActivity.
 */
@AndroidEntryPoint
class WalletDetailFragment : Hilt_WalletDetailFragment(), GetCreditCardMovementsCallback,
    GetDebitCardMovementsCallback,
    CreditCardBalancesCallback, DebitCardBalancesCallback, CreditBalanceCallback,
    RetirementSavingsBalanceCallback {

    /**
     * These values are read from the arguments bundle in onCreate, and each string defaults to
     * empty when its key is absent.
     */
    private var cardSRC = 0
    private var cardType = 0
    private var data: String = ""
    private var profileCommerce: String = ""
    private var cardBalance: String = ""
    private var bankClientNumber: String = ""
    private var bankKey: String = ""
    private var cardAccount: String = ""
    private lateinit var cardBalanceText: TextView
    private lateinit var cardMovementsBtn: ConstraintLayout
    private lateinit var mCardAdapter: CardPagerAdapter
    private lateinit var mCardShadowTransformer: ShadowTransformer
    private lateinit var mViewPager: ViewPager
    private lateinit var animCircleIndicator: CircleIndicator
    private lateinit var leftBarCardImg: ImageView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the pager cards in the same order as the adapter's items, so a pager position indexes
     * this list directly. It is filled only in initCardsViewPager.
     */
    private lateinit var newWalletCardList: MutableList<CardItem>
    /**
     * Holds the cards stored under the "lstTarjetasWallet" preference, parsed in onCreate; an
     * absent preference gives an empty list.
     */
    private lateinit var walletCardList: List<WalletCardDTO>
    private lateinit var balanceTxt: TextView
    /**
     * Position of the selected pager page, set by onPageSelected. It starts at 0, which is the
     * card passed in the arguments, so a refresh before any swipe targets that card.
     */
    private var cardSelected = 0

    /**
     * Supplied by Hilt, like retirementBalanceCommunicator, and used only by updateCreditData.
     */
    @Inject
    lateinit var callGetCreditBalance: CreditBalanceCommunicator

    val gson = Gson()

    /**
     * Parsed from the profile argument in onCreate. Its numeroCliente goes into every request and
     * into the "cuenta" preference on the credit movements path.
     */
    private lateinit var profileCommerceResponse: response

    /**
     * Cast from the host in onCreate and used to open and close the progress dialog around
     * movement searches.
     */
    private lateinit var walletMovementsActivity: WalletMovementsActivity

    private var mListener: OnDetalleWalletListener? = null


    private lateinit var retirementQuantityTxt: TextView
    private lateinit var volunteerQuantityText: TextView
    private lateinit var housingQuantityTxt: TextView
    private lateinit var retirementCardView: CardView

    /**
     * Skeleton animation that covers the main balance while a refresh runs; every balance callback
     * hides it again.
     */
    private lateinit var numberSkeletonLottie: LottieAnimationView
    /**
     * These three skeletons cover the three retirement amount fields during a retirement refresh,
     * and showRetirementSavingsAmounts hides all of them.
     */
    private lateinit var numberSkeletonRetirementSavingsLottie: LottieAnimationView
    private lateinit var numberSkeletonRetirementSavingsTwoLottie: LottieAnimationView
    private lateinit var numberSkeletonRetirementSavingsThreeLottie: LottieAnimationView

    @Inject
    lateinit var retirementBalanceCommunicator: RetirementSavingsBalanceCommunicator


    /**
     * Runs after onAttach, so the listener check has already passed. It parses the arguments, the
     * profile and the stored card list, all of which onCreateView needs to build the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardSRC = it.getInt(CARD_SRC)
            cardType = it.getInt(CARD_TYPE)
            data = it.getString(DATA, "")
            profileCommerce = it.getString(ECOMMERCE_PROFILE, "")
            cardBalance = it.getString(CARD_BALANCE, "")
            bankClientNumber = it.getString(CLIENT_NUMBER, "")
            bankKey = it.getString(BANK_KEY, "")
            cardAccount = it.getString(CARD_ACCOUNT, "")
            // Set only inside this block, so the fragment must have arguments, as newInstance
            // provides, before any method reads the profile. The profile string must be JSON that
            // Gson can map to response.
            profileCommerceResponse = gson.fromJson(profileCommerce, response::class.java)
        }
        // The unchecked cast requires the host to be a WalletMovementsActivity; any other host
        // type throws ClassCastException here.
        if (activity != null) walletMovementsActivity = activity as WalletMovementsActivity
        val cardListType = object : TypeToken<ArrayList<WalletCardDTO>>() {
        }.type
        // The anonymous TypeToken subclass keeps the ArrayList<WalletCardDTO> element type at
        // runtime, so Gson builds WalletCardDTO objects rather than maps.
        walletCardList = Gson().fromJson(Helpers.getPrefe("lstTarjetasWallet", "[]"), cardListType)
    }

    /**
     * Called before onCreate. A host that does not implement OnDetalleWalletListener stops
     * creation with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDetalleWalletListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Binds every view field before initCardsViewPager runs, because that method and the render
     * methods it calls write into these views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.wallet_card_detail_fragment, container, false)
        retirementCardView = view.findViewById(R.id.aforeDataCardView)
        retirementQuantityTxt = view.findViewById(R.id.retirementQuantityTxt)
        volunteerQuantityText = view.findViewById(R.id.voluntarioQuantityTxt)
        housingQuantityTxt = view.findViewById(R.id.vivivendaQuantityTxt)
        numberSkeletonLottie = view.findViewById(R.id.numberSkeletonLottie)
        cardBalanceText = view.findViewById(R.id.balanceQuantityTxt)
        cardMovementsBtn = view.findViewById(R.id.cardMovementsBtn)
        mViewPager = view.findViewById(R.id.walletCardsViewPager)
        animCircleIndicator = view.findViewById(R.id.indicator_default_circle)
        leftBarCardImg = view.findViewById(R.id.leftBarCardImg)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        balanceTxt = view.findViewById(R.id.balanceTxt)
        numberSkeletonRetirementSavingsLottie =
            view.findViewById(R.id.numberSkeletonAforeLottie)
        numberSkeletonRetirementSavingsTwoLottie =
            view.findViewById(R.id.numberSkeletonAforeTwoLottie)
        numberSkeletonRetirementSavingsThreeLottie =
            view.findViewById(R.id.numberSkeletonAforeThreeLottie)

        // Reset here so that a recreated view starts from an empty list instead of adding the same
        // cards a second time.
        newWalletCardList = mutableListOf()

        swipeRefreshLayout.setColorSchemeResources(R.color.AZULVeldedex)
        // Pull-to-refresh reloads the balance of the selected card only, and the request callbacks
        // stop the spinner.
        swipeRefreshLayout.setOnRefreshListener { updateCardsData() }
        initCardsViewPager()
        return view
    }


    /**
     * Builds the adapter and newWalletCardList in lockstep, wires up the pager and the indicator,
     * and then renders the opened card once. The page change listener only reacts when the
     * selection changes, so the initial page would otherwise never be rendered.
     */
    private fun initCardsViewPager() {
        // Balance strings must parse as a number once commas and "$" are removed. For example,
        // "$1,234.50" becomes "1234.50", then 1234.5, and is shown as "$1,234.5".
        cardBalanceText.setText("$" + numberToDecimalParser(cardBalance.replace(",", "")
                .replace("$", "").toDouble()))
        // The "saldo" preference mirrors the balance on screen; onPageSelected and the bank
        // movements click write it again.
        Helpers.setPrefe("saldo",
            "$" + numberToDecimalParser(cardBalance.replace(",", "")
                .replace("$", "").toDouble()))
        mCardAdapter = CardPagerAdapter()
        // The opened card always goes first, at position 0, with its account, type, formatted
        // balance and raw JSON.
        mCardAdapter!!.addCardItem(CardItem(cardAccount,
            0,
            cardType,
            numberToDecimalParser(cardBalance.replace(",", "")
                .replace("$", "").toDouble()),
            data))
        // Adds the same item the adapter just received. Both lists must gain items in the same
        // order so that newWalletCardList[position] matches the page shown.
        newWalletCardList!!.add(CardItem(cardAccount,
            0,
            cardType,
            numberToDecimalParser(cardBalance.replace(",", "").replace("$", "").toDouble()),
            data))
        // Stored cards whose type equals the opened card's type are skipped, so that type appears
        // only once, as the first page. For example, an opened type 3 with stored types 1, 3 and 2
        // gives pages 3, 1, 2.
        for (item in walletCardList!!) {
            if (item.nTipoTarjeta != cardType) {
                mCardAdapter!!.addCardItem(CardItem(item.cuenta,
                    0,
                    item.nTipoTarjeta,
                    numberToDecimalParser(item.saldoTarjeta.replace(",", "")
                        .replace("$", "").toDouble()),
                    item.data))
                newWalletCardList!!.add(CardItem(item.cuenta,
                    0,
                    item.nTipoTarjeta,
                    numberToDecimalParser(item.saldoTarjeta.replace(",", "")
                        .replace("$", "").toDouble()),
                    item.data))
            }
        }
        // ShadowTransformer receives both the pager and the adapter, and scaling is enabled before
        // it is installed as the page transformer.
        mCardShadowTransformer = ShadowTransformer(mViewPager, mCardAdapter)
        mCardShadowTransformer!!.enableScaling(true)
        mViewPager.setAdapter(mCardAdapter)
        mViewPager.setPageTransformer(false, mCardShadowTransformer)
        // Keeps up to three pages on each side of the current one alive, instead of destroying and
        // rebuilding them while the user swipes.
        mViewPager.setOffscreenPageLimit(3)
        // Only onPageSelected does anything; scroll progress and scroll state changes are ignored.
        mViewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Stored before rendering, so a later refresh or movements click acts on the newly
                // selected page.
                cardSelected = position
                // The balance shown comes from the list entry built in initCardsViewPager, not
                // from any value a refresh has since put on screen.
                if (newWalletCardList.isNotEmpty()) {
                    cardBalanceText.text = "$" + numberToDecimalParser(newWalletCardList!![position].cardBalance.replace(",",
                        "").replace("$",
                        "").toDouble())
                    Helpers.setPrefe("saldo",
                        "$" + numberToDecimalParser(newWalletCardList!![position].cardBalance.replace(",",
                            "").replace("$",
                            "").toDouble()))
                    // Type 1 gets the credit view, 3 and 4 the bank view, and 2 and 5 the
                    // retirement view. Any other type leaves the previous page's views as they
                    // were.
                    when (newWalletCardList!![position].cardType) {
                        1 -> {
                            setViewCreditVeldedex(newWalletCardList!![position].cardData)
                            retirementCardView.visibility = View.GONE
                            cardMovementsBtn.visibility = View.VISIBLE
                        }
                        3, 4 -> {
                            setBankView(newWalletCardList!![position].cardData)
                            retirementCardView.visibility = View.GONE
                            cardMovementsBtn.visibility = View.VISIBLE
                        }
                        // Retirement types hide the movements button and leave the retirement
                        // card's visibility to setRetirementSavingsView.
                        2, 5 -> {
                            setRetirementSavingsView(newWalletCardList!![position].cardData)
                            cardMovementsBtn.visibility = View.GONE
                        }
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // Applies the same dispatch as onPageSelected to the opened card's type and data from the
        // arguments.
        when (cardType) {
            1 -> {
                setViewCreditVeldedex(data)
                retirementCardView.visibility = View.GONE
                cardMovementsBtn.visibility = View.VISIBLE
            }
            3, 4 -> {
                setBankView(data)
                retirementCardView.visibility = View.GONE
                cardMovementsBtn.visibility = View.VISIBLE
            }
            2, 5 -> {
                setRetirementSavingsView(data)
                cardMovementsBtn.visibility = View.GONE
            }
        }

        // The indicator is bound to the pager and observes the adapter, so its dots follow the
        // number of cards.
        animCircleIndicator.setViewPager(mViewPager)
        mCardAdapter.registerDataSetObserver(animCircleIndicator.dataSetObserver)
    }

    interface OnDetalleWalletListener {
        fun onFragmentInteraction()
    }

    /**
     * Formats with grouping and at most two decimals, dropping trailing zeros, and rounds
     * half-even by default. In a locale with comma grouping and dot decimals, 1234567.891 gives
     * "1,234,567.89" and 1500.0 gives "1,500".
     */
    fun numberToDecimalParser(value: Double?): String {
        val decimalFormat = DecimalFormat("#,###,###.##")
        return decimalFormat.format(value)
    }

    /**
     * Arrives after searchCreditMovements, and the dialog is closed first on both branches.
     * Movement data that is not null opens the movements screen with only an empty bundle; the
     * card itself was put into preferences by the click in setBankView. Any exception is printed
     * and dropped.
     */
    override fun onSuccessCreditCardMovements(result: Response_bancoppelMovimientosTarjetaCredito) {
        try {
            walletMovementsActivity.hideCustomProgressDialog()
            if (result.data.response.datos != null) {
                val intent = Intent(activity, BancoppelWalletMovementsActivity::class.java)
                intent.putExtras(Bundle())
                startActivity(intent)
            } else {
                val message = requireActivity()
                    .getString(R.string.theres_no_movements_to_show)
                showSnackBar(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only closes the progress dialog; the user gets no message.
     */
    override fun onFailCreditCardMovements(result: String) {
        walletMovementsActivity.hideCustomProgressDialog()
    }

    /**
     * Works like the credit handler but has no try block, so an exception raised here is not
     * caught.
     */
    override fun onSuccessDebitCardMovements(result: Response_bancoppelMovimientosTarjetaDebito) {
        walletMovementsActivity.hideCustomProgressDialog()
        if (result.data.response.datos != null) {
            val intent = Intent(activity, BancoppelWalletMovementsActivity::class.java)
            intent.putExtras(Bundle())
            startActivity(intent)
        } else {
            val message = requireActivity()
                .getString(R.string.theres_no_movements_to_show)
            showSnackBar(message)
        }
    }

    override fun onFailDebitCardMovements(result: String) {
        walletMovementsActivity.hideCustomProgressDialog()
    }


    /**
     * Clears the refresh state before checking the response, so the spinner and the skeleton go
     * away even when the response holds no cards.
     */
    override fun onSuccessCreditBalances(result: Response_bancoppelSaldosCredito) {

        swipeRefreshLayout.isRefreshing = false

        numberSkeletonLottie.visibility = View.GONE
        cardBalanceText.visibility = View.VISIBLE
        if (result.data != null) {
            if (result.data.response != null) {
                if (result.data.response.datos != null) {
                    val tdcInfo: List<tarjeta_bancoppel?>? = result.data.response.datos.tarjetasCredito
                    setCreditCardBalance(tdcInfo)
                }
            }
        }
    }

    override fun onFailCreditBalances(result: String) {
        onFailGetBalance()
    }

    override fun onSuccessDebitBalances(result: Response_bancoppelSaldosDebito) {

        swipeRefreshLayout.isRefreshing = false
        numberSkeletonLottie.visibility = View.GONE
        cardBalanceText.visibility = View.VISIBLE
        if (result.data != null) {
            if (result.data.response != null) {
                if (result.data.response.datos != null) {
                    val tdbInfo: List<tarjeta_bancoppel?>? = result.data.response.datos.tarjetasDebito
                    setDebitCardBalance(tdbInfo)
                }
            }
        }
    }

    override fun onFailDebitBalances(result: String) {
        onFailGetBalance()
    }

    /**
     * Shared by the balance failure callbacks. It stops the spinner, hides the skeleton and shows
     * the balance text again, which still holds the value it had before the refresh.
     */
    private fun onFailGetBalance() {
        swipeRefreshLayout.isRefreshing = false
        numberSkeletonLottie.visibility = View.GONE
        cardBalanceText.visibility = View.VISIBLE
    }

    /**
     * Parses the card JSON and sets the balance, the label and the bar color. A tipo containing
     * "C" marks a credit card, labeled as used balance, and anything else is treated as debit. The
     * movements click handler is replaced on every call.
     */
    private fun setBankView(cardData: String) {
        val bankCard = gson.fromJson(cardData, tarjeta_bancoppel::class.java)
        val saldo = bankCard.saldo
        // Only commas are stripped here, so saldo must be a plain number such as "1,500.75", which
        // is shown as "$1,500.75".
        cardBalanceText.setText("$" + numberToDecimalParser(saldo.replace(",", "").toDouble()))
        val tipo = bankCard.tipo
        if (tipo.contains("C")) {
            balanceTxt.setText(getString(R.string.saldo_utilizado))
            if (activity != null) leftBarCardImg.setColorFilter(ContextCompat.getColor(requireActivity(),
                R.color.card_credito))
        } else {
            balanceTxt.setText(getString(R.string.saldo))
            if (activity != null) leftBarCardImg.setColorFilter(ContextCompat.getColor(requireActivity(),
                R.color.card_debito))
        }
        // The preferences are written before the search because searchCreditMovements and
        // searchDebitMovements read the card back from "data_movimientos". Here "bCuentaVeldedex" is
        // false and "data_movimientos" holds the card JSON, not a movement list.
        cardMovementsBtn.setOnClickListener {
            Helpers.setPrefe("data_movimientos", cardData)
            Helpers.setPrefe("cuenta", bankCard.numTarjeta)
            Helpers.setPrefe("saldo", bankCard.saldo)
            Helpers.setPrefeBool("bCuentaVeldedex", false)
            if (bankCard.tipo.contains("C")) {
                searchCreditMovements()
            } else {
                searchDebitMovements()
            }
        }
    }

    /**
     * Rebuilds the request from preferences: the card comes from "data_movimientos" and the
     * credentials from their own key. The progress dialog opens before the call, and either
     * movement callback closes it.
     */
    private fun searchCreditMovements() {
        val bankCard = gson.fromJson(Helpers.getPrefe("data_movimientos", ""),
            tarjeta_bancoppel::class.java)
        // The credentials must already be stored in preferences, because their client number and
        // key lead the request.
        val credentials = gson.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"),
            dato::class.java)
        walletMovementsActivity.showCustomProgressDialog(getString(R.string.wait),
            getString(R.string.searching_your_movements_label))
        // The request fields are, in order, the credentials' client number, the credentials' key,
        // the card's idTarjeta and the profile's numeroCliente.
        val userDatum = JSON_bancoppelMovimientosTarjetaCredito(credentials.numCteBanVeldedex,
            credentials.llave,
            bankCard.idTarjeta,
            profileCommerceResponse.numeroCliente)
        val getCreditCardMovementsCommunicator = Communicator_bancoppelMovimientosTarjetaCredito()
        getCreditCardMovementsCommunicator.bancoppelMovimientosTarjetaCredito(userDatum, this)
    }

    /**
     * Debit counterpart of searchCreditMovements, with the same four request fields; its
     * communicator also receives the activity.
     */
    private fun searchDebitMovements() {
        val bankCard = gson.fromJson(Helpers.getPrefe("data_movimientos", ""),
            tarjeta_bancoppel::class.java)
        val credentials = gson.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"),
            dato::class.java)
        walletMovementsActivity.showCustomProgressDialog(getString(R.string.wait),
            getString(R.string.searching_your_movements_label))
        val userDatum = JSON_bancoppelMovimientosTarjetaDebito(credentials.numCteBanVeldedex,
            credentials.llave,
            bankCard.idTarjeta,
            profileCommerceResponse.numeroCliente)
        val getDebitCardMovementsCommunicator = Communicator_bancoppelMovimientosTarjetaDebito()
        getDebitCardMovementsCommunicator.bancoppelMovimientosTarjetaDebito(userDatum,
            this,
            requireActivity())
    }

    /**
     * Applies a fresh credit balance list to the selected page. Nothing changes when the list is
     * null or empty, when the selected page is not a bank card, or when no account matches. The
     * new value reaches only the text view, not newWalletCardList or the "saldo" preference.
     */
    private fun setCreditCardBalance(bankData: List<tarjeta_bancoppel?>?) {
        if (bankData != null) {
            if (bankData.isNotEmpty()) {
                for (bankCard in bankData) {
                    // Cards are matched by account number against the bank card on the selected
                    // pager page, and only the first match is applied.
                    if (newWalletCardList[cardSelected].cardType in 3..4 && gson.fromJson(newWalletCardList[cardSelected].cardData, tarjeta_bancoppel::class.java).numTarjeta == bankCard!!.numTarjeta) {
                        // An empty saldo keeps the old text but still ends the search. For
                        // example, a match with saldo "12,000.5" shows "$12,000.5".
                        if (!bankCard.saldo.isNullOrEmpty()) {
                            cardBalanceText.setText(String.format("$%s",
                                numberToDecimalParser(bankCard.saldo.replace(",", "").toDouble())))
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching for debit balances. Credit and debit share the type range 3 to 4, so
     * either list can update any bank page whose account number matches.
     */
    private fun setDebitCardBalance(bankData: List<tarjeta_bancoppel?>?) {
        if (bankData != null) {
            if (bankData.isNotEmpty()) {
                for (bankCard in bankData) {
                    if (newWalletCardList[cardSelected].cardType in 3..4 && gson.fromJson(newWalletCardList[cardSelected].cardData, tarjeta_bancoppel::class.java).numTarjeta == bankCard!!.numTarjeta) {
                        if (!bankCard.saldo.isNullOrEmpty()) {
                            cardBalanceText.setText(String.format("$%s",
                                numberToDecimalParser(bankCard.saldo.replace(",", "").toDouble())))
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Parses the card JSON as a retirement balance response whose saldos list must hold at least
     * four entries. Index 3 fills the main balance, and indexes 0, 1 and 2 fill the three amount
     * fields. The bar is tinted on both branches.
     */
    private fun setRetirementSavingsView(cardData: String) {
        balanceTxt.setText(getString(R.string.saldo))
        val response = gson.fromJson(cardData,
            com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.response::class.java)
        // With the "{}" default, a missing preference still parses to an object, so this check
        // hides the retirement card only when the stored value parses to null.
        if (gson.fromJson(Helpers.getPrefe("CredencialesWalletAfore", "{}"),
                afore::class.java) != null) {
            retirementCardView.visibility = View.VISIBLE
            // Amounts are stored in hundredths, so SaldoFinal 123456 becomes 1234.56 and is shown
            // as "$1,234.56".
            cardBalanceText.setText(String.format("$%s",
                numberToDecimalParser(("" + response.saldos[3].SaldoFinal / 100.0).toDouble())))
            retirementQuantityTxt.setText(String.format("$%s",
                numberToDecimalParser(("" + response.saldos[0].SaldoFinal / 100.0).toDouble())))
            volunteerQuantityText.setText(String.format("$%s",
                numberToDecimalParser(("" + response.saldos[1].SaldoFinal / 100.0).toDouble())))
            housingQuantityTxt.setText(String.format("$%s",
                numberToDecimalParser(("" + response.saldos[2].SaldoFinal / 100.0).toDouble())))
        } else {
            retirementCardView.visibility = View.GONE
        }
        // Applied after either branch, so retirement pages always carry their own bar color.
        if (activity != null) leftBarCardImg.setColorFilter(ContextCompat.getColor(requireActivity(),
            R.color.card_afore))
    }

    /**
     * Turns the movement rows in a credit card's JSON into display items, and a null or empty
     * parse gives an empty list. For example, abono "" with compra "350.00" gives amount "350.00"
     * with flag false, while abono "100.00" gives "100.00" with flag true.
     */
    private fun getCardMovements(jsonData: String): MutableList<item_movimientoBancoppel> {
        val listType = object : TypeToken<ArrayList<row>>() {
        }.type
        val rows: List<row>? = Gson().fromJson(jsonData, listType)
        val movimientosVeldedex = mutableListOf<item_movimientoBancoppel>()
        if (!rows.isNullOrEmpty()) {
            for (r in rows) {
                // An empty "abono" means the movement is a purchase
                val monto: String
                val flag: Boolean
                if (r.abono.isEmpty()) {
                    monto = r.compra
                    flag = false
                } else {
                    monto = r.abono
                    flag = true
                }
                movimientosVeldedex.add(item_movimientoBancoppel(
                    r.descripcionmovimiento,
                    r.fechamovimiento,
                    monto,
                    flag
                ))
            }

        }
        return movimientosVeldedex
    }

    /**
     * Sets the label and the blue bar, and installs a movements click handler that works from the
     * card JSON alone, with no network request.
     */
    private fun setViewCreditVeldedex(cardData: String) {
        balanceTxt.setText(getString(R.string.balance_label))
        if (activity != null) {
            leftBarCardImg.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.AZULVeldedex))
        }
        cardMovementsBtn.setOnClickListener(View.OnClickListener {
            try {
                val cardMovements = getCardMovements(cardData)
                // Kotlin binds && tighter than ||. The first row is dropped when it is the only
                // row and has an empty description and date, or when it has date "1900-01-01" and
                // an empty amount, whatever the row count. With an empty list, the [0] access
                // throws and the catch below shows the 48-hour message.
                if (cardMovements.size == 1 && cardMovements[0].descripcion.isEmpty()
                    && cardMovements[0].fechaMovimiento.isEmpty() || cardMovements[0].fechaMovimiento == "1900-01-01" && cardMovements[0].monto.isEmpty()) {
                    cardMovements.removeAt(0)
                }
                // The list can only be empty here after the single row above was dropped. Type 1
                // pages get the 48-hour message, and other types get the no-movements message.
                if (cardMovements.isEmpty()) {
                    val message: String =
                        if (newWalletCardList[cardSelected].cardType == 1) requireActivity().getString(R.string.movements_will_be_displayed_after_48_hours) else requireActivity().getString(
                            R.string.theres_no_movements_to_show
                        )
                    showSnackBar(message)
                    return@OnClickListener
                } else {
                    // In this path "data_movimientos" holds the movement list, "cuenta" holds the
                    // client number, and "bCuentaVeldedex" is true, unlike the bank card path.
                    Helpers.setPrefe("data_movimientos", gson.toJson(cardMovements))
                    Helpers.setPrefe("cuenta", profileCommerceResponse.numeroCliente)
                    Helpers.setPrefeBool("bCuentaVeldedex", true)
                    val intent = Intent(requireActivity(), BancoppelWalletMovementsActivity::class.java)
                    intent.putExtras(Bundle())
                    startActivity(intent)
                }
            } catch (e: Throwable) {
                // Any error while parsing or indexing ends up here and shows the 48-hour message.
                val message = requireActivity().getString(R.string.movements_will_be_displayed_after_48_hours)
                showSnackBar(message)
            }
        })
    }

    /**
     * Anchors the snackbar to the activity's content view with colorBlue text, and shows nothing
     * if that view is missing. requireActivity throws when the fragment is not attached.
     */
    private fun showSnackBar(message: String) {
        val view = requireActivity().findViewById<View>(android.R.id.content)
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorBlue)
                )
                .show()
        }
    }

    /**
     * Clears the listener set in onAttach, so the fragment keeps no reference to a host it has
     * left.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Argument keys shared by newInstance and onCreate. Changing a key on one side only loses that
     * value, and onCreate then reads it as 0 or empty.
     */
    companion object {
        const val TAG = "WalletDetailFragment"
        private const val CARD_SRC = "src_tarjeta"
        private const val CARD_TYPE = "nTipoTarjeta"
        private const val DATA = "data"
        private const val ECOMMERCE_PROFILE = "perfilEcommerce"
        private const val CARD_BALANCE = "saldoTarjeta"
        private const val CLIENT_NUMBER = "numeroClienteBancoppel"
        private const val BANK_KEY = "bancoppelKey"
        private const val CARD_ACCOUNT = "cuentaTarjeta"

        /**
         * Packs the eight values into the arguments that onCreate needs in order to parse the
         * profile and build the first page.
         */
        fun newInstance(
            cardSRC: Int,
            cardType: Int,
            data: String,
            profileCommerce: String,
            cardBalance: String,
            clientNumber: String,
            bankKey: String,
            cardAccount: String
        ): WalletDetailFragment {
            val fragment = WalletDetailFragment()
            val args = Bundle()
            args.putInt(CARD_SRC, cardSRC)
            args.putInt(CARD_TYPE, cardType)
            args.putString(DATA, data)
            args.putString(ECOMMERCE_PROFILE, profileCommerce)
            args.putString(CARD_BALANCE, cardBalance)
            args.putString(CLIENT_NUMBER, clientNumber)
            args.putString(BANK_KEY, bankKey)
            args.putString(CARD_ACCOUNT, cardAccount)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shows the skeleton in place of the balance, then sends the request for the selected card's
     * type. Only types 1 to 5 send a request, and the matching callbacks end the refresh.
     */
    private fun updateCardsData() {
        numberSkeletonLottie.visibility = View.VISIBLE
        cardBalanceText.visibility = View.GONE
        when (newWalletCardList[cardSelected].cardType) {
            1 -> updateCreditData()
            3, 4 -> updateBankData(newWalletCardList[cardSelected].cardData)
            2, 5 -> updateRetirementSavingsData()
        }
    }

    /**
     * The balance request is keyed only by the profile's client number; the result comes back to
     * onSuccessFetchCreditBalance or onFailFetchCreditBalance.
     */
    private fun updateCreditData() {
        val creditBalance = JSON_consultaSaldoCreditoVeldedex(
            profileCommerceResponse.numeroCliente
        )
        callGetCreditBalance!!.fetchCreditBalance(creditBalance, this)
    }

    /**
     * Unlike the movement searches, which read credentials from preferences, the balance requests
     * use the client number and key from the arguments. Both branches send the same three values,
     * and only tipo picks the communicator.
     */
    private fun updateBankData(cardData: String) {
        val bankCard = gson.fromJson(cardData, tarjeta_bancoppel::class.java)
        val tipo = bankCard.tipo
        if (tipo.contains("C")) {
            val creditCard = JSON_bancoppelSaldosCredito(
                bankClientNumber, bankKey, profileCommerceResponse.numeroCliente
            )
            val updateCreditBalanceCommunicator = Communicator_bancoppelSaldosCredito()
            updateCreditBalanceCommunicator.bancoppelSaldosCredito(creditCard, this)
        } else {
            val debitCard = JSON_bancoppelSaldosDebito(
                bankClientNumber, bankKey, profileCommerceResponse.numeroCliente
            )
            val updateDebitBalanceCommunicator = Communicator_bancoppelSaldosDebito()
            updateDebitBalanceCommunicator.bancoppelSaldosDebito(debitCard, this)
        }
    }

    /**
     * Covers the three retirement amounts with skeletons. INVISIBLE keeps the space of those
     * fields, so the layout does not shift while loading.
     */
    private fun updateRetirementSavingsData() {
        numberSkeletonRetirementSavingsLottie.visibility = View.VISIBLE
        numberSkeletonRetirementSavingsTwoLottie.visibility = View.VISIBLE
        numberSkeletonRetirementSavingsThreeLottie!!.visibility = View.VISIBLE
        retirementQuantityTxt.visibility = View.INVISIBLE
        volunteerQuantityText.visibility = View.INVISIBLE
        housingQuantityTxt.visibility = View.INVISIBLE
        // The "{}" default means a missing preference still produces an object and a request is
        // still sent with its curp.
        val objAfo = gson.fromJson(
            Helpers.getPrefe("CredencialesWalletAfore", "{}"), afore::class.java)
        val curp = JSON_aforeConsultaSaldos(objAfo.curp)
        retirementBalanceCommunicator.fetchRetirementBalances(curp, this)
    }

    /**
     * saldocliente must be a plain number string: "2500.5" shows "$2,500.5", and a null or empty
     * value shows "$0". If any outer level of the response is null, the text is left alone, though
     * the spinner and skeleton are already cleared.
     */
    override fun onSuccessFetchCreditBalance(result: Response_consultaSaldoCreditoVeldedex) {

        swipeRefreshLayout.isRefreshing = false

        numberSkeletonLottie.visibility = View.GONE
        cardBalanceText.visibility = View.VISIBLE

        if (result.data != null) {
            if (result.data.response != null) {
                if (result.data.response.data != null) {
                    val dataResponse = result.data.response.data.saldocliente
                    if (dataResponse != null && dataResponse.isNotEmpty()) {
                        cardBalanceText.setText(String.format("$%s",
                            numberToDecimalParser(
                                dataResponse
                                    .toDouble())))
                    } else cardBalanceText.setText("$0")
                }
            }
        }
    }

    override fun onFailFetchCreditBalance(result: String) {
        onFailGetBalance()
    }

    /**
     * Updates the screen only when saldos has entries; in that case it hides the retirement
     * skeletons and sets all four amounts. A list with fewer than four entries throws at the
     * indexing after the skeletons are already hidden, and the catch prints the error.
     */
    override fun onSuccessRetirementSavingsFetchBalance(result: Response_aforeConsultaSaldos) {

        swipeRefreshLayout.isRefreshing = false

        numberSkeletonLottie.visibility = View.GONE
        cardBalanceText.visibility = View.VISIBLE

        try {
            if (result.data != null) {
                if (result.data.response != null) {
                    if (result.data.response.saldos != null) {
                        if (!result.data.response.saldos.isNullOrEmpty()) {
                            retirementCardView.visibility = View.VISIBLE
                            showRetirementSavingsAmounts()

                            // A SaldoFinal of zero or less shows "$0"; otherwise a value such as
                            // 250000 becomes 2500.0 and is shown as "$2,500".
                            cardBalanceText.setText(
                                if (result.data.response.saldos[3].SaldoFinal > 0) {
                                    "$" + numberToDecimalParser(("" + result.data.response.saldos[3].SaldoFinal / 100.0).toDouble())
                                } else {
                                    "$0"
                                }
                            )

                            retirementQuantityTxt.setText(String.format("$%s",
                                numberToDecimalParser(("" + result.data.response.saldos[0].SaldoFinal / 100.0).toDouble())))
                            volunteerQuantityText.setText(String.format("$%s",
                                numberToDecimalParser(("" + result.data.response.saldos[1].SaldoFinal / 100.0).toDouble())))
                            housingQuantityTxt.setText(String.format("$%s",
                                numberToDecimalParser(("" + result.data.response.saldos[2].SaldoFinal / 100.0).toDouble())))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onFailGetBalance restores the main balance; the three retirement skeletons shown by
     * updateRetirementSavingsData are hidden and their fields shown again.
     */
    override fun onFailRetirementSavingsFetchBalance(result: String) {
        onFailGetBalance()
        showRetirementSavingsAmounts()
    }

    /** Hides the three retirement skeletons and shows their amount fields. */
    private fun showRetirementSavingsAmounts() {
        numberSkeletonRetirementSavingsLottie.visibility = View.GONE
        numberSkeletonRetirementSavingsTwoLottie.visibility = View.GONE
        numberSkeletonRetirementSavingsThreeLottie.visibility = View.GONE
        retirementQuantityTxt.visibility = View.VISIBLE
        volunteerQuantityText.visibility = View.VISIBLE
        housingQuantityTxt.visibility = View.VISIBLE
    }
}
