/*
 * Runs the wallet screen, which lists the user's store credit, bank debit and credit cards, and
 * retirement savings balances, and lets the user enrol a bank card or a retirement savings
 * account. When the view is created, a chain of callbacks runs: credit movements, then store
 * credit balance, then wallet validation, which starts the retirement savings and bank card
 * balance requests. Boolean "request done" flags, set by both success and failure callbacks,
 * decide when the preload card hides. Enrolment goes through server calls, an SMS dialog and
 * values passed between steps under preference keys, so the order of those writes and reads
 * matters. While the fragment is resumed, a Firebase Realtime Database listener shows the NIP
 * button whenever the stored token changes.
 */
package com.veldedex.coppelapp.wallet.view.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.DialogSMSBancoppel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.getDeviceUniqueId
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.response
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.JSON_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.JSON_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.JSON_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.AddBankCardCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Communicator_bancoppelAgregarTarjeta
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.JSON_bancoppelAgregarTarjeta
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.Response_bancoppelAgregarTarjeta
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.BankAuthenticateCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Communicator_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.JSON_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.dato
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.BankPreRegisterCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Communicator_bancoppelPreRegistro
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.JSON_bancoppelPreRegistro
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.Response_bancoppelPreRegistro
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.BankRegisterSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Communicator_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.JSON_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Communicator_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.CreditCardBalancesCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.JSON_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Communicator_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.DebitCardBalancesCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.JSON_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Communicator_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.JSON_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.SetTokenSSOCallback
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.CreditMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.CreditMovementsCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.JSON_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.row
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCallback
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.JSON_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Communicator_paramsWallet
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.ParamsWalletCallback
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response.Response_paramsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.aforeCredentialWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Communicator_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.JSON_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.SetBankCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.JSON_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.SetWalletCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.WalletCredentialsCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.JSON_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.Response_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.ValidateWalletAppCallback
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.ValidateWalletAppVeldedexCommunicator
import com.veldedex.coppelapp.wallet.WalletUtils
import com.veldedex.coppelapp.wallet.model.WalletCardDTO
import com.veldedex.coppelapp.wallet.view.activity.WalletMain
import com.veldedex.coppelapp.wallet.view.adapters.WalletCardsAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.vicmikhailau.maskededittext.MaskedEditText
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class WalletFragment : Hilt_WalletFragment(), CreditMovementsCallback,
    ValidateWalletAppCallback, RetirementSavingsBalanceCallback,
    CreditCardBalancesCallback, DebitCardBalancesCallback,
    RetirementSavingsEnrollmentCallback, BankPreRegisterCallback, BankRegisterSMSCallback,
    AddBankCardCallback, CreditBalanceCallback, ParamsWalletCallback, SetTokenSSOCallback, BankAuthenticateCallback,
    SetBankCredentialsCallback, RetirementSavingsSendSMSCallback, SetWalletCredentialsCallback {
    /**
     * Host activity callbacks; onAttach assigns this and throws a RuntimeException when the host
     * does not implement OnFragmentWalletListener, so it is always set once the fragment is
     * attached.
     */
    private lateinit var mListener: OnFragmentWalletListener

    private lateinit var viewListener: View
    /**
     * Host activity cast in onCreate; it supplies the custom progress dialog shown and hidden
     * around every form submission.
     */
    private lateinit var walletMain: WalletMain
    private var isBankCardForm: Boolean = false
    private var isRetirementSavingsForm: Boolean = false
    private var isBankForm: Boolean = false
    /**
     * Chooses which form addCardButton validates: true sends taps to validateBankForm, false to
     * validateRetirementSavingsForm. showAddBankCardForm and the retirement-savings success branch
     * of the SMS dialog set it to true, and showRetirementSavingsCardForm sets it to false.
     */
    private var isBBankForm: Boolean = false
    /**
     * The following "Request" flags are set to true when the matching call finishes, whether it
     * succeeds or fails. searchCardsBalances resets the debit and credit flags to false before new
     * calls. showOrHidePreloadCard reads only the store credit and store credit balance flags.
     */
    private var isRetirementSavingsRequest: Boolean = false
    private var isStoreCreditRequest: Boolean = false
    private var isCreditRequest: Boolean = false
    private var isDebitRequest: Boolean = false
    /**
     * Public so the host can see whether the bank enrolment chain finished.
     * onSuccessSetBankCredentials sets it to true, and the SMS dialog's bank success branch sets
     * it back to false; validateBancoppelMessage reads it.
     */
    var isRegisterRequest: Boolean = false
    private var isStoreCreditBalanceRequest: Boolean = false

    private lateinit var formInfoTextView: TextView
    private lateinit var bankTextView: TextView
    private lateinit var retirementSavingsTextView: TextView
    private lateinit var cardBankInputLayout: TextInputLayout
    private lateinit var phoneBankInputLayout: TextInputLayout
    private lateinit var retirementSavingsCURPInputLayout: TextInputLayout
    private lateinit var retirementSavingsPhoneInputLayout: TextInputLayout
    private lateinit var cardBankEditText: MaskedEditText
    private lateinit var phoneBankEditText: MaskedEditText
    private lateinit var retirementSavingsCURPEditText: MaskedEditText
    private lateinit var retirementSavingsPhoneEditText: MaskedEditText
    private lateinit var bankFormContainer: LinearLayout
    private lateinit var generalContainer: LinearLayout
    private lateinit var bankRetirementSavingsContainer: LinearLayout
    private lateinit var cardRecyclerView: RecyclerView
    private lateinit var uncheckRetirementSavingsImage: ImageView
    private lateinit var checkRetirementSavingsImage: ImageView
    private lateinit var uncheckBankImage: ImageView
    private lateinit var checkBankImage: ImageView
    private lateinit var addCardButton: Button
    private lateinit var formWalletButton: Button
    private lateinit var formModalRL: RelativeLayout
    private lateinit var showBankFormBtn: LinearLayout
    private lateinit var showRetirementSavingsFormBtn: LinearLayout
    private lateinit var toolbarTitle: TextView
    private lateinit var closeWalletButton: ImageView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var alertBackgroundRL: RelativeLayout
    private lateinit var nipImageButton: ImageView
    private lateinit var titleMessageText: TextView
    private lateinit var messageText: TextView
    private lateinit var bottomSheetAlert: View
    private lateinit var bottomSheetBehaviorAlert: BottomSheetBehavior<*>
    private lateinit var preloadCard: CardView
    private lateinit var closeAlertCard: CardView
    /**
     * The communicators below are injected. The bank-side communicators are created fresh with a
     * constructor at each call site instead.
     */
    @Inject
    lateinit var getCreditMovements: CreditMovementsCommunicator
    @Inject
    lateinit var callValidateWallet: ValidateWalletAppVeldedexCommunicator
    @Inject
    lateinit var retirementBalanceCommunicator: RetirementSavingsBalanceCommunicator
    @Inject
    lateinit var callRetirementSavingsEnrollment: RetirementSavingsEnrollmentCommunicator
    @Inject
    lateinit var callSendSMS: RetirementSavingsSendSMSCommunicator
    @Inject
    lateinit var callGetCreditBalance: CreditBalanceCommunicator
    @Inject
    lateinit var callSetWalletCredentials: WalletCredentialsCommunicator

    /**
     * Holds the credit movement rows from onSuccessFetchCreditMovements until
     * onSuccessFetchCreditBalance builds the store credit card from them; it stays an empty list
     * if the movements call failed.
     */
    private var rowMovements: List<row> = ArrayList()
    /**
     * Target Y translation for the form modal animation: 0 when the modal is open, and the modal's
     * own height when it slides down out of view.
     */
    private var targetTranslation = 0
    private lateinit var interpolator: Interpolator
    /**
     * Firebase listener added in onResume and removed in onPause. It is kept in a field so the
     * same instance can be removed.
     */
    private var tokenWalletListener: ValueEventListener? = null
    private lateinit var reference: DatabaseReference
    /**
     * Profile parsed from the "PerfilEcommerceWallet" preference in setCommerceProfile. Most
     * requests read numeroCliente from it, so it must be set before getClientServices and any
     * callback that uses it.
     */
    private lateinit var commerceProfileResponse: response
    /**
     * True while the add-card form modal is open; the close button reads it to decide between
     * closing the modal and going back.
     */
    private var isModalForm: Boolean = false
    val gson = Gson()
    private lateinit var walletCardsAdapter: WalletCardsAdapter
    /**
     * Used as a suffix of the preference key that remembers the last NIP token value this screen
     * saw.
     */
    val activityTAG: String = "WalletFragment"

    /**
     * Builds the store credit card, type id 1, from the current balance and the serialized
     * movement rows, then redraws the whole list. For example, a balance of "1500" goes through
     * toDecimalNumberParser, gets a "$" prefix, and the account line becomes "NC: " plus the
     * client number. The rows travel to the adapter as a JSON string inside the DTO.
     */
    private fun addCreditCard(rows: List<row>, currentBalance: String) {
        val storeBalance = "$".plus(currentBalance.toDecimalNumberParser())
        val storeAccountNumber = "NC: ".plus(commerceProfileResponse.numeroCliente)
        val jsonClientData = gson.toJson(rows)
        walletCardsAdapter.addCard(WalletCardDTO(1,
            "Crédito Tiendex", storeBalance, storeAccountNumber,
            R.drawable.wallet_mini_departamental, jsonClientData, commerceProfileResponse
        ))
        walletCardsAdapter.notifyDataSetChanged()
    }

    /**
     * Adds a card for a user who already has stored bank credentials. It reads numCteBanVeldedex
     * and llave from the JSON saved under "CredencialesWalletBancoppel" and sends them with the
     * card and client numbers. The reply arrives in onSuccessAddBankCard or onFailAddBankCard.
     */
    private fun callAddBankCard(cardNumber: String) {
        walletMain.showCustomProgressDialog(
            requireActivity().getString(R.string.wait_a_moment_label),
            requireActivity().getString(R.string.validating_information_label))

        val dato = gson.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"), dato::class.java)

        val numCteBanVeldedex = dato.numCteBanVeldedex
        val llave = dato.llave
        val nuMCteApp = commerceProfileResponse.numeroCliente
        val JSON_bancoppelAgregarTarjeta = JSON_bancoppelAgregarTarjeta(numCteBanVeldedex, llave, cardNumber, nuMCteApp)
        val bancoppelAgregarTarjeta = Communicator_bancoppelAgregarTarjeta()
        bancoppelAgregarTarjeta.bancoppelAgregarTarjeta(JSON_bancoppelAgregarTarjeta, this, requireActivity())
    }

    /**
     * Starts bank enrolment for a user without bank credentials. The phone, card and client
     * numbers are stored first because later steps read them back: initBancoppelSMSRegister reads
     * "telefonoBancoppel_", and onSuccessSetBankCredentials reads "tarjeta_enrolamiento" to add
     * the card.
     */
    private fun callBankPreRegister(cardNumber: String, phone: String) {
        Helpers.setPrefe("telefonoBancoppel_", phone)
        Helpers.setPrefe("tarjeta_enrolamiento", cardNumber)
        Helpers.setPrefe("clienteEnrolamiento_", searchClientNumber())
        walletMain.showCustomProgressDialog(
            requireActivity().getString(R.string.wait_a_moment_label),
            requireActivity().getString(R.string.validating_information_label))
        val bankPreRegisterJSON = JSON_bancoppelPreRegistro(searchClientNumber())
        Communicator_bancoppelPreRegistro().bancoppelPreRegistro(bankPreRegisterJSON, this)
    }

    /**
     * Sends the retirement savings enrolment request built from the form's CURP and phone and from
     * the profile's name, birth date and client number. The CURP is stored under "curp_" so the
     * SMS dialog's success branch can fetch balances with it later. Any exception while building
     * the request hides the progress dialog and shows an error modal.
     */
    private fun callRetirementSavingsEnrollment(CURP: String, phone: String) {
        try {
            walletMain.showCustomProgressDialog(
                requireActivity().getString(R.string.wait_a_moment_label),
                requireActivity().getString(R.string.validating_information_label))

            Helpers.setPrefe("curp_", CURP)
            Helpers.setPrefe("telefonoBancoppel_", phone)
            val name = commerceProfileResponse.nombre
            val patron = " "
            // For example, "ANA MARIA LOPEZ PEREZ" splits into four words, so nameOnly becomes
            // "ANA MARIA", the paternal surname "LOPEZ" and the maternal surname "PEREZ".
            // Splitting on a single space means that double spaces produce empty words.
            val nameSplit = name.split(Regex(patron)).toTypedArray()
            // The last two words of the full name are the surnames, the rest is the given name
            var nameOnly = ""
            if (!nameSplit.isNullOrEmpty()) {
                val nameList: MutableList<String> = nameSplit.toMutableList()
                if (nameList.isNotEmpty()) {
                    nameList.removeAt(nameList.size - 1)
                    if (nameList.isNotEmpty()) {
                        nameList.removeAt(nameList.size - 1)
                    }
                    if (nameList.isNotEmpty()) {
                        for (item in nameList) {
                            nameOnly += item + " "
                        }
                    }
                }
            }
            // getOrNull covers short names. For a one-word name "ANA", index -1 gives "" for the
            // paternal surname, the maternal surname is "ANA", and nameOnly stays "".
            var paternalLastName: String = nameSplit?.getOrNull(nameSplit.size - 2) ?: ""
            var maternalLastName: String = nameSplit?.getOrNull(nameSplit.size - 1) ?: ""
            // Removes the trailing space left by the loop that joins the given names.
            nameOnly = nameOnly.trim { it <= ' ' }
            val birthDate = commerceProfileResponse.fechaNacimiento ?: ""
            val clientNumber = commerceProfileResponse.numeroCliente ?: ""

            val JSON_aforeEnrolamiento = JSON_aforeEnrolamiento(CURP, phone, paternalLastName, maternalLastName, nameOnly, birthDate, clientNumber)
            callRetirementSavingsEnrollment.callRetirementEnrollment(JSON_aforeEnrolamiento, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
            walletMain.hideCustomProgressDialog()
            showModalGeneric(BANK_RESULT_ERROR, requireActivity().getString(R.string.adding_retirement_card_error))
        }
    }

    /**
     * Asks the server which wallet services the client already has. The reply in
     * onSuccessValidaWalletApp starts the retirement savings and bank balance fetches. No request
     * is sent when numeroCliente is null, so the preload state then stays as showOrHidePreloadCard
     * left it.
     */
    private fun callValidateWallet() {
        showOrHidePreloadCard()
        commerceProfileResponse.numeroCliente?.let { nuMCteApp ->
            val jsonValidateWalletApp = JSON_validaWalletAppVeldedex(nuMCteApp)
            callValidateWallet.validaWalletAppVeldedex(jsonValidateWalletApp, this)
        }
    }

    private fun callWalletCredentials() {
        // Registers wallet credentials only until "bCredencialesWallet" is true.
        // onSuccessRetirementSavingsSendSMS sets that flag, so the call stops after the first
        // successful retirement savings SMS.
        if (!Helpers.getPrefeBool("bCredencialesWallet", false)) {
            callSetWalletCredentials.setCredentialsWallet(
                JSON_setCredentialsWallet(
                    searchClientNumber()
                ), this
            )
        }
    }

    private fun callWalletParams() {
        Communicator_paramsWallet().paramsWallet(this)
    }

    private fun cleanAddBankForm() {
        cardBankEditText.setText("")
        cardBankInputLayout.error = null
        phoneBankEditText.setText("")
        phoneBankInputLayout.error = null
    }

    private fun cleanAddRetirementSavingsCardForm() {
        retirementSavingsCURPEditText.setText("")
        retirementSavingsCURPInputLayout.error = null
        retirementSavingsPhoneEditText.setText("")
        retirementSavingsPhoneInputLayout.error = null
    }

    private fun cleanAllForms() {
        cleanAddBankForm()
        cleanAddRetirementSavingsCardForm()
    }

    /**
     * Slides the form modal down by its own height over 300 ms and restores the toolbar title and
     * the form button. The running animation is cancelled first, so a close during an open
     * animation starts from the current position rather than running both.
     */
    private fun closeFormModal() {
        toolbarTitle.text = requireActivity().getString(R.string.wallet_your_accounts_label)
        retirementSavingsCURPEditText.setText("")
        retirementSavingsPhoneEditText.setText("")
        isModalForm = false
        targetTranslation = formModalRL.height
        interpolator = DecelerateInterpolator()
        formModalRL.animate().cancel()
        formModalRL.animate()
            .translationY(targetTranslation.toFloat())
            .setInterpolator(interpolator)
            .setDuration(DURATION_COLOR_CHANGE_MS.toLong())
            .start()
        formWalletButton.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentWalletListener) {
            mListener = context
        } else {
            // Fails fast when the host cannot receive the NIP and close callbacks, instead of
            // failing later on the first tap.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // A host activity that is not WalletMain throws ClassCastException here.
            walletMain = activity as WalletMain
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    /**
     * After a failed add, every request flag is marked done so that showOrHidePreloadCard can hide
     * the preload card instead of waiting for replies that will not come.
     */
    override fun onFailAddBankCard(result: String) {
        walletMain.hideCustomProgressDialog()
        isStoreCreditRequest = true
        isRetirementSavingsRequest = true
        isDebitRequest = true
        isCreditRequest = true
        isStoreCreditBalanceRequest = true
        showOrHidePreloadCard()
    }

    override fun onFailBankPreRegister(result: String) {
        walletMain.hideCustomProgressDialog()
    }

    override fun onFailBankRegisterSMS(result: String) {
        walletMain.hideCustomProgressDialog()
    }

    override fun onFailCreditBalances(result: String) {
        isCreditRequest = true
    }

    override fun onFailDebitBalances(result: String) {
        isDebitRequest = true
        showOrHidePreloadCard()
    }

    /**
     * Even when the balance call fails, the chain goes on to wallet validation, so the bank and
     * retirement savings cards can still load.
     */
    override fun onFailFetchCreditBalance(result: String) {
        isStoreCreditBalanceRequest = true
        callValidateWallet()
    }

    override fun onFailFetchCreditMovements(result: String) {
        isStoreCreditRequest = true
        showOrHidePreloadCard()
    }

    override fun onFailRetirementSavingsEnrollment(result: String) {
        walletMain.hideCustomProgressDialog()
    }

    /**
     * Shows the add button so the user can still enrol after a failed balance fetch.
     */
    override fun onFailRetirementSavingsFetchBalance(result: String) {
        isRetirementSavingsRequest = true
        formWalletButton.visibility = View.VISIBLE
        showOrHidePreloadCard()
    }

    override fun onFailValidateWalletApp(result: String) {
        showOrHidePreloadCard()
        formWalletButton.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener added in onResume. Without this, each resume would add one more
        // listener on the same path.
        tokenWalletListener?.let { reference.removeEventListener(it) }
    }

    /**
     * Each resume builds a fresh reference to "lstTokens/<client>/nip" and adds a new listener.
     * When the "isPrube" preference is true, the client id is read from "cliente_fb" instead of
     * the session. keepSynced keeps a local copy of that node.
     */
    override fun onResume() {
        super.onResume()
        val instanceFB = FirebaseDatabase.getInstance()
        var cliente = searchClientNumber()
        if (Helpers.getPrefeBool("isPrube", false)) {
            cliente = Helpers.getPrefe("cliente_fb", "")
        }
        reference = instanceFB.getReference("lstTokens/$cliente/nip")
        reference.keepSynced(true)
        tokenWalletListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    if (dataSnapshot.value != null) {
                        val pref = Helpers.getPrefe("nipWallet_$activityTAG", "")
                        val token = dataSnapshot.value.toString()
                        // The NIP button shows only when the incoming value differs from the last
                        // one this screen stored. On the first run the stored value is "", so any
                        // token shows the button; a later event with the same value hides it.
                        nipImageButton.visibility = if (pref != token) View.VISIBLE else View.GONE
                        // Stores the value under a shared key and under this screen's own key; the
                        // second is what the comparison above reads next time.
                        Helpers.setPrefe("nipWallet", dataSnapshot.value.toString())
                        Helpers.setPrefe("nipWallet_$activityTAG", dataSnapshot.value.toString())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {

            }
        }
        reference.addValueEventListener(tokenWalletListener!!)
    }

    override fun onSuccessAddBankCard(result: Response_bancoppelAgregarTarjeta) {
        walletMain.hideCustomProgressDialog()
        cleanAddBankForm()
        try {
            val dato = gson.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"), dato::class.java)

            // "00000" shows success and reloads the bank balances so the new card appears. "00005"
            // shows the already-registered message with the RETIREMENT_SAVINGS_RESULT_OK type.
            // "00006" only shows an error. Any other code shows the error and still reloads the
            // balances.
            when(result.data.response.codRetorno) {
                "00000" -> {
                    showModalSuccess()

                    val numCteBanVeldedex = dato.numCteBanVeldedex
                    val llave = dato.llave
                    searchCardsBalances(numCteBanVeldedex, llave, commerceProfileResponse.numeroCliente)
                }
                "00005" -> {
                    val message = requireActivity().getString(R.string.wallet_this_card_was_registered_previously)
                    showModalGeneric(RETIREMENT_SAVINGS_RESULT_OK, message)
                }
                "00006" -> {
                    val message = requireActivity().getString(R.string.wallet_adding_card_error)
                    showModalGeneric(BANK_RESULT_ERROR, message)
                }
                else -> {
                    val message = requireActivity().getString(R.string.wallet_adding_card_error)
                    showModalGeneric(BANK_RESULT_ERROR, message)

                    val numCteBanVeldedex = dato.numCteBanVeldedex
                    val llave = dato.llave
                    searchCardsBalances(numCteBanVeldedex, llave, commerceProfileResponse.numeroCliente)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Last step of bank enrolment after the SMS dialog succeeds. The returned datos are stored as
     * the bank credentials, and then the same object is sent to the server with the client number.
     * If anything throws, isRegisterRequest is set so the flow can end.
     */
    override fun onSuccessBankAuthenticate(result: Response_bancoppelAutenticar) {
        try{
            val clientData = gson.fromJson(Helpers.getPrefe("PerfilEcommerceWallet", "{}"), response::class.java)

            Helpers.setPrefe("CredencialesWalletBancoppel", gson.toJson(result.data.response.datos))

            val JSON_setCredentialsBancoppel = JSON_setCredentialsBancoppel(clientData.numeroCliente, result.data.response.datos)

            Communicator_setCredentialsBancoppel().setCredentialsBancoppel(JSON_setCredentialsBancoppel, this)
        } catch (ex: Exception) {
            isRegisterRequest = true
            showOrHidePreloadCard()
        }
    }

    override fun onSuccessBankPreRegister(result: Response_bancoppelPreRegistro) {
        walletMain.hideCustomProgressDialog()
        try {
            if (result.data.response.error == null) {
                if (!result.data.response.codRetorno.isNullOrEmpty()) {
                    // Codes "00000", "00006" and "00007" go on to the SMS registration. "00001" to
                    // "00005" show the server's mensaje, or a generic unavailable text when it is
                    // null. Any other code matches no branch, and only the progress dialog is
                    // hidden.
                    when(result.data.response.codRetorno) {
                        "00000" -> {
                            initBancoppelSMSRegister()
                        }
                        "00001" -> {
                            val message = result.data.response.mensaje ?: requireActivity().getString(R.string.service_unavailable_message)
                            showModalGeneric(BANK_RESULT_ERROR, message)
                        }
                        "00002" -> {
                            val message = result.data.response.mensaje ?: requireActivity().getString(R.string.service_unavailable_message)
                            showModalGeneric(BANK_RESULT_ERROR, message)
                        }
                        "00003" -> {
                            val message = result.data.response.mensaje ?: requireActivity().getString(R.string.service_unavailable_message)
                            showModalGeneric(BANK_RESULT_ERROR, message)
                        }
                        "00004" -> {
                            val message = result.data.response.mensaje ?: requireActivity().getString(R.string.service_unavailable_message)
                            showModalGeneric(BANK_RESULT_ERROR, message)
                        }
                        "00005" -> {
                            val message = result.data.response.mensaje ?: requireActivity().getString(R.string.service_unavailable_message)
                            showModalGeneric(BANK_RESULT_ERROR, message)
                        }
                        "00006" -> {
                            initBancoppelSMSRegister()
                        }
                        "00007" -> {
                            initBancoppelSMSRegister()
                        }
                    }
                } else {
                    val message = requireActivity().getString(R.string.service_unavailable_message)
                    showModalGeneric(BANK_RESULT_ERROR, message)
                }
            } else {
                val message = requireActivity().getString(R.string.service_unavailable_message)
                showModalGeneric(BANK_RESULT_ERROR, message)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSuccessBankRegisterSMS(result: Response_bancoppelRegistroSMS) {
        walletMain.hideCustomProgressDialog()
        try {
            // A reply with datos carries the generated SMS code. It is stored with the client
            // number, and the SMS dialog opens in mode 1, the bank mode. Without datos, the return
            // code either repeats the registration request or shows the server message; other
            // codes do nothing.
            if (result.data.response.datos != null) {
                Helpers.setPrefe("codigoSMSGenerado", result?.data?.response?.datos?.codigoSms)
                Helpers.setPrefe("clienteEnrolamiento_", commerceProfileResponse.numeroCliente)
                showBancoppelSMSModal(1)
            } else {
                when(result.data.response.codRetorno) {
                    "00000" -> {
                        initBancoppelSMSRegister()
                    }
                    "00005" -> {
                        val message = result.data.response.mensaje
                        showModalGeneric(BANK_RESULT_ERROR, message)
                    }
                    "00006" -> {
                        val message = result.data.response.mensaje
                        showModalGeneric(BANK_RESULT_ERROR, message)
                    }
                    "00007" -> {
                        initBancoppelSMSRegister()
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception while reading the reply, including a null inside the nested response,
            // ends here with the SMS error alert.
            showGenericAlert(requireActivity().getString(R.string.error_bottom_title), requireActivity().getString(R.string.something_was_wrong_sending_sms))
        }
    }

    /**
     * Adds one card with type id 4 per credit card in the reply. The done flag is set first, so
     * the preload state updates even if parsing fails. The account line keeps only the last four
     * digits: for example, "1234567890123456" gives ".3456". A card number shorter than four
     * characters throws inside the loop, and the cards after it are not added.
     */
    override fun onSuccessCreditBalances(result: Response_bancoppelSaldosCredito) {
        isCreditRequest = true
        showOrHidePreloadCard()
        try {
            result.data.response.datos?.let {
                for (item in it.tarjetasCredito) {
                    val storeBalance = "$".plus(item.saldo.toDecimalNumberParser())
                    val lastNumbers = item.numTarjeta.substring(item.numTarjeta.length - 4)
                    val storeAccountNumber = ".$lastNumbers"
                    val jsonClientData = gson.toJson(item)
                    walletCardsAdapter.addCard(WalletCardDTO(
                        4,"Crédito Bancodex", storeBalance, storeAccountNumber,
                        R.drawable.wallet_mini_credito, jsonClientData, commerceProfileResponse
                    ))
                    walletCardsAdapter.notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same steps as onSuccessCreditBalances for debit cards, with type id 3. A short card number
     * stops the loop through the try block.
     */
    override fun onSuccessDebitBalances(result: Response_bancoppelSaldosDebito) {
        isDebitRequest = true
        showOrHidePreloadCard()
        try {
            result.data.response.datos?.let {
                for (item in it.tarjetasDebito) {
                    val storeBalance = "$".plus(item.saldo.toDecimalNumberParser())
                    val lastNumbers = item.numTarjeta.substring(item.numTarjeta.length - 4)
                    val storeAccountNumber = ".$lastNumbers"
                    val jsonClientData = gson.toJson(item)
                    walletCardsAdapter.addCard(WalletCardDTO(
                        3,
                        "Débito Bancodex", storeBalance, storeAccountNumber,
                        R.drawable.wallet_mini_debito, jsonClientData, commerceProfileResponse
                    ))
                    walletCardsAdapter.notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the store credit card from the movement rows stored earlier and the returned balance,
     * stores the balance under "saldo_cliente", and then starts wallet validation. When data is
     * null, no card is added but validation still runs. An exception skips validation.
     */
    override fun onSuccessFetchCreditBalance(result: Response_consultaSaldoCreditoVeldedex) {
        isStoreCreditBalanceRequest = true
        try {
            result.data.response.data?.let { responseData ->
                addCreditCard(rowMovements, responseData.saldocliente)
                Helpers.setPrefe("saldo_cliente", responseData.saldocliente)
            }
            callValidateWallet()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Stores the rows for onSuccessFetchCreditBalance and requests the balance with the full
     * client number. The movements request itself used that number without its last character.
     */
    override fun onSuccessFetchCreditMovements(result: Response_consultaMovimientosCreditoVeldedex) {
        try {
            isStoreCreditRequest = true
            showOrHidePreloadCard()
            rowMovements = result.data.response.rows
            val jsonGetCreditBalance = JSON_consultaSaldoCreditoVeldedex(commerceProfileResponse.numeroCliente)
            callGetCreditBalance.fetchCreditBalance(jsonGetCreditBalance, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSuccessRetirementSavingsEnrollment(result: Response_aforeEnrolamiento) {
        walletMain.hideCustomProgressDialog()
        result.data?.response?.let { response ->
            if (response.perteneceAfore == 1) {
                if (response.status == -1) {
                    val message = requireActivity().getString(R.string.adding_retirement_card_error)
                    showModalGeneric(BANK_RESULT_ERROR, message)
                } else {
                    val JSONSendSMS = JSON_aforeEnvioSMS(result?.data?.response?.numeroTlf, searchClientNumber())
                    callSendSMS.retirementSendSMS(JSONSendSMS, this)

                    response.codigoSMSGenerado?.let {
                        Helpers.setPrefe("codigoSMSGenerado", response.codigoSMSGenerado)
                    }

                    // Serializing the response and reading it back as aforeCredentialWallet keeps
                    // only the fields that class declares; the stored JSON has that class's shape.
                    Helpers.setPrefe("CredencialesWalletAfore", gson.toJson(gson.fromJson(gson.toJson(result.data.response), aforeCredentialWallet::class.java)))

                    commerceProfileResponse.numeroCliente?.let {
                        Helpers.setPrefe("clienteEnrolamiento_", commerceProfileResponse.numeroCliente)
                    }
                    showBancoppelSMSModal(2)
                }
            } else {
                closeFormModal()
                val message = requireActivity().getString(R.string.adding_retirement_card_error)
                showModalGeneric(BANK_RESULT_ERROR, message)
            }
        }
    }

    /**
     * A card is added only when the reply has more than three balance entries; the fourth entry,
     * index 3, is the one shown. SaldoFinal is divided by 100, so 123456 becomes "1234.56" before
     * formatting, and the account line shows today's date as dd/MM/yyyy. With three or fewer
     * entries, nothing is added and the form button keeps its current visibility.
     */
    override fun onSuccessRetirementSavingsFetchBalance(result: Response_aforeConsultaSaldos) {
        result.data?.response?.let {
            isRetirementSavingsRequest = true
            if (!it.saldos.isNullOrEmpty()) {
                if (it.saldos.size > 3) {
                    val sdf = SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().time)
                    val storeBalance = "$".plus((it.saldos[3].SaldoFinal / 100.00).toString().toDecimalNumberParser())
                    val storeAccountNumber = "Al día: ".plus(sdf)
                    val jsonClientData = gson.toJson(it)
                    walletCardsAdapter.addCard(WalletCardDTO(
                        5,
                        "Afore Tiendex", storeBalance, storeAccountNumber,
                        R.drawable.wallet_mini_afore, jsonClientData, commerceProfileResponse
                    ))
                    walletCardsAdapter.notifyDataSetChanged()
                    formWalletButton.visibility = View.GONE
                }
            }
        } ?: formWalletButton.run {
            visibility = View.VISIBLE
        }
        showOrHidePreloadCard()
    }

    override fun onSuccessRetirementSavingsSendSMS(result: Response_aforeEnvioSMS) {
        // Stops callWalletCredentials from sending the wallet credentials request again.
        Helpers.setPrefeBool("bCredencialesWallet", true)
    }

    override fun onSuccessSetBankCredentials(result: Response_setCredentialsBancoppel) {
        // Marks the bank credentials as present, so validateBankForm from now on asks only for a
        // card number. It then adds the card saved during pre-registration.
        Helpers.setPrefeBool("bCredenciales_bancoppel", true)
        addBancoppelCard(Helpers.getPrefe("tarjeta_enrolamiento", ""))
        isRegisterRequest = true
    }

    override fun onSuccessSetTokenSSO(result: Response_bancoppelSetTokenSSO) {
        callValidateWallet()
    }

    /**
     * Three outcomes: no client, which marks every request done and shows the add button; a client
     * with retirement savings, which stores those credentials and fetches its balance by CURP; and
     * a client with bank credentials, which stores them, hides the bank phone field and fetches
     * card balances. A missing service marks its own requests done.
     */
    override fun onSuccessValidaWalletApp(result: Response_validaWalletAppVeldedex) {
        try {
            result.data.response.cliente?.let { cliente ->
                cliente.afore?.let {
                    preloadCard.visibility = View.VISIBLE
                    Helpers.setPrefe("CredencialesWalletAfore", gson.toJson(result.data.response.cliente.afore))
                    Helpers.setPrefeBool("bClienteAfore", true)
                    fetchRetirementSavingsBalance(result.data.response.cliente.afore.curp)
                } ?: run {
                    isRetirementSavingsRequest = true
                    formWalletButton.visibility = View.VISIBLE
                }
                cliente.bancoppel?.let { bancoppelCredential ->
                    phoneBankInputLayout.visibility = View.GONE
                    Helpers.setPrefe("CredencialesWalletBancoppel", gson.toJson(result.data.response.cliente.bancoppel))
                    Helpers.setPrefeBool("bCredenciales_bancoppel", true)
                    val numCteBanVeldedex = bancoppelCredential.numCteBanVeldedex
                    val llave = bancoppelCredential.llave
                    searchCardsBalances(numCteBanVeldedex, llave, commerceProfileResponse.numeroCliente)
                } ?: run {
                    isDebitRequest = true
                    isCreditRequest = true
                    Helpers.setPrefeBool("bCredenciales_bancoppel", false)
                }
            } ?: run {
                isRetirementSavingsRequest = true
                isCreditRequest = true
                isDebitRequest = true
                Helpers.setPrefeBool("bClienteAfore", false)
                formWalletButton.visibility = View.VISIBLE
                showOrHidePreloadCard()
            }
        } catch (ex: java.lang.Exception) {
            // On an exception, the service flags are marked done but the preload card is not
            // updated here.
            isRetirementSavingsRequest = true
            isCreditRequest = true
            isDebitRequest = true
        }
    }

    /**
     * Binds every view, then runs setup in order. setCommerceProfile must run before
     * getClientServices, which reads the profile. initBottomSheetAlert must run before any alert
     * is shown. closeFormModal at this point resets the title and modal state before any data
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bankTextView = view.findViewById(R.id.tv_bancoppel)
        retirementSavingsTextView = view.findViewById(R.id.tv_afore)
        retirementSavingsCURPInputLayout = view.findViewById(R.id.input_layout_curp_afore)
        retirementSavingsCURPEditText = view.findViewById(R.id.ed_curp_afore_form)
        retirementSavingsPhoneInputLayout = view.findViewById(R.id.input_layout_telefono_afore)
        retirementSavingsPhoneEditText = view.findViewById(R.id.ed_telefono_afore_form)
        cardBankInputLayout = view.findViewById(R.id.input_layout_tarjeta_bancoppel)
        phoneBankInputLayout = view.findViewById(R.id.input_layout_telefono_bancoppel)
        cardBankEditText = view.findViewById(R.id.ed_tarjeta_bancoppel_form)
        phoneBankEditText = view.findViewById(R.id.ed_telefono_bancoppel_form)
        bankFormContainer = view.findViewById(R.id.container_form_bancoppel)
        bankRetirementSavingsContainer = view.findViewById(R.id.container_form_afore)
        formInfoTextView = view.findViewById(R.id.lvl_datos)
        generalContainer = view.findViewById(R.id.container_general)
        formWalletButton = view.findViewById(R.id.formWalletButton)
        formModalRL = view.findViewById(R.id.modalFormulario)
        uncheckRetirementSavingsImage = view.findViewById(R.id.img_uncheck_afore)
        checkRetirementSavingsImage = view.findViewById(R.id.img_check_afore)
        uncheckBankImage = view.findViewById(R.id.img_uncheck_bancoppel)
        checkBankImage = view.findViewById(R.id.img_check_bancoppel)
        addCardButton = view.findViewById(R.id.addCardButton)
        showBankFormBtn = view.findViewById(R.id.btn_mostrar_form_bancoppel)
        showRetirementSavingsFormBtn = view.findViewById(R.id.btn_mostrar_form_afore)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        appBarLayout = view.findViewById(R.id.app_bar)
        alertBackgroundRL = view.findViewById(R.id.backgroud_alerta)
        nipImageButton = view.findViewById(R.id.nipImageButton)
        titleMessageText = view.findViewById(R.id.lvl_tituloMensaje)
        messageText = view.findViewById(R.id.lvl_mensaje)
        preloadCard = view.findViewById(R.id.card_preload)
        closeAlertCard = view.findViewById(R.id.btn_cerrarAlerta)
        closeWalletButton = view.findViewById(R.id.closeWalletButton)
        viewListener = view.findViewById(R.id.content)
        cardRecyclerView = view.findViewById(R.id.recycler_tarjetas)

        // Stays hidden until the Firebase listener sees a token value different from the stored
        // one.
        nipImageButton.visibility = View.GONE

        // The adapter starts empty; cards are appended by the balance callbacks as each reply
        // arrives, in arrival order.
        walletCardsAdapter = WalletCardsAdapter(requireContext())

        callWalletCredentials()
        initTextWatchers()
        initClickListeners()
        setCommerceProfile()
        initBottomSheetAlert(view)
        initCardRecycler()
        callWalletParams()
        closeFormModal()
        getClientServices()
    }

    /**
     * Requests the credit movements of the last seven days as yyyyMMdd strings. The client number
     * loses its last character for this call: for example, "12345" becomes "1234". The SSO token
     * request is sent at the same time, and its success also starts wallet validation. Without a
     * client number, neither call is made and the preload card is hidden.
     */
    private fun getClientServices() {
        val sdf: DateFormat = SimpleDateFormat("yyyyMMdd")
        val currentDate = Date()
        val start = Calendar.getInstance()
        start.time = currentDate
        // Movements of the last seven days
        start.add(Calendar.DAY_OF_MONTH, -7)
        val beforeDate = start.time
        val clientNumber = commerceProfileResponse.numeroCliente
        if (!clientNumber.isNullOrEmpty()) {
            val numCteApp = clientNumber.substring(0, clientNumber.length - 1)
            val fechaInicial = sdf.format(beforeDate)
            val fechaFinal = sdf.format(currentDate)
            val jsonGetCreditMovements = JSON_consultaMovimientosCreditoVeldedex(numCteApp, fechaInicial, fechaFinal, "appcoppel")
            getCreditMovements.getCreditMovements(jsonGetCreditMovements, this)

            val jsonSetTokenSSO = JSON_bancoppelSetTokenSSO(commerceProfileResponse.numeroCliente)
            Communicator_bancoppelSetTokenSSO().bancoppelSetTokenSSO(jsonSetTokenSSO, this)
        } else {
            preloadCard.visibility = View.GONE
        }
    }

    /**
     * Only the two store credit flags decide visibility. The bank and retirement savings flags are
     * set but do not hide the card on their own.
     */
    fun showOrHidePreloadCard() {
        if (isStoreCreditRequest && isStoreCreditBalanceRequest) {
            preloadCard.visibility = View.GONE
        } else {
            preloadCard.visibility = View.VISIBLE
        }
    }

    private fun hideKeyBoard() {
        if (activity != null) {
            // Uses the window token of the view that has focus. When nothing has focus, no hide
            // request is made.
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = requireActivity().currentFocus
            view?.let {
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun hideKeyboardWithForm() {
        if (activity != null) {
            hideKeyBoard()
            // The modal closes 300 ms later on the main thread, after the keyboard hide request
            // has been made.
            Handler(Looper.getMainLooper()).postDelayed({
                closeFormModal()
            }, 300)
        }
    }

    /**
     * Sends the SMS registration with the phone saved by callBankPreRegister, the login password
     * and the device id. The reply opens the SMS dialog in onSuccessBankRegisterSMS.
     */
    private fun initBancoppelSMSRegister() {
        val numCteApp = commerceProfileResponse.numeroCliente
        val tfno = Helpers.getPrefe("telefonoBancoppel_", "")
        val bankPreRegisterJSON = JSON_bancoppelRegistroSMS(numCteApp, tfno, getLoginRequest().password, getDeviceUniqueId())
        Communicator_bancoppelRegistroSMS().bancoppelRegistroSMS(bankPreRegisterJSON, this)
    }

    /**
     * The alert sheet and the form button exclude each other: expanding hides the button, and
     * collapsing shows it again and clears the alert text.
     */
    private fun initBottomSheetAlert(view: View) {
        bottomSheetAlert = view.findViewById(R.id.bottom_sheetAlerta)
        bottomSheetBehaviorAlert = BottomSheetBehavior.from(bottomSheetAlert)
        bottomSheetBehaviorAlert.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        formWalletButton.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        formWalletButton.visibility = View.VISIBLE
                        // Collapsing by a drag also clears the texts and may hide the dim
                        // background, matching what the close card does.
                        closeGenericAlertB()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        closeAlertCard.setOnClickListener { closeGenericAlertB() }
    }

    private fun initCardRecycler() {
        cardRecyclerView.layoutManager = LinearLayoutManager(activity)
        cardRecyclerView.adapter = walletCardsAdapter
        cardRecyclerView.isNestedScrollingEnabled = false
        // Gives this list its own view pool instead of sharing one.
        cardRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
    }

    private fun initClickListeners() {
        addCardButton.setOnClickListener {
            activity?.let {
                if (isBBankForm) {
                    validateBankForm()
                } else {
                    validateRetirementSavingsForm()
                }
            }
        }

        showBankFormBtn.setOnClickListener { showAddBankCardForm() }

        showRetirementSavingsFormBtn.setOnClickListener { showRetirementSavingsCardForm() }

        formWalletButton.setOnClickListener { openFormModal() }

        nipImageButton.setOnClickListener { mListener.showNipWallet() }

        // With the form modal open, the close button closes the modal instead of leaving the
        // screen.
        closeWalletButton.setOnClickListener {
            activity?.let {
                if (isModalForm) {
                    hideKeyboardWithForm()
                    closeFormModal()
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * After each edit, the cursor moves to the end of the phone text, so reformatting by the
     * masked field does not leave it in the middle.
     */
    private fun initTextWatchers() {
        retirementSavingsPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val position = retirementSavingsPhoneEditText.text
                position?.let {
                    retirementSavingsPhoneEditText.setSelection(position.length)
                }
            }
        })
    }

    /**
     * Clears the retirement savings fields, marks the modal open and slides it up to translation 0
     * over 300 ms. OvershootInterpolator with tension 0 eases in without going past the target.
     */
    private fun openFormModal() {
        formWalletButton.visibility = View.GONE
        toolbarTitle.text = requireActivity().getString(R.string.wallet_add_retirement_savings_card)
        retirementSavingsCURPEditText.setText("")
        retirementSavingsPhoneEditText.setText("")
        formModalRL.visibility = View.VISIBLE
        isModalForm = true
        targetTranslation = 0
        interpolator = OvershootInterpolator(0F)
        formModalRL.animate().cancel()
        formModalRL.animate()
            .translationY(targetTranslation.toFloat())
            .setInterpolator(interpolator)
            .setDuration(DURATION_COLOR_CHANGE_MS.toLong())
            .start()
    }

    /**
     * Resets the debit and credit done flags, then sends both balance requests with the same
     * credentials. Each reply sets its own flag back, and both can add cards to the list.
     */
    private fun searchCardsBalances(user: String?, passwd: String?, client: String?) {
        isCreditRequest = false
        isDebitRequest = false
        showOrHidePreloadCard()
        val callCreditCardsBalances = JSON_bancoppelSaldosCredito(user, passwd, client)
        Communicator_bancoppelSaldosCredito().bancoppelSaldosCredito(callCreditCardsBalances, this)
        val callDebitCardsBalances = JSON_bancoppelSaldosDebito(user, passwd, client)
        Communicator_bancoppelSaldosDebito().bancoppelSaldosDebito(callDebitCardsBalances, this)
    }

    /**
     * Reads the session user's client field from the JSON under "cliente". A parse failure returns
     * "". A null client field becomes the text "null" through the string template.
     */
    private fun searchClientNumber(): String {
        var responseNC = ""
        try {
            val clientFind = Helpers.getPrefe("cliente", "")
            val response = gson.fromJson(clientFind, User::class.java)
            val ctaCte = response.client
            responseNC = "$ctaCte"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseNC
    }

    private fun setCommerceProfile() {
        // The "{}" default yields a response whose fields are null, so a missing profile shows up
        // later as null fields rather than here.
        commerceProfileResponse = gson.fromJson(Helpers.getPrefe("PerfilEcommerceWallet", "{}"), response::class.java)
    }

    /**
     * Switches the form to the bank card tab: bold label, check icons and the bank container
     * visible, with both forms cleared.
     */
    private fun showAddBankCardForm() {
        isBBankForm = true
        cleanAllForms()
        retirementSavingsTextView.setTypeface(null, Typeface.NORMAL)
        bankTextView.setTypeface(bankTextView.typeface, Typeface.BOLD)
        formInfoTextView.visibility = View.VISIBLE
        bankRetirementSavingsContainer.visibility = View.GONE
        bankFormContainer.visibility = View.VISIBLE
        checkRetirementSavingsImage.visibility = View.GONE
        uncheckRetirementSavingsImage.visibility = View.VISIBLE
        uncheckBankImage.visibility = View.GONE
        checkBankImage.visibility = View.VISIBLE
    }

    /**
     * Type 1 is the bank SMS and type 2 the retirement savings SMS; the dialog reads it from
     * "tipoSMS". "resultSMSDialog" is reset to "0" before showing, so a result left from an
     * earlier dialog is not reused. A dismissal leaving "0" matches no branch and only closes the
     * form. A non-numeric value makes toInt throw.
     */
    private fun showBancoppelSMSModal(type: Int) {
        Helpers.setPrefe("resultSMSDialog", "0")
        Helpers.setPrefe("tipoSMS", "$type")
        val dialog = DialogSMSBancoppel.newInstance()
        dialog.setOnDismissListener { dialogInterface ->
            closeFormModal()
            // The dialog leaves its result code in "resultSMSDialog"
            when (Helpers.getPrefe("resultSMSDialog", "0").toInt()) {
                BANK_RESULT_ERROR, RETIREMENT_SAVINGS_RESULT_ERROR -> {
                    // The dialog can supply its own error text under "resultSMSDialogMsg";
                    // otherwise a generic message is used.
                    Helpers.getPrefe("resultSMSDialogMsg", requireActivity().getString(R.string.wallet_something_was_wrong)).let {
                        showModalGeneric(BANK_RESULT_ERROR, it)
                    }
                }
                // Bank SMS confirmed: the store and retirement savings flags are marked done, and
                // authentication is requested with the stored phone, password and device id.
                // onSuccessBankAuthenticate continues the chain.
                BANK_RESULT_OK -> {
                    isRegisterRequest = false
                    isRetirementSavingsRequest = true
                    isStoreCreditBalanceRequest = true
                    isStoreCreditRequest = true
                    val numCteBancoppelApp = commerceProfileResponse.numeroCliente
                    val tfno = Helpers.getPrefe("telefonoBancoppel_", "")
                    val jsonBankAuthenticate = JSON_bancoppelAutenticar(numCteBancoppelApp, tfno, getLoginRequest().password, getDeviceUniqueId())
                    Communicator_bancoppelAutenticar().bancoppelAutenticar(jsonBankAuthenticate, this)
                }
                // Retirement savings SMS confirmed: the bank tab is selected, success is shown,
                // and the balance is fetched with the CURP saved during enrolment.
                RETIREMENT_SAVINGS_RESULT_OK -> {
                    isBBankForm = true
                    cleanAllForms()
                    retirementSavingsTextView.setTypeface(null, Typeface.NORMAL)
                    bankTextView.setTypeface(bankTextView.typeface, Typeface.BOLD)
                    formInfoTextView.visibility = View.VISIBLE
                    bankRetirementSavingsContainer.visibility = View.GONE
                    bankFormContainer.visibility = View.VISIBLE
                    checkRetirementSavingsImage.visibility = View.GONE
                    uncheckRetirementSavingsImage.visibility = View.VISIBLE
                    uncheckBankImage.visibility = View.GONE
                    checkBankImage.visibility = View.VISIBLE
                    val message = requireActivity().getString(R.string.wallet_adding_retirement_savings_success)
                    showModalGeneric(BANK_RESULT_OK, message)
                    fetchRetirementSavingsBalance(Helpers.getPrefe("curp_", ""))
                }
            }
        }
        dialog.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Shows the dim background and expands the alert sheet. The sheet callback then hides the form
     * button.
     */
    private fun showGenericAlert(title: String, message: String) {
        alertBackgroundRL.visibility = View.VISIBLE
        titleMessageText.text = title
        messageText.text = message
        bottomSheetBehaviorAlert.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun showModalGeneric(type: Int, message: String) {
        // Passes the result code type on to WalletUtils together with the message.
        WalletUtils(requireActivity()).showAlertModal(type, message)
    }

    private fun showModalSuccess() {
        WalletUtils(requireActivity()).showAlertModal(BANK_RESULT_OK,
            requireActivity().getString(R.string.wallet_adding_cards_success))
    }

    private fun showRetirementSavingsCardForm() {
        isBBankForm = false
        cleanAllForms()
        retirementSavingsTextView.setTypeface(retirementSavingsTextView.typeface, Typeface.BOLD)
        bankTextView.setTypeface(null, Typeface.NORMAL)
        formInfoTextView.visibility = View.VISIBLE
        bankFormContainer.visibility = View.GONE
        bankRetirementSavingsContainer.visibility = View.VISIBLE
        uncheckRetirementSavingsImage.visibility = View.GONE
        checkRetirementSavingsImage.visibility = View.VISIBLE
        checkBankImage.visibility = View.GONE
        uncheckBankImage.visibility = View.VISIBLE
    }

    /**
     * With stored bank credentials, only a 16-digit card number is needed and the card is added
     * directly. Otherwise both card and phone are checked, and a pre-registration starts. Spaces
     * and parentheses are removed first: for example, "(12) 3456 7890" becomes "1234567890", which
     * passes the 10-character check. Both fields are checked before returning, so both errors can
     * show at once.
     */
    private fun validateBankForm() {
        if (Helpers.getPrefeBool("bCredenciales_bancoppel", false)) {
            val cardNumber = cardBankEditText.text.toString().replace(" ", "")
            if (cardNumber.length < 16) {
                cardBankInputLayout.error = requireActivity().getString(R.string.wallet_form_required_field)
            } else {
                cardBankInputLayout.error = null
                hideKeyboardWithForm()
                callAddBankCard(cardNumber)
            }
        } else {
            var isTfno = true
            var isCardNumber = true
            val tfno = phoneBankEditText.text.toString().replace("(", "").replace(")", "").replace(" ", "")
            val cardNumber = cardBankEditText.text.toString().replace(" ", "")
            if (cardNumber.length < 16) {
                cardBankInputLayout.error = requireActivity().getString(R.string.wallet_form_required_field)
                isCardNumber = false
            } else {
                cardBankInputLayout.error = null
            }
            if (tfno.length < 10) {
                phoneBankInputLayout.error = requireActivity().getString(R.string.wallet_form_required_field)
                isTfno = false
            } else {
                phoneBankInputLayout.error = null
            }
            if (isTfno && isCardNumber) {
                hideKeyboardWithForm()
                callBankPreRegister(cardNumber, tfno)
            }
        }
    }

    /**
     * The CURP needs at least 18 characters after spaces are removed, and the phone at least 10
     * after spaces and parentheses are removed. Both errors are set before checking, and the
     * enrolment runs only when both pass.
     */
    private fun validateRetirementSavingsForm() {
        var isCURP = true
        var isTfno = true
        val tfno = retirementSavingsPhoneEditText.text.toString().replace("(", "").replace(")", "").replace(" ", "")
        val curp = retirementSavingsCURPEditText.text.toString().replace(" ", "")
        if (curp.length < 18) {
            retirementSavingsCURPInputLayout.error = requireActivity().getString(R.string.wallet_form_required_field)
            isCURP = false
        } else {
            retirementSavingsCURPInputLayout.error = null
        }
        if (tfno.length < 10) {
            retirementSavingsPhoneInputLayout.error = requireActivity().getString(R.string.wallet_form_required_field)
            isTfno = false
        } else {
            retirementSavingsPhoneInputLayout.error = null
        }
        if (isCURP && isTfno) {
            hideKeyboardWithForm()
            callRetirementSavingsEnrollment(curp, tfno)
        }
    }

    /**
     * Public entry to add a card with the stored bank credentials. When
     * "CredencialesWalletBancoppel" does not parse to an object, no request is sent. Unlike
     * callAddBankCard, it shows no progress dialog.
     */
    fun addBancoppelCard(s_cardNumber: String?) {
        val dato = gson.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"), dato::class.java)
        dato?.let {
            val numCteBanVeldedex = dato.numCteBanVeldedex
            val llave = dato.llave
            val nuMCteApp = commerceProfileResponse.numeroCliente
            val JSON_bancoppelAgregarTarjeta = JSON_bancoppelAgregarTarjeta(numCteBanVeldedex, llave, s_cardNumber, nuMCteApp)
            Communicator_bancoppelAgregarTarjeta().bancoppelAgregarTarjeta(JSON_bancoppelAgregarTarjeta, this, requireActivity())
        }
    }

    /**
     * Clears the alert and collapses the sheet. The dim background is hidden unless all three form
     * flags are true.
     */
    fun closeGenericAlertB() {
        titleMessageText.text = ""
        messageText.text = ""
        if (!(isRetirementSavingsForm && isBankForm && isBankCardForm)) {
            alertBackgroundRL.visibility = View.GONE
        }
        bottomSheetBehaviorAlert.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * The reply arrives in onSuccessRetirementSavingsFetchBalance, which adds the card with type
     * id 5.
     */
    fun fetchRetirementSavingsBalance(curp: String?) {
        retirementBalanceCommunicator.fetchRetirementBalances(JSON_aforeConsultaSaldos(curp), this)
    }

    /**
     * Implemented by the host activity, which onAttach checks. showNipWallet is called from the
     * NIP button.
     */
    interface OnFragmentWalletListener {
        fun closeWalletBottomSheet()
        fun showNipWallet()
    }

    companion object {
        private const val DURATION_COLOR_CHANGE_MS = 300

        /**
         * Result codes shared with the SMS dialog through "resultSMSDialog", and also passed to
         * WalletUtils as alert types.
         */
        private const val BANK_RESULT_OK = 1
        private const val BANK_RESULT_ERROR = 2
        private const val RETIREMENT_SAVINGS_RESULT_OK = 3
        private const val RETIREMENT_SAVINGS_RESULT_ERROR = 4

        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

    /**
     * Public so the host can refresh the preload card from isRegisterRequest. The form button is
     * hidden in both cases.
     */
    fun validateBancoppelMessage() {
        if (isRegisterRequest) {
            preloadCard.visibility = View.GONE
            formWalletButton.visibility = View.GONE
        } else {
            preloadCard.visibility = View.VISIBLE
            formWalletButton.visibility = View.GONE
        }
    }

    /**
     * A failed authentication leaves the flags and the preload card as the SMS dialog's success
     * branch set them.
     */
    override fun onFailBankAuthenticate(result: String) {

    }

    /**
     * The wallet parameters reply is received but not used by this screen.
     */
    override fun onSuccessWalletParams(result: Response_paramsWallet) {

    }

    override fun onFailWalletParams(result: String) {

    }

    override fun onFailSetBankCredentials(result: String) {

    }

    override fun onFailRetirementSavingsSendSMS(result: String) {

    }

    override fun onFailSetCredentialsWallet(result: String) {

    }

    override fun onFailSetTokenSSO(result: String) {

    }

    override fun onSuccessSetCredentialsWallet(result: Response_setCredentialsWallet) {

    }
}
