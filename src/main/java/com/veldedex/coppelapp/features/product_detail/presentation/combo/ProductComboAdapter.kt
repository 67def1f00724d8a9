/*
 * Shows combo entries as rows with an image, a title, prices and a checkbox, and tracks which
 * entries are selected along with their summed price. The first bind of row 0 selects every entry
 * once. After that, each checkbox toggle adds or removes its entry and adjusts the total. After
 * every change, the same selected list and total go to the ProductComboEvents listener, and taps
 * on an image or title pass that entry to it.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.combo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComboItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.domain.model.ComboEntry
import com.veldedex.coppelapp.features.product_detail.presentation.setBoldStyle
import com.veldedex.coppelapp.features.product_detail.presentation.setDiscount
import com.veldedex.coppelapp.features.product_detail.presentation.setPrice
import com.veldedex.coppelapp.features.product_detail.presentation.setPriceWithFlags
import com.veldedex.coppelapp.features.product_detail.presentation.validateProductPrice

class ProductComboAdapter(
    private var combo: ArrayList<ComboEntry>,
    private var detailPartNumber: String,
    private var comboListener: ProductComboEvents
) :
    RecyclerView.Adapter<ProductComboAdapter.ComboHolder>() {
    /**
     * Holds the selected entries, and the same list instance is handed to the listener each time,
     * so the listener's reference reflects later changes.
     */
    private val catalogCombo = arrayListOf<ComboEntry>()

    /**
     * Sum of price[1] over the selected entries; for example, entries at 100 and 50 give 150, and
     * unchecking the 50 leaves 100.
     */
    private var totalPrice = 0.0

    private var selectionSeeded = false

    // Starts with every combo entry selected and reports the summed price
    private fun initWithAllCheck(){
        catalogCombo.addAll(combo)
        catalogCombo.forEach {
            // Every entry needs at least two prices, since index 1 is read here.
            totalPrice = totalPrice.plus(it.price[1].value.toDouble())
        }

        comboListener.onCheckBoxPressed(catalogCombo, totalPrice)
    }

    private fun setPrices(prices: List<Price>, binding: ComboItemBinding) {
        // When this check passes, price[1] is shown as the discount and price[0] with flags;
        // otherwise only price[0] is shown.
        if (validateProductPrice(prices)) {
            binding.priceComboDiscountText.setDiscount(prices[1].value.toString())
            binding.priceComboText.setPriceWithFlags(prices[0].value.toString())
        } else {
            binding.priceComboDiscountText.setPrice(prices[0].value.toString())
        }
    }

    private fun validateCheckBox(checked: Boolean, entry: ComboEntry){
        if(checked) {
            catalogCombo.add(entry)
            totalPrice = totalPrice.plus(entry.price[1].value.toDouble())
        } else {
            // remove drops the first equal entry, and the total subtracts the same price[1] that
            // was added for it.
            catalogCombo.remove(entry)
            totalPrice = totalPrice.minus(entry.price[1].value.toDouble())
        }
        comboListener.onCheckBoxPressed(catalogCombo, totalPrice)
    }

    override fun getItemCount(): Int = combo.size

    override fun onBindViewHolder(holder: ComboHolder, position: Int) {
        with(holder.binding) {
            with(combo[position]) {
                pathImages.lastOrNull()?.let { comboImage.setImage(it) }
                // The first binding of position 0 seeds the selection and total from the whole combo.
                if (position == 0 && !selectionSeeded) {
                    selectionSeeded = true
                    initWithAllCheck()
                }

                if (partNumber == detailPartNumber) {
                    comboTitleText.setBoldStyle(name)
                } else {
                    comboTitleText.text = name
                }
                setPrices(price, holder.binding)
                // The old listener is detached first, so setting isChecked on a recycled row does
                // not call validateCheckBox for this or a previous entry.
                comboCheckBox.setOnCheckedChangeListener(null)
                comboCheckBox.isChecked = isChecked
                comboCheckBox.setOnCheckedChangeListener { _, checked ->
                    validateCheckBox(checked, this)
                }

                comboImage.setOnClickListener {
                    comboListener.onComboItemPressed(this)
                }

                comboTitleText.setOnClickListener {
                    comboListener.onComboItemPressed(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComboHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_product_combo_adapter, parent, false)
        return ComboHolder(view)
    }

    class ComboHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ComboItemBinding.bind(view)
    }
}
