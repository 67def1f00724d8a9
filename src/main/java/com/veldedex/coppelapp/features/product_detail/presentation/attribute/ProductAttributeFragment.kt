/*
 * Shows a product's long description, its attribute list and, when the product has them,
 * manufacturer features loaded in a web view, as three accordion sections. The product is passed
 * through newInstance and kept in a field. A fragment created through the no-argument constructor
 * never has it, so onViewCreated leaves the view unpopulated. Each section header click goes
 * through an onXSelected method, which reports an interaction title through the shared view model
 * and then calls one expandLayout method that expands one section and collapses the other two.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.attribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ProductAttributeBinding

import com.veldedex.coppelapp.commons.loadPageUrl
import com.veldedex.coppelapp.commons.setCollapseState
import com.veldedex.coppelapp.commons.setExpandState
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel

class ProductAttributeFragment() : Fragment() {

    /**
     * Set only by the private constructor, and checked with isInitialized before any use in
     * onViewCreated.
     */
    private lateinit var productDetail: ProductDetail

    /**
     * Scoped to the host activity, so this is the same instance that the activity's other
     * fragments use.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()
    private lateinit var attributeBinding: ProductAttributeBinding

    private constructor(productDetail: ProductDetail) : this() {
        this.productDetail = productDetail
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only inside this guard, so the headers stay inert when no product
        // was supplied.
        if (this::productDetail.isInitialized) {
            initOnClickListener()
            attributeBinding.descriptionContentText.setStringWithHtml(productDetail.longDescription)
            attributeBinding.attributesRecycler.apply {
                adapter = ProductAttributeAdapter(productDetail.attributes)
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
            }
            initExistManufacturerFeatures()
        }
    }

    companion object {
        fun newInstance(productDetail: ProductDetail) =
            ProductAttributeFragment(
                productDetail = productDetail
            )
    }

    /**
     * The manufacturer views are nullable bindings, present only in some layout variants, so each
     * access is null-safe. When productFeatures is false, they keep the visibility set in the
     * layout and no page is loaded.
     */
    private fun initExistManufacturerFeatures() {
        if (productDetail.productFeatures) {
            attributeBinding.manufacturerFeaturesContainer?.isVisible = true
            attributeBinding.manufacturerFeaturesLayout?.isVisible = true
            attributeBinding.manufacturerFeaturesWebView?.let {
                it.loadPageUrl(productDetail.productFeaturesURL.orEmpty())
            }
        }
    }


    private fun initOnClickListener() {
        with(attributeBinding) {
            attributesContainer.setOnClickListener { onAttributeSelected() }
            descriptionContainer.setOnClickListener { onDescriptionSelected() }
            manufacturerFeaturesContainer?.setOnClickListener { onManufactureSelected() }
        }
    }

    /**
     * Inflates without attaching to the container; the fragment manager adds the returned root
     * itself.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        attributeBinding = ProductAttributeBinding.inflate(inflater, container, false)
        return attributeBinding.root
    }

    private fun onManufactureSelected() {
        // Comparing with != true treats a missing layout (null) as collapsed, so the tap takes the
        // expand branch.
        if (attributeBinding.manufacturerFeaturesLayout?.isExpanded != true) {
            sendContractUnfoldInfoInteraction(
                "Caracter\u00edsticas del fabricante - Desplegar"
            )
            expandLayoutManufacturer()
        } else {
            sendContractUnfoldInfoInteraction(
                "Caracter\u00edsticas del fabricante - Contraer"
            )
            // Collapsing the manufacturer section opens the description instead, so one section
            // stays open after any tap.
            expandLayoutDescription()
        }
    }

    private fun expandLayoutManufacturer() {
        // return@let skips the expand when the button is missing, but the other two sections are
        // still collapsed.
        attributeBinding.manufacturerFeaturesLayout?.let {
            (attributeBinding.manufacturerFeaturesButton ?: return@let).setExpandState(
                expandable = it
            )
        }
        attributeBinding.descriptionButton.setCollapseState(
            expandable = attributeBinding.descriptionLayout
        )
        attributeBinding.attributesButton.setCollapseState(
            expandable = attributeBinding.attributesLayout
        )
    }

    private fun sendContractUnfoldInfoInteraction(interactionTitle: String) {
        // Nothing is sent while the view model holds no product, and the product sent is the view
        // model's, not the productDetail field.
        productDetailViewModel.productDetail.value?.let {
            productDetailViewModel.sendContractUnfoldInfoInteraction(it, interactionTitle)
        }
    }

    private fun onDescriptionSelected() {
        if (!attributeBinding.descriptionLayout.isExpanded) {
            sendContractUnfoldInfoInteraction(
                "Descripci\u00f3n - Desplegar"
            )
            expandLayoutDescription()
        } else {
            sendContractUnfoldInfoInteraction(
                "Descripci\u00f3n - Contraer"
            )
            // Closing the description opens the attributes section, and closing the attributes
            // section (below) opens the description.
            expandLayoutAttributes()
        }
    }

    private fun onAttributeSelected() {
        if (!attributeBinding.attributesLayout.isExpanded) {
            sendContractUnfoldInfoInteraction(
                "Caracter\u00edsticas - Desplegar"
            )
            expandLayoutAttributes()
        } else {
            sendContractUnfoldInfoInteraction(
                "Caracter\u00edsticas - Contraer"
            )
            expandLayoutDescription()
        }
    }

    /**
     * Expands the description and collapses the other two sections; expandLayoutAttributes mirrors
     * this for the attributes section.
     */
    private fun expandLayoutDescription() {
        attributeBinding.descriptionButton.setExpandState(
            expandable = attributeBinding.descriptionLayout
        )
        attributeBinding.attributesButton.setCollapseState(
            expandable = attributeBinding.attributesLayout
        )
        attributeBinding.manufacturerFeaturesLayout?.let {
            (attributeBinding.manufacturerFeaturesButton ?: return@let).setCollapseState(
                expandable = it
            )
        }
    }

    private fun expandLayoutAttributes() {
        attributeBinding.attributesButton.setExpandState(
            expandable = attributeBinding.attributesLayout
        )
        attributeBinding.descriptionButton.setCollapseState(
            expandable = attributeBinding.descriptionLayout
        )
        attributeBinding.manufacturerFeaturesLayout?.let {
            (attributeBinding.manufacturerFeaturesButton ?: return@let).setCollapseState(
                expandable = it
            )
        }
    }
}
