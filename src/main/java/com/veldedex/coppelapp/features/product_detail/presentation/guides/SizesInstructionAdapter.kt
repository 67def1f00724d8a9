package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InstructionItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.InstructionItem

/**
 * The list is kept by reference; the item count follows its current size.
 */
class SizesInstructionAdapter(
    private var instructionItemList: ArrayList<InstructionItem>
) : RecyclerView.Adapter<SizesInstructionAdapter.InstructionsViewHolder>() {

    /**
     * Shared across all binds, not derived from the position.
     */
    private var alphabetLetter = "A"
    /**
     * Every bind at a non-zero position advances one character, so letters follow bind order:
     * binding positions 0, 1, 2 in turn gives A, B, C.
     */
    private fun getNextAlphabetLetter(position: Int): String {
        if (position != 0) {
            val charCode = alphabetLetter[0].plus(1)
            alphabetLetter = charCode.toString()
        }
        return alphabetLetter
    }

    override fun getItemCount(): Int = instructionItemList.size

    override fun onBindViewHolder(holder: InstructionsViewHolder, position: Int) {
        val instruction = instructionItemList[position]
        with(holder.binding) {
            instructionEnumerator.text = getNextAlphabetLetter(position)
            instructionTitle.text = instruction.instructionName
            instructionDescription.text = instruction.descriptionName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionsViewHolder {
        return InstructionsViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_measurement_instruction, parent, false)
        )
    }

    class InstructionsViewHolder(instructionView: View) : RecyclerView.ViewHolder(instructionView) {
        /**
         * Bound once per holder and reused on every rebind.
         */
        val binding: InstructionItemBinding = InstructionItemBinding.bind(instructionView)
    }
}
