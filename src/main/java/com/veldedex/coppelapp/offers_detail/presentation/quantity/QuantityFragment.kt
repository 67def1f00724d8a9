/*
 * The quantity text lives in a field so that setQuantity works whether or not a view exists;
 * onCreateView builds the bar in code and pushes the stored text into the new TextView, and
 * onDestroyView drops that reference.
 */
package com.veldedex.coppelapp.offers_detail.presentation.quantity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType

/**
 * Filters bar of the offers detail: shows how many products were found and lets the user switch
 * the products between grid and list.
 */
class QuantityFragment : Fragment() {

    private var listener: QuantityListener? = null
    private var quantityText: TextView? = null
    /**
     * Holds text set before onCreateView, or while no view exists, until a view is built.
     */
    private var quantity: String = ""

    fun setListener(listener: QuantityListener?) {
        this.listener = listener
    }

    fun setQuantity(quantity: String) {
        this.quantity = quantity
        // With no view, only the field changes; onCreateView applies it later.
        quantityText?.text = quantity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        quantityText = TextView(context).apply {
            // Width 0 with weight 1 gives the text all horizontal space the two buttons leave.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        // Shows a quantity set earlier, e.g. setQuantity("12") called before the view existed.
        setQuantity(quantity)
        val gridButton = Button(context).apply {
            text = "Cuadricula"
            // With no listener set, taps do nothing.
            setOnClickListener { listener?.onViewTypeChanged(CarouselViewType.GRID) }
        }
        val listButton = Button(context).apply {
            text = "Lista"
            setOnClickListener { listener?.onViewTypeChanged(CarouselViewType.LIST) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(quantityText)
            addView(gridButton)
            addView(listButton)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps a later setQuantity from writing to a destroyed TextView.
        quantityText = null
    }
}
