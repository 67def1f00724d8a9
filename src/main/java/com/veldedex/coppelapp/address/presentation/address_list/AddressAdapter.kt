package com.veldedex.coppelapp.address.presentation.address_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.DeletePersonContact
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.toDeletePersonContact
import com.veldedex.coppelapp.address.toFindPersonContactById
import com.veldedex.coppelapp.extension.toCapitalize
import app.ui.binding.AddressItemBinding

/**
 * Address Adapter. Encapsulates the Address Item generation
 * Callbacks are handled by the implementor
 */
class AddressAdapter(
    val showRadioButtons: Boolean
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
    //List
    private val addressList = mutableListOf<ContactData>()

    //Listener to handle delete address option
    var onDeleteAddressClickListener: ((DeletePersonContact) -> Unit)? = null

    //Listener to handle edit address option
    var onEditAddressClickListener: ((FindPersonContactById, Boolean) -> Unit)? = null

    //Listener to handle select address option
    var onSelectAddressClickListener: ((ContactData) -> Unit)? = null

    override fun getItemCount() = addressList.size

    /**
     * Without replaceList the new items are appended, so submitting the same data twice shows
     * every address twice. Pass true to refresh. Every call rebinds all rows.
     */
    fun submitList(addressListObtained: List<ContactData>, replaceList: Boolean = false) {
        if (replaceList)
            addressList.clear()
        addressList.addAll(addressListObtained)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) = holder.bindAddress(
        address = addressList[position]
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.address_card, parent, false)
    )

    /**
     * ViewHolder for the Address screen.
     *
     * @property v the View to be used
     */
    inner class AddressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        // Get the binding reference
        private val addressCardBinding = AddressItemBinding.bind(v)

        fun bindAddress(address: ContactData) {
            // Set the address name
            addressCardBinding.addressName.text = address.nickName

            // An external number of "0" is shown as "SN". Any other value, including an empty one,
            // is printed as given.
            val externalNumber = if (address.numExt == "0") "SN" else address.numExt
            // The five parts are joined with single spaces. "@" is removed from the neighborhood,
            // city and state before they are capitalized.
            addressCardBinding.addressDescription.text = String.format(
                "%s %s %s %s %s",
                address.street,
                externalNumber,
                address.neighborhood.replace("@", "").toCapitalize(),
                address.cityName.replace("@", "").toCapitalize(),
                address.stateName.replace("@", "").toCapitalize()
            )

            //Conditions to show or hide principal option and delete option
            if (address.primary) {
                // A primary address cannot be deleted from its card: the delete button is hidden
                // and the principal label is shown instead.
                addressCardBinding.deleteAddressButton.visibility = View.GONE
                addressCardBinding.principalText.visibility = View.VISIBLE
            } else {
                addressCardBinding.deleteAddressButton.visibility = View.VISIBLE
                addressCardBinding.principalText.visibility = View.GONE
            }

            //Show or hide radio button depending on the flag
            if (!showRadioButtons)
                // showRadioButtons is fixed for the adapter's life, so hiding the button without
                // ever restoring it stays consistent across recycled holders.
                addressCardBinding.addressRadioButton.visibility = View.GONE

            //Show incomplete address representation
            if (address.valid == 0) addressCardBinding.incompleteAddressRibbon.visibility = View.VISIBLE
            else addressCardBinding.incompleteAddressRibbon.visibility = View.GONE


            // Set click listener for radio buttons and select the chosen address
            addressCardBinding.addressRadioButton.setOnClickListener {
                onSelectAddressClickListener?.invoke(address)
                // The radio button is cleared right after the listener runs, so the card never
                // stays checked. Any selection state is up to the listener.
                addressCardBinding.addressRadioButton.isChecked = false
                addressCardBinding.addressRadioButton.isSelected = false
            }

            //Set clickListener for the editButton
            addressCardBinding.editAddressButton.setOnClickListener {
                // The flag is true only when valid is exactly 1. Any other value, including 0 for
                // incomplete addresses, passes false.
                onEditAddressClickListener?.invoke(
                    address.toFindPersonContactById(),
                    address.valid == 1
                )
            }

            //Set clickListener for the deleteButton
            addressCardBinding.deleteAddressButton.setOnClickListener {
                // The button stays disabled only while the listener call runs and is enabled again
                // as soon as it returns.
                it.isEnabled = false
                onDeleteAddressClickListener?.invoke(address.toDeletePersonContact())
                it.isEnabled = true
            }
        }
    }
}
