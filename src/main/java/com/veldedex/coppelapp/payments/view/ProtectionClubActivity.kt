/*
 * Runs a protection club payment flow in one container by swapping among three fragments, and
 * sends analytics events for navigation. onCreate reads extras (days to expire, a protection club
 * as JSON, and a third-payment flag) into CreditViewModel and the activity's own fields. It may
 * then show a days-to-expire dialog and places the first fragment. The public go* methods move
 * between screens. The public initFlow and isFlowDone flags, which this class never changes,
 * decide what back does. Analytics events read the payment total, months and club data from the
 * shared CreditViewModel, so nothing is sent until a payment total exists.
 */
package com.veldedex.coppelapp.payments.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PaymentsBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.payments.model.ProtectionClub
import com.veldedex.coppelapp.payments.view.dialogs.DaysToExpireFragment
import com.veldedex.coppelapp.payments.view.fragments.PayoutProtectionClubFragment
import com.veldedex.coppelapp.payments.view.fragments.ProtectionClubFinishFragment
import com.veldedex.coppelapp.payments.view.fragments.ProtectionClubFragment
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.session.domain.model.User

class ProtectionClubActivity : AppCompatActivity() {

    private lateinit var creditViewModel: CreditViewModel

    private lateinit var analyticsViewModel: AnalyticsViewModel

    private var progressDialogFragment: DialogFragment? = null

    /**
     * Read from preferences once, when the activity object is built and before onCreate runs. An
     * empty value makes validateUserType fall back to a default User.
     */
    val customer: String = Helpers.getPrefe("cliente", "")

    lateinit var binding: PaymentsBinding

    private lateinit var protectionClubFragment: ProtectionClubFragment
    private lateinit var payoutProtectionClubFragment: PayoutProtectionClubFragment
    private lateinit var protectionClubFinishFragment: ProtectionClubFinishFragment
    private lateinit var actionBar: ActionBar

    /**
     * While true, back either dismisses the days dialog or closes the activity. isFlowDone is only
     * checked once this is false.
     */
    var initFlow = true
    var isFlowDone = false
    var daysToExpire = 0
    /**
     * Stays "0" unless the first account's safe price fills it in onCreate.
     */
    var payment = "0"

    /**
     * Assigned in onCreate before any back press can happen. showModal later replaces it with the
     * dialog actually shown.
     */
    private lateinit var dialogDaysToExpireFragment: DaysToExpireFragment

