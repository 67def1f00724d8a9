/*
 * Fragment that renders a horizontal list of brands or companies from a parcelled BrandsComponent.
 * It wires click callbacks and the component position into BrandsAdapter. When the list is shown,
 * it logs a view_promotion impression whose parameters come from dynamicTags.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.FragmentComponentBrandsBinding

import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.component_brands.adapter.BrandsAdapter
import com.veldedex.coppelapp.category.department.presentation.helpers.MarginRightItemDecoration

class ComponentBrandsFragment : ComponentFragment() {
    /**
     * The listeners and the company flag are read only when the view is built, so they must be set
     * before onViewCreated.
     */
    private var onClickBrandEvent: OnClickBrandEvent? = null
    private var onClickCompanyEvent: OnClickCompanyEvent? = null
    private var isCompany: Boolean = false

    /**
     * The cast is valid only between onCreateView and onDestroyView, while bindingBase holds this
     * layout's binding.
     */
    private val binding get() = bindingBase as FragmentComponentBrandsBinding

    fun setIsCompany(isCompany: Boolean) {
        this.isCompany = isCompany
    }

    fun setOnClickBrandEvent(onClickBrandEvent: OnClickBrandEvent?) {
        this.onClickBrandEvent = onClickBrandEvent
    }

    fun setOnClickCompanyEvent(onClickCompanyEvent: OnClickCompanyEvent?) {
        this.onClickCompanyEvent = onClickCompanyEvent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBase = FragmentComponentBrandsBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set, and a missing "brands" entry leaves
        // the UI untouched.
        val brandsComponent = requireArguments().getParcelable<BrandsComponent>("brands")
        setUi(brandsComponent)
    }

    private fun setUi(brandsComponent: BrandsComponent?) {
        if (brandsComponent != null) {
            setCopy(brandsComponent.copy)
            setBrands(brandsComponent.brands)
        }
    }

    private fun setCopy(copy: String) {
        // An empty copy leaves the heading's visibility as the layout defines it.
        if (copy.isNotEmpty()) {
            binding.textBrands.text = copy
            binding.textBrands.visibility = View.VISIBLE
        }
    }

    private fun setBrands(brands: List<Brand>?) {
        if (brands != null && brands.isNotEmpty()) {
            // The recycler gets a 16 right margin decoration; with no brands it stays hidden and
            // nothing is logged.
            binding.recyclerBrands.addItemDecoration(
                MarginRightItemDecoration(16)
            )
            val brandsAdapter = BrandsAdapter(brands)
            brandsAdapter.setOnClickBrandEvent(onClickBrandEvent)
            brandsAdapter.setOnClickCompanyEvent(onClickCompanyEvent)
            // The component position lets click callbacks report which component was tapped as
            // well as the item index.
            brandsAdapter.setPositionComponent(position)
            binding.recyclerBrands.adapter = brandsAdapter
            binding.recyclerBrands.visibility = View.VISIBLE
            // The flag only chooses which dynamicTags parameter builder is used; both paths send
            // the same event name.
            if (isCompany) {
                logCompaniesImpression(brands, position)
            }
            else {
                logBrandsImpression(brands, position)
            }
        }
    }


    private fun logBrandsImpression(brands: List<Brand>, position: Int) {
        if (brands.isNotEmpty()) {
            // With no dynamicTags set, no impression is sent.
            dynamicTags?.let { dynamicTags ->
                analyticsViewModel.sendToFirebase(
                    "view_promotion",
                    dynamicTags.getBrandsImpressionParams(brands, position)
                )
            }
        }
    }

    private fun logCompaniesImpression(companies: List<Brand>, position: Int) {
        if (companies.isNotEmpty()) {
            // Mirrors the brands impression but builds parameters through the companies variant.
            dynamicTags?.let { dynamicTags ->
                analyticsViewModel.sendToFirebase(
                    "view_promotion",
                    dynamicTags.getCompaniesImpressionParams(companies, position)
                )
            }
        }
    }
}
