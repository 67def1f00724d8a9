/*
 * Shows a subcategories block: the view is inflated into the shared base binding, and in
 * onViewCreated the parcelable "subcategories" argument is read. If it holds any cards, the header
 * copy and a card list are shown. The list's click listener and the component position are handed
 * to SubcategoryCardsAdapter, and a "view_promotion" impression is sent to Firebase.
 */
package com.veldedex.coppelapp.category.department.presentation.component_subcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ComponentSubcategoriesBinding
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.adapter.SubcategoryCardsAdapter
import com.veldedex.coppelapp.category.department.presentation.helpers.MarginRightItemDecoration

/**
 * Componente de tipo subcategorias.
 */
class ComponentSubcategoriesFragment : ComponentFragment() {

    var onClickSubcategoryEvent: OnClickSubcategoryEvent? = null

    /**
     * Casts the base binding, so it throws if used before onCreateView assigns bindingBase.
     */
    private val binding: ComponentSubcategoriesBinding
        get() = super.bindingBase!! as ComponentSubcategoriesBinding

    /**
     * An impression is sent only when there are cards and dynamicTags is not null.
     */
    private fun logSubcategoriesImpression(subcategories: List<SubcategoryCard>, position: Int) {
        if (subcategories.isNotEmpty()) {
            val dynamicTags = dynamicTags
            dynamicTags?.let {
                analyticsViewModel.sendToFirebase(
                    "view_promotion",
                    it.getSubcategoriesImpressionParams(
                        subcategories,
                        position
                    )
                )
            }
        }
    }

    /**
     * Mostrar el encabezado del componente.
     * @param copy Descripción del componente.
     */
    private fun setCopy(copy: String) {
        // An empty copy leaves the text view with the visibility set in its layout.
        if (copy.isNotEmpty()) {
            binding.textCopySubcategories.text = copy
            binding.textCopySubcategories.visibility = View.VISIBLE
        }
    }

    /**
     * Mostrar las subcategorias del componente.
     * @param subcategories Lista de subcategorias.
     */
    private fun setSubcategories(subcategories: List<SubcategoryCard>) {
        if (subcategories.isNotEmpty()) {
            // A new decoration is added on each call, so this should run once per created view.
            binding.recyclerSubcategories.addItemDecoration(MarginRightItemDecoration(12))

            val adapter = SubcategoryCardsAdapter(subcategories)
            // The listener is captured now, so onClickSubcategoryEvent must be set before the view
            // is created.
            adapter.onClickSubcategoryEvent = onClickSubcategoryEvent
            adapter.positionComponent = position
            binding.recyclerSubcategories.adapter = adapter
            binding.recyclerSubcategories.visibility = View.VISIBLE

            logSubcategoriesImpression(subcategories, position)
        }
    }

    private fun setUi(component: SubcategoriesComponent?) {
        component?.let {
            // With no cards, neither the header nor the list is shown, even if copy is set.
            if (it.subcategories.isNotEmpty()) {
                setCopy(it.copy)
                setSubcategories(it.subcategories)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBase = ComponentSubcategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, which setUi ignores, but a fragment with no arguments at
        // all makes requireArguments throw.
        setUi(requireArguments().getParcelable("subcategories"))
    }
}
