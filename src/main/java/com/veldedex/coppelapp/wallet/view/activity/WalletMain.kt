/*
 * Hosts the wallet screen and chains a series of network requests, each started from the callback
 * of the previous one, using shared preferences as the state passed between steps. On create it
 * reads the client number from the saved login, starts a realtime database listener on that
 * client's NIP, and either loads the commerce profile or goes straight to the wallet fragment. A
 * profile reply leads to the SSO token call, then to the welcome or wallet fragment. SMS
 * validation screens return through onActivityResult, where request code 1 continues the bank
 * authentication and credential chain and request code 2 sends the afore credentials.
 */
package com.veldedex.coppelapp.wallet.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.WalletNipDialog
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.getDeviceUniqueId
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.CommerceWalletProfileCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.JSON_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.response
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.WalletProfileCommerceCallback
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.BankAuthenticateCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Communicator_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.JSON_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.BankRegisterSMSCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Communicator_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.JSON_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.SetTokenSSOCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.JSON_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.aforeCredentialWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementSavingsCredentialsCommunicator
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Communicator_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.JSON_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.SetBankCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.JSON_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.SetWalletCredentialsCallback
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.WalletCredentialsCommunicator
import com.veldedex.coppelapp.wallet.view.fragments.WalletFragment
import com.veldedex.coppelapp.wallet.view.fragments.WelcomeToWalletFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * Acts as the single callback target for both wallet fragments and every request interface, so
 * results from all flows meet here and reach the visible WalletFragment through its "wallet" tag.
 */
