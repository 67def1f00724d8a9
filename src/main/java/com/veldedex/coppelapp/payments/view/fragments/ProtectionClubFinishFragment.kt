/*
 * Shows the receipt screen at the end of a protection club payment. It fills the ticket from
 * values held in the activity-scoped CreditViewModel and from the host ProtectionClubActivity.
 * onCreate must run first, because it gets the shared view model and casts the host. onCreateView
 * then inflates the binding, and onViewCreated reads both. The share button checks read-storage
 * permission and asks for it if needed, with a rationale dialog when the system calls for one.
 * Once permission is granted, it shares a screenshot of the ticket container. Analytics events are
 * sent when the screen loads and when either button is tapped.
 */
package com.veldedex.coppelapp.payments.view.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.encryptedFormat
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import app.ui.binding.FinishProtectionClubBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProtectionClubFinishFragment : Fragment() {
    /**
     * Scoped to the activity, so it holds the payment data entered on earlier screens of the flow.
     */
    private lateinit var creditViewModel: CreditViewModel
    private lateinit var protectionClubActivity: ProtectionClubActivity
    private lateinit var binding: FinishProtectionClubBinding
    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Request code sent with the permission request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private var storagePermissionCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are set only when an activity is attached, yet onViewCreated reads them
        // unconditionally, so the fragment must be attached by then.
        activity?.let { activity ->
            creditViewModel = ViewModelProvider(activity).get(CreditViewModel::class.java)
            // Throws ClassCastException if the host is not a ProtectionClubActivity, so the
            // fragment can only live in that activity.
            protectionClubActivity = activity as ProtectionClubActivity
            // Unlike creditViewModel, this one is scoped to the fragment and is not shared.
            analyticsViewModel =
                ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        protectionClubActivity.isFlowDone = true
        protectionClubActivity.binding.containerToolbar.visibility = View.VISIBLE
        protectionClubActivity.binding.toolbarLabel.text = getString(R.string.protection_club_confirm_payment_title)

        // The flag picks which payment source fills the ticket; only the third-account client name
        // is passed through encryptedFormat.
        if (creditViewModel.paymentThirdAccount) {
            val protectionClub =
                creditViewModel.protectionClubThirdAccount.value
            // If the source holds no value, these views keep whatever text the layout gives them.
            if (protectionClub != null) {
                binding.numberPaymentTextView.text = protectionClub.paymentId

                binding.clientNameTextView.text = encryptedFormat(protectionClub.client.name)
                binding.clientNumberTextView.text = protectionClub.client.number.toString()

            }
        } else {
            val protectionClub =
                creditViewModel.protectionClub.value
            if (protectionClub != null) {
                binding.numberPaymentTextView.text = protectionClub.paymentId

                binding.clientNameTextView.text = protectionClub.client.name
                binding.clientNumberTextView.text = protectionClub.client.number.toString()

            }
        }

        val total = creditViewModel.paymentTotal.value
        if (total != null) {
            // The total is converted to Double and formatted by Helpers, then prefixed with "$".
            binding.totalTextView.text =
                "$" + Helpers().parsearNumeroaDecimal(total.toDouble())
        }

        val cardNumber = creditViewModel.cardSelected.value
        if (cardNumber != null) {
            // Only the last four digits of the card are shown
            val card = "**** ".plus(
                cardNumber.substring(
                    cardNumber.length - 4,
                    cardNumber.length
                )
            )
            binding.cardTextView.text = card
        }

        val expiredDate = creditViewModel.expiredDate.value
        if (expiredDate != null) {
            binding.expiredTextView.text = expiredDate
        }

        val total_month = creditViewModel.quantityMonths.value
        if (total_month != null) {
            // Picks the singular or plural string: 1 uses the month resource, while 3 uses the
            // months resource with "3" filled in.
            if (total_month == 1) {
                binding.monthsTextView.text =
                    getString(R.string.protection_club_payout_month, total_month.toString())
            } else {
                binding.monthsTextView.text =
                    getString(R.string.protection_club_payout_months, total_month.toString())
            }
        }

        // The shown date is the device's current date at the moment the view is built.
        binding.dateTextView.text =
            getDate()

        binding.buttonHome.setOnClickListener {
            // The months argument comes from a nullable toString, so a missing value is sent as
            // the text "null".
            protectionClubActivity.sendToFirebaseEvents(
                getString(R.string.route_payment_club_protection_finish),
                getString(R.string.interaction_back_start),
                creditViewModel.quantityMonths.value.toString(),
                protectionClubActivity.getMaxMonths()
            )
            protectionClubActivity.goToHomeActivity()
        }

        binding.shareTicketButton.setOnClickListener {
            protectionClubActivity.sendToFirebaseEvents(
                getString(R.string.route_payment_club_protection_finish),
                getString(R.string.interaction_shared_payment),
                creditViewModel.quantityMonths.value.toString(),
                protectionClubActivity.getMaxMonths()
            )
            // The screenshot is only shared once storage permission is confirmed, either now or
            // through the permission callback.
            validateStoragePermission()
        }
        sendToFirebaseLoadScreen()
    }

    private fun getDate(): String {
        // Fixed day/month/year pattern with two-digit day and month, using the Mexican Spanish
        // locale.
        val sdf =
            SimpleDateFormat("dd/MM/yyyy", Locale("es", "MX"))
        return sdf.format(Calendar.getInstance().time)
    }

    private fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        binding =
            FinishProtectionClubBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * When the system says a rationale should be shown, a dialog explains first, and only its
     * positive button triggers the request. The negative button just dismisses the dialog without
     * asking.
     */
    private fun requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                protectionClubActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.share_order_title)
                .content(R.string.share_order_content)
                .positiveColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .positiveText(R.string.ok_permission)
                .onPositive { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionCode
                    )
                }.negativeColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .negativeText(R.string.cancel_permission).onNegative { materialDialog, _ ->
                    materialDialog.dismiss()
                }.show()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), storagePermissionCode
            )
        }
    }

    /**
     * Handles the answer to requestStoragePermission. A grant shares the ticket screenshot, while
     * a denial or an empty result array shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == storagePermissionCode) {
            // grantResults can be empty when the request is interrupted, so its size is checked
            // before index 0 is read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenShotUtils().shareScreenShot(
                    requireActivity(), binding.containerTicket
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_description),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Shares at once if permission is already held; otherwise it goes through
     * requestStoragePermission and finishes in onRequestPermissionsResult.
     */
    private fun validateStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                ScreenShotUtils().shareScreenShot(
                    requireActivity(), binding.containerTicket
                )
            }

            else -> {
                requestStoragePermission()
            }
        }
    }

    /**
     * Builds the screen-load event bundle from stored location preferences, the payment values and
     * the client data of whichever source was used.
     */
    private fun sendToFirebaseLoadScreen() {
        val params = Bundle()

        params.putString(
            "nav_ruta",
            getString(R.string.route_payment_club_protection_finish)
        )
        params.putString("nav_tipoevento", "s")
        params.putString("estado_nombre", Helpers.getPrefe("nom_estado", "") )
        // The stored city name keeps "+" in place of spaces, so it is converted back before
        // sending.
        params.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+"," ") )
        // Nullable LiveData values are stringified directly, so an absent amount or month count is
        // sent as "null".
        params.putString("abono_monto", creditViewModel.paymentTotal.value.toString() )
        params.putString("abono_meses", creditViewModel.quantityMonths.value.toString() )
        if (creditViewModel.paymentThirdAccount) {
           val protectionClub = creditViewModel.protectionClubThirdAccount.value
            protectionClub?.let {
                params.putString("abono_id", it.paymentId)

                val clientNumber = "${(protectionClubActivity.validateUserType().client)}|${it.client.number}"
                params.putString("cliente_numero", clientNumber)
                params.putString("tipo_abono", getString(R.string.type_payment_third))

                // The maximum months come from the first account only, and the key is left out
                // when the client has no accounts.
                if(it.client.accounts.isNotEmpty()) {
                    params.putString("abono_meses_maximos",it.client.accounts[0].maximumMonths.toString())
                }
            }
        } else{
            val protectionClub =
                creditViewModel.protectionClub.value
            protectionClub?.let {
                params.putString("abono_id", it.paymentId)

                val clientNumber = "${(protectionClubActivity.validateUserType().client)}|0"
                params.putString("cliente_numero", clientNumber)
                params.putString("tipo_abono", getString(R.string.type_payment_own_self))

                if(it.client.accounts.isNotEmpty()) {
                    params.putString("abono_meses_maximos",it.client.accounts[0].maximumMonths.toString())
                }
            }
        }

        // All screen-load parameters go out under the single event name "clubProteccion".
        analyticsViewModel.sendToFirebase("clubProteccion", params)
    }
}
