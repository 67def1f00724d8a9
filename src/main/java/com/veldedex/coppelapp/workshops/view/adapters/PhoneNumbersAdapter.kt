/*
 * Shows the numbers split out of one phone entry as tappable text items, and a tap asks
 * IntentUtils to call that number. Every item except the last gets a leading comma and space.
 */
package com.veldedex.coppelapp.workshops.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhoneNumberItemBinding
import com.veldedex.coppelapp.commons.IntentUtils

class PhoneNumbersAdapter : ListAdapter<String, PhoneNumbersAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            PhoneNumberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val phoneNumber = getItem(position)
        // For ["a","b","c"] this gives ", a", ", b" and "c"; the reversed horizontal layout set in
        // PhonesAdapters puts position 0 at the end, so a left-to-right row reads "c, b, a".
        if (position < currentList.size - 1) {
            holder.binding.phoneNumberText.text = ", " + phoneNumber
        } else {
            holder.binding.phoneNumberText.text = phoneNumber

        }

        holder.binding.phoneNumberText.setOnClickListener {
            IntentUtils.intentCall(holder.binding.phoneNumberText.context, phoneNumber)
        }

    }

    class ViewHolder(val binding: PhoneNumberItemBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Items are plain strings, so both checks are string equality, and duplicate numbers count as
     * the same item when diffing.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    }

}
