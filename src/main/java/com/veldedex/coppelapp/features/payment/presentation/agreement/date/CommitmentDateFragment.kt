/*
 * Lets the user pick a commitment date for a payment agreement and passes it on to the
 * confirmation step. The agreement total arrives as a fragment argument and is shown in a label.
 * Tapping the date field opens a Material date picker limited to the coming two weeks. Confirming
 * a date writes it into the field, turns the field's icon, underline and hint blue, and shows the
 * continue button. That button logs an analytics event through the activity-scoped
 * PaymentViewModel and navigates on with the picked date in UTC milliseconds.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.CommitmentDateBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.extension.addDays
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.getDateFormatted
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar

class CommitmentDateFragment : Fragment() {
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    /**
     * Comes from the "agreementTotal" argument and stays 0 when there are no arguments; getLong
     * also gives 0 when the key is missing.
     */
    private var agreementTotal = 0L
    /**
     * The picked date in UTC milliseconds as the picker returns it, 0 until a date is confirmed;
     * both the continue analytics and the navigation bundle send this value.
     */
    private var commitmentDate: Long = 0L
    private lateinit var binding: CommitmentDateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            agreementTotal = it.getLong("agreementTotal")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initViewBinding(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the screen view and enter
        // events again.
        sendEnterScreenFirebase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // This must wait until the view exists because setAgreementTotal writes into binding; a
        // total of 1500 goes into the label as the text "1500".
        setAgreementTotal(agreementTotal.toString())
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = CommitmentDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Analytics
    private fun sendContinueEventFirebase() {
        // Reports the last confirmed date as formatted text and the total as a plain number
        // string.
        paymentViewModel.paymentAnalyticsEvents.commitmentDateAnalytics(
            getDateFormatted(commitmentDate),
            agreementTotal.toString()
        )
    }

    private fun sendEnterScreenFirebase() {
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics("seleccionar fecha")
        paymentViewModel.paymentAnalyticsEvents.agreementEnterAnalytics("/convenio-pago/seleccionar-fecha")
    }

    private fun setAgreementTotal(agreementTotal: String) {
        // The label resource is filled with the raw total and rendered as HTML, so markup in the
        // string resource shows as styling.
        binding.totalAgreementText.setStringWithHtml(getString(com.veldedex.coppelapp.R.string.agreement_total_label, agreementTotal))
    }

    private fun setListeners() {
        binding.dateSelectionContainer.setOnClickListener {
            showDatePickerDialog()
        }

        binding.agreementButton.setOnClickListener {
            sendContinueEventFirebase()
            navigateToConfirmation()
        }
    }

    private fun setSelectedDate(date: String) {
        binding.dateText.setText(date)
        // The continue button becomes visible here, once a date has been chosen.
        binding.agreementButton.isVisible = true

        binding.calendarImage.setColorFilter(binding.root.context.getColor(com.veldedex.coppelapp.R.color.colorBlue))
        binding.bottomLine.setBackgroundColor(binding.root.context.getColor(com.veldedex.coppelapp.R.color.colorBlue))
        binding.hintText.setTextColor(binding.root.context.getColor(com.veldedex.coppelapp.R.color.colorBlue))
    }

    // Date picker
    private fun showDatePickerDialog() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText("")
            .setTheme(R.style.MaterialCalendarTheme)
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setCalendarConstraints(getDateValidators().build())
            .build()

        picker.addOnPositiveButtonClickListener {
            // The field text and commitmentDate are both taken from the same selection value.
            setSelectedDate(getDateFormatted(it))
            commitmentDate = it
        }

        picker.show(parentFragmentManager, "datePicker")
    }

    /**
     * Builds constraints with one composite validator. allOf requires a day to pass every
     * validator in the list, so only days from now up to 14 days ahead are enabled.
     */
    private fun getDateValidators(): CalendarConstraints.Builder {
        val constraints = CalendarConstraints.Builder()

        val calendarValidators: MutableList<CalendarConstraints.DateValidator> =
            mutableListOf<CalendarConstraints.DateValidator>()

        // Calendar.getInstance starts at the current time in the default time zone; addDays moves
        // it forward to give the upper bound.
        val maxDate = Calendar.getInstance()
        calendarValidators.add(
            DateValidatorPointBackward.before(
                maxDate.addDays(14).timeInMillis // 14 is the limit days options.
            )
        )

        // Lower bound: days before the current time are disabled.
        calendarValidators.add(DateValidatorPointForward.now())

        constraints.setValidator(
            CompositeDateValidator.allOf(calendarValidators)
        )

        return constraints
    }

    private fun navigateToConfirmation() {
        // The agreementDate entry carries commitmentDate in UTC milliseconds to the confirmation
        // destination.
        safeNavigate(
            findNavController(),
            com.veldedex.coppelapp.R.id.action_commitmentDate_to_confirmation,
            bundleOf("agreementDate" to commitmentDate)
        )
    }
}
