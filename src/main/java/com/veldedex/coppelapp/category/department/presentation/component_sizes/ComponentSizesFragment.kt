/*
 * Shows a sizes component: onCreateView inflates the layout into the shared bindingBase, then
 * onViewCreated reads the SizesComponent stored under the "sizes" argument and, when it has sizes,
 * fills the caption and the sizes list. The list's adapter gets this fragment's click listener and
 * position, and one view_promotion event is sent for the shown sizes.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.ComponentSizesBinding

import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.component_sizes.adapter.SizesAdapter
import com.veldedex.coppelapp.category.department.presentation.helpers.MarginRightItemDecoration

class ComponentSizesFragment : ComponentFragment() {

    /**
     * Must be assigned before onViewCreated runs; setSizes copies it into the adapter once, so a
     * later assignment is not seen by the list.
     */
    var onClickSizeEvent: OnClickSizeEvent? = null

    /**
     * Casts the base binding, so it throws if read while bindingBase is null, such as before
     * onCreateView.
     */
    private val binding get() = bindingBase!! as ComponentSizesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBase = ComponentSizesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument Bundle makes requireArguments throw; a Bundle without "sizes" yields
        // null, and setUi then leaves every view untouched.
        setUi(requireArguments().getParcelable("sizes"))
    }

    private fun setUi(sizesComponent: SizesComponent?) {

        sizesComponent?.let { sizes ->
            if (sizes.sizes.isNotEmpty()) {
                setCopy(sizes.copy)
                setSizes(sizes.sizes)
            }
        }
    }

    private fun setCopy(copy: String) {
        if (copy.isNotEmpty()) {
            binding.copyText.text = copy
            binding.copyText.visibility = View.VISIBLE
        }
    }

    private fun setSizes(sizes: List<Size>?) {
        sizes?.let { sizes ->
            if (sizes.isNotEmpty()) {
                binding.sizesRecycler.addItemDecoration(MarginRightItemDecoration(16))
                val sizesAdapter = SizesAdapter(sizes)
                sizesAdapter.onClickSizeEvent = onClickSizeEvent
                sizesAdapter.positionComponent = position
                binding.sizesRecycler.adapter = sizesAdapter
                binding.sizesRecycler.visibility = View.VISIBLE
                logSizesImpression(sizes, position)
            }
        }
    }

    private fun logSizesImpression(sizes: List<Size>, componentId: Int) {
        if (sizes.isNotEmpty()) {
            dynamicTags?.let { dynamicTags ->
                val sizesImpressionParams =
                    dynamicTags.getSizesImpressionParams(sizes, componentId)
                analyticsViewModel.sendToFirebase("view_promotion", sizesImpressionParams)
            }
        }
    }
}
