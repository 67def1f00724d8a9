/*
 * Shows the movement history of a selected bank card, grouped by date, and watches a realtime
 * database node for a NIP value to display. onCreate may show a one-time informational bottom
 * sheet, then getWalletMovements either decodes a cached movement list from preferences or calls
 * the credit or debit movements service. The service answers through the success and failure
 * callbacks, which hide the progress dialog and toggle between the movements and no-movements
 * layouts. Both paths pass through createMovementsFromDateList before initMovementsRecycler shows
 * the result. onResume registers the database listener and onDestroy removes it, so the listener
 * and reference fields are shared across those two lifecycle calls.
 */
package com.veldedex.coppelapp.wallet.view.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.WalletNipDialog
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.response
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.dato
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Communicator_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.GetCreditCardMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.JSON_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.datos
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Communicator_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.GetDebitCardMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.JSON_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.tarjeta_bancoppel
import com.veldedex.coppelapp.wallet.model.MovementsData
import com.veldedex.coppelapp.wallet.model.item_movimientoBancoppel
import com.veldedex.coppelapp.wallet.view.adapters.BankMovementsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BancoppelWalletMovementsActivity : Hilt_BancoppelWalletMovementsActivity(), GetCreditCardMovementsCallback,
    GetDebitCardMovementsCallback {
    /**
     * A single Gson instance is used for every preference decode and for re-serializing service
     * responses in this activity.
     */
    val gSon: Gson = Gson()

    /* Firebase reference */
    private lateinit var databaseReference: DatabaseReference

    /* Listeners */
    private lateinit var tokenWalletListener: ValueEventListener

    /* RecyclerView */
    private lateinit var movementsRecycler: RecyclerView

    /* CustomProgressDialog */
    private var progressDialogFragment: DialogFragment? = null

    private lateinit var noMovementsLayout: LinearLayout
    private lateinit var movementsLayout: NestedScrollView
    private lateinit var toolbarTitle: TextView

    /* Selected Card */
    private lateinit var tarjeta: tarjeta_bancoppel
    /**
     * Filled from preferences in onCreate before movements are loaded; it starts empty until then.
     */
    var balance: String = ""
    var cuenta: String = ""

    /* Activity TAG */
    private val activityTag: String = "MovimientosBancoppelWalletActivity"

    /************************************************* Alerta *****************************************************/
    private lateinit var closeAlertBtn: CardView
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var checkBox: CheckBox
    private lateinit var alertBackground: RelativeLayout
    private lateinit var bottomSheetAlerta: View
    /**
     * Assigned only in initBottomSheetAlert, so showGenericAlert and hideGenericAlert may run only
     * after that setup.
     */
    private lateinit var mBottomSheetBehaviorAlerta: BottomSheetBehavior<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movimientos_bancoppel_wallet)

        /* Alerta */
        titleText = findViewById(R.id.lvl_tituloMensaje)
        messageText = findViewById(R.id.lvl_mensaje)
        checkBox = findViewById(R.id.checkBox)

        /* No Movements View */
        noMovementsLayout = findViewById(R.id.noMovementsLayout)
        movementsLayout = findViewById(R.id.movementsLayout)

        /* Toolbar Title */
        toolbarTitle = findViewById(R.id.lvl_tituloToolbar)
        closeAlertBtn = findViewById(R.id.btn_cerrarAlerta)

        /* Movements Recycler */
        movementsRecycler = findViewById(R.id.recycler_movimientos)

        /* Background Alerta */
        alertBackground = findViewById(R.id.backgroud_alerta)
        val closeScreenBtn: ImageButton = findViewById(R.id.btn_cerrarWallet)
        // Read here to decide about the alert, and read again inside getWalletMovements to pick
        // the data source.
        val bCuentaVeldedex: Boolean = Helpers.getPrefeBool("bCuentaVeldedex", false)

        // The alert appears only for Veldedex accounts and only until the user opts out. Its flag
        // defaults to true, so the first visit shows it.
        if (bCuentaVeldedex) {
            val bMostrarAlerta: Boolean = Helpers.getPrefeBool("bMostrarAlerta", true)
            if (bMostrarAlerta) {
                // The bottom sheet is wired before it is shown, because showGenericAlert uses the
                // behavior that this call creates.
                this.initBottomSheetAlert()
                this.showGenericAlert(
                    getString(R.string.message_label),
                    getString(R.string.movements_waiting_time_info)
                )
            }
        }
        closeScreenBtn.setOnClickListener {
            finish()
        }

        toolbarTitle.text = getString(R.string.no_movements_fragment_title)
        // Both values come from preferences, and an empty string is the fallback when the key is
        // absent.
        cuenta = Helpers.getPrefe("cuenta", "")
        balance = Helpers.getPrefe("saldo", "")
        this.getWalletMovements()
    }

    override fun onDestroy() {
        databaseReference.removeEventListener(tokenWalletListener)
        super.onDestroy()
    }

    fun showCustomProgressDialog(title: String?, message: String?) {
        // Both arguments must be non-null, since the `!!` operators throw otherwise; the dialog is
        // kept in a field so hideCustomProgressDialog can dismiss it later.
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment?.show(supportFragmentManager, "dialog")
    }

    fun hideCustomProgressDialog() {
        try {
            // If no dialog was shown, or its dialog is already gone, the safe calls do nothing;
            // any exception from dismiss is only printed.
            progressDialogFragment?.dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getWalletMovements() {
        try {
            val bCuentaVeldedex: Boolean = Helpers.getPrefeBool("bCuentaVeldedex", false)
            // Without the Veldedex-account flag, the selected card is read from "data_movimientos"
            // and fetched remotely. With the flag, the same key holds a cached movement list
            // instead.
            if (!bCuentaVeldedex) {
                tarjeta = gSon.fromJson(Helpers.getPrefe("data_movimientos", ""), tarjeta_bancoppel::class.java)
                // Credentials and profile supply the customer and key values for the request body,
                // and they are decoded before the progress dialog appears.
                val credentials = gSon.fromJson(Helpers.getPrefe("CredencialesWalletBancoppel"), dato::class.java)
                val profile = gSon.fromJson(Helpers.getPrefe("PerfilEcommerceWallet"), response::class.java)
                this.showCustomProgressDialog(getString(R.string.wait), getString(R.string.loading_your_movements))
                // The card type picks the service: any tipo containing "C", such as "TC", goes to
                // credit movements, and every other value, such as "D", goes to debit movements.
                if (tarjeta.tipo.contains("C")) {
                    val jsonBancoppelMovimientosTarjetaCredito: JSON_bancoppelMovimientosTarjetaCredito =
                        JSON_bancoppelMovimientosTarjetaCredito(
                            credentials.numCteBanVeldedex,
                            credentials.llave,
                            tarjeta.idTarjeta,
                            profile.numeroCliente
                        )
                    val communicatorBancoppelMovimientos: Communicator_bancoppelMovimientosTarjetaCredito =
                        Communicator_bancoppelMovimientosTarjetaCredito()
                    // Passing this as the callback means the result arrives later in
                    // onSuccessCreditCardMovements or onFailCreditCardMovements, which dismiss the
                    // progress dialog.
                    communicatorBancoppelMovimientos.bancoppelMovimientosTarjetaCredito(
                        jsonBancoppelMovimientosTarjetaCredito, this
                    )
                } else {
                    val jsonBancoppelMovimientosTarjetaDebito: JSON_bancoppelMovimientosTarjetaDebito =
                        JSON_bancoppelMovimientosTarjetaDebito(
                            credentials.numCteBanVeldedex,
                            credentials.llave,
                            tarjeta.idTarjeta,
                            profile.numeroCliente
                        )
                    val communicatorBancoppelMovimientos: Communicator_bancoppelMovimientosTarjetaDebito =
                        Communicator_bancoppelMovimientosTarjetaDebito()
                    // Unlike the credit call, the debit call receives the activity in two argument
                    // positions; results come back in the debit callbacks.
                    communicatorBancoppelMovimientos.bancoppelMovimientosTarjetaDebito(
                        jsonBancoppelMovimientosTarjetaDebito, this, this
                    )
                }
            } else {

                // The default "[]" decodes to an empty list when the key is absent, and the result
                // is cast to a mutable list so a placeholder can be removed below.
                val movements: MutableList<item_movimientoBancoppel> =
                    gSon.fromJson<List<item_movimientoBancoppel>>(
                        Helpers.getPrefe("data_movimientos", "[]"),
                        object : TypeToken<List<item_movimientoBancoppel?>?>() {
                        }.type
                    ) as MutableList<item_movimientoBancoppel>
                if (!movements.isNullOrEmpty()) {
                    // A list holding one entry whose description, date and amount are all empty
                    // counts as a placeholder and is dropped, so the adapter gets no blank row.
                    if (movements.size == 1 && movements[0].descripcion.isEmpty() && movements[0].fechaMovimiento.isEmpty() && movements[0].monto.isEmpty()) {
                        movements.removeAt(0)
                    }
                    movementsLayout.visibility = View.VISIBLE
                    noMovementsLayout.visibility = View.GONE
                    initMovementsRecycler(createMovementsFromDateList(movements))
                } else {
                    noMovementsLayout.visibility = View.VISIBLE
                    movementsLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception in either branch, including a failed decode, is only printed, and
            // neither layout's visibility is changed here.
            e.printStackTrace()
        }
    }

    private fun initBottomSheetAlert() {

        this.bottomSheetAlerta = findViewById(R.id.bottom_sheetAlerta)
        this.mBottomSheetBehaviorAlerta = BottomSheetBehavior.from(this.bottomSheetAlerta)
        // Dragging the sheet down to the collapsed state has the same effect as the close button:
        // it clears the texts and hides the dimmed background.
        this.mBottomSheetBehaviorAlerta.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideGenericAlert()
                }
            }
        })

        this.closeAlertBtn.setOnClickListener {
            hideGenericAlert()
        }

        // Checking the box stores false for "bMostrarAlerta", so onCreate skips the alert on later
        // visits; unchecking stores true again.
        this.checkBox.setOnCheckedChangeListener { _, isChecked ->
            showCreditVeldedexAlert(!isChecked)
        }
    }

    private fun showGenericAlert(title: String, subtitle: String) {
        this.alertBackground.visibility = View.VISIBLE
        titleText.text = title
        messageText.text = subtitle
        // The background is made visible before the sheet expands, so the dimmed layer is already
        // shown when the sheet slides up.
        mBottomSheetBehaviorAlerta.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hideGenericAlert() {
        // The texts are cleared before collapsing, so a later showGenericAlert never shows stale
        // content.
        titleText.text = ""
        messageText.text = ""
        alertBackground.visibility = View.GONE
        mBottomSheetBehaviorAlerta.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun showCreditVeldedexAlert(showing: Boolean) {
        // The argument is the value to store, so passing false turns the alert off for later
        // onCreate calls.
        Helpers.setPrefeBool("bMostrarAlerta", showing)
    }

    override fun onSuccessCreditCardMovements(result: Response_bancoppelMovimientosTarjetaCredito) {
        // The progress dialog is dismissed first, so it closes whether or not the response carries
        // data.
        hideCustomProgressDialog()
        val dato: datos? =
            result.data.response.datos

        if (dato != null) {
            // The credit movements are turned back into JSON and parsed as
            // item_movimientoBancoppel, so fields are carried over by their JSON names into the
            // type the grouping code expects.
            val movimientosJson: String = gSon.toJson(dato.movimientosCredito)
            val movements: List<item_movimientoBancoppel> = gSon.fromJson(
                movimientosJson,
                object : TypeToken<List<item_movimientoBancoppel?>?>() {
                }.type
            )
            movementsLayout.visibility = View.VISIBLE
            noMovementsLayout.visibility = View.GONE
            initMovementsRecycler(createMovementsFromDateList(movements))
        } else {
            movementsLayout.visibility = View.GONE
            noMovementsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The error text is not shown; any failure only swaps in the no-movements layout.
     */
    override fun onFailCreditCardMovements(result: String) {
        hideCustomProgressDialog()
        movementsLayout.visibility = View.GONE
        noMovementsLayout.visibility = View.VISIBLE
    }

    override fun onSuccessDebitCardMovements(result: Response_bancoppelMovimientosTarjetaDebito) {
        hideCustomProgressDialog()
        val dato: com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.datos? =
            result.data.response.datos

        if (dato != null) {
            // This mirrors the credit path, but it reads the debit list and the debit datos type.
            val movimientosJson: String = gSon.toJson(dato.movimientosDebito)
            val movements: List<item_movimientoBancoppel> = gSon.fromJson(
                movimientosJson,
                object : TypeToken<List<item_movimientoBancoppel?>?>() {
                }.type
            )
            movementsLayout.visibility = View.VISIBLE
            noMovementsLayout.visibility = View.GONE
            initMovementsRecycler(createMovementsFromDateList(movements))
        } else {
            movementsLayout.visibility = View.GONE
            noMovementsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * As with credit failures, the message is ignored and only the no-movements layout is shown.
     */
    override fun onFailDebitCardMovements(result: String) {
        hideCustomProgressDialog()
        movementsLayout.visibility = View.GONE
        noMovementsLayout.visibility = View.VISIBLE
    }

    private fun initMovementsRecycler(movements: List<item_movimientoBancoppel>) {
        val movementsLayoutManager = LinearLayoutManager(this)
        // A new adapter and layout manager are built on each call, replacing anything the recycler
        // showed before.
        val movementsAdapter = BankMovementsAdapter(this, movements)
        movementsRecycler.layoutManager = movementsLayoutManager
        movementsRecycler.adapter = movementsAdapter
        // The recycler sits inside the NestedScrollView movementsLayout, so turning off its own
        // nested scrolling lets the outer view scroll the whole list.
        movementsRecycler.isNestedScrollingEnabled = false
    }

    /**
     * Builds one header item per date change; each header holds every movement of that date as
     * MovementsData. For example, dates [A, A, B] give two headers: A with two entries (found when
     * i is 0, skipped when i is 1) and B with one.
     */
    private fun createMovementsFromDateList(
        bancoppelMovements: List<item_movimientoBancoppel>
    ): List<item_movimientoBancoppel> {
        val movements: MutableList<item_movimientoBancoppel> = ArrayList()
        var lastDate: String = ""

        for (i in bancoppelMovements.indices) {
            val fecha: item_movimientoBancoppel = item_movimientoBancoppel()
            // The header's abono is set on every pass, but the header is only added when the date
            // changes, so it keeps the abono of the first entry of its group.
            fecha.abono = bancoppelMovements[i].abono
            // A group starts whenever the date differs from the previous entry's date, and the
            // inner loop then gathers entries with that date from the whole list, not only the
            // neighbours.
            if (lastDate != bancoppelMovements[i].fechaMovimiento) {
                lastDate = bancoppelMovements[i].fechaMovimiento
                fecha.fechaMovimiento = bancoppelMovements[i].fechaMovimiento

                val dateMovements: MutableList<MovementsData> = ArrayList()
                dateMovements.clear()

                // The whole list is scanned for each new date, so the work grows with the square
                // of the list size.
                for (j in bancoppelMovements.indices) {
                    if (lastDate == bancoppelMovements[j].fechaMovimiento) {
                        dateMovements.add(
                            MovementsData(
                                bancoppelMovements[j].descripcion,
                                bancoppelMovements[j].monto,
                                bancoppelMovements[j].abono
                            )
                        )
                    }
                }
                fecha.movementsDataList = dateMovements
                movements.add(fecha)
            }
        }
        return movements
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current one each time it comes to the front.
        Helpers.setPrefe("current_screen", activityTag)
        val firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
        var clienteNumber: String = searchClientNumber()
        // When "isPrube" is set, the client number stored as "cliente_fb" replaces the one decoded
        // from the user profile.
        if (Helpers.getPrefeBool("isPrube", false)) {
            clienteNumber = Helpers.getPrefe("cliente_fb", "")
        }
        // Any listener from an earlier onResume is removed before the reference is replaced, so
        // returning to the screen does not stack duplicate listeners.
        if (::tokenWalletListener.isInitialized) {
            databaseReference.removeEventListener(tokenWalletListener)
        }
        databaseReference = firebaseDatabase.getReference("lstTokens/$clienteNumber/nip")
        // keepSynced(true) asks the Firebase client to keep this node's data cached and updated
        // locally even between listener callbacks.
        databaseReference.keepSynced(true)

        tokenWalletListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    if (dataSnapshot.value != null) {

                        /* Se asigna el valor de nip a mostar en cada actividad */
                        val currentNip = Helpers.getPrefe(
                            "nipWallet_$activityTag", ""
                        )
                        // The dialog appears only when the incoming value differs from the value
                        // stored for this screen, so the same NIP arriving again does not show it
                        // twice.
                        if (currentNip != dataSnapshot.value.toString()) {
                            val walletInfoDialog: WalletNipDialog = WalletNipDialog()
                            walletInfoDialog.showWalletNipCustomDialog(
                                applicationContext, dataSnapshot.value.toString()
                            )
                        }
                        // The value is stored under a shared key and under this screen's key; the
                        // screen key is the one compared above, so each screen keeps its own
                        // record.
                        Helpers.setPrefe(
                            "nipWallet", dataSnapshot.value.toString()
                        )
                        Helpers.setPrefe(
                            "nipWallet_$activityTag", dataSnapshot.value.toString()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Cancellation is ignored, so a denied or dropped read leaves the stored NIP values
            // unchanged.
            override fun onCancelled(databaseError: DatabaseError) {}
        }
        databaseReference.addValueEventListener(tokenWalletListener)
    }

    /**
     * Decodes the stored user and returns its client field as text; if decoding or field access
     * throws, it prints the error and returns an empty string.
     */
    private fun searchClientNumber(): String {
        return try {
            val prefe: String? = Helpers.getPrefe("cliente")
            val cliente: User = gSon.fromJson(prefe, User::class.java)
            cliente.client.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
