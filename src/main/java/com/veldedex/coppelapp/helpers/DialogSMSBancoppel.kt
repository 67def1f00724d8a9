/*
 * Shows a six-box SMS code dialog, checks the entered code against one kept in preferences, and
 * then confirms it with a remote service chosen by the "tipoSMS" preference. Type 1 runs one bank
 * confirmation request, and type 2 runs a retirement-savings validation followed by a
 * set-credentials request. Each network result returns through the callback interfaces this class
 * implements, and several of them write an outcome to the "resultSMSDialog" preference before
 * calling dismiss. The host learns of the dismissal through the listener given to
 * setOnDismissListener and can read that preference there. onCreateDialog must run before any
 * listener or callback, because it loads the preference values and binds the lateinit views they
 * use.
 */
package com.veldedex.coppelapp.helpers

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.helpers.Helpers.setPrefe
import com.veldedex.coppelapp.session.presentation.getDeviceUniqueId
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.JSON_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.JSON_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.Response_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.BankSMSConfirmCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Communicator_bancoppelConfirmacionSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.JSON_bancoppelConfirmacionSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.Response_bancoppelConfirmacionSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Communicator_bancoppelReenvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.ResendBankSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.JSON_bancoppelReenvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.Response_bancoppelReenvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.JSON_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.aforeCredentialWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementSavingsCredentialsCommunicator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Registered as its own callback for every request it starts, so all server replies come back here
 * and drive the preference writes and dismissals.
 */
