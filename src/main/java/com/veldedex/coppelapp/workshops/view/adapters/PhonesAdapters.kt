/*
 * Lists phone entries in one of two modes chosen by isCallModal. In call-modal mode each entry
 * shows as a single line, and a tap on the row dials it. Otherwise the row shows a title and hands
 * the entry to a nested PhoneNumbersAdapter, which splits it on commas into separate tappable
 * numbers.
 */
package com.veldedex.coppelapp.workshops.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhonesLayoutBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils

class PhonesAdapters(
    private var listPhones: ArrayList<String>,
    var isCallModal: Boolean = false
) : RecyclerView.Adapter<PhonesAdapters.PhonesViewHolder>() {

    /**
     * Holds only the adapter made by the latest showPhoneNumbers call; each bind replaces it.
     */
    private lateinit var phoneNumbersAdapters: PhoneNumbersAdapter

    override fun getItemCount(): Int = listPhones.size

    override fun onBindViewHolder(holder: PhonesViewHolder, position: Int) {
        val phoneNumber = listPhones[position]
        val context = holder.binding.phoneText.context
        if (isCallModal) {
            holder.binding.apply {
                phoneTitleText.visibility = View.GONE
                phoneText.visibility = View.GONE
                callPhoneTextView.visibility = View.VISIBLE
                viewSeparator.visibility = View.VISIBLE
                callPhoneTextView.text = phoneNumber
                phoneLayout.isClickable = true

            }
        } else {
            holder.binding.phoneLayout.isClickable = false
            holder.binding.apply {
                // Only the first entry gets the singular title; every later entry uses the plural
                // one.
                phoneTitleText.text = context.resources.getString(
                    if (position == 0) R.string.phone else R.string.phones
                )

                phoneText.text = phoneNumber
                showPhoneNumbers(holder.binding, phoneNumber)
            }
        }

        // The listener is set in both modes but reads isCallModal at tap time, so it dials only in
        // call-modal mode.
        holder.binding.phoneLayout.setOnClickListener {
            if (isCallModal) IntentUtils.intentCall(context, phoneNumber)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PhonesViewHolder(PhonesLayoutBinding.inflate(layoutInflater, parent, false))
    }

    inner class PhonesViewHolder(val binding: PhonesLayoutBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    private fun showPhoneNumbers(binding: PhonesLayoutBinding, phoneNumber: String) {
        phoneNumbersAdapters = PhoneNumbersAdapter()
        binding.apply {
            phoneText.visibility = View.GONE
            recyclerPhoneNumbers.visibility = View.VISIBLE
            recyclerPhoneNumbers.layoutManager =
                LinearLayoutManager(recyclerPhoneNumbers.context, LinearLayoutManager.HORIZONTAL, true)

            recyclerPhoneNumbers.adapter = phoneNumbersAdapters
            // "a,b" becomes ["a","b"], an entry with no comma becomes one item, and spaces around
            // commas are kept.
            phoneNumbersAdapters.submitList(phoneNumber.split(",").toList())
        }
    }
}
