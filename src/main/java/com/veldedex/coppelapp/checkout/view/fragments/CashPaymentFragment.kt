/*
 * Lets the user pick a bank-deposit or cash-establishment option during checkout and registers
 * that choice as the order's payment instruction. The fragment shares a CheckoutViewModel scoped
 * to its host CheckoutActivity and uses the activity for dialogs, the toolbar, the stepper, stored
 * commissions and navigation. onViewCreated reads the amount, builds the option list from it,
 * registers observers and wires the continue button, so the amount must be read before the list is
 * built. A row tap updates the selection, the analytics label and the stored preferences. The
 * continue button then sends a cash map or a bank request body, and the response decides between
 * an error dialog and the order overview.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DepositTypesData
import com.veldedex.coppelapp.checkout.model.paymentMethods.BankDepositAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.BankPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CashAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.adapters.CashPaymentsAdapter
import com.veldedex.coppelapp.checkout.view.getTypeClient
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.google.gson.Gson
import app.ui.binding.CashPaymentFragmentBinding

class CashPaymentFragment : Fragment() {

    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because mBinding
     * is null there.
     */
    private val binding get() = mBinding!!
    private var mBinding: CashPaymentFragmentBinding? = null
    private var cashPaymentsAdapter: CashPaymentsAdapter? = null

    private lateinit var depositTypesList: List<DepositTypesData>
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity

    private var payment = ""
    private var isFromCredit = "0"
    private var electronicMoneyUsed = ""
    private var isFirstPayment = false
    private var paymentFlowType = 0
    private var establishmentSelectedPosition: Int = 0
    /**
     * Starts as a default instance, not null, so before any row is tapped the checks in
     * addPaymentInstructionToSelectedOrder run against that instance's default fields.
     */
    private var establishmentSelected: DepositTypesData? = DepositTypesData()

    companion object {

        private const val IS_FROM_CREDIT = "fromCreditoVeldedex"
        private const val ELECTRONIC_MONEY_USED = "dinero_electronico_utilizado"
        private const val TOTAL_CREDIT = "bCreditoVeldedexTotal"
        private const val INITIAL_PAYMENT = "bPagoInicial"
        private const val TYPE_OF_FLOW = "nTipoFlujo"

        // Without arguments the fields keep their defaults: isFromCredit "0", isFirstPayment false
        // and paymentFlowType 0.
        fun newInstance() =
            CashPaymentFragment()

        fun newInstance(
            isFromCredit: String,
            electronicMoneyUsed: String,
            isFirstPayment: Boolean,
            isTotalCredit: Boolean,
            paymentFlowType: Int
        ): CashPaymentFragment {

            val fragment = CashPaymentFragment()
            val args = Bundle()
            args.putString(IS_FROM_CREDIT, isFromCredit)
            args.putString(ELECTRONIC_MONEY_USED, electronicMoneyUsed)
            args.putBoolean(TOTAL_CREDIT, isTotalCredit)
            args.putBoolean(INITIAL_PAYMENT, isFirstPayment)
            args.putInt(TYPE_OF_FLOW, paymentFlowType)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // The provider is given the activity, so this view model instance is the one held by
            // the activity and shared with the other screens it hosts.
            checkoutViewModel =
                ViewModelProvider(this)[CheckoutViewModel::class.java]
            if (activity != null) {
                // The host must be a CheckoutActivity, or this cast throws when the fragment is
                // created.
                checkoutActivity = activity as CheckoutActivity
            }
        }
        arguments?.let {
            // A missing key falls back to "", so isFromCredit then equals neither "0" nor "1".
            isFromCredit = it.getString(IS_FROM_CREDIT, "").toString()
            electronicMoneyUsed = it.getString(ELECTRONIC_MONEY_USED, "").toString()
            isFirstPayment = it.getBoolean(INITIAL_PAYMENT, false)
            paymentFlowType = it.getInt(TYPE_OF_FLOW, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CashPaymentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        // The adapter is dropped together with the binding so neither outlives the view.
        cashPaymentsAdapter = null
    }

    override fun onResume() {
        super.onResume()

        checkoutActivity.toolbarLabel?.text = getString(R.string.payment_methods_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        // Clears the toolbar home flag on each return to this screen.
        if(checkoutActivity.goToHomeFromToolbar) checkoutActivity.goToHomeFromToolbar = false

        // Deposit charges are requested on every resume, and the establishment observer registered
        // in onViewCreated handles the values that arrive.
        checkoutViewModel.callDepositCharges()

        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Thousands separators are removed so the amount parses as an integer, for example
        // "12,500" becomes "12500". This must run before initDepositTypes, which filters the
        // options by this value.
        checkoutViewModel.bundlePayment.value?.let { payment = it.replace(",", "") }
        initDepositTypes()
        initViewModelObservers()
        Helpers.setPrefeBool("bPantallaOK", false)
        showRecyclerList()
        binding.cashPaymentContinueButton.setOnClickListener(View.OnClickListener {
            addPaymentInstructionToSelectedOrder()
        })
    }

    /**
     * The checks run in a fixed order: the 10000 limit for establishments with id above 2, then
     * the selection flag, then the payment type. Type 2 sends the cash map and type 1 sends the
     * bank body. Any other type does nothing and shows no dialog. Example: with an amount of 15,
     * tapping the entry with id 4 is refused by selectEstablishment, so its flag stays false and
     * this method shows the choose-a-method dialog.
     */
    private fun addPaymentInstructionToSelectedOrder() {
        var dataMapPaymentInstructionCash: Map<String, String>
        establishmentSelected?.run {
            if (id_establecimiento > 2 && payment.isNotEmpty() && payment.toInt() > 10000) {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    requireActivity().getString(R.string.establishments_purchases_10000_label),
                    false,
                    false
                )
            } else if (bSeleccionado) {
                if (nTipoPago == 2) {
                    checkoutActivity.showProgressDialog(
                        requireActivity().getString(R.string.wait_a_moment_label),
                        requireActivity().getString(R.string.validating_information_label)
                    )
                    // Building the map also writes checkout preferences as a side effect, before
                    // the request has any outcome.
                    dataMapPaymentInstructionCash = getDataCashPaymentInstructions()
                    // The progress dialog shown above is hidden whenever a new value arrives, even
                    // when the value is null.
                    checkoutViewModel.cashPaymentInstruction.observeAnswer(viewLifecycleOwner,
                        { checkoutViewModel.callAddPaymentInstructionCash(dataMapPaymentInstructionCash) }) {
                        checkoutActivity.hideProgressDialog()
                        it?.let { cashAddPaymentInstructionResponse ->
                            validateCashBankPaymentResponse(cashAddPaymentInstructionResponse)
                        }
                    }
                } else if (nTipoPago == 1) {
                    checkoutActivity.showProgressDialog(
                        requireActivity().getString(R.string.wait_a_moment_label),
                        requireActivity().getString(R.string.validating_information_label)
                    )
                    // The bank success handler may later overwrite this checkout code with 3 or
                    // 14, depending on the stored flow type.
                    Helpers.setPrefe("nTipoCheckout", "3")
                    val dataPaymentInstructionBank = getDataBankPaymentBody()
                    checkoutViewModel.depositBankPaymentInstruction.observeAnswer(viewLifecycleOwner,
                        { checkoutViewModel.callAddPaymentInstructionBank(dataPaymentInstructionBank) }) {
                        checkoutActivity.hideProgressDialog()
                        it?.let { bankDepositAddPaymentInstructionResponse ->
                            validateDepositBankPaymentResponse(bankDepositAddPaymentInstructionResponse)
                        }
                    }
                }
            } else {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    requireActivity().getString(R.string.choose_a_payment_method_label),
                    false,
                    false
                )
            }
        } ?: run {
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.ups_label),
                requireActivity().getString(R.string.choose_a_payment_method_label),
                false,
                false
            )
        }
    }

    /**
     * Builds the bank-deposit request from stored order, store, address, IP and push ids plus
     * fixed channel and service values. A missing stored IP falls back to the loopback address.
     */
    private fun getDataBankPaymentBody(): BankPaymentInstructionRequest {
        return BankPaymentInstructionRequest().apply {
            orderId = Helpers.getPrefe("orderId", "")
            storeId = Helpers.getPrefe("storeid_default", "")
            addressId = Helpers.getPrefe("addressId", "")
            blackbox = "xyzN34="
            payMethodIdWCS = "depositobancario"
            // Flow type 3 sends only the entered amount. Every other flow sends the total with
            // shipping, for example "8599" instead of "8500" when shipping is positive.
            montoCompra = if (paymentFlowType == 3) {
                payment
            } else {
                getTotalWithShipping()
            }
            ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
            salechannel = "APP"
            typeservice = "VENTA"
            IdPlayer = Helpers.getPrefe("pushUserId", "")
            FlagRiesgo = ""
        }
    }

    /**
     * Builds the cash request as a string map and records the flow in preferences. A
     * paymentFlowType other than 1 or 3 leaves out the "pagoInicial" key and does not touch
     * nTipoCheckout.
     */
    private fun getDataCashPaymentInstructions(): Map<String, String> {
        val dataMapPaymentInstructionCash = HashMap<String, String>()
        dataMapPaymentInstructionCash["orderId"] = Helpers.getPrefe("orderId", "")
        dataMapPaymentInstructionCash["addressId"] = Helpers.getPrefe("addressId", "")
        dataMapPaymentInstructionCash["payMethodIdWCS"] = "PayU"
        dataMapPaymentInstructionCash["ipAddress"] = Helpers.getPrefe("find_ip", "127.0.0.1")
        // Only called from inside the non-null establishmentSelected block, so these non-null
        // assertions hold there.
        dataMapPaymentInstructionCash["establishmentId"] = establishmentSelected!!.cClavePago
        dataMapPaymentInstructionCash["establishmentName"] = establishmentSelected!!.cDescripcionPago
        dataMapPaymentInstructionCash["userType"] = getTypeClient()
        dataMapPaymentInstructionCash["blackbox"] = "xyzN34="
        dataMapPaymentInstructionCash["storeId"] = Helpers.getPrefe("storeid_default")
        dataMapPaymentInstructionCash["salechannel"] = "APP"
        dataMapPaymentInstructionCash["typeservice"] = "VENTA"
        dataMapPaymentInstructionCash["IdPlayer"] = Helpers.getPrefe("pushUserId", "")
        dataMapPaymentInstructionCash["FlagRiesgo"] = ""
        dataMapPaymentInstructionCash["env"] = ""

        //Valores para registrar el pagoInicial
        when (paymentFlowType) {
            3 -> {
                Helpers.setPrefe("nTipoCheckout", "13")
                Helpers.setPrefeBool("bPagoInicial", true)
                dataMapPaymentInstructionCash["pagoInicial"] = payment
            }

            1 -> {
                Helpers.setPrefe("nTipoCheckout", "1")
                dataMapPaymentInstructionCash["pagoInicial"] = getTotalWithShipping()
            }
        }
        return dataMapPaymentInstructionCash
    }

    /**
     * Returns the amount itself unless the view model reports a positive shipping cost. In that
     * case it returns the cart-with-shipping total without commas, or the amount when that total
     * is null. Example: amount "8500", shipping "99", cart total "8,599" gives "8599". Shipping
     * "0" or empty gives "8500". The shipping string must parse as an integer.
     */
    private fun getTotalWithShipping(): String {
        var total = payment
        val shippingMount = checkoutViewModel.shippingCost.value
        if(!shippingMount.isNullOrEmpty() && shippingMount.toInt() > 0) {
            total = (checkoutViewModel.cartTotalWithSipping.value ?: total).replace(",", "")
        }
        return total
    }

    private fun initDepositTypes() {
        // The list is rebuilt on each view creation, which resets every selection flag. Its order
        // fixes the positions that adapter callbacks and establishmentSelectedPosition refer to.
        depositTypesList = ArrayList()
        with(depositTypesList as ArrayList<DepositTypesData>) {
            add(
                DepositTypesData(
                    "Bancoppel", "credit_bancoppel", 1, "depositobancario",
                    "Bancoppel", 1, true, false
                )
            )
            add(
                DepositTypesData(
                    "Banco", "credit_citibanamex", 1, "depositobancario",
                    "Banamex", 2, true, false
                )
            )
            // The entries numbered 3 to 5 are added only when the amount is strictly below 10000.
            // At 10000 or above, for example "12500", only the two bank-deposit entries appear.
            if (payment.toInt() < 10000) {
                add(
                    DepositTypesData(
                        "Farmacia", "cash_ahorro", 2, "farmacias",
                        "Farmacias del Ahorro/Benavides", 3, true, false
                    )
                )
                add(
                    DepositTypesData(
                        "Oxxo", "cash_oxxo", 2, "oxxo", "OXXO", 4,
                        true, false
                    )
                )
                add(
                    DepositTypesData(
                        "Seven", "cash_seveneleven", 2, "7Eleven",
                        "7ELEVEN", 5, true, false
                    )
                )
            }
        }
    }

    /**
     * The click callback stores the position and the list element itself. Because
     * establishmentSelected points to the same object whose flag selectEstablishment changes, the
     * continue check sees whether the choice was accepted.
     */
    private fun showRecyclerList() {
        cashPaymentsAdapter = CashPaymentsAdapter(
            depositTypesList
        ) { _, _, position ->
            establishmentSelectedPosition = position
            establishmentSelected = depositTypesList[position]
            selectEstablishment(position)
        }
        binding.cashPaymentsRecyclerView.run {
            adapter = cashPaymentsAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            // The cache is as large as the list, so every row's view is kept instead of rebound on
            // scroll.
            setItemViewCacheSize(depositTypesList.size)
        }
    }

    private fun initViewModelObservers() {
        // The first value stored in the activity wins, and later values do not replace it. Because
        // establishmentSelected starts non-null, the first value that arrives re-selects the
        // remembered position, which is 0 if nothing was tapped, so the extra info and tracker are
        // refreshed.
        checkoutViewModel.establishment.observe(viewLifecycleOwner) {
            checkoutActivity.hideProgressDialog()
            it?.let {
                if (checkoutActivity.establishmentCommisions == null) checkoutActivity.establishmentCommisions = it
                establishmentSelected?.run {
                    establishmentSelected = depositTypesList[establishmentSelectedPosition]
                    selectEstablishment(establishmentSelectedPosition)
                }
            }
        }

        // Only errors from the two add-instruction calls are handled, matched by method name
        // against string resources. Substring matching means any code containing "-5" gets the
        // connection dialog, "-99" shows the server's message, and other codes only hide the
        // progress dialog.
        checkoutViewModel.error.observe(viewLifecycleOwner) {
            checkoutActivity.hideProgressDialog()
            it?.let { errorResponse ->
                if (errorResponse.method == getString(R.string.callAddPaymentInstructionCash)
                    || errorResponse.method == getString(R.string.callAddPaymentInstructionBank)
                ) {
                    when {
                        errorResponse.errorCode.contains("-5") -> checkoutActivity.showBottomSheetDialog(
                            requireActivity().getString(R.string.ups_label),
                            requireActivity().getString(R.string.checkYourInternetConnection),
                            false,
                            false
                        )

                        errorResponse.errorCode.contains("-99") -> checkoutActivity.showBottomSheetDialog(
                            requireActivity().getString(R.string.ups_label),
                            errorResponse.userMessage, false, false
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears every flag, then marks the chosen entry unless its description is one of the two
     * checked names and the amount is below 18, in which case a dialog explains the minimum. The
     * entry's JSON and description are saved to preferences even when it was refused. Any
     * exception along the way is caught and printed, so a parse failure stops the remaining steps
     * silently.
     */
    private fun selectEstablishment(position: Int) {
        try {
            setEstablishmentSelectedTracker(position)
            if (depositTypesList.isNotEmpty()) {
                for (i in depositTypesList.indices) {
                    depositTypesList[i].bSeleccionado = false
                }
                if (depositTypesList[position].cDescripcionPago == "OXXO" || depositTypesList[position].cDescripcionPago == "7ELEVEN") {
                    if (payment.toInt() < 18) {
                        checkoutActivity.showBottomSheetDialog(
                            requireActivity().getString(R.string.ups_label),
                            requireActivity().getString(R.string.establishments_purchases_18_label),
                            false,
                            false
                        )
                    } else {
                        depositTypesList[position].bSeleccionado = true
                    }
                } else {
                    depositTypesList[position].bSeleccionado = true
                }
                val depositTypesData = depositTypesList[position]
                val depositTypesDataJson = Gson().toJson(depositTypesData)
                Helpers.setPrefe("DTO_Establecimiento", depositTypesDataJson)
                Helpers.setPrefe("cLugarPago", depositTypesList[position].cDescripcionPago)
                cashPaymentsAdapter?.notifyDataSetChanged()
                setEstablishmentExtraInfo(depositTypesList[position].id_establecimiento)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * If no commissions are stored yet, it shows progress and requests them. The establishment
     * observer then re-selects the entry, which calls this method again with commissions present.
     * Ids 3, 4 and 5 map to their own date and commission. Any other id, including the bank
     * entries, stores and shows empty strings.
     */
    private fun setEstablishmentExtraInfo(idEstablecimiento: Int) {
        if (checkoutActivity.establishmentCommisions == null) {
            checkoutActivity.showProgressDialog(
                getString(R.string.searching_for_establishments),
                getString(R.string.getting_info_label)
            )
            checkoutViewModel.callDepositCharges()
        } else {
            var date = ""
            var extraCommission = ""
            checkoutActivity.establishmentCommisions?.run {
                when (idEstablecimiento) {
                    3 -> {
                        date = farmaciasDate
                        extraCommission = farmaciasComision
                    }
                    4 -> {
                        date = oxxoDate
                        extraCommission = oxxoComision
                    }
                    5 -> {
                        date = sevenElevenDate
                        extraCommission = sevenElevenComision
                    }
                }
            }

            Helpers.setPrefe("fechaPagoEstablecimiento", date)
            cashPaymentsAdapter?.updateEstablishmentInfoData(date, extraCommission, idEstablecimiento)
        }
    }

    /**
     * Picks the analytics payment label from the entry id. Id 2 and id 3 get fixed labels and all
     * other ids, including 1, use the entry description. A first payment or isFromCredit "1" adds
     * the "Efectivo - " prefix, so id 4 then yields "Efectivo - " plus its description.
     */
    private fun setEstablishmentSelectedTracker(position: Int) {
        if (isFirstPayment || isFromCredit == "1") {
            when (depositTypesList[position].id_establecimiento) {
                2 -> {
                    Tracker.setTipoPago( "Efectivo - Depósito bancario")
                }
                3 -> {
                    Tracker.setTipoPago( "Efectivo - Farmacias")
                }
                else -> {
                    Tracker.setTipoPago(
                        "Efectivo - " + depositTypesList[position].cDescripcionPago
                    )
                }
            }
        } else {
            when (depositTypesList[position].id_establecimiento) {
                2 -> {
                    Tracker.setTipoPago( "Depósito bancario")
                }
                3 -> {
                    Tracker.setTipoPago("Farmacias")
                }
                else -> {
                    Tracker.setTipoPago(depositTypesList[position].cDescripcionPago)
                }
            }
        }
    }

    private fun validateCashBankPaymentResponse(cashPaymentInstructionResponse: CashAddPaymentInstructionResponse) {
        when {
            // The cash check uses an exact match on "-5", unlike the substring checks elsewhere,
            // so a longer code containing "-5" falls through to the "-99" check and then to the
            // success branch.
            cashPaymentInstructionResponse.errorCode == "-5" -> {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    requireActivity().getString(R.string.checkYourInternetConnection),
                    false,
                    false
                )
            }

            cashPaymentInstructionResponse.errorCode.contains("-99") -> {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    requireActivity().getString(R.string.something_happened_error_label),
                    false,
                    false
                )
            }

            else -> {
                //Envio de registros si es pago inicial
                val typeOfPaymentFlow = Helpers.getPrefe("nTipoFlujo", "")
                // The flow type comes from the stored preference string, not from the
                // paymentFlowType argument. Cash success records checkout code 1 or 13.
                if (typeOfPaymentFlow == "1") {
                    Helpers.setPrefe("nTipoCheckout", "1")
                    Helpers.setPrefeBool("bPagoInicial", false)
                } else if (typeOfPaymentFlow == "3") {
                    Helpers.setPrefe("nTipoCheckout", "13")
                    Helpers.setPrefeBool("bPagoInicial", true)
                }
                //No usar tarjeta
                Helpers.setPrefeBool("bTarjeta", false)
                // Navigation happens only when the returned order id matches the stored one. A
                // mismatch leaves the user on this screen with no message.
                if (cashPaymentInstructionResponse.orderId == Helpers.getPrefe("orderId", "")) {
                    //Si el registro de la instrucción de pago fue exitoso
                    checkoutActivity.goToOrderOverview()
                }
            }
        }
    }

    /**
     * Same structure as the cash handler, but it matches every code by substring, also handles
     * "-33" with the server's message, and records bank checkout codes 3 or 14 on success.
     */
    private fun validateDepositBankPaymentResponse(depositBankPaymentResponse: BankDepositAddPaymentInstructionResponse) {
        when {
            depositBankPaymentResponse.errorCode.contains("-5") -> {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    requireActivity().getString(R.string.checkYourInternetConnection),
                    false,
                    false
                )
            }

            depositBankPaymentResponse.errorCode.contains("-99") -> {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    depositBankPaymentResponse.userMessage,
                    false,
                    false
                )
            }

            depositBankPaymentResponse.errorCode.contains("-33") -> {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.ups_label),
                    depositBankPaymentResponse.userMessage,
                    false,
                    false
                )
            }

            else -> {
                //Envio de registros si es pago inicial
                val typeOfPaymentFlow = Helpers.getPrefe("nTipoFlujo", "")
                if (typeOfPaymentFlow == "1") {
                    Helpers.setPrefe("nTipoCheckout", "3")
                    Helpers.setPrefeBool("bPagoInicial", false)
                } else if (typeOfPaymentFlow == "3") {
                    Helpers.setPrefe("nTipoCheckout", "14")
                    Helpers.setPrefeBool("bPagoInicial", true)
                }
                //No usar tarjeta
                Helpers.setPrefeBool("bTarjeta", false)
                // As with cash, an order id that does not match the stored one leaves the screen
                // unchanged.
                if (depositBankPaymentResponse.orderId == Helpers.getPrefe("orderId", "")) {

                    //Si el registro de la instrucción de pago fue exitoso
                    checkoutActivity.goToOrderOverview()
                }
            }
        }
    }
}