@AndroidEntryPoint
class DialogSMSBancoppel : Hilt_DialogSMSBancoppel(), BankSMSConfirmCallback, RetirementSavingsValidateSMSCallback,
    ResendBankSMSCallback, RetirementSavingsEnrollmentCallback, SetRetirementCredentialsCallback,
    RetirementSavingsSendSMSCallback {
    // Views
    lateinit var animationView: LottieAnimationView
    lateinit var closeDialogButton: ImageView
    lateinit var errorTextView: TextView
    lateinit var input1EditText: EditText
    lateinit var input2EditText: EditText
    lateinit var input3EditText: EditText
    lateinit var input4EditText: EditText
    lateinit var input5EditText: EditText
    lateinit var input6EditText: EditText
    lateinit var phoneTextView: TextView
    lateinit var resendButton: LinearLayout
    lateinit var validateCodeButton: CardView

    // Data
    private var userCode = ""
    /**
     * These four values stay empty until onCreateDialog copies them from preferences, and they are
     * not reloaded later, so a resend does not change userCode.
     */
    private var userPhone = ""
    private var clientNumber = ""
    private var clientCURP = ""
    /**
     * Read once when the fragment is constructed. "2" gives 2, and a missing or non-numeric value
     * gives 0. A 0 matches neither BANK_TYPE nor RETIREMENT_SAVINGS_TYPE, so resend and a correct
     * code then start no request.
     */
    private val flowType = Helpers.getPrefe("tipoSMS", "0").toIntOrNull() ?: 0

    // Callbacks
    private var onDialogDismiss: DialogInterface.OnDismissListener? = null

    /**
     * Injected communicators serve only the retirement-savings flow, while the bank flow builds
     * its communicators inline with Communicator_... constructors.
     */
    @Inject
    lateinit var setRetirementSavingsCredentials: SetRetirementSavingsCredentialsCommunicator

    @Inject
    lateinit var retirementSavingsValidateSMSCommunicator: RetirementSavingsValidateSMSCommunicator

    @Inject
    lateinit var retirementSavingsSendSMS: RetirementSavingsSendSMSCommunicator

    //region Companion Object
    companion object {
        /**
         * Compared with flowType to pick which requests resend and validate send.
         */
        const val BANK_TYPE = 1
        const val RETIREMENT_SAVINGS_TYPE = 2

        @JvmStatic
        fun newInstance(): DialogSMSBancoppel {
            return DialogSMSBancoppel()
        }
    }
    //endregion

    //region Private Functions
    private fun getCapturedCode(): String {
        // The leading "" makes the chain a String concatenation of the six Editables. Because the
        // validate click first requires one character per box, the result is six characters long
        // there, e.g. "1","2","3","4","5","6" gives "123456".
        return "" + input1EditText.text + input2EditText.text + input3EditText.text + input4EditText.text + input5EditText.text + input6EditText.text
    }

    private fun hidePreload() {
        animationView.visibility = View.INVISIBLE
        animationView.cancelAnimation()
    }

    /**
     * Wires the validate, resend and close controls. The views are lateinit, so this must run only
     * after onCreateDialog has bound them.
     */
    private fun initClickListeners() {
        val dialogSMSBancoppel = this
        validateCodeButton.setOnClickListener {
            // Every box must hold exactly one character. Any empty box shows the error text and
            // sends nothing.
            if (dialogSMSBancoppel.input1EditText.text.length == 1 && dialogSMSBancoppel.input2EditText.text.length == 1 && dialogSMSBancoppel.input3EditText.text.length == 1 && dialogSMSBancoppel.input4EditText.text.length == 1 && dialogSMSBancoppel.input5EditText.text.length == 1 && dialogSMSBancoppel.input6EditText.text.length == 1) {
                dialogSMSBancoppel.validateCapturedCode()
            } else {
                dialogSMSBancoppel.errorTextView.visibility = View.VISIBLE
            }
        }
        resendButton.setOnClickListener {
            // The bank resend sends the client number, phone, the password from getLoginRequest()
            // and the device id. Its success and failure callbacks only log, so the screen does
            // not change.
            if (dialogSMSBancoppel.flowType == BANK_TYPE) {
                Communicator_bancoppelReenvioSMS().bancoppelReenvioSMS(
                    JSON_bancoppelReenvioSMS(
                        dialogSMSBancoppel.clientNumber,
                        dialogSMSBancoppel.userPhone,
                        getLoginRequest().password,
                        getDeviceUniqueId()
                    ), dialogSMSBancoppel
                )
            }
            // The retirement flow asks for a new SMS for the stored phone, and its callbacks have
            // empty bodies.
            if (dialogSMSBancoppel.flowType == RETIREMENT_SAVINGS_TYPE) {
                dialogSMSBancoppel.retirementSavingsSMSRegister(
                    dialogSMSBancoppel.userPhone
                )
            }
        }
        closeDialogButton.setOnClickListener {
            dialogSMSBancoppel.dismiss()
        }
    }

    /**
     * Focus starts in the first box and moves forward each time a box reaches one character, and
     * the sixth box hides the keyboard instead. Clearing a box gives length 0, so focus does not
     * move back.
     */
    private fun initTextWatchers() {
        input1EditText.requestFocus()
        input1EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    input2EditText.requestFocus()
                }
            }
        })
        input2EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    input3EditText.requestFocus()
                }
            }
        })
        input3EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    input4EditText.requestFocus()
                }

            }
        })
        input4EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    input5EditText.requestFocus()
                }
            }
        })
        input5EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    input6EditText.requestFocus()
                }
            }
        })
        input6EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length == 1) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * Sends the given phone together with the clientNumber loaded in onCreateDialog.
     */
    private fun retirementSavingsSMSRegister(userPhone: String) {
        retirementSavingsSendSMS.retirementSendSMS(JSON_aforeEnvioSMS(userPhone, clientNumber), this)
    }

    private fun showPreload() {
        animationView.visibility = View.VISIBLE
        animationView.playAnimation()
    }

    /**
     * The code is compared locally first, and a request goes out only on an exact match. If the
     * "codigoSMSGenerado" preference was missing, userCode is "", so no six-character entry can
     * match and only the error text appears.
     */
    private fun validateCapturedCode() {
        val capturedCode = getCapturedCode()
        if (capturedCode == userCode) {
            // The loading animation starts here and is stopped by hidePreload in the matching
            // callback.
            if (flowType == BANK_TYPE) {
                showPreload()
                Communicator_bancoppelConfirmacionSMS().bancoppelConfirmacionSMS(
                    JSON_bancoppelConfirmacionSMS(
                        clientNumber,
                        userPhone,
                        capturedCode
                    ), this
                )
            }
            if (flowType == RETIREMENT_SAVINGS_TYPE) {
                showPreload()
                retirementSavingsValidateSMSCommunicator.retirementValidateSMS(
                    JSON_aforeValidaSMS(
                        capturedCode,
                        clientCURP
                    ), this
                )
            }
        } else {
            errorTextView.visibility = View.VISIBLE
        }
    }
    //endregion

    fun hideKeyboard() {
        // Prefers the dialog window's focused view, since the dialog has its own window, and falls
        // back to the activity's. With neither focused, nothing is hidden.
        val currentFocus = dialog?.currentFocus ?: requireActivity().currentFocus
        if (currentFocus != null) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus.windowToken,
                0
            )
        }
    }

    //region Overriden functions
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity this returns the existing dialog, and the !! throws a
        // NullPointerException if that is also null.
        val activity = activity
        return if (activity != null) {
            val view =
                activity.layoutInflater.inflate(R.layout.dialog_sms_bancoppel, null)
            // Preference keys that another screen is expected to fill before the dialog opens.
            // Each defaults to "".
            userCode = Helpers.getPrefe("codigoSMSGenerado", "")
            userPhone = Helpers.getPrefe("telefonoBancoppel_", "")
            clientNumber = Helpers.getPrefe("clienteEnrolamiento_", "")
            clientCURP = Helpers.getPrefe("curp_", "")
            errorTextView = view.findViewById(R.id.lvl_error)
            validateCodeButton = view.findViewById(R.id.btn_validarCodigo)
            animationView = view.findViewById(R.id.animation_view)
            phoneTextView = view.findViewById(R.id.lvl_telefono)
            resendButton = view.findViewById(R.id.btn_reenviar)
            input1EditText = view.findViewById(R.id.ed_1)
            input2EditText = view.findViewById(R.id.ed_2)
            input3EditText = view.findViewById(R.id.ed_3)
            input4EditText = view.findViewById(R.id.ed_4)
            input5EditText = view.findViewById(R.id.ed_5)
            input6EditText = view.findViewById(R.id.ed_6)
            closeDialogButton = view.findViewById(R.id.btn_cerrarDialog)
            phoneTextView.text = userPhone
            // Listeners are attached only after every findViewById above, because they dereference
            // those lateinit views.
            initClickListeners()
            initTextWatchers()
            // Back-press and outside touches cannot cancel the dialog, so it closes only through
            // the close button or a callback calling dismiss.
            val create: AlertDialog =
                MaterialAlertDialogBuilder(activity, R.style.AlertMaterialDialogTheme)
                    .setView(view)
                    .setCancelable(false).create()
            create.setCanceledOnTouchOutside(false)
            create
        } else {
            dialog!!
        }
    }

    /**
     * Calls super first, then forwards to the host listener, which can read "resultSMSDialog" once
     * the dialog has closed.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        val listener = onDialogDismiss
        listener?.onDismiss(dialogInterface)
    }

    /**
     * A failed bank confirmation stores "2" and closes the dialog.
     */
    override fun onFailBankSMSConfirm(message: String) {
        hidePreload()
        setPrefe("resultSMSDialog", "2")
        dismiss()
    }

    /**
     * A resend error is only logged, and the user can press resend again.
     */
    override fun onFailResendBankSMS(message: String) {
        Log.d("bancoppelReenvioSMS", "Error: $message")
    }

    /**
     * Enrollment failures are ignored and the dialog stays open.
     */
    override fun onFailRetirementSavingsEnrollment(message: String) {
    }

    /**
     * Send-SMS failures are ignored as well.
     */
    override fun onFailRetirementSavingsSendSMS(message: String) {
    }

    /**
     * Only stops the animation. No result is stored, the dialog stays open and the user may
     * validate again.
     */
    override fun onFailRetirementSavingsValidateSMS(message: String) {
        hidePreload()
    }

    /**
     * Shares the "4" result with a status-0 validation, so the host sees both as a
     * retirement-savings failure.
     */
    override fun onFailSetRetirementSavingsCredentials(message: String) {
        setPrefe("resultSMSDialog", "4")
        dismiss()
    }

    override fun onSuccessBankSMSConfirm(response: Response_bancoppelConfirmacionSMS?) {
        hidePreload()
        try {
            // Success is a codRetorno containing "00000", e.g. "00000" stores "1" and "00010"
            // stores "2". A null response or a null nested field throws, and the catch turns that
            // into "2" as well.
            if (response!!.data.response.codRetorno.contains("00000")) {
                setPrefe("resultSMSDialog", "1")
            } else {
                setPrefe("resultSMSDialog", "2")
            }
            dismiss()
        } catch (exc: Exception) {
            setPrefe("resultSMSDialog", "2")
            dismiss()
        }
    }

    /**
     * Serialized only for the log line.
     */
    override fun onSuccessResendBankSMS(response: Response_bancoppelReenvioSMS?) {
        Log.d("bancoppelReenvioSMS", "Success: ${gson.toJson(response)}")
    }

    /**
     * Runs only when perteneceAfore is 1 and status is not -1, e.g. (1, 0) stores, while (1, -1)
     * and (0, 0) skip. The JSON round trip copies the fields whose names match into an
     * aforeCredentialWallet, which onSuccessRetirementSavingsValidateSMS reads back later.
     */
    override fun onSuccessRetirementSavingsEnrollment(response: Response_aforeEnrolamiento) {
        val data = response.data.response
        if (!(data.perteneceAfore != 1 || data.status == -1)) {
            setPrefe("codigoSMSGenerado", data.codigoSMSGenerado)
            setPrefe(
                "CredencialesWalletAfore",
                gson.toJson(
                    gson.fromJson(
                        gson.toJson(response.data.response),
                        aforeCredentialWallet::class.java
                    )
                )
            )
        }
    }

    override fun onSuccessRetirementSavingsSendSMS(response: Response_aforeEnvioSMS) {
    }

    /**
     * The animation is hidden before the credentials request, so no animation runs while it is in
     * progress. A null response throws at the !! because nothing here catches it.
     */
    override fun onSuccessRetirementSavingsValidateSMS(response: Response_aforeValidaSMS?) {
        hidePreload()
        // Status 0 means the server rejected the code, so result "4" and the server's message are
        // stored for the host.
        if (response!!.data.response.status == 0) {
            setPrefe("resultSMSDialog", "4")
            setPrefe("resultSMSDialogMsg", response.data.response.message)
            dismiss()
            return
        }
        // Any other status sends the wallet saved under "CredencialesWalletAfore". If nothing was
        // saved, "{}" parses to a wallet with only default field values.
        setRetirementSavingsCredentials.setRetirementCredentials(
            JSON_setCredentialsAfore(
                clientNumber,
                gson.fromJson(
                    getPrefe("CredencialesWalletAfore", "{}"),
                    aforeCredentialWallet::class.java
                )
            ),
            this
        )
    }

    /**
     * "3" is the only result written for the full retirement flow succeeding.
     */
    override fun onSuccessSetRetirementSavingsCredentials(response: Response_setCredentialsAfore) {
        setPrefe("resultSMSDialog", "3")
        dismiss()
    }

    /**
     * One Gson instance serves every callback above. It is created with the fragment, before any
     * callback can run.
     */
    val gson: Gson = Gson()

    /**
     * Keeps a single listener, and a later call replaces the earlier one. Set it before the dialog
     * can be dismissed, or that dismissal is not forwarded.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        onDialogDismiss = onDismissListener
    }
    // endregion
}
