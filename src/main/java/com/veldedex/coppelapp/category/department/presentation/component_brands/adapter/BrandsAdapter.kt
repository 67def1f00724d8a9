/*
 * Shows a fixed list of brands in a RecyclerView, inflating one circular brand item per row and
 * handing drawing and clicks to HolderBrand. The adapter keeps the click listeners and the
 * component position itself and pushes them into each holder on every bind, so values given
 * through its setters reach only rows bound after the call.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrandCircularItemBinding
import com.veldedex.coppelapp.category.department.presentation.component_brands.Brand
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickBrandEvent
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickCompanyEvent
import com.veldedex.coppelapp.category.department.presentation.component_brands.adapter.holder.HolderBrand

class BrandsAdapter(
    private val brands: List<Brand>
) : RecyclerView.Adapter<HolderBrand>() {

    private var onClickBrandEvent: OnClickBrandEvent? = null
    private var onClickCompanyEvent: OnClickCompanyEvent? = null
    /**
     * Passed unchanged to each holder and stays 1 unless setPositionComponent is called.
     */
    private var positionComponent: Int = 1

    override fun getItemCount() = brands.size

    fun setOnClickBrandEvent(onClickBrandEvent: OnClickBrandEvent?) {
        this.onClickBrandEvent = onClickBrandEvent
    }

    fun setOnClickCompanyEvent(onClickCompanyEvent: OnClickCompanyEvent?) {
        this.onClickCompanyEvent = onClickCompanyEvent
    }

    fun setPositionComponent(positionComponent: Int) {
        this.positionComponent = positionComponent
    }

    /**
     * Recycled holders may still carry values from an earlier bind, so the listeners and position
     * are set again before onBind attaches the click handler that reads them.
     */
    override fun onBindViewHolder(holder: HolderBrand, position: Int) {
        holder.apply {
            setOnClickBrandEvent(this@BrandsAdapter.onClickBrandEvent)
            setOnClickCompanyEvent(this@BrandsAdapter.onClickCompanyEvent)
            setPositionComponent(this@BrandsAdapter.positionComponent)

            onBind(brands[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderBrand {
        val binding = BrandCircularItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HolderBrand(binding)
    }
}
