/*
 * Makes the whole root view of the see-more cell clickable, reporting the carousel and two fixed
 * strings to the listener.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SeeMoreBinding

import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselProducts
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickSeeMoreEvent

class HolderSeeMore(binding: SeeMoreBinding) : RecyclerView.ViewHolder(binding.root) {

    var onClickSeeMoreEvent: OnClickSeeMoreEvent? = null

    fun onBind(carousel: CarouselProducts) {
        // The listener field is read when the tap happens, so a null listener makes taps do
        // nothing.
        itemView.setOnClickListener {
            onClickSeeMoreEvent?.onClickSeeMore(carousel, "LP", "Carrusel: Ver mas productos")
        }
    }
}