@AndroidEntryPoint
class WalletMain :
    Hilt_WalletMain(),
    WelcomeToWalletFragment.OnFragmentBienvenidoListener,
    WalletFragment.OnFragmentWalletListener,
    BankRegisterSMSCallback,
    RetirementSavingsEnrollmentCallback,
    SetRetirementCredentialsCallback,
    WalletProfileCommerceCallback,
    BankAuthenticateCallback,
    SetTokenSSOCallback,
    SetBankCredentialsCallback,
    SetWalletCredentialsCallback {
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Stays null until showCustomProgressDialog runs, and holds that dialog so
     * hideCustomProgressDialog can dismiss it.
     */
    private var progressDialogFragment: DialogFragment? = null
    private lateinit var tokenDatabaseReference: DatabaseReference
    private lateinit var tokenWalletDatabaseReference: DatabaseReference
    /**
     * Kept so onDestroy can detach the same listener instance that initDatabaseListener attached.
     */
    private var nipValueListener: ValueEventListener? = null
    private lateinit var database: FirebaseDatabase
    private var loginUserData: User = User()
    /**
     * Set in onCreate before initDatabaseListener, because the database path and the wallet
     * credentials request both use it.
     */
    private var clientNumber = ""
    val activityTAG = "WalletMain"
    /**
     * Last NIP value received from the database that differed from the saved one; showNipWallet
     * shows it again on request.
     */
    var nipWallet = ""

    @Inject lateinit var callWalletEcommerceProfile: CommerceWalletProfileCommunicator
    @Inject lateinit var callRetirementCredentials: SetRetirementSavingsCredentialsCommunicator
    @Inject lateinit var callSetWalletCredentials: WalletCredentialsCommunicator

    /**
     * Registers the SSO token for the given client; the reply arrives in onSuccessSetTokenSSO or
     * onFailSetTokenSSO.
     */
    private fun callSetBankTokenSSO(clientNumber: String) {
        val requestInfo = JSON_bancoppelSetTokenSSO(clientNumber)
        Communicator_bancoppelSetTokenSSO().bancoppelSetTokenSSO(requestInfo, this)
    }

    /**
     * Continues the flow after SMSValidatorActivity closes, with the request code telling which
     * flow started it. Only RESULT_OK is handled, so a cancelled validation leaves both chains
     * stopped.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // With the "{}" default an empty profile object is parsed when none was saved, so
        // numeroCliente keeps whatever default the response class gives it.
        var profileEcommerceWallet: response = Gson().fromJson(
            Helpers.getPrefe(
                "PerfilEcommerceWallet", "{}"
            ),
            response::class.java
        )
        when (requestCode) {
            // Code 1 comes from onSuccessBankRegisterSMS; the authentication reply continues in
            // onSuccessBankAuthenticate.
            1 ->
                if (resultCode == Activity.RESULT_OK) {
                    val walletFragmentRef =
                            supportFragmentManager
                                .findFragmentByTag(
                                    "wallet"
                                ) as WalletFragment
                    // Resets the fragment's register flag before authenticating;
                    // onSuccessBankAuthenticate and onSuccessSetBankCredentials set it back to
                    // true.
                    walletFragmentRef.isRegisterRequest = false
                    walletFragmentRef.validateBancoppelMessage()


                    //checar que response trae
                    val bankRegisterInfo = JSON_bancoppelAutenticar(
                        profileEcommerceWallet.numeroCliente,
                        Helpers.getPrefe("telefonoBancoppel_", ""),
                        getLoginRequest().password,
                        getDeviceUniqueId()
                    )
                    // Sends the client number, the saved phone preference, the login password and
                    // the device id; the reply is handled by this activity's bank authenticate
                    // callbacks.
                    Communicator_bancoppelAutenticar().bancoppelAutenticar(bankRegisterInfo, this)
                }
            // Code 2 comes from onSuccessRetirementSavingsEnrollment and sends the afore
            // credentials saved under "CredencialesWalletAfore".
            2 ->
                if (resultCode == Activity.RESULT_OK) {
                    var credentialsInfo: aforeCredentialWallet =
                        Gson().fromJson(
                            Helpers.getPrefe(
                                "CredencialesWalletAfore",
                                "{}"
                            ),
                            aforeCredentialWallet::class.java
                        )
                    val requestInfo = JSON_setCredentialsAfore(
                        profileEcommerceWallet.numeroCliente,
                        credentialsInfo
                    )
                    // The reply lands in onSuccessSetRetirementSavingsCredentials, which reads the
                    // same preference again to get the curp.
                    callRetirementCredentials.setRetirementCredentials(requestInfo, this)
                }
        }
    }

    override fun onClickCollapseWallet() {
    }

    override fun closeWalletBottomSheet() {
    }

    /**
     * Pops one fragment while any are on the back stack and only falls back to the default
     * behaviour, which finishes the activity, at zero; for example, with two entries the first
     * press leaves one.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        // Detaches the NIP listener before destruction so database updates no longer call into
        // this activity or open dialogs from it.
        nipValueListener?.let { tokenWalletDatabaseReference.removeEventListener(it) }
        nipValueListener = null
        super.onDestroy()
    }

    /**
     * The order matters: the client number must be read before the listener path is built, and the
     * profile flag decides whether a network call comes before the first fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_main)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        clientNumber = searchClientNumber()
        initDatabaseListener()
        // bPerfilClienteEcommerce is set by onSuccessWalletCommerceProfile, so the profile request
        // runs until one reply with a response body has arrived.
        if (!Helpers.getPrefeBool("bPerfilClienteEcommerce", false)) {
            val walletEcommerceInfo = JSON_PerfilEcommerceWallet(clientNumber)
            callWalletEcommerceProfile.callWalletCommerceProfile(walletEcommerceInfo, this)
        } else {
            goToFragmentWallet()
        }
    }

    /**
     * Chooses the welcome fragment until onStartPressed sets bPantallaWallet_Bienvenido, then
     * always the wallet fragment. Other callbacks look up the wallet fragment by the "wallet" tag,
     * so that tag must stay as it is.
     */
    private fun goToFragmentWallet() {
        try {
            val bPantallaBienvenida =
                    Helpers.getPrefeBool("bPantallaWallet_Bienvenido", false)
            if (bPantallaBienvenida) {
                val fragment = WalletFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.frame_layout,
                    fragment,
                    "wallet"
                )
                transaction.commit()
            } else {
                val fragment =
                    WelcomeToWalletFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.frame_layout,
                    fragment,
                    "fragment_wallet_refresh"
                )
                transaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailSetTokenSSO(errorResponse: String) {
    }

    /**
     * Saves the welcome flag first, so later launches skip the welcome screen, then swaps in the
     * wallet fragment under the "wallet" tag.
     */
    override fun onStartPressed() {
        Helpers.setPrefeBool("bPantallaWallet_Bienvenido", true)
        val fragment = WalletFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.frame_layout,
            fragment,
            "wallet"
        )
        transaction.commit()
    }

    /**
     * Stores the returned bank data under "CredencialesWalletBancoppel" before sending it with the
     * saved profile's client number to set the bank credentials, which replies in
     * onSuccessSetBankCredentials.
     */
    override fun onSuccessBankAuthenticate(result: Response_bancoppelAutenticar) {
        val profileEcommerceWallet: response = Gson().fromJson(
            Helpers.getPrefe(
                "PerfilEcommerceWallet", "{}"
            ),
            response::class.java
        )
        try {
            Helpers.setPrefe(
                "CredencialesWalletBancoppel",
                Gson().toJson(result.data!!.response.datos)
            )
            val bankCredentialsRequest = JSON_setCredentialsBancoppel(
                profileEcommerceWallet.numeroCliente, result.data!!.response.datos
            )
            Communicator_setCredentialsBancoppel().setCredentialsBancoppel(
                bankCredentialsRequest,
                this
            )
        } catch (ex: Exception) {
            val walletFragmentRef =
                (
                    supportFragmentManager
                        .findFragmentByTag(
                            "wallet"
                        ) as WalletFragment
                    )
            walletFragmentRef.isRegisterRequest = true
            walletFragmentRef.showOrHidePreloadCard()
        }
    }

    override fun onFailBankAuthenticate(errorResponse: String) {
    }

    /**
     * Goes on only when response.data is non-null, then opens SMS validation with the returned
     * code under request code 1.
     */
    override fun onSuccessBankRegisterSMS(response: Response_bancoppelRegistroSMS) {
        closePreload()
        if (response.data?.let { Intent(this, SMSValidatorActivity::class.java) } != null) {
            val intent = Intent(this, SMSValidatorActivity::class.java)
            val bundle = Bundle()
            bundle.putString("codigo", response.data!!.response.datos.codigoSms)
            bundle.putInt("pantalla", 1)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1)
        }
    }

    override fun onFailBankRegisterSMS(errorResponse: String) {
        closePreload()
    }

    /**
     * Unlike the bank path, a null response passes a null code through the safe calls instead of
     * skipping the screen; the result returns as request code 2.
     */
    override fun onSuccessRetirementSavingsEnrollment(response: Response_aforeEnrolamiento) {
        val intent = Intent(this, SMSValidatorActivity::class.java)
        val bundle = Bundle()
        bundle.putString("codigo", response.data?.response?.codigoSMSGenerado)
        bundle.putInt("pantalla", 1)
        intent.putExtras(bundle)
        startActivityForResult(intent, 2)
    }

    override fun onFailRetirementSavingsEnrollment(errorResponse: String) {
    }


    /**
     * Marks the afore credentials as set, then asks the wallet fragment to load the afore balance
     * with the curp from the saved credentials.
     */
    override fun onSuccessSetRetirementSavingsCredentials(response: Response_setCredentialsAfore) {
        Helpers.setPrefeBool("bCredenciales_afore",true)

        var retirementCredentials: aforeCredentialWallet =
            Gson().fromJson(Helpers.getPrefe("CredencialesWalletAfore"), aforeCredentialWallet::class.java)

        val walletFragmentRef =
                supportFragmentManager.findFragmentByTag("wallet") as WalletFragment
        walletFragmentRef.fetchRetirementSavingsBalance(
                retirementCredentials.curp
            )
    }

    override fun onFailSetRetirementSavingsCredentials(errorResponse: String) {
    }

    override fun onFailWalletCommerceProfile(errorResponse: String) {
    }

    /**
     * Marks the bank credentials as set, then adds the card saved under "tarjeta_enrolamiento" to
     * the wallet fragment. A missing "wallet" fragment makes the cast throw, which is caught and
     * only printed.
     */
    override fun onSuccessSetBankCredentials(response: Response_setCredentialsBancoppel) {
        Helpers.setPrefeBool("bCredenciales_bancoppel", true)

        try {
            val walletFragmentRef =
                (
                    supportFragmentManager
                        .findFragmentByTag("wallet") as WalletFragment
                    )
            walletFragmentRef.addBancoppelCard(Helpers.getPrefe("tarjeta_enrolamiento", ""))
            walletFragmentRef.isRegisterRequest = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailSetBankCredentials(errorResponse: String) {
    }


    /**
     * Any reply with a response body sets bPerfilClienteEcommerce. A true bClienteExiste saves the
     * server profile, while false saves one built from the "_fb" preferences; a null
     * bClienteExiste saves no profile. Both saving branches then request the SSO token.
     */
    override fun onSuccessWalletCommerceProfile(result: Response_PerfilEcommerceWallet) {
        try {
            result.data?.response?.let { profileResponse ->
                Helpers.setPrefeBool("bPerfilClienteEcommerce", true)
                profileResponse.bClienteExiste?.let {
                    if (it == true) {
                        Helpers.setPrefe("PerfilEcommerceWallet", Gson().toJson(result.data!!.response))
                        result.data!!.response.numeroCliente?.let {
                            // Skips the SSO call when the server returned an empty client number,
                            // although the profile is already saved.
                            if (it.isNotEmpty()) {
                                callSetBankTokenSSO(result.data!!.response.numeroCliente!!)
                            }
                        }
                    } else {
                        // Builds a local profile from preferences so later steps that read
                        // "PerfilEcommerceWallet" still find a name, client number and birth date.
                        val data = response()

                        data.nombre = Helpers.getPrefe("nombrePerfil_fb", "")
                        data.numeroCliente = Helpers.getPrefe("cliente_fb", "")
                        data.fechaNacimiento=Helpers.getPrefe("fecha_nacimiento_fb", "")
                        Helpers.setPrefe("PerfilEcommerceWallet", Gson().toJson(data))

                        Helpers.getPrefe("cliente_fb").let {
                            callSetBankTokenSSO(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            goToFragmentWallet()
        }
    }

    /**
     * Records the current day of the month without padding, for example "7" on the seventh.
     */
    override fun onSuccessSetTokenSSO(response: Response_bancoppelSetTokenSSO) {
        Helpers.setPrefe("dayOfMonth", "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Once saved, this flag stops initDatabaseListener from sending the wallet credentials request
     * on later launches.
     */
    override fun onSuccessSetCredentialsWallet(response: Response_setCredentialsWallet) {
        Helpers.setPrefeBool("bSetCredencialesWallet", true)
    }

    override fun onFailSetCredentialsWallet(errorResponse: String) {
    }

    /**
     * Shows nothing until the database listener has stored a new NIP in this activity instance.
     */
    override fun showNipWallet() {
        if (nipWallet.isNotEmpty() && nipWallet.length > 0) {
            showNipWalletModal(nipWallet)
        }
    }

    private fun closePreload() {
    }

    /**
     * Listens at "lstTokens/<clientNumber>/nip", so with client number 123 the path is
     * "lstTokens/123/nip". The wallet credentials request is sent from here because it also needs
     * the client number.
     */
    private fun initDatabaseListener() {
        database = FirebaseDatabase.getInstance()
        tokenDatabaseReference = database.getReference("lstTokens/" + clientNumber + "/nip")
        tokenWalletDatabaseReference =
            database.getReference("lstTokens/" + clientNumber + "/nip")
        val listener = object : ValueEventListener {
            // Called once with the current value when the listener is attached and again on each
            // change.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    if (dataSnapshot.value != null) {
                        // Opens the dialog only when the value differs from the saved one. For
                        // example, if "A" is saved and "B" arrives, the dialog opens once, and a
                        // later "B" matches the saved value and opens nothing.
                        if (Helpers.getPrefe("nipWallet", "") != dataSnapshot.value.toString()) {
                            showNipWalletModal(dataSnapshot.value.toString())
                            nipWallet = dataSnapshot.value.toString()
                        }

                        // Saves the value under both keys even when it is unchanged, so the next
                        // comparison uses the latest value.
                        Helpers.setPrefe(
                            "nipWallet",
                            dataSnapshot.value.toString()
                        )
                        Helpers.setPrefe(
                            "nipWallet_" + activityTAG,
                            dataSnapshot.value.toString()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w(activityTAG, "loadPost:onCancelled", databaseError.toException())
            }
        }
        nipValueListener = listener
        // Attached once per onCreate and removed in onDestroy through nipValueListener.
        tokenWalletDatabaseReference.addValueEventListener(listener)

        if (!Helpers.getPrefeBool("bSetCredencialesWallet", false)) {
            val walletClientInfo = JSON_setCredentialsWallet(clientNumber)
            callSetWalletCredentials.setCredentialsWallet(walletClientInfo, this)
        }
    }

    /**
     * Reads the saved login JSON and returns its client field as text. Any exception while reading
     * or parsing returns an empty string and leaves loginUserData as it was.
     */
    private fun searchClientNumber(): String {
        var id = ""
        try {
            val clientText = Helpers.getPrefe("cliente", "")
            loginUserData = Gson().fromJson(clientText, User::class.java)
            id = loginUserData.client.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    /**
     * Hides a progress dialog pop-up
     */
    fun hideCustomProgressDialog() {
        // Dismisses only when a dialog was created and is still attached; exceptions are caught
        // and printed.
        try {
            if (progressDialogFragment != null && progressDialogFragment!!.dialog != null) {
                progressDialogFragment!!.dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates a new dialog on each call, so repeated NIP changes each open their own dialog.
     */
    fun showNipWalletModal(nip: String) {
        var walletNipDialog = WalletNipDialog()
        walletNipDialog.showWalletNipCustomDialog(this, nip)
    }

    /**
     * Shows a progress dialog pop-up with provided title and message
     *
     * @param title   [String] dialog pop-up text title
     * @param message [String] dialog pop-up text message
     */
    fun showCustomProgressDialog(
        title: String?,
        message: String?
    ) {
        // Both arguments must be non-null, because the !! throws otherwise. The dialog is shown
        // under the "dialog" tag and kept for hideCustomProgressDialog.
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment!!.show(supportFragmentManager, "dialog")
    }
}
