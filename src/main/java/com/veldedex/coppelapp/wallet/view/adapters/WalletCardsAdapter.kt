/*
 * Shows the wallet's cards in a RecyclerView and opens a movements screen for the card that is
 * tapped. Cards enter through addCard, which drops duplicates by account and keeps the list sorted
 * by type code. onBindViewHolder then fills each ViewHolder with its label, balance, a
 * Glide-loaded image and a background color picked from that code. A tap writes the whole list,
 * the position, the balance and the account to preferences through Helpers. It also passes the
 * card's fields, plus clientNumber and bankKey, to WalletMovementsActivity as intent extras.
 */
package com.veldedex.coppelapp.wallet.view.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.wallet.model.WalletCardDTO
import com.veldedex.coppelapp.wallet.view.activity.WalletMovementsActivity
import com.google.gson.Gson

class WalletCardsAdapter(private val context: Context) : RecyclerView.Adapter<WalletCardsAdapter.ViewHolder>() {

    /**
     * Holds the cards in display order; onBindViewHolder indexes it by position, and the click
     * handler serializes all of it.
     */
    var cards: MutableList<WalletCardDTO> = ArrayList()
    private var clientNumber = ""
    private var bankKey = ""

    /**
     * Matches the type code as text against the companion constants; a code that matches none of
     * them sets no color.
     */
    private fun setBackgroundCardColor(sIdTipoTarjeta: String, holder: ViewHolder) {
        when (sIdTipoTarjeta) {
            STORE_CARD -> holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.AZULVeldedex))
            DEBIT_CARD -> holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.card_debito))
            CREDIT_CARD -> holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.card_credito))
            RETIREMENT_SAVINGS_CARD -> holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.card_afore))
        }
    }

    private fun setCardImage(cardDto: WalletCardDTO, holder: ViewHolder) {
        Glide.with(context).load(cardDto.src_tarjeta).into(holder.cardImage)
    }

    private fun setCardInfo(cardDto: WalletCardDTO, holder: ViewHolder) {
        holder.dateText.text = context.getString(R.string.only_last_seven_days)
        holder.cardTypeText.text = cardDto.tipoTarjeta
        holder.cardBalanceText.text = cardDto.saldoTarjeta
    }

    // Adds the card unless one with the same trimmed account is listed, then sorts by card type
    fun addCard(item: WalletCardDTO) {
        var alreadyInList = false
        cards.forEach {
            // Trimming drops leading and trailing characters up to and including the space, so "
            // 0012 " and "0012" count as the same account. On a match the card already listed is
            // kept and the new one is ignored.
            if (item.cuenta.trim { it <= ' ' } == it.cuenta.trim { it <= ' ' }) {
                alreadyInList = true
            }
        }
        if (!alreadyInList) {
            cards.add(item)
            notifyDataSetChanged()
            // Compares type codes as strings, so cards with types 4, 1 and 3 end up in the order
            // 1, 3, 4.
            cards.sortWith(Comparator { o1: WalletCardDTO, o2: WalletCardDTO -> o1.nTipoTarjeta.toString().compareTo(o2.nTipoTarjeta.toString()) })
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        setCardInfo(card, holder)
        setCardImage(card, holder)
        setBackgroundCardColor(card.nTipoTarjeta.toString(), holder)
        // The position is captured when the row is bound, so "page" stores that index as text; for
        // example, 2 becomes "2".
        holder.cardDetail.setOnClickListener {
            // Serializes the list as it stands at the moment of the tap, not as it was when the
            // row was bound.
            Helpers.setPrefe("lstTarjetasWallet", Gson().toJson(cards))
            Helpers.setPrefe("page", "" + position)
            Helpers.setPrefe("saldo", card.saldoTarjeta)
            Helpers.setPrefe("cuenta", card.cuenta)
            val intent = Intent(context, WalletMovementsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("cuenta", card.cuenta)
            bundle.putString("nTipoTarjeta", card.nTipoTarjeta.toString())
            bundle.putString("numeroClienteBancoppel", clientNumber)
            bundle.putString("bancoppelKey", bankKey)
            bundle.putString("saldoTarjeta", card.saldoTarjeta)
            bundle.putString("dataTarjeta", card.data)
            bundle.putString("src_tarjeta", card.src_tarjeta.toString())
            // The e-commerce profile is sent as a JSON string under the key "perfilEccomerce".
            bundle.putString("perfilEccomerce", Gson().toJson(card.perfilEcommerce))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tarjeta_wallet_mini, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var cardImage: ImageView
        var cardTypeText: TextView
        var cardBalanceText: TextView
        var dateText: TextView
        var cardDetail: CardView
        var cardContainer: LinearLayout

        /**
         * Looks up each child view once per inflated row, so later bindings reuse the same
         * references.
         */
        init {
            cardImage = v.findViewById(R.id.img_tarjeta)
            cardTypeText = v.findViewById(R.id.lvl_tipoTarjeta)
            cardBalanceText = v.findViewById(R.id.lvl_saldoTarjeta)
            dateText = v.findViewById(R.id.lvl_dias)
            cardDetail = v.findViewById(R.id.card_detalle)
            cardContainer = v.findViewById(R.id.bg_card)
        }
    }

    companion object {
        /**
         * Type codes are kept as strings because they are compared against
         * nTipoTarjeta.toString().
         */
        private const val STORE_CARD = "1"
        private const val DEBIT_CARD = "3"
        private const val CREDIT_CARD = "4"
        private const val RETIREMENT_SAVINGS_CARD = "5"
    }
}
