/*
 * Binds saved cards into rows where the user picks one card, types its CVV, or deletes a card. The
 * adapter keeps a single selected index. Clicking a row or its radio records that index, clears
 * the shared CVV on the view model and rebinds every row, and binding then shows the CVV field
 * only on the selected row. Each keystroke in a CVV field is validated, and either the accepted
 * text or an empty string is written to the view model. Deleting stores the row position on the
 * view model before the fragment shows its dialog, and the keyboard's done action asks the
 * fragment to start the Visa payment.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cards.CardsData
import com.veldedex.coppelapp.checkout.view.fragments.CardListFragment
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import tooltip.Tooltip

class CardListAdapter(
    private val context: Context,
    private val cardList: ArrayList<CardsData>,
    private val cardListFragment: CardListFragment,
    private val checkoutViewModel: CheckoutViewModel
) : RecyclerView.Adapter<CardListAdapter.CardListViewHolder>() {

    /**
     * Position of the selected row, where -1 means none, so on the first bind every row hides its
     * CVV field.
     */
    private var cardDefaultSelected = -1

    /**
     * Sends a metodoPago analytics event for card deletion with the cart total, order id and
     * parsed SKU list, and sends nothing while the view model holds no cart.
     */
    private fun deleteCardTag(){
        val mBundle = Bundle()
        val dataCart = checkoutViewModel.cart.value
        if (dataCart != null) {
            mBundle.putString(
                "nav_ruta",
                "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta"
            )
            mBundle.putString("nav_tipoevento", "i")
            mBundle.putString("carrito_monto", dataCart.saleResume.total)
            mBundle.putString("carrito_id", dataCart.orderId)
            mBundle.putString("prod_orden_lista", cardListFragment.skuParsedData)
            mBundle.putString(
                "interaccion_nombre",
                "Eliminar tarjeta"
            )
            cardListFragment.analyticsViewModel.sendToFirebase(
                event = "metodoPago",
                mBundle
            )
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only Visa and MasterCard set an icon, so for any other brand a recycled row keeps the icon
     * and description it showed before.
     */
    private fun setIconCard(data: CardsData, holder: CardListViewHolder) {

        if (data.cardBrand == "Visa") {
            holder.cardTypeImage.contentDescription = context.getString(R.string.card_list_type_visa)
            holder.cardTypeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_visa_vault
                )
            )
        }
        if (data.cardBrand == "MasterCard") {
            holder.cardTypeImage.contentDescription =
                context.getString(R.string.card_list_type_mc)
            holder.cardTypeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mastercard_vault
                )
            )
        }
    }

    /**
     * Takes the position stored in the radio's tag at bind time as the new selection, shows the
     * CVV input and tooltip, and resets the shared CVV so text typed for another card is not kept.
     */
    private fun setViewItemSelected(holder: CardListViewHolder) {
        cardDefaultSelected = holder.cardRadio.tag as Int
        holder.cardRadio.isChecked = true
        holder.cvvEditText.clearFocus()
        holder.cvvInputLayout.visibility = View.VISIBLE
        holder.tooltipCardButton.visibility = View.VISIBLE
        checkoutViewModel.cvvCardList = ""
        checkoutViewModel.cardSelected = holder.layoutPosition
    }

    override fun getItemCount(): Int = cardList.size

    /**
     * A trimmed CVV of one or two characters is an error: the tooltip is hidden, the error is
     * shown and the shared CVV is cleared. Empty text, or three or more characters, clears the
     * error and stores the untrimmed holder text, so an empty field stores an empty string.
     */
    fun isCVVValid(
        cvvEditText: EditText,
        cvvInputLayout: TextInputLayout,
        tooltipCvvCard: ImageButton,
        tooltip: Tooltip,
        holder: CardListViewHolder
    ) {
        if (cvvEditText.text != null) {
            if (cvvEditText.text.toString()
                    .trim().isNotEmpty() && cvvEditText.text.toString().trim().count() < 3
            ) {
                tooltipCvvCard.visibility = View.GONE
                tooltip.dismiss()
                cvvInputLayout.setError(context.getString(R.string.card_cvv_error_hint))
                cvvInputLayout.isErrorEnabled = true
                checkoutViewModel.cvvCardList = ""
            } else {
                tooltipCvvCard.visibility = View.VISIBLE
                cvvInputLayout.error = null
                cvvInputLayout.isErrorEnabled = false
                checkoutViewModel.cvvCardList = holder.cvvEditText.text.toString()
            }
        }
    }

    override fun onBindViewHolder(holder: CardListViewHolder, position: Int) {

        val data: CardsData = cardList[position]
        setIconCard(data, holder)
        holder.cvvEditText.isFocusableInTouchMode = true
        holder.expirationText.text = context.getString(
            R.string.card_expiration,
            "${data.expirationMonth}/${data.expirationYear}"
        )
        holder.fullCardNumber.text = context.getString(R.string.card_number, data.lastFour)
        // A new tooltip is built on every bind, so the click listener and watcher below capture
        // the one for this binding.
        val tooltip: Tooltip = Tooltip.Builder(holder.tooltipCardButton)
            .setText(context.getString(R.string.tooltip_message_cvv))
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue))
            .setTextColor(ContextCompat.getColor(context, R.color.white))
            .setCornerRadius(6f).setTextSize(4f)
            .setArrowHeight(40f)
            .setArrowWidth(13f)
            .build()


        // The previous binding's watcher is removed before the text is cleared below, so clearing
        // does not run validation and a recycled view never holds two watchers.
        holder.cvvWatcher?.let { holder.cvvEditText.removeTextChangedListener(it) }
        // The tag records the position at bind time, and setViewItemSelected reads it back as the
        // selected index.
        holder.cardRadio.tag = holder.layoutPosition
        // Rows other than the selected one lose any typed CVV and hide the input, while the
        // selected row keeps its input visible.
        if( cardDefaultSelected != holder.layoutPosition ){
            holder.cvvEditText.text?.clear()
            holder.cardRadio.isChecked = false
            holder.cvvInputLayout.visibility = View.GONE
            holder.tooltipCardButton.visibility = View.GONE
        } else {
            holder.cardRadio.isChecked = true
            holder.cvvInputLayout.visibility = View.VISIBLE
            holder.tooltipCardButton.visibility = View.VISIBLE
        }


        holder.cardItem.setOnClickListener {
            setViewItemSelected(holder)
            // Rebinding every row is what hides the CVV field on the previously selected row.
            notifyDataSetChanged()
        }

        holder.cardRadio.setOnClickListener {
            setViewItemSelected(holder)
            notifyDataSetChanged()
        }

        holder.tooltipCardButton.setOnClickListener {
            if (tooltip.isShowing()) {
                tooltip.dismiss()
            } else {
                tooltip.show()
            }
        }

        holder.deleteCardButton.setOnClickListener {
            deleteCardTag()
            // The position captured when this row was bound is stored before the fragment shows
            // its delete alert.
            checkoutViewModel.cardDeleteSelected = position
            cardListFragment.showAlertDeleteCard()
        }

        // A fresh watcher is made per bind and kept on the holder so the next bind can remove it.
        holder.cvvWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                isCVVValid(
                    holder.cvvEditText,
                    holder.cvvInputLayout,
                    holder.tooltipCardButton,
                    tooltip,
                    holder
                )
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }
        holder.cvvEditText.addTextChangedListener(holder.cvvWatcher)

        // Done on the keyboard starts the Visa payment and then hides the keyboard, while any
        // other action returns false so default handling applies.
        holder.cvvEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    cardListFragment.initVisaPayment()
                    hideKeyboard(holder.cvvEditText)
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardListViewHolder {
        val cardView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_card_list_item, parent, false)
        return CardListViewHolder(cardView)
    }

    /**
     * Looks up each row's views once at creation so later binds reuse them.
     */
    class CardListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fullCardNumber: TextView = view.findViewById(R.id.fullCardNumber)
        val expirationText: TextView = view.findViewById(R.id.expirationDate)
        val deleteCardButton: TextView = view.findViewById(R.id.deleteCardButton)
        val cvvInputLayout: TextInputLayout = view.findViewById(R.id.cvvInputLayout)
        val cvvEditText: TextInputEditText = view.findViewById(R.id.cvvEditText)
        val cardTypeImage: ImageView = view.findViewById(R.id.cardTypeImage)
        val tooltipCardButton: ImageButton = view.findViewById(R.id.tooltipCardButton)
        val cardRadio: RadioButton = view.findViewById(R.id.cardRadio)
        val cardItem: MaterialCardView = view.findViewById(R.id.cardItem)
        /**
         * The watcher added by the most recent bind, or null before the first bind.
         */
        var cvvWatcher: TextWatcher? = null
    }
}
