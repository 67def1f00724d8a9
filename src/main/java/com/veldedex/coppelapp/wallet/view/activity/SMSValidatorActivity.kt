/*
 * Collects a six-digit SMS code through six one-character fields and checks it against the
 * expected code passed in the launching Intent. If it matches, the code is sent to a backend for
 * confirmation, and the backend used is chosen by screenType. onCreate binds the views, sets up
 * the alert bottom sheet and reads the extras; for screenType 2 it also asks for an SMS to be
 * sent. Typing moves focus from field to field, and the validate button runs the local check
 * before making the network call. The communicators report back through this activity's callback
 * methods: a success sets RESULT_OK and finishes, while errors appear in the bottom-sheet alert.
 */
package com.veldedex.coppelapp.wallet.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Implements the three communicator callback interfaces so that each communicator can be handed
 * `this` and report its result back here.
 */
@AndroidEntryPoint
class SMSValidatorActivity : Hilt_SMSValidatorActivity(), RetirementSavingsSendSMSCallback,
    RetirementSavingsValidateSMSCallback, BankSMSConfirmCallback {
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var container: CoordinatorLayout
    private lateinit var bottomSheetAlert: View
    private lateinit var bottomSheetBehaviorAlert: BottomSheetBehavior<*>
    /**
     * Expected code, read from the "codigo" extra; the typed code must equal it before any backend
     * call is made.
     */
    private var codigo: String = ""
    /**
     * Read from the "pantalla" extra: 1 sends the matching code to the bank confirmation, 2 sends
     * it to the retirement validation and also triggers the send-SMS request in onCreate; any
     * other value makes a matching code do nothing.
     */
    private var screenType: Int = 0
    private var phoneNumber: String = ""

    private lateinit var inputCodeEditText1: EditText
    private lateinit var inputCodeEditText2: EditText
    private lateinit var inputCodeEditText3: EditText
    private lateinit var inputCodeEditText4: EditText
    private lateinit var inputCodeEditText5: EditText
    private lateinit var inputCodeEditText6: EditText
    private lateinit var backBtn: ImageView
    private lateinit var validateBtn: CardView
    private lateinit var closeAlertBtn: CardView
    private lateinit var backgroundContainer: RelativeLayout

    /**
     * Hilt injects this during super.onCreate, so it is usable in onCreate only after that call.
     */
    @Inject
    lateinit var retirementSavingsSendSMS: RetirementSavingsSendSMSCommunicator

    @Inject
    lateinit var retirementSavingsValidateSMS: RetirementSavingsValidateSMSCommunicator

    var customer: String = ""
    var curp: String = ""

    /**
     * Holds the most recently shown progress dialog so hideCustomProgressDialog can dismiss it;
     * each show replaces it.
     */
    private var progressDialogFragment: DialogFragment? = null

    override fun onFailBankSMSConfirm(result: String) {
    }

    /**
     * The non-null assertion and the nested field reads sit inside the try, so a null result or
     * missing data shows the error alert. Only a return code starting with "00000" returns
     * RESULT_OK with an empty "result" extra.
     */
    override fun onSuccessBankSMSConfirm(result: Response_bancoppelConfirmacionSMS?) {
        try {
            val codigoRespuesta: String = result!!.data.response.codRetorno
            if (codigoRespuesta.startsWith("00000")) {
                val i = Intent()
                i.putExtra("result", "")
                setResult(RESULT_OK, i)
                finish()
            }
        } catch (e: Exception) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
        }
    }

    /**
     * Must run after bottomSheetAlert, closeAlertBtn and validateBtn are bound and before any
     * showGenericAlert call, because bottomSheetBehaviorAlert is lateinit.
     */
    private fun initBottomSheetAlerta() {
        bottomSheetBehaviorAlert = BottomSheetBehavior.from(bottomSheetAlert)

        bottomSheetBehaviorAlert.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // Expanding hides the validate button so it cannot be pressed under the alert.
            // Collapsing, whether from the close button or from a drag, clears the alert through
            // hideGenericAlert and brings both buttons back.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        hideGenericAlert()
                        closeAlertBtn.isVisible = true
                        validateBtn.isVisible = true
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        validateBtn.isVisible = false
                    }
                }
            }
        })
        closeAlertBtn.setOnClickListener {
            hideGenericAlert()
        }
    }

    /**
     * The fields are checked in order, and the first one that does not hold exactly one character
     * shows the alert and stops. For example, with "1" to "5" in fields 1–5 and field 6 empty, the
     * check fails at field 6. Otherwise the six characters are joined in order, so
     * "1","2","3","4","5","6" gives "123456", which is then compared with codigo.
     */
    private fun onValidateButtonPressed() {
        if (!(inputCodeEditText1.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }

        if (!(inputCodeEditText2.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }

        if (!(inputCodeEditText3.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }

        if (!(inputCodeEditText4.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }
        if (!(inputCodeEditText5.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }

        if (!(inputCodeEditText6.text.length == 1)) {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
            return
        }

        val codigoCompleto: String = inputCodeEditText1.text.toString() +
                inputCodeEditText2.text.toString() +
                inputCodeEditText3.text.toString() +
                inputCodeEditText4.text.toString() +
                inputCodeEditText5.text.toString() +
                inputCodeEditText6.text.toString()


        if (codigoCompleto == codigo) {
            if (screenType == 1) {
                val jsonRequest = JSON_bancoppelConfirmacionSMS(
                    customer, phoneNumber, codigoCompleto
                )
                // Built per press rather than injected, and this path shows no progress dialog;
                // the result arrives in onSuccessBankSMSConfirm or onFailBankSMSConfirm.
                val assignCodeToPhone = Communicator_bancoppelConfirmacionSMS()
                assignCodeToPhone.bancoppelConfirmacionSMS(jsonRequest, this)
            }

            if (screenType == 2) {
                // Shown before the request; both retirement validation callbacks dismiss it.
                showCustomProgressDialog(getString(R.string.validating_input_code), getString(R.string.loading_waiting_moment_message))
                val jsonRequest = JSON_aforeValidaSMS(
                    codigoCompleto, curp
                )
                retirementSavingsValidateSMS.retirementValidateSMS(jsonRequest, this)
            }
        } else {
            showGenericAlert(
                getString(R.string.error_bottom_title),
                getString(R.string.input_Code_is_not_correct)
            )
        }
    }

    val gson: Gson = Gson()
    
    /**
     * Each missing key falls back to its default. With no extras at all, every field keeps its
     * initial value. This must run before onCreate checks screenType.
     */
    private fun setBundleInfo() {
        intent.extras?.let {
            codigo = it.getString("codigo", "")
            screenType = it.getInt("pantalla", 0)
            customer = it.getString("cliente", "")
            curp = it.getString("curp", "")
            phoneNumber = it.getString("telefono", "")
        }
    }

    /**
     * Shows the background overlay and expands the sheet, and the expansion triggers the state
     * callback that hides validateBtn.
     */
    private fun showGenericAlert(title: String, message: String) {
        backgroundContainer.isVisible = true
        titleText.setText(title)
        messageText.setText(message)
        bottomSheetBehaviorAlert.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showVirtualKeyboard() {
        val inputMethodManager: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED with toggleSoftInput opens the keyboard if it is closed, so the first field
        // can be typed into right away.
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    /**
     * Does nothing when no view has focus, since hideSoftInputFromWindow needs a focused view's
     * window token.
     */
    fun closeVirtualKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Skips dismissal when no dialog was shown yet or its Dialog has not been created. Any
     * exception is only printed, so a failed dismissal does not stop the caller.
     */
    fun hideCustomProgressDialog() {
        try {
            val prev =
                progressDialogFragment
            if (prev != null && prev.dialog != null) {
                prev.dialog!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onFailRetirementSavingsSendSMS(result: String) {
    }

    override fun onSuccessRetirementSavingsSendSMS(result: Response_aforeEnvioSMS) {

    }

    /**
     * Only removes the progress dialog; the user stays on the screen and can press validate again.
     */
    override fun onFailRetirementSavingsValidateSMS(error: String) {
        hideCustomProgressDialog()
    }

    /**
     * Status 0 shows the incorrect-code alert, and any other status returns RESULT_OK with an
     * empty "result" extra and finishes. A null result only dismisses the progress dialog.
     */
    override fun onSuccessRetirementSavingsValidateSMS(result: Response_aforeValidaSMS?) {
        hideCustomProgressDialog()
        if (result != null) {
            if (result.data.response.status == 0) {
                showGenericAlert(
                    getString(R.string.error_bottom_title),
                    getString(R.string.input_Code_is_not_correct)
                )
            } else {
                val i = Intent()
                i.putExtra("result", "")
                setResult(RESULT_OK, i)
                finish()
            }
        }
    }

    /**
     * Clears the texts, hides the overlay and collapses the sheet. The collapse then fires the
     * state callback, which calls this again and shows closeAlertBtn and validateBtn.
     */
    fun hideGenericAlert() {
        titleText.setText("")
        messageText.setText("")
        backgroundContainer.isVisible = false
        bottomSheetBehaviorAlert.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Order matters here: views are bound before initBottomSheetAlerta uses them, and the extras
     * are read before screenType decides whether to request an SMS.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_valida_sms)

        backgroundContainer = findViewById(R.id.backgroud_alerta)
        inputCodeEditText1 = findViewById(R.id.ed_1)
        inputCodeEditText2 = findViewById(R.id.ed_2)
        inputCodeEditText3 = findViewById(R.id.ed_3)
        inputCodeEditText4 = findViewById(R.id.ed_4)
        inputCodeEditText5 = findViewById(R.id.ed_5)
        inputCodeEditText6 = findViewById(R.id.ed_6)
        titleText = findViewById(R.id.lvl_tituloMensaje)
        messageText = findViewById(R.id.lvl_mensaje)
        container = findViewById(R.id.container)
        backBtn = findViewById(R.id.btn_regresar)
        validateBtn = findViewById(R.id.btn_validar)
        closeAlertBtn = findViewById(R.id.btn_cerrarAlerta)
        bottomSheetAlert = findViewById(R.id.bottom_sheetAlerta)

        initBottomSheetAlerta()

        setBundleInfo()

        if (screenType == 2) {
            val jsonRequest = JSON_aforeEnvioSMS(
                phoneNumber, customer
            )
            // Uses phoneNumber and customer from the extras. The send callbacks do nothing, and
            // the typed code is still compared locally with codigo.
            retirementSavingsSendSMS.retirementSendSMS(jsonRequest, this)
        }

        backBtn.setOnClickListener {
            finish()
        }

        // Focus goes to the first field before the keyboard opens, so typing starts there.
        inputCodeEditText1.requestFocus()
        showVirtualKeyboard()

        // Each watcher moves focus forward once its field holds one character; for example, typing
        // "7" in field 1 moves focus to field 2. Deleting a character never moves focus back.
        inputCodeEditText1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    inputCodeEditText2.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        inputCodeEditText2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    inputCodeEditText3.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        inputCodeEditText3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    inputCodeEditText4.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        inputCodeEditText4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    inputCodeEditText5.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        inputCodeEditText5.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    inputCodeEditText6.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The last field has no next field, so reaching one character closes the keyboard instead.
        inputCodeEditText6.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    closeVirtualKeyboard()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        validateBtn.setOnClickListener {
            onValidateButtonPressed()
        }
    }


    /**
     * Each call creates and shows a new dialog fragment with the tag "dialog" and stores it so
     * hideCustomProgressDialog can dismiss it.
     */
    fun showCustomProgressDialog(title: String, message: String) {
        val newFragment: DialogFragment =
            CustomProgressDialog.newInstance(title, message)
        progressDialogFragment = newFragment
        newFragment.show(supportFragmentManager, "dialog")
    }
}
