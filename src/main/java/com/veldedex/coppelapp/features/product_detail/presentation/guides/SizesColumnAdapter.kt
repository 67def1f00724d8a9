/*
 * Shows a size guide as a vertical list of rows, where each row is a horizontal list of cells
 * built by a SizesRowAdapter, and the first row is styled as a header. A row can be picked through
 * its radio button or through the OnUpdateRowEvents callback given to its inner adapter. Both
 * paths set selectedPosition, mark only that item checked, send it to onSelectRowSize and then
 * rebind every row so the styling is redrawn.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SizeRowBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.RowSizeItem

class SizesColumnAdapter(
    private val rowSizeItemList: ArrayList<RowSizeItem> = arrayListOf(),
    private val isInches: Boolean,
    private val onSelectRowSize: OnSelectRowSizeEvents
) : RecyclerView.Adapter<SizesColumnAdapter.SizeColumnsViewHolder>() {

    /**
     * Adapter position of the chosen row, where -1 means none is chosen yet. Until then, only
     * items whose isChecked is already true show as selected.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int = rowSizeItemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeColumnsViewHolder =
        SizeColumnsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_size_row, parent, false)
        )

    override fun onBindViewHolder(holder: SizeColumnsViewHolder, position: Int){
        // Reset on every bind because holders are recycled; setRowTypeAttributes may then force it
        // back to checked.
        holder.binding.radioButton.isChecked = selectedPosition == position

        holder.binding.radioButton.setOnClickListener {
            selectedPosition = holder.absoluteAdapterPosition
            updateSelectedItems(holder.binding, holder)
        }

        setRowTypeAttributes(holder.binding, position)
        initRowAdapter(holder.binding, holder)
    }

    /**
     * Replaces the row's inner adapter and horizontal layout manager on every bind. It passes
     * isInches through, along with a callback that picks this row from inside its cells.
     */
    private fun initRowAdapter(binding: SizeRowBinding, holder: SizeColumnsViewHolder) {
        val rowSizeItem = rowSizeItemList[holder.absoluteAdapterPosition]
        val isHeader = holder.absoluteAdapterPosition == 0
        val onUpdateRowEvents = object : OnUpdateRowEvents {
            override fun onUpdateRow() {
                selectedPosition = holder.absoluteAdapterPosition
                updateSelectedItems(binding, holder)
            }
        }
        binding.recyclerView.adapter = SizesRowAdapter(rowSizeItem, isHeader, isInches, onUpdateRowEvents)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setHasFixedSize(true)
        // Keeps the inner list from taking part in nested scrolling with the outer list.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * The order of cases matters: position 0 is always a header, even if selected, and a selected
     * or checked row shows as selected even when it is unavailable. Each branch sets both the
     * background and the radio visibility, so recycled views carry nothing over.
     */
    private fun setRowTypeAttributes(binding: SizeRowBinding, position: Int) {
        when {
            position == 0 -> {
                setHeaderRowAttributes(binding)
            }
            selectedPosition == position || rowSizeItemList[position].isChecked -> {
                setSelectedRowAttributes(binding)
            }
            !rowSizeItemList[position].isAvailable -> {
                setUnavailableRowAttributes(binding)
            }
            else -> {
                setAvailableRowAttributes(binding)
            }
        }
    }

    private fun setHeaderRowAttributes(binding: SizeRowBinding) {
        binding.radioButton.visibility = View.INVISIBLE
        binding.container.setBackgroundColor(
            ContextCompat.getColor(binding.container.context, R.color.colorCharacteristicsBackground)
        )
    }

    private fun setAvailableRowAttributes(binding: SizeRowBinding) {
        binding.container.setBackgroundColor(
            ContextCompat.getColor(binding.container.context, R.color.white)
        )

        binding.radioButton.visibility = View.VISIBLE
    }

    private fun setUnavailableRowAttributes(binding: SizeRowBinding) {
        binding.radioButton.visibility = View.INVISIBLE
        binding.container.setBackgroundColor(
            ContextCompat.getColor(binding.container.context, R.color.coloBackgroundLoginGuest)
        )
    }

    private fun setSelectedRowAttributes(binding: SizeRowBinding) {
        binding.container.setBackgroundColor(
            ContextCompat.getColor(binding.container.context, R.color.white)
        )

        binding.radioButton.visibility = View.VISIBLE
        binding.radioButton.isChecked = true
    }

    /**
     * Example: with a header and three sizes, tapping row 2 sets selectedPosition to 2, leaves
     * only item 2 checked, sends item 2 to the listener and redraws rows 0 to 3 with row 2
     * selected.
     */
    private fun updateSelectedItems(binding: SizeRowBinding, holder: SizeColumnsViewHolder) {
        if(selectedPosition == holder.absoluteAdapterPosition){
            binding.radioButton.isChecked = true
            updateSelectedItems(holder.absoluteAdapterPosition)
            onSelectRowSize.onSelectRowSize(rowSizeItemList[holder.absoluteAdapterPosition])
        }

        // Rebinds every row, which also rebuilds each row's inner adapter.
        notifyDataSetChanged()
    }

    /**
     * Leaves at most one item checked: the one at position, or none if position is outside the
     * list.
     */
    private fun updateSelectedItems(position: Int) {
        for (i in 0 until rowSizeItemList.size) {
            rowSizeItemList[i].isChecked = i == position
        }
    }

    class SizeColumnsViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private var _binding: SizeRowBinding? = null
        /**
         * Non-null after init, which binds the view once per holder.
         */
        val binding get() = _binding!!

        init {
            _binding = SizeRowBinding.bind(view)
        }
    }

}
