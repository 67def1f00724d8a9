/*
 * Backs a text-filtered dropdown of DropDownData entries. The adapter holds the full `items` list
 * and a separate `filtered` list. The Filter rebuilds `filtered` from `items` by case-insensitive
 * substring match on viewText, and getCount, getItem and getView read only `filtered`. Exact-text
 * lookups search the full list, so they do not depend on the current filter.
 */
package com.veldedex.coppelapp.address.presentation.address_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.domain.model.DropDownData
import java.util.Locale

/**
 * Custom adapter for the Search DropDownAdapter filtering
 */
class DropDownAdapter(
    private val c: Context,
    @LayoutRes
    private val resource: Int,
    private val items: List<DropDownData>
) : ArrayAdapter<DropDownData>(c, resource, items)  {

    /**
     * Starts empty, so getCount is 0 and nothing is shown until the filter has published results
     * once.
     */
    var filtered: List<DropDownData> = ArrayList()

    override fun getCount() = filtered.size

    override fun getFilter() : Filter {

        return object : Filter() {

            // Automatically invoked when user is typing
            override fun performFiltering(sequence: CharSequence?): FilterResults {

                val filterSequence = sequence?.toString()?.lowercase(Locale.getDefault())
                val result = FilterResults()

                // Updating the filtered list with the entered filter
                val filteredItems = if (filterSequence.isNullOrEmpty()) {
                    // A null or empty query restores every item. Otherwise, for example, typing
                    // "Nor" becomes "nor" and matches an entry whose viewText is "Norte".
                    items
                } else {
                    items.filter {
                        it.viewText
                            .lowercase(Locale.getDefault())
                            .contains(filterSequence)
                    }
                }

                result.values = filteredItems
                return result
            }

            // Invoked on the UI thread
            override fun publishResults(sequence: CharSequence?, results: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                filtered = results.values as ArrayList<DropDownData>
                // A non-empty result refreshes the list; an empty one invalidates it.
                if (filtered.isNotEmpty())
                    notifyDataSetChanged()
                else
                    notifyDataSetInvalidated()
            }

            // Just a helper function which returns the string to display
            override fun convertResultToString(result: Any) = (result as DropDownData).viewText
        }
    }

    /**
     * Positions index the filtered list, not the full items list.
     */
    override fun getItem(position: Int) = filtered[position]

    // Exposing an original list to the outer class to easily validate the display item
    fun isValidItem(item: String) = getItemByText(item) != null

    /**
     * Needs a whole-string match ignoring case, not a substring. It returns the first match, or
     * null if none, which isValidItem turns into false.
     */
    fun getItemByText(item: String) = items.find {
        it.viewText
            .lowercase(Locale.getDefault()) == item.lowercase(Locale.getDefault())
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater
            .from(c)
            .inflate(resource, parent, false)

        val addressName = view.findViewById<TextView>(R.id.addressName)

        // getOrNull shows blank text rather than throwing when the position lies past the filtered
        // list.
        addressName.text = filtered.getOrNull(position)?.viewText ?: ""

        return view
    }
}