    /**
     * Not added to the back stack, so popping the stack never removes this first screen. Only
     * called on first creation, so a restored activity keeps its restored fragment.
     */
    private fun goProtectionClubFragment() {
        protectionClubFragment = ProtectionClubFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.container.id, protectionClubFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * Uses the third-account club when paymentThirdAccount is set, and the own club otherwise.
     * Returns the first account's maximumMonths as text, for example 12 becomes "12". Returns ""
     * when the chosen club is null or has no accounts.
     */
    fun getMaxMonths(): String {
        var maxMonths = ""
        if (creditViewModel.paymentThirdAccount) {
            val protectionClub: ProtectionClub? = creditViewModel.protectionClubThirdAccount.value
            if (protectionClub != null && protectionClub.client.accounts.isNotEmpty()) {
                maxMonths = protectionClub.client.accounts[0].maximumMonths.toString()
            }
        } else {
            val protectionClub: ProtectionClub? = creditViewModel.protectionClub.value
            if (protectionClub != null && protectionClub.client.accounts.isNotEmpty()) {
                maxMonths = protectionClub.client.accounts[0].maximumMonths.toString()
            }
        }
        return maxMonths
    }

    /**
     * Added to the back stack so that the back branch for a non-empty stack can pop back to the
     * previous screen.
     */
    fun goFinishProtectionClub() {
        protectionClubFinishFragment = ProtectionClubFinishFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.container.id, protectionClubFinishFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Also added to the back stack, so back from the payout screen returns to whatever screen
     * replaced it.
     */
    fun goPayoutProtectionClub() {
        payoutProtectionClubFragment = PayoutProtectionClubFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.container.id, payoutProtectionClubFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * CLEAR_TOP brings an existing HomeActivity forward and removes the activities above it.
     * finish() then removes this activity as well.
     */
    fun goToHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = PaymentsBinding.inflate(inflater)
        return binding.root
    }

    private fun setActionBarProperties() {
        setSupportActionBar(binding.toolbar)

        // actionBar is lateinit and assigned only here, so the later actionBar calls in onCreate
        // depend on setSupportActionBar yielding a bar.
        if (supportActionBar != null) {
            actionBar = supportActionBar!!
        }
    }

    /**
     * The up arrow is routed through the same back logic, and the result of super is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {onBackPressed()}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The checks run in order of priority: the initial screen first, then a finished flow, then
     * the fragment stack, and finally the default back behaviour.
     */
    override fun onBackPressed() {
        if (initFlow) {
            if (dialogDaysToExpireFragment.isVisible) {
                supportFragmentManager.popBackStack()
            } else {
                sendToFirebaseEvents(getString(R.string.route_payment_club_protection), getString(R.string.interaction_back))
                finish()
            }
        } else if (isFlowDone) {
            // If no month count has been set, toString() on the null value sends the text "null".
            val quantityMonths = creditViewModel.quantityMonths.value
            sendToFirebaseEvents(getString(R.string.route_payment_club_protection_finish), getString(R.string.interaction_back), quantityMonths.toString(), getMaxMonths())
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            val quantityMonths = creditViewModel.quantityMonths.value
            sendToFirebaseEvents(getString(R.string.route_payment__payout_club_protection), getString(R.string.interaction_back), quantityMonths.toString(), getMaxMonths())
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
        
    }

    /**
     * Parses the customer JSON again on every call. When the preference is empty, a default User
     * is returned instead.
     */
    fun validateUserType(): User {
        val user: User = if (customer.isEmpty()) {
            User()
        } else {
            Helpers.gson.fromJson(customer, User::class.java)
        }
        return user
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initViewBinding(layoutInflater))
        setActionBarProperties()

        // Both ViewModels are scoped to this activity, so they survive configuration changes.
        creditViewModel = ViewModelProvider(this).get(CreditViewModel::class.java)
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        // This placeholder is never shown, so onBackPressed can safely test isVisible even if
        // showModal never runs.
        dialogDaysToExpireFragment = DaysToExpireFragment.newInstance("0", payment)

        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        binding.homeButton.visibility = View.GONE
        binding.toolbarLabel.text = getString(R.string.protection_club_header)

        // The extra must be numeric text, because toInt() throws NumberFormatException on anything
        // else.
        val daysToExpire = intent.getStringExtra("daysToExpire")
        if (daysToExpire != null) {
            this.daysToExpire = daysToExpire.toInt()
        }

        // The view model is overwritten only when a non-empty JSON extra is present. Otherwise it
        // keeps its current value.
        val protectionClub = intent.getStringExtra("protectionClub")
        if (protectionClub != null && protectionClub.isNotEmpty()) {
            creditViewModel.protectionClub.value = Helpers.gson.fromJson(protectionClub, ProtectionClub::class.java)
        }

        val isActive = intent.getBooleanExtra("thirdPaymentIsActive", false)
        creditViewModel.paymentThirdAccountIsActive = isActive

        val protectionClubResponse: ProtectionClub? = creditViewModel.protectionClub.value
        if (protectionClubResponse != null) {
            if (protectionClubResponse.client.accounts.isNotEmpty()) {
                // Takes the nested safePrice of the first account only. Without accounts, payment
                // stays "0" and no dialog is shown.
                payment = protectionClubResponse.client.accounts[0].safePrice.safePrice.toString()

                // On first creation, any value below 5 shows the dialog, including zero and
                // negatives. A missing extra leaves 0, so the dialog shows whenever accounts exist.
                // For example, an extra of "3" shows it, and "5" does not.
                if (savedInstanceState == null && this.daysToExpire < 5) {
                    showModal(this.daysToExpire.toString(), payment)
                }
            }
        }

        // Skipped on recreation, because the FragmentManager restores the fragment that was
        // already showing.
        if (savedInstanceState == null) {
            goProtectionClubFragment()
        }

        // The button is set to GONE above, so this listener fires only if some other code makes
        // the button visible.
        binding.homeButton.setOnClickListener {
            val quantityMonths = creditViewModel.quantityMonths.value
            sendToFirebaseEvents(getString(R.string.route_payment_club_protection_finish), getString(R.string.interaction_back_home), quantityMonths.toString(), getMaxMonths())
            goToHomeActivity()
        }

    }

    /**
     * Builds one "clubProteccion" event, but only when paymentTotal is non-null. City names have
     * "+" replaced by spaces, so "San+Luis" is sent as "San Luis". The client field joins the own
     * client with a second part: for example, own client 123 paying third account 456 gives
     * "123|456".
     */
    fun sendToFirebaseEvents(route: String, interaction: String, months: String = "", maximusMonths: String = "", client: String = "", paymentIdentifier: String = "") {
        val paymentTotalSelected = creditViewModel.paymentTotal.value
        if (paymentTotalSelected != null) {
            var numero_cliente: String
            val params = Bundle()
            params.putString("nav_ruta", route)
            params.putString("nav_tipoevento", "i")
            params.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            params.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            params.putString("interaccion_nombre", interaction)
            params.putString("abono_meses", months)
            params.putString("abono_meses_maximos", maximusMonths)

            // Aqui validar si se va a registrar un pago a una cuenta de tercero
            if (creditViewModel.paymentThirdAccount) {
                // When a third-account club is loaded, its paymentId and the selected total are
                // used.
                val creditView = creditViewModel.protectionClubThirdAccount.value
                if (creditView != null) {
                    numero_cliente = "${validateUserType().client}|${creditView.client.number}"

                    params.putString("abono_id", creditView.paymentId)
                    params.putString("cliente_numero", numero_cliente)
                    params.putString("tipo_abono",  getString(R.string.type_payment_third))
                    params.putString("abono_monto", paymentTotalSelected.toString())
                } else {
                    // Without a club, the caller's client and payment id are used, falling back to
                    // "0" and "NA", and the amount sent is always "0".
                    if (client.isEmpty()) {
                        numero_cliente = "${validateUserType().client}|0"
                    } else {
                        numero_cliente = "${validateUserType().client}|$client"
                    }
                    if (paymentIdentifier.isEmpty()) {
                        params.putString("abono_id", "NA")
                    } else {
                        params.putString("abono_id", paymentIdentifier)
                    }
                    params.putString("cliente_numero", numero_cliente)
                    params.putString("tipo_abono",  getString(R.string.type_payment_third))
                    params.putString("abono_monto", "0")
                }
            } else {
                // For own payments the second part is always 0. If the own club is null, only the
                // common keys are sent.
                val creditView = creditViewModel.protectionClub.value
                if (creditView != null) {
                    numero_cliente = "${validateUserType().client}|0"
                    params.putString("abono_id", creditView.paymentId)
                    params.putString("cliente_numero", numero_cliente)
                    params.putString("tipo_abono",  getString(R.string.type_payment_own_self))
                    params.putString("abono_monto", paymentTotalSelected.toString())
                }
            }
            analyticsViewModel.sendToFirebase("clubProteccion", params)
        }
    }

    /**
     * A null title or message throws at the !! operator. The reference is kept so that
     * hideCustomProgressDialog can dismiss it.
     */
    fun showCustomProgressDialog(title: String?, message: String?) {
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment!!.show(supportFragmentManager, "dialog")
    }

    /**
     * Dismisses only when a dialog exists. Any exception is caught and logged, so calling this
     * before show or twice does not crash.
     */
    fun hideCustomProgressDialog() {
        try {
            if(progressDialogFragment != null) {
                if (progressDialogFragment!!.dialog != null) {
                    progressDialogFragment!!.dismiss()
                }
            }
        } catch(e: Exception) {
            Log.e("error", "dialog null")
        }
    }

    /**
     * Replaces the field so that onBackPressed checks the visibility of the dialog shown most
     * recently.
     */
    fun showModal(daysToExpire: String, payment: String) {
        dialogDaysToExpireFragment = DaysToExpireFragment.newInstance(daysToExpire, payment)
        dialogDaysToExpireFragment.show(supportFragmentManager, "DialogProtectionClubFragment")
    }
}
