/*
 * Shows wallet cards in a RecyclerView and binds each card's text, its Glide-loaded image and its
 * stripe color. Cards enter the list only through addCard. That method drops any card whose
 * account matches one already in the list, then keeps the list ordered by the string form of
 * cartTypeNumber.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.walletnew.domain.model.WalletCardDTO
import app.ui.binding.WalletCardItemBinding

class WalletCardsAdapter(val context: Context): RecyclerView.Adapter<WalletCardsAdapter.WalletCardsViewHolder>() {

    var cards = mutableListOf<WalletCardDTO>()

    class WalletCardsViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val binding: WalletCardItemBinding = WalletCardItemBinding.bind(v)
    }

    /**
     * Only card type "1" sets the stripe, which becomes yellow. Any other value leaves the stripe
     * as it already is.
     */
    private fun setBackgroundCardColor(cardType: String, holder: WalletCardsViewHolder){
        when(cardType){
            "1"->{
                holder.binding.leftStripeCard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow))
            }
        }
    }

    private fun setCardImage(dto: WalletCardDTO, holder: WalletCardsViewHolder){
        Glide
            .with(context)
            .load(dto.srcCard)
            .into(holder.binding.cardImage)
    }

    private fun setCardInfo(dto: WalletCardDTO, holder: WalletCardsViewHolder){
        holder.binding.dateText.text = context.getString(R.string.only_last_seven_days)
        holder.binding.cardTypeText.text = dto.cardType
        holder.binding.cardBalanceText.text = dto.cardBalance
    }

    /**
     * Returns true when both accounts are equal after trimming whitespace and control characters
     * from both ends, so " 123" and "123\n" match.
     */
    private fun validateCard(newCard: WalletCardDTO, card: WalletCardDTO): Boolean{
        return newCard.account.trim { it <= ' ' } == card.account.trim { it <= ' ' }
    }

    /**
     * A card is added only if no existing card has the same trimmed account. A duplicate is
     * ignored and triggers no refresh.
     */
    fun addCard(item: WalletCardDTO){
        var validation = false
        cards.forEach { card ->
            if (validateCard(item, card)) validation = true
        }
        if(!validation){
            cards.add(item)
            notifyDataSetChanged()
            // The sort compares strings, so a type number of 10 comes before 2.
            cards.sortBy { card -> card.cartTypeNumber.toString() }
        }
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: WalletCardsViewHolder, position: Int) {
        val card = cards[position]
        setCardInfo(card, holder)
        setCardImage(card, holder)
        setBackgroundCardColor(card.cartTypeNumber.toString(),holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletCardsViewHolder = WalletCardsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_credit,parent,false))


}
