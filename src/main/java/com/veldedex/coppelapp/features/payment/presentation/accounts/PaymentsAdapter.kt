/*
 * Binds each Payment to a row where the user picks how to pay it: monthly, total, or a typed
 * custom amount. Radio choices and the amount field write straight into the Payment objects and
 * into the owning PaymentSelectionFragment's listValidator at the row's position, then report
 * validity through onClick. Each row also shows balances, a date label, a calendar icon colored by
 * the days left, a collapsible detail panel and a help tooltip. Because view holders are recycled,
 * every bind replaces the listeners and the text watcher captured for the previous row.
 */
package com.veldedex.coppelapp.features.payment.presentation.accounts

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutPaymentsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.convertDateCSTFormat
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.Utilities
import java.util.Date
import tooltip.Tooltip

/**
 * onClick receives whether the current choice is usable, onClickHelp receives whether the tooltip
 * was showing before the tap, and onError receives the Payment and the typed text when the amount
 * exceeds the balance.
 */
class PaymentsAdapter(
    accounts: ArrayList<Payment>,
    private val context: Context,
    private val paymentSelectionFragment: PaymentSelectionFragment,
    val onClick: (Boolean) -> Unit,
    val onClickHelp: (Boolean) -> Unit,
    val onError: (Payment, String) -> Unit
) : RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder>() {

    /**
     * Compared with Payment.typeAccount in setLimitDateView to choose which date label is shown.
     */
    companion object {
        const val CLOTHING = 0
        const val LOAN = 3
    }

    /**
     * Outside code can only read the list; the adapter changes the Payment objects inside it, not
     * the list itself.
     */
    var accounts = accounts
        private set

    class PaymentViewHolder(
        val binding: LayoutPaymentsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that the next bind can detach the watcher added for the row this holder showed
         * before.
         */
        var quantityWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(
        holder: PaymentViewHolder,
        position: Int
    ) = with(holder) {
        val dataList = accounts[position]

        with(binding) {
            accountTittle.text = dataList.description

            // An empty date hides the whole date area, including the detail panel; otherwise the
            // label, toggle and icon are made visible first, so that setLimitDateView can hide
            // them again for special cases.
            if (dataList.dateBalanceWith.isEmpty()) {
                limitDateText.visibility = View.GONE
                detailContainer.visibility = View.GONE
                showHideDetail.visibility = View.GONE
                calendarIcon.visibility = View.GONE
            } else {
                limitDateText.visibility = View.VISIBLE
                showHideDetail.visibility = View.VISIBLE
                calendarIcon.visibility = View.VISIBLE
                setLimitDateView(holder, dataList)
            }

            if (dataList.dateBalanceWith.isNotEmpty()) {
                // Assumes the date parses as yyyy-MM-dd; a null result from the converter throws
                // here.
                val paymentDate =
                    convertDateCSTFormat("yyyy-MM-dd", dataList.dateBalanceWith)!!.time
                val currentDate = Date().time
                // Whole days left until the payment date
                val difference = (paymentDate - currentDate) / (60 * 60 * 24 * 1000)
                // Long division truncates toward zero: 36 hours ahead gives 1, 12 hours past gives
                // 0, and both are yellow; only a full day or more past gives a negative value.
                setCalendarIconColor(difference.toInt(), calendarIcon)
            }

            textTotal.text = context.getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(dataList.balance)
            )

            textMinimum.text = context.getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(dataList.paymentBase)
            )

            totalAmountText.text = context.getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(dataList.balanceWith.toDouble())
            )
            monthAmountText.text =
                context.getString(
                    R.string.cart_price_holder,
                    Utilities.DecimalNumberParser(dataList.paymentBase)
                )

            // Replaced on every bind so that it captures this row's position and Payment.
            paymentOptions.setOnCheckedChangeListener { _, id ->
                onCheckPaymentOptionSelected(holder, id, position, dataList)
            }

            arrowButton.setBackgroundResource(R.drawable.ic_down)
            arrowButton.setOnClickListener { onClickIconPaymentDetails(holder) }
            showHideDetail.setOnClickListener { onClickPaymentDetails(holder) }

            // Without this removal, a recycled holder would keep the old watcher, and typing would
            // also rewrite the previous row's Payment.
            quantityWatcher?.let { otherQuantityText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setCustomerQuantity(dataList, holder)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}
            }
            quantityWatcher = watcher
            otherQuantityText.addTextChangedListener(watcher)

            // The context must be a PaymentActivity for the cast to succeed; returning false
            // leaves the editor's own Done handling in place.
            otherQuantityText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (context as PaymentActivity).hideSoftKeyboard()
                }
                false
            }

            // A new tooltip is built on each bind, anchored to this row's info button.
            val tooltip = Tooltip.Builder(holder.binding.infoButton)
                .setText(context.getString(R.string.payment_info_suggestion))
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue))
                .setTextColor(ContextCompat.getColor(context, R.color.white))
                .setCornerRadius(6F)
                .setTextSize(6F)
                .setGravity(Gravity.TOP)
                .build()

            infoButton.setOnClickListener {
                // The state is read before toggling, so true means this tap closes the tooltip.
                onClickHelp(tooltip.isShowing())
                if (tooltip.isShowing()) {
                    tooltip.dismiss()
                } else {
                    tooltip.show()
                }
            }
        }
    }

    /**
     * Month and total hide the amount field and the info button; other flips the field from its
     * current visibility. Every branch records the choice and reports true, even before an amount
     * is typed.
     */
    private fun onCheckPaymentOptionSelected(
        holder: PaymentViewHolder,
        checkedId: Int,
        position: Int,
        payment: Payment
    ) = with(holder.binding) {
        when (checkedId) {
            radioMonthPay.id -> {
                otherQuantityLayout.visibility = View.GONE
                infoButton.visibility = View.GONE
                setAccountChecked(radioMonthPay, position, holder, payment)
                onClick(true)
            }
            radioTotalPay.id -> {
                otherQuantityLayout.visibility = View.GONE
                infoButton.visibility = View.GONE
                setAccountChecked(radioTotalPay, position, holder, payment)
                onClick(true)
            }
            radioOtherPay.id -> {
                otherQuantityLayout.visibility = if (otherQuantityLayout.isVisible) {
                    infoButton.visibility = View.GONE
                    View.GONE
                } else {
                    infoButton.visibility = View.VISIBLE
                    View.VISIBLE
                }
                setAccountChecked(radioOtherPay, position, holder, payment)
                onClick(true)
            }
        }
    }

    /**
     * The arrow and the show/hide label run the same toggle, so the panel, the label text and the
     * arrow icon always change together.
     */
    private fun onClickIconPaymentDetails(
        holder: PaymentViewHolder
    ) = with(holder.binding) {
        detailContainer.visibility = if (detailContainer.isVisible) {
            showHideDetail.text = context.getString(R.string.payment_show_detail)
            arrowButton.setBackgroundResource(R.drawable.ic_down)
            View.GONE
        } else {
            showHideDetail.text = context.getString(R.string.payment_hide_detail)
            arrowButton.setBackgroundResource(R.drawable.ic_up)
            View.VISIBLE
        }
    }

    private fun onClickPaymentDetails(
        holder: PaymentViewHolder
    ) = with(holder.binding) {
        if (detailContainer.isVisible) {
            showHideDetail.text = context.getString(R.string.payment_show_detail)
            arrowButton.setBackgroundResource(R.drawable.ic_down)
            detailContainer.visibility = View.GONE
        } else {
            showHideDetail.text = context.getString(R.string.payment_hide_detail)
            arrowButton.setBackgroundResource(R.drawable.ic_up)
            detailContainer.visibility = View.VISIBLE
        }
    }

    // Payment codes: 1 monthly, 2 total, 3 custom amount, 0 none
    private fun setAccountChecked(
        checkedButton: RadioButton,
        position: Int,
        holder: PaymentViewHolder,
        payment: Payment
    ) {
        // Indexing by adapter position assumes listValidator has an entry for every row in
        // accounts.
        paymentSelectionFragment.listValidator[position] = checkedButton.isChecked
        if (checkedButton.isChecked) {
            when (checkedButton.id) {
                holder.binding.radioMonthPay.id -> {
                    payment.payment = 1
                }
                holder.binding.radioTotalPay.id -> {
                    payment.payment = 2
                }
                holder.binding.radioOtherPay.id -> {
                    payment.payment = 3
                }
            }
        } else {
            // A button that is no longer checked resets the code to none.
            payment.payment = 0
        }
    }

    /**
     * 0 or 1 day tints yellow, more than 1 tints green, and a negative value switches to a red
     * calendar drawable.
     */
    private fun setCalendarIconColor(difference: Int, view: ImageView) = when {
        difference == 0 || difference == 1 -> {
            view.setColorFilter(ContextCompat.getColor(context, R.color.colorYellow))
        }
        difference > 1 -> {
            view.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen))
        }
        difference < 0 -> {
            ContextCompat.getColor(context, R.color.colorBackgroundRed)
            // For overdue rows the tint is cleared and the image is replaced rather than
            // recolored.
            view.clearColorFilter()
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calendar_red))
        }
        else -> Unit
    }

    /**
     * With balanceWith 500: "" or "abc" clears the error and sets 0 with false, "300" sets 300
     * with true, "600" calls onError and shows the limit message, and "1" or "-5" shows the info
     * message; every invalid case resets customPayment to 0.
     */
    private fun setCustomerQuantity(payment: Payment, holder: PaymentViewHolder) {
        val customerMoney = holder.binding.otherQuantityText.text.toString()
        with(holder.binding) {
            when {
                // This branch also catches digit strings too long for a Long, which clear the
                // error without showing any message.
                customerMoney.toLongOrNull() == null -> {
                    otherQuantityLayout.isErrorEnabled = false
                    otherQuantityLayout.error = null
                    payment.customPayment = 0
                    onClick(false)
                }
                // The range starts at 2, so 0 and 1 fall through to the else branch.
                customerMoney.toLong() in 2..payment.balanceWith -> {
                    otherQuantityLayout.isErrorEnabled = false
                    otherQuantityLayout.error = null
                    payment.customPayment = customerMoney.toLong()
                    onClick(true)
                }
                customerMoney.toLong() > payment.balanceWith -> {
                    onError(payment, customerMoney)
                    otherQuantityLayout.isErrorEnabled = true
                    otherQuantityLayout.error = context.getString(R.string.payment_limit_reached)
                    payment.customPayment = 0
                    onClick(false)
                }
                else -> {
                    otherQuantityLayout.isErrorEnabled = true
                    otherQuantityLayout.error = context.getString(R.string.payment_info_text)
                    payment.customPayment = 0
                    onClick(false)
                }
            }
        }
    }

    private fun setLimitDateView(
        holder: PaymentViewHolder,
        account: Payment
    ) = with(holder.binding) {
        when {
            // The fixed 1900-01-01 date is checked first, so it hides the label and the icon
            // whatever the account type.
            account.dateBalanceWith.contentEquals("1900-01-01") -> {
                limitDateText.visibility = View.GONE
                calendarIcon.visibility = View.GONE
            }
            account.typeAccount == LOAN -> {
                limitDateText.visibility = View.GONE
                calendarIcon.visibility = View.GONE
            }
            // Clothing accounts use the balance-date wording, and all other types except loans use
            // the limit-date wording.
            account.typeAccount == CLOTHING -> {
                limitDateText.text = context.getString(
                    R.string.payment_balance_date,
                    account.dateBalanceWith
                )
            }
            else -> {
                limitDateText.text = context.getString(
                    R.string.payment_limit_date,
                    account.dateBalanceWith
                )
            }
        }
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentViewHolder = PaymentViewHolder(
        LayoutPaymentsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
