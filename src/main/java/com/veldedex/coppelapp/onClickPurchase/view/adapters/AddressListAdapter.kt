/*
 * Shows contact addresses as rows, each with a radio button, the formatted address and an edit
 * button. Tapping a row selects it only when every required field is filled. A selected row
 * becomes the single selected contact, and its id and JSON are stored through Helpers.setPrefe.
 * Both the row tap and the edit button report back through onClick. State is shared between each
 * contact's selected flag and the pending id set by checkRadioButton.
 */
package com.veldedex.coppelapp.onClickPurchase.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity

class AddressListAdapter(
    var onClickPurchaseActivity: OnClickPurchaseActivity,
    var context: Context,
    var dataContact: List<ContactData>,
    val onClick: (idAddress: String, isSelected: Boolean, idx: Int) -> Unit
) : RecyclerView.Adapter<AddressListAdapter.AddressListAdapterViewHolder>() {
    /**
     * Holds the pending id set by checkRadioButton until the matching row binds.
     */
    var contactIdSelected: String = ""

    fun checkRadioButton(contactId: String) {
        contactIdSelected = contactId
        // Rebinds every row so that the matching row sees the new pending id.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataContact.size
    }

    override fun onBindViewHolder(holder: AddressListAdapterViewHolder, position: Int) {
        val data = dataContact[position]
        holder.run {
            selectAddressRadioButton.text = data.nickName
            // Joins five parts with spaces and removes '@' only from neighborhood, city and state;
            // for example, street "Juarez", number "12" and neighborhood "@Centro" start the text
            // "Juarez 12 Centro".
            addressText.text = String.format("%s %s %s %s %s",
                data.street,
                data.numExt,
                data.neighborhood.replace("@", ""),
                data.cityName.replace("@", ""),
                data.stateName.replace("@", ""))
            editAddressButton.setOnClickListener{
                onClickPurchaseActivity.backPressedQuickBuyTags(context.getString(R.string.tag_navigation), context.getString(R.string.tag_purchase_delivery_edit))
                    // The edit button passes the row's address id with isSelected false.
                    onClick(data.addressId, false, position)
            }
            containerItemAddressLayout.setOnClickListener {
                // All nine fields must be non-empty; otherwise onClick gets an empty id and false,
                // and no flag or preference changes.
                if(data.phone1.isNotEmpty() && data.nickName.isNotEmpty() && data.street.isNotEmpty() && data.numExt.isNotEmpty() && data.zipCode.isNotEmpty() && data.stateId.isNotEmpty() && data.cityId.isNotEmpty() && data.referencias.isNotEmpty() && data.neighborhoodId.isNotEmpty()) {
                    if (dataContact.isNotEmpty()) {
                        // Every flag is cleared first, so only the tapped contact stays selected.
                        for (i in dataContact) {
                            i.selected = false
                        }
                    }
                    data.selected = true
                    Helpers.setPrefe("addressId", data.addressId)
                    Helpers.setPrefe("direccion_compra", Helpers.gson.toJson(data))
                    Log.d("direccion_compra", Helpers.gson.toJson(data))
                    onClick(data.addressId, true, position)
                    // Redraws all rows so that the previously checked button is unchecked.
                    notifyDataSetChanged()
                }else{
                    onClick("", false, position)
                }
            }
            // A contact requested through checkRadioButton is checked once, then the request is cleared
            if (data.addressId==contactIdSelected) {
                this.selectAddressRadioButton.isChecked = true
                contactIdSelected = ""
            } else {
                // Recycled holders are always reset from the contact's own flag.
                this.selectAddressRadioButton.isChecked = data.selected
            }
            // Selection changes only through the row click handler, never by tapping the button
            // itself.
            selectAddressRadioButton.isClickable = false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressListAdapterViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_address, parent, false)
        return AddressListAdapterViewHolder(v)
    }

    /**
     * Looks up the row's views once per inflated layout_item_address.
     */
    class AddressListAdapterViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val containerItemAddressLayout: ConstraintLayout = item.findViewById(R.id.containerItemAddressLayout)
        val selectAddressRadioButton: RadioButton = item.findViewById(R.id.selectAddressRadioButton)
        val addressText: TextView = item.findViewById(R.id.addressText)
        var editAddressButton: LinearLayout = item.findViewById(R.id.editAddressButton)
    }
}
