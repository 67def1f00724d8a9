/*
 * Shows one wallet card's movement detail screen. onCreate reads the card values from the
 * launching intent and, on first creation only, adds a WalletDetailFragment built from them; it
 * also wires the close and NIP buttons. It listens to a Firebase Realtime Database node whose path
 * embeds the client number parsed from stored preferences, opens the NIP dialog when a different
 * value arrives and writes each value back to preferences. The listener is registered in onCreate
 * and removed in onDestroy. The progress-dialog helpers share progressDialogFragment: the show
 * method stores it and the hide method dismisses its dialog.
 */
package com.veldedex.coppelapp.wallet.view.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.WalletNipDialog
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.wallet.view.fragments.WalletDetailFragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson

class WalletMovementsActivity : Hilt_WalletMovementsActivity(),
    WalletDetailFragment.OnDetalleWalletListener {
    /**
     * This is saved as "current_screen" on resume, and it is also the suffix of the second
     * preference key that receives each NIP value.
     */
    private val activityTAG: String = "MovimientosWalletActivity"
    val gson = Gson()
    private lateinit var closeNipModalBtn: ImageView
    private lateinit var nipWalletModal: FrameLayout
    private lateinit var nipWalletText: TextView
    private lateinit var alertBackground: RelativeLayout
    private lateinit var databaseReference: DatabaseReference
    private lateinit var walletTokenListener: ValueEventListener
    /**
     * These card values stay empty strings until setBundleData fills them from the intent, and an
     * absent extra also leaves them empty.
     */
    private var bankClientNumber = ""
    private var bankKey = ""
    private var cardAccount = ""
    private var cardType: String = ""
    private var cardData = ""
    private var cardBalance = ""
    private var cardSRC: String = ""
    private var ecommerceProfile = ""
    /**
     * This is null until showCustomProgressDialog runs, so hiding before then does nothing.
     */
    private var progressDialogFragment: DialogFragment? = null
    private lateinit var fragmentTransaction: FragmentTransaction
    lateinit var fragmentManager: FragmentManager

    private fun goToDetailWalletFragment() {
        try {
            // Both values are parsed to Int, so both must be present. A non-numeric value, for
            // example cardSRC "abc", throws NumberFormatException, which is caught below, and no
            // fragment is added.
            if (this.cardSRC.isNotEmpty() && this.cardType.isNotEmpty()) {
                fragmentManager = supportFragmentManager
                fragmentTransaction = fragmentManager.beginTransaction()
                // This uses add rather than replace, so the fragment goes on top of whatever
                // frame_layout already holds.
                fragmentTransaction.add(
                    R.id.frame_layout,
                    WalletDetailFragment.newInstance(
                        this.cardSRC.toInt(),
                        this.cardType.toInt(),
                        this.cardData,
                        this.ecommerceProfile,
                        this.cardBalance,
                        this.bankClientNumber,
                        this.bankKey,
                        this.cardAccount
                    )
                )
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the stored "cliente" JSON into a User and returns its client as text. If a missing or
     * unparsable value makes Gson throw or return null, the exception is caught and "" is
     * returned.
     */
    private fun searchClientNumber(): String {
        var result = ""
        try {
            val currentUserJson = Helpers.getPrefe("cliente", "")
            val user = gson.fromJson(currentUserJson, User::class.java)
            result = user.client.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Each extra falls back to "", which goToDetailWalletFragment reads as "do not show the detail
     * fragment" for the source and type.
     */
    private fun setBundleData() {
        this.bankClientNumber = intent.getStringExtra("numeroClienteBancoppel") ?: ""
        this.bankKey = intent.getStringExtra("bancoppelKey") ?: ""
        this.cardAccount = intent.getStringExtra("cuenta") ?: ""
        this.cardType = intent.getStringExtra("nTipoTarjeta") ?: ""
        this.cardBalance = intent.getStringExtra("saldoTarjeta") ?: ""
        this.cardData = intent.getStringExtra("dataTarjeta") ?: ""
        this.cardSRC = intent.getStringExtra("src_tarjeta") ?: ""
        this.ecommerceProfile = intent.getStringExtra("perfilEccomerce") ?: ""
    }

    fun hideCustomProgressDialog() {
        try {
            // The safe calls mean that a null fragment or a fragment without a dialog is skipped
            // silently.
            if (progressDialogFragment?.dialog != null) {
                progressDialogFragment?.dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movimientos_wallet)
        alertBackground = findViewById(R.id.backgroud_alerta)
        nipWalletModal = findViewById(R.id.modal_nipWallet_mov)
        nipWalletText = findViewById(R.id.tv_nipWallet)
        closeNipModalBtn = findViewById(R.id.btn_cerrarModalNipWallet)
        val closeWalletBtn: ImageView = findViewById(R.id.btn_cerrarWallet)
        val containerBtnNip: RelativeLayout = findViewById(R.id.container_btn_nip)

        val nipWallet = Helpers.getPrefe("nipWallet", "")
        // Only a stored, non-empty NIP makes the button container visible here; otherwise it keeps
        // its layout visibility.
        if (nipWallet.isNotEmpty()) {
            containerBtnNip.visibility = View.VISIBLE
        }
        setBundleData()
        // A saved state means the fragment manager restores the earlier fragment itself, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            goToDetailWalletFragment()
        }

        closeWalletBtn.setOnClickListener {
            finish()
        }

        containerBtnNip.setOnClickListener {
            // The preference is read at click time, so the button shows the latest value written
            // by the listener, not the value from onCreate.
            val nip = Helpers.getPrefe("nipWallet", "")
            openNipWalletDialog(nip)
        }

        // Watches the client's wallet NIP and shows it whenever it changes
        val database = FirebaseDatabase.getInstance()
        databaseReference = database.getReference("lstTokens/${searchClientNumber()}/nip")
        // keepSynced(true) keeps this location's local copy current even while no listener is
        // attached.
        databaseReference.keepSynced(true)

        walletTokenListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    // A null value means the node holds nothing, and nothing is shown or stored.
                    if (snapshot.value != null) {
                        val nipWallet = Helpers.getPrefe("nipWallet", "")
                        // This is an exact comparison with the stored value. The dialog opens
                        // only for a NIP that differs from it, so repeat deliveries of the same
                        // value stay silent.
                        if (nipWallet != snapshot.value.toString()) {
                            openNipWalletDialog(snapshot.value.toString())
                        }
                        // Both preference keys are overwritten on every non-null delivery, whether
                        // or not the value changed.
                        Helpers.setPrefe("nipWallet", snapshot.value.toString())
                        Helpers.setPrefe("nipWallet_$activityTAG", snapshot.value.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Cancellation is ignored, and the listener stays registered until onDestroy removes
            // it.
            override fun onCancelled(error: DatabaseError) {
            }

        }
        databaseReference.addValueEventListener(walletTokenListener)
    }

    override fun onFragmentInteraction() {
    }

    override fun onDestroy() {
        // On destroy the stored card list is reset to an empty JSON array.
        Helpers.setPrefe("lstTarjetasWallet", "[]")
        // This relies on onCreate having assigned both lateinit fields.
        databaseReference.removeEventListener(walletTokenListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Helpers.setPrefe("current_screen", activityTAG)
    }

    fun openNipWalletDialog(nip: String) {
        val walletNipDialog = WalletNipDialog()
        // The trim predicate strips leading and trailing characters at or below a space, so "
        // 1234\n" becomes "1234".
        walletNipDialog.showWalletNipCustomDialog(this, nip.trim { it <= ' ' })
    }

    fun showCustomProgressDialog(title: String?, message: String?) {
        // Both arguments must be non-null, because the !! assertions throw NullPointerException
        // otherwise.
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment?.show(supportFragmentManager, "dialog")
    }
}
