/*
 * Binds a list of InstructionItem to rows, each showing a letter taken from its position, the
 * instruction name and its description. onCreateViewHolder inflates item_measurement_instruction,
 * and the view holder wraps it in an InstructionItemBinding that onBindViewHolder fills in. The
 * row count always equals the list size.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InstructionItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.InstructionItem

class SizesInstructionAdapter(
    private var instructionItemList: ArrayList<InstructionItem>
) : RecyclerView.Adapter<SizesInstructionAdapter.InstructionsViewHolder>() {

    /**
     * Holds the letter of the most recent bind, derived from its position.
     */
    private var alphabetLetter = "A"
    /**
     * Each bind takes the letter from its position, in any bind order:
     * positions 0, 1, 2 give A, B, C.
     */
    private fun getNextAlphabetLetter(position: Int): String {
        // Char plus Int moves the code point with no wrap: position 25 gives Z, and position 26
        // gives the character after Z, '['.
        val charCode = 'A'.plus(position)
        alphabetLetter = charCode.toString()
        return alphabetLetter
    }

    override fun getItemCount(): Int = instructionItemList.size

    override fun onBindViewHolder(holder: InstructionsViewHolder, position: Int) {
        // Position comes from RecyclerView and stays below getItemCount, so the direct index stays
        // in range.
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
         * The binding is created once per holder, so each bind only sets text.
         */
        val binding: InstructionItemBinding = InstructionItemBinding.bind(instructionView)
    }
}
