package com.veldedex.coppelapp.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.DialogSMSBancoppel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.wallet.model.item_movimientoBancoppel
import com.google.gson.Gson
import com.veldedex.coppelapp.wallet.view.activity.BancoppelWalletMovementsActivity
import com.veldedex.coppelapp.wallet.view.activity.SMSValidatorActivity
import com.veldedex.coppelapp.wallet.view.activity.WalletMain
import com.veldedex.coppelapp.wallet.view.activity.WalletMovementsActivity
import com.veldedex.coppelapp.wallet.view.fragments.WalletDetailFragment
import com.veldedex.coppelapp.wallet.view.fragments.WalletFragment
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older wallet: welcome, cards, a card's movements, retirement savings, a bank card with its SMS check. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    /** Home's wallet entry (IntentUtils.intentToWallet) for a signed-in client, past the welcome screen. */
    private fun openWallet(email: String, password: String): WalletMain {
        TestHost.signIn(email, password)
        val intent = Intent(ApplicationProvider.getApplicationContext(), WalletMain::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(WalletMain::class.java, intent).setup().get()
        TestHost.settle()
        val welcome = activity.supportFragmentManager.findFragmentByTag("fragment_wallet_refresh")!!
        welcome.requireView().findViewById<View>(R.id.btn_continuarWallet).performClick()
        TestHost.settle()
        return activity
    }

    private fun walletView(activity: WalletMain): View =
        (activity.supportFragmentManager.findFragmentByTag("wallet") as WalletFragment).requireView()

    /** The rows of a list as its adapter binds them. */
    private fun rows(list: RecyclerView): List<View> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /** The wallet's cards as its list binds them. */
    private fun cardRows(activity: WalletMain): List<View> =
        rows(walletView(activity).findViewById(R.id.recycler_tarjetas))

    private fun cardNames(activity: WalletMain): List<String> =
        cardRows(activity).map { it.findViewById<TextView>(R.id.lvl_tipoTarjeta).text.toString() }

    /** Taps the wallet card with that name and opens the screen it starts. */
    private fun openCard(activity: WalletMain, name: String): WalletMovementsActivity {
        val row = cardRows(activity).first { it.findViewById<TextView>(R.id.lvl_tipoTarjeta).text == name }
        row.findViewById<View>(R.id.card_detalle).performClick()
        val next = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(WalletMovementsActivity::class.java, next).setup().get()
        TestHost.settle()
        return detail
    }

    /** Opens the add-card form, fills the bank card fields and sends them; returns the SMS dialog. */
    private fun addBankCard(activity: WalletMain, card: String, phone: String): DialogSMSBancoppel {
        val view = walletView(activity)
        view.findViewById<View>(R.id.formWalletButton).performClick()
        view.findViewById<View>(R.id.btn_mostrar_form_bancoppel).performClick()
        view.findViewById<EditText>(R.id.ed_tarjeta_bancoppel_form).setText(card)
        view.findViewById<EditText>(R.id.ed_telefono_bancoppel_form).setText(phone)
        view.findViewById<View>(R.id.addCardButton).performClick()
        TestHost.settle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogSMSBancoppel>().single()
    }

    private fun typeCode(dialog: DialogSMSBancoppel, code: String) {
        val window = dialog.dialog!!
        listOf(R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4, R.id.ed_5, R.id.ed_6).forEachIndexed { i, id ->
            window.findViewById<EditText>(id).setText(code[i].toString())
        }
        window.findViewById<View>(R.id.btn_validarCodigo).performClick()
        TestHost.settle()
    }

    @Test
    fun welcomeAndCards() {
        val activity = openWallet("ana.lopez@mail.example", "Secreta123")
        // store credit, the two bank cards and the retirement savings of client 90001
        assertEquals(setOf("Crédito Tiendex", "Débito Bancodex", "Crédito Bancodex", "Afore Tiendex"), cardNames(activity).toSet())
    }

    @Test
    fun cardMovements() {
        val detail = openCard(openWallet("ana.lopez@mail.example", "Secreta123"), "Débito Bancodex")
        detail.findViewById<View>(R.id.cardMovementsBtn).performClick()
        TestHost.settle()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(BancoppelWalletMovementsActivity::class.java.name, next.component!!.className)
        val movements = Robolectric.buildActivity(BancoppelWalletMovementsActivity::class.java, next).setup().get()
        TestHost.settle()
        // each date row holds that day's movements, the amount after the app's own sign
        val shown = rows(movements.findViewById(R.id.recycler_movimientos)).flatMap { rows(it.findViewById(R.id.movementsRecyclerView)) }
            .associate { it.findViewById<TextView>(R.id.movementTitle).text.toString() to it.findViewById<TextView>(R.id.movementBalance).text.toString() }
        assertEquals("-$420", shown["Pago servicio luz"])
    }

    @Test
    fun storeCreditMovements() {
        // The store credit's movements button (WalletDetailFragment.setViewCreditVeldedex) hands its movements on
        // through the preferences with the store-account flag. The wallet reads only the last seven days and the
        // stand-in's movements of client 90001 are older, so the hand-off here carries the stand-in's whole list.
        TestHost.signIn("ana.lopez@mail.example", "Secreta123")
        val rows = TestHost.backend("consultaMovimientosCreditoVeldedex", "{\"cliente\":\"9000\"}").getAsJsonArray("rows")
        val moves = rows.map { it.asJsonObject }.map { r ->
            val abono = r["abono"].asString
            item_movimientoBancoppel(r["descripcionmovimiento"].asString, r["fechamovimiento"].asString,
                if (abono.isEmpty()) r["compra"].asString else abono, abono.isNotEmpty())
        }
        Helpers.setPrefe("data_movimientos", Gson().toJson(moves))
        Helpers.setPrefe("cuenta", "90001")
        Helpers.setPrefeBool("bCuentaVeldedex", true)
        val movements = Robolectric.buildActivity(BancoppelWalletMovementsActivity::class.java).setup().get()
        TestHost.settle()
        // the first visit shows the alert on its bottom sheet, over the movements
        assertEquals(movements.getString(R.string.movements_waiting_time_info), movements.findViewById<TextView>(R.id.lvl_mensaje).text.toString())
        assertEquals(View.VISIBLE, movements.findViewById<View>(R.id.movementsLayout).visibility)
    }

    @Test
    fun emptyStoreCreditMovements() {
        // client 90004 has store credit and no movements: the movements button only tells when they will show
        val detail = openCard(openWallet("pedro.gomez@mail.example", "Prestamo321"), "Crédito Tiendex")
        detail.findViewById<View>(R.id.cardMovementsBtn).performClick()
        // read the snackbar before settle's clock runs past its short duration
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = detail.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(detail.getString(R.string.movements_will_be_displayed_after_48_hours), snackbar.text.toString())
        TestHost.settle()
    }

    @Test
    fun cardDetailAfterRotation() {
        // the screen turned: the restored card detail is shown once, not a second one on top of it
        val activity = openWallet("ana.lopez@mail.example", "Secreta123")
        cardRows(activity).first { it.findViewById<TextView>(R.id.lvl_tipoTarjeta).text == "Débito Bancodex" }
            .findViewById<View>(R.id.card_detalle).performClick()
        val detail = Robolectric.buildActivity(WalletMovementsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        TestHost.settle()
        detail.recreate()
        TestHost.settle()
        assertEquals(1, detail.get().supportFragmentManager.fragments.filterIsInstance<WalletDetailFragment>().size)
    }

    @Test
    fun retirementSavingsCard() {
        val detail = openCard(openWallet("ana.lopez@mail.example", "Secreta123"), "Afore Tiendex")
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.aforeDataCardView).visibility)
        assertEquals("$152,340.25", detail.findViewById<TextView>(R.id.balanceQuantityTxt).text.toString())
        assertEquals("$91,404.15", detail.findViewById<TextView>(R.id.retirementQuantityTxt).text.toString())
    }

    @Test
    fun addBankCardWithSmsCheck() {
        // client 90004: no other test adds bank cards or asks for SMS codes for it
        val activity = openWallet("pedro.gomez@mail.example", "Prestamo321")
        val dialog = addBankCard(activity, "4111111111111111", "6675550101")
        typeCode(dialog, "246810")
        assertEquals(activity.getString(R.string.wallet_adding_cards_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTextView).text.toString())
        assertTrue(cardNames(activity).contains("Débito Bancodex"))
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val activity = openWallet("luis.perez@mail.example", "Clave456")
        val dialog = addBankCard(activity, "4111111111111111", "5512345678")
        typeCode(dialog, "111111")
        assertEquals(View.VISIBLE, dialog.dialog!!.findViewById<View>(R.id.lvl_error).visibility)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun codeCanBeSentAgainAfterWrongOne() {
        // the SMS check as WalletMain opens it for a bank card; a wrong code, its alert closed, then the button again
        val intent = Intent(ApplicationProvider.getApplicationContext(), SMSValidatorActivity::class.java)
            .putExtra("codigo", "246810").putExtra("pantalla", 1)
        val screen = Robolectric.buildActivity(SMSValidatorActivity::class.java, intent).setup().get()
        listOf(R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4, R.id.ed_5, R.id.ed_6).forEach { screen.findViewById<EditText>(it).setText("1") }
        screen.findViewById<View>(R.id.btn_validar).performClick()
        TestHost.settle()
        screen.findViewById<View>(R.id.btn_cerrarAlerta).performClick()
        TestHost.settle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_validar).visibility)
    }

    @Test
    fun newWalletShowsStoreCredit() {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123")
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        TestHost.settle()
        activity.findViewById<View>(R.id.goToWalletMainButton).performClick()
        TestHost.settle()
        val list = activity.findViewById<RecyclerView>(R.id.cardsRecycler)
        val row = list.adapter!!.let { it.createViewHolder(list, 0).also { h -> it.bindViewHolder(h, 0) }.itemView }
        val balance = TestHost.backend("consultaSaldoCreditoVeldedex", "{\"cliente\":\"90001\"}").getAsJsonObject("data")["imp_saldo"].asString
        assertEquals("Crédito Veldedex", row.findViewById<TextView>(R.id.cardTypeText).text.toString())
        assertEquals("$" + balance.toDecimalNumberParser(), row.findViewById<TextView>(R.id.cardBalanceText).text.toString())
    }
}
