/*
 * Shows saved addresses as cards, each with a nickname, a one-line address and an edit button. The
 * edit button reports the address id, false and the row position through onClick. Each card's
 * radio button is display-only. Its checked state comes from the item's selected flag, unless
 * markContactRadioButton has named that address; then the next bind of the matching row checks it
 * once and clears the request. Only the first row shows the primary label.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.domain.model.ContactData

class ContactItemsAdapter(var dataContact: List<ContactData>, val onClick: (id: String, isAdding: Boolean, index: Int) -> Unit): RecyclerView.Adapter<ContactItemsAdapter.ContactItemsViewHolder>() {
    /**
     * Holds an address id requested by markContactRadioButton; it is reset as soon as a row with a
     * matching addressId is bound.
     */
    var contactIdSelected = ""
    override fun getItemCount(): Int = dataContact.size

    /**
     * Rebinds every row so the card whose addressId equals contactId is checked on its next bind.
     */
    fun markContactRadioButton(contactId: String) {
        contactIdSelected = contactId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactItemsViewHolder, position: Int) {
        val data = dataContact[position]
        // The else branch hides the label again on recycled holders that were last bound at
        // position 0.
        if (position == 0) {
            holder.primaryTxt?.visibility = View.VISIBLE
        } else {
            holder.primaryTxt?.visibility = View.GONE
        }
        holder.lvl_domicilio?.text = data.nickName
        // Joins street, exterior number, neighborhood, city and state with single spaces, removing
        // every "@" from the last three; for example, neighborhood "Centro@" appears as "Centro".
        holder.lvl_direccion?.text = String.format("%s %s %s %s %s", data.street, data.numExt, data.neighborhood.replace("@",""), data.cityName.replace("@",""), data.stateName.replace("@","") )
        // The listener keeps this bind's addressId and position, and isAdding is always false from
        // this button.
        holder.lvl_editar?.setOnClickListener {
            onClick.invoke(data.addressId, false, position)
        }
        // Clearing the id after a match makes the request one-shot, so later rebinds of this row
        // fall back to data.selected.
        if (contactIdSelected == data.addressId) {
            holder.addressRadioBtn.isChecked = true
            contactIdSelected = ""
        } else {
            holder.addressRadioBtn.isChecked = data.selected
        }
        // Taps on the radio itself do nothing; its state changes only through
        // markContactRadioButton or the data.
        holder.addressRadioBtn.isClickable = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemsViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.address_card, parent, false)
        return ContactItemsViewHolder(holder)
    }

    class ContactItemsViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val lvl_domicilio: TextView? = item.findViewById(R.id.addressName)
        val lvl_direccion: TextView? = item.findViewById(R.id.addressDescription)
        val lvl_editar: Button? = item.findViewById(R.id.editAddressButton)
        val addressRadioBtn: RadioButton = item.findViewById(R.id.addressRadioBtn)
        var nameReceiveOrderLayout: LinearLayout? = item.findViewById(R.id.nameReceiveOrderLayout)
        var nameReceiveOrderTxt: TextView? = item.findViewById(R.id.nameReceiveOrderTxt)
        var primaryTxt: TextView? = item.findViewById(R.id.nickNameExample)
    }
}
