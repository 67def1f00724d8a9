/*
 * Shows a dialog saying how many days remain before the protection plan expires, with a button to
 * continue to payment and one to close. `newInstance` stores the day count and payment amount as
 * arguments, which `onCreate` reads back and `onViewCreated` puts into the title and button text.
 * The title and fixed message are joined once into `stringBuilder`. That same text is sent as the
 * message of three analytics events: shown, continue and close. Each event takes its client data
 * from the activity-scoped `CreditViewModel` and is skipped when `protectionClub` has no value.
 */
package com.veldedex.coppelapp.payments.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DialogClubBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel

class DaysToExpireFragment : DialogFragment() {

    private lateinit var binding: DialogClubBinding
    private lateinit var creditViewModel: CreditViewModel
    lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Filled from arguments in `onCreate`; exactly "1" selects the singular title, and any other
     * value, including the empty default, selects the plural one.
     */
    private var daysToExpire: String = ""
    /**
     * Amount as display text; it goes into the continue button label and into every event as
     * `abono_monto`.
     */
    private var payment: String = "0"
    /**
     * Assigned in `onViewCreated` before the click listeners are set, so the close and continue
     * events always reuse the text built for the load event.
     */
    lateinit var stringBuilder: StringBuilder

    companion object {
        @JvmStatic
        fun newInstance(daysToExpire: String, payment: String): DaysToExpireFragment {
            val fragment = DaysToExpireFragment()
            val args = Bundle()
            args.putString("daysToExpire", daysToExpire)
            args.putString("payment", payment)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        binding = DialogClubBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds one analytics bundle from the current `protectionClub` value; with no value the `run`
     * block is skipped and nothing is logged. The continue and close senders below build the same
     * bundle and differ only in `interaccion_nombre`.
     */
    private fun sendToFirebaseLoadModal(modal: String) {
        creditViewModel.protectionClub.value?.run {
            val params = Bundle()
            params.putString("nav_ruta", getString(R.string.route_club_protection_modal))
            params.putString("nav_tipoevento", "i")
            params.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            params.putString(
                "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
            )
            params.putString("abono_id", this.paymentId)
            params.putString("abono_monto", payment)
            params.putString("abono_meses", "1")

            // Only the first account's `maximumMonths` is logged; with no accounts the key is left
            // out rather than sent empty.
            if (this.client.accounts.isNotEmpty()) {
                params.putString(
                    "abono_meses_maximos",
                    this.client.accounts[0].maximumMonths.toString()
                )
            }

            params.putString("cliente_numero", this.client.number.toString())
            params.putString("mensaje_id", "1")
            params.putString("mensaje_texto", modal)
            params.putString("interaccion_nombre", "Modal: Tu plan de protección vence en algunos días")
            analyticsViewModel.sendToFirebase("clubProteccion", params)
        }
    }

    /**
     * Logged when the user taps continue, just before the dialog is dismissed.
     */
    private fun sendToFirebaseContinue(modal: String) {
        creditViewModel.protectionClub.value?.run {
            val params = Bundle()
            params.putString("nav_ruta", getString(R.string.route_club_protection_modal))
            params.putString("nav_tipoevento", "i")
            params.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            params.putString(
                "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
            )
            params.putString("abono_id", this.paymentId)
            params.putString("abono_monto", payment)
            params.putString("abono_meses", "1")

            if (this.client.accounts.isNotEmpty()) {
                params.putString(
                    "abono_meses_maximos",
                    this.client.accounts[0].maximumMonths.toString()
                )
            }

            params.putString("cliente_numero", this.client.number.toString())
            params.putString("mensaje_id", "1")
            params.putString("mensaje_texto", modal)
            params.putString("interaccion_nombre", "Modal: Tu plan de protección vence en algunos días - Continuar a pagar")
            analyticsViewModel.sendToFirebase("clubProteccion", params)
        }
    }

    /**
     * Logged when the user taps close, just before the dialog is dismissed.
     */
    private fun sendToFirebaseCloseModal(modal: String) {
        creditViewModel.protectionClub.value?.run {
            val params = Bundle()
            params.putString("nav_ruta", getString(R.string.route_club_protection_modal))
            params.putString("nav_tipoevento", "i")
            params.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            params.putString(
                "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
            )
            params.putString("abono_id", this.paymentId)
            params.putString("abono_monto", payment)
            params.putString("abono_meses", "1")

            if (this.client.accounts.isNotEmpty()) {
                params.putString(
                    "abono_meses_maximos",
                    this.client.accounts[0].maximumMonths.toString()
                )
            }

            params.putString("cliente_numero", this.client.number.toString())
            params.putString("mensaje_id", "1")
            params.putString("mensaje_texto", modal)
            params.putString("interaccion_nombre", "Modal: Tu plan de protección vence en algunos días - Cerrar")
            analyticsViewModel.sendToFirebase("clubProteccion", params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay ("" days, "0" payment).
        arguments?.let {
            daysToExpire = it.getString("daysToExpire", "")
            payment = it.getString("payment", "0")
        }

        activity?.let {
            // Scoped to the activity, so this dialog sees the `protectionClub` data loaded by the
            // hosting screen. The analytics model on the next line is scoped to this fragment.
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags ask the dialog not to close on back press or an outside tap, leaving the two
        // buttons as the intended way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = initViewBinding(inflater, container)

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val deviceWidth = displayMetrics.widthPixels
        // Width is 85% of the screen; a 1080 px wide display gives 918 px after truncation to Int.
        val percentage = deviceWidth * 0.85
        val width = percentage.toInt()
        // Set in `onStart` because the dialog window exists by then; height wraps the content.
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compared as text, so "01" would still get the plural wording.
        binding.titleTextView.text = if (daysToExpire == "1") {
            getString(R.string.protection_club_modal_title_day, daysToExpire)
        } else {
            getString(R.string.protection_club_modal_title_days, daysToExpire)
        }

        stringBuilder = StringBuilder()
        // Title and message are joined by a comma with no space; this string is the
        // `mensaje_texto` of all three events.
        stringBuilder.append("${binding.titleTextView.text.toString()},${getString(R.string.protection_club_modal_message)}")
        // Sent each time the view is created, so recreating the view logs another load event.
        sendToFirebaseLoadModal(stringBuilder.toString())

        binding.continueButton.text = getString(R.string.protection_club_modal_continue, payment)

        binding.continueButton.setOnClickListener {
            sendToFirebaseContinue(stringBuilder.toString())
            // The event is logged before `dismiss()`, while the fragment can still read its
            // resources and view models.
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            sendToFirebaseCloseModal(stringBuilder.toString())
            dismiss()
        }
    }
}
