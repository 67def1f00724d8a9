/*
 * Shows one row of the size table as a list of cells, one per SizeItem of the given RowSizeItem.
 * Each cell shows the inch or centimeter value depending on isInches, and values that are too long
 * are split onto two lines. Cells are styled as header, as selected, or by availability, in that
 * order of priority. Tapping a cell of an available row calls the onUpdateRow listener; the
 * adapter keeps no selection state of its own.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextViewBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.RowSizeItem

class SizesRowAdapter(
    private val currentRowSize: RowSizeItem,
    private val isHeaderTable: Boolean,
    private val isInches: Boolean,
    private val onUpdateRow: OnUpdateRowEvents
) : RecyclerView.Adapter<SizesRowAdapter.SizeRowViewHolder>() {
    /**
     * Width limit for one line of a cell; longer values go through setTextEllipsis.
     */
    private val charactersPerLine = 12

    class SizeRowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: TextViewBinding = TextViewBinding.bind(itemView)
    }

    /**
     * Only called when measure is longer than charactersPerLine, so the first substring stays in
     * range. A 30-character value gives a 12-character first line and 18 characters left over.
     * Since that is over 12, the second line keeps 9 and adds "...", making 12 in all. A
     * 20-character value leaves 8, which are shown whole.
     */
    private fun setTextEllipsis(binding: TextViewBinding, measure: String) {
        val firstLine = measure.substring(0, charactersPerLine)
        var secondLine = measure.substring(charactersPerLine)
        if (secondLine.length > charactersPerLine) {
            secondLine = secondLine.substring(0, charactersPerLine - 3)
            secondLine = "$firstLine\n$secondLine..."
            binding.text.text = secondLine
        } else {
            secondLine = "$firstLine\n$secondLine"
            binding.text.text = secondLine
        }
    }

    /**
     * Rows that are not available get the no_available_text color; available rows get the primary
     * text color.
     */
    private fun setTypeFaceAvailability(binding: TextViewBinding) {
        binding.text.setTextColor(
            if (currentRowSize.isAvailable) (ContextCompat.getColor(
                binding.text.context, R.color.text_color_primary
            )) else (ContextCompat.getColor(
                binding.text.context, R.color.no_available_text
            ))
        )
    }

    private fun setTypeFaceHeader(binding: TextViewBinding) {
        binding.text.setTypeface(
            binding.text.typeface, Typeface.BOLD
        )
        binding.text.setTextColor(ContextCompat.getColor(binding.text.context, R.color.text_color_primary))
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    }

    /**
     * Only bolds the text; color and size stay as the view already has them.
     */
    private fun setTypeFaceSelected(binding: TextViewBinding) {
        binding.text.setTypeface(
            binding.text.typeface, Typeface.BOLD
        )
    }

    override fun getItemCount(): Int = currentRowSize.sizeItemList.size

    override fun onBindViewHolder(holder: SizeRowViewHolder, position: Int) {
        val sizeItem = currentRowSize.sizeItemList[position]
        val measure = if(isInches) sizeItem.inches else sizeItem.centimeters

        if (measure.length > charactersPerLine) {
            setTextEllipsis(holder.binding, measure)
        } else {
            holder.binding.text.text = measure
        }

        // Header styling wins over selection and availability. The header row built in
        // SizesTableFragment has isAvailable false, so it also gets no click listener below.
        if (isHeaderTable) {
            setTypeFaceHeader(holder.binding)
        } else if (currentRowSize.isChecked) {
            setTypeFaceSelected(holder.binding)
        } else {
            setTypeFaceAvailability(holder.binding)
        }

        // Every cell of an available row reports a tap through the same call, passing no position
        // or item.
        if(currentRowSize.isAvailable) {
            holder.itemView.setOnClickListener {
                onUpdateRow.onUpdateRow()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_size_value, parent, false)
        return SizeRowViewHolder(view)
    }
}
