/*
 * Shows one size-guide instruction: an optional header image above a vertical list of its steps.
 * newInstance stores the Instruction in the arguments, and onViewCreated reads it back through the
 * instruction getter. The image loads only when its URL is not empty, and the item list goes to a
 * SizesInstructionAdapter. The binding is created in onCreateView, so it exists before
 * onViewCreated uses it.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SizeInstructionsBinding
import com.veldedex.coppelapp.extension.ImageExtension
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.Instruction
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.InstructionItem

class SizesInstructionsFragment : Fragment() {
    private lateinit var binding: SizeInstructionsBinding

    /**
     * Kept in the arguments by newInstance, so a fragment the system recreates shows the same
     * instructions. Without arguments it is an empty Instruction.
     */
    private val instruction get() = arguments?.getSerializable("instruction") as Instruction? ?: Instruction()

    companion object {
        fun newInstance(instruction: Instruction): SizesInstructionsFragment =
            SizesInstructionsFragment().apply { arguments = bundleOf("instruction" to instruction) }
    }

    /**
     * An empty list leaves the RecyclerView without an adapter, so it shows no rows.
     */
    private fun initInstructionsRecycler(list: ArrayList<InstructionItem>) {
        if(list.isNotEmpty()) {
            binding.instructionRecyclerView.apply {
                adapter = SizesInstructionAdapter(list)
                layoutManager = LinearLayoutManager(requireContext(),
                    RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
            }
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SizeInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // instruction is a getter, so each use reads the arguments again; an empty URL skips the
        // image load entirely.
        if (instruction.imageUrl.isNotEmpty()) {
            with(ImageExtension) { binding.instructionHeaderImage.setImage(instruction.imageUrl) }
        }
        initInstructionsRecycler(instruction.instructionItemList)
    }
}
