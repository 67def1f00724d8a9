/*
 * Lists payment accounts and lets the user pay each one's full overdue balance or a custom amount
 * typed in the row. The Payment objects themselves hold the choice. Their payment field is 1 when
 * a custom amount is chosen and 0 otherwise. Their customPayment field holds an accepted custom
 * amount, -1 while the input is empty or out of range, or 0 after the due balance is picked. Every
 * radio change and every edit revalidates the row, recomputes the total over all accounts and
 * reports it, with overall validity, through AmountSelectedEvents.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.amounts

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import app.ui.binding.AccountAmmountBinding
import kotlin.math.roundToLong
import tooltip.Tooltip

class AmountsAdapter(
    private var accounts: ArrayList<Payment>,
    private var selectedEvents: AmountSelectedEvents
    ) : RecyclerView.Adapter<AmountsAdapter.AccountViewHolder>() {
    /**
     * Resetting both fields to 0 makes this row add its full losingPayment and drop out of the
     * validity check; this.payment is needed because the bare name resolves to the parameter.
     */
    private fun dueBalanceSelected(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        ammountQuestionText.isVisible = false
        otherQuantityLayout.visibility = View.GONE
        infoButton.visibility = View.GONE
        payment.also {
            it.apply {
                customPayment = 0
                this.payment = 0
            }
        }
        updateTotalAgreement()
    }

    /**
     * Marks the custom amount as not accepted; when the input passes, the caller assigns the real
     * value after this.
     */
    private fun disableErrorLayout(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        payment.customPayment = -1
        otherQuantityLayout.isErrorEnabled = false
        otherQuantityLayout.error = null
    }

    private fun enableErrorLayoutMaximumAmount(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        payment.customPayment = -1
        otherQuantityLayout.isErrorEnabled = true
        otherQuantityLayout.error = holder.binding.root.context.getString(R.string.agreement_ammount_error_maximum) + "${payment.losingPayment}"
    }

    private fun enableErrorLayoutMinimumAmount(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        payment.customPayment = -1
        otherQuantityLayout.isErrorEnabled = true
        otherQuantityLayout.error = holder.binding.root.context.getString(R.string.agreement_ammount_error_minimum) + "${getMinimumAmount(payment)}"
    }

    // The smallest accepted custom amount is 30% of the overdue balance.
    private fun getMinimumAmount(payment: Payment) = (payment.losingPayment * 0.3).roundToLong()

    private fun onCheckPaymentOptionSelected(
        holder: AccountViewHolder,
        checkedId: Int,
        payment: Payment
    ) = holder.binding.run {
        // Any other id, such as -1 when the group is cleared, leaves the row unchanged.
        if (checkedId == dueBalanceRadio.id)
            dueBalanceSelected(holder, payment)
        else if (checkedId == otherAmmountRadio.id)
            otherAmountSelected(holder, payment)
    }


    /**
     * Revalidates the text already in the field, so an amount typed earlier counts again as soon
     * as this option is picked.
     */
    private fun otherAmountSelected(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        ammountQuestionText.isVisible = true
        otherQuantityLayout.visibility = View.VISIBLE
        infoButton.visibility = View.VISIBLE
        payment.payment = 1
        validateAmount(holder, payment)
    }

    private fun setListeners(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        paymentOptions.setOnCheckedChangeListener { _, checkedId ->
            onCheckPaymentOptionSelected(holder, checkedId, payment)
        }
        // Holders are recycled, so the watcher from an earlier bind is removed first; otherwise it
        // would keep validating against another row's Payment.
        holder.textWatcher?.let { otherQuantityText.removeTextChangedListener(it) }
        holder.textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateAmount(holder, payment)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("Cantidad ingresada: ", sequence.toString())
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("Cantidad ingresada: ", sequence.toString())
            }

        }
        otherQuantityText.addTextChangedListener(holder.textWatcher)
    }

    private fun setTooltip(holder: AccountViewHolder) = with(holder.binding.root.context) {
        // Each bind builds a new tooltip and replaces the click listener, so a tap toggles only
        // the latest one.
        val tooltipEnviar = Tooltip.Builder(holder.binding.infoButton)
            .setText(getString(R.string.agreement_ammount_instruction))
            .setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlue))
            .setTextColor(ContextCompat.getColor(this, R.color.white))
            .setCornerRadius(12f)
            .setTextSize(2.0f)
            .setGravity(Gravity.TOP)
            .build()

        holder.binding.infoButton.setOnClickListener {
            if (tooltipEnviar.isShowing()) tooltipEnviar.dismiss() else tooltipEnviar.show()
        }


    }

    /**
     * Example: losingPayment 1000 with customPayment 400, plus losingPayment 500 on the due
     * balance, gives 900. A row with a rejected custom amount (-1) still adds its full
     * losingPayment, while validateAmounts reports false.
     */
    private fun updateTotalAgreement() {
        var total: Long = 0
        accounts.forEach {
            it.apply {
                if (customPayment > 0) total += customPayment else total += losingPayment
            }
        }
        selectedEvents.updateTotalAgreement(total)
        selectedEvents.isValidAmounts(validateAmounts())
    }

    private fun validateAmount(holder: AccountViewHolder, payment: Payment) = with(holder.binding) {
        val text = otherQuantityText.text.toString()
        // With losingPayment 1000 the minimum is 300. Input from 300 to 1000 is accepted, 1001
        // shows the maximum error and 299 the minimum error. Blank input clears the error but
        // leaves customPayment at -1.
        if (!text.isNullOrBlank())
            if (text.toLong() >= getMinimumAmount(payment) && text.toLong() <= payment.losingPayment) {
                // disableErrorLayout sets customPayment to -1, so the accepted value must be
                // assigned after it.
                disableErrorLayout(holder, payment)
                payment.customPayment = text.toLong()
            } else if (text.toLong() > payment.losingPayment) {
                enableErrorLayoutMaximumAmount(holder, payment)
            } else {
                enableErrorLayoutMinimumAmount(holder, payment)
            }
        else
            disableErrorLayout(holder, payment)

        updateTotalAgreement()
    }

    /**
     * Fails only when some row chose a custom amount without an accepted one; an empty list counts
     * as valid.
     */
    private fun validateAmounts(): Boolean {
        var isValid: Boolean = true
        accounts.forEach {
            if (it.payment > 0)
                if (it.customPayment <= 0)
                    isValid = false
        }
        return isValid
    }


    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val data = accounts[position]
        holder.binding.descriptionText.text = data.description
        holder.binding.dueBalanceAmmountText.text =
            "$${String.format("%,d", data.losingPayment)}"
        holder.binding.otherQuantityLayout.helperText = holder.binding.root.context.getString(R.string.agreement_ammount_instruction_total) + "${getMinimumAmount(data)}"
        setListeners(holder, data)
        setTooltip(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding =
            AccountAmmountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    class AccountViewHolder(itemView: AccountAmmountBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = itemView
        /**
         * Kept so the next bind of this holder can remove the listener it added.
         */
        var textWatcher: TextWatcher? = null
    }
}
