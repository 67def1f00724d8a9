/*
 * Lists recommended furniture items with checkboxes and reports the user's selection to a
 * FurnitureFragmentListener. Items arrive through submitFurnitureList, which appends to the
 * displayed list and seeds furnitureChecked from each item's isChecked flag. Each bind wires the
 * checkbox so that a toggle updates the item and the checked list, adjusts a running total through
 * calculateTotalPrice and reports the selected count through manageComponents. Position 0 gets a
 * bold title prefix, and prices show a struck-through display price when the offer is lower. Image
 * and title taps go to onImageTittleClickListener, and callbacks left null are skipped.
 */
package com.veldedex.coppelapp.product.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.extensions.getSpannableBoldConcat
import com.veldedex.coppelapp.product.model.Furniture
import com.veldedex.coppelapp.product.model.FurniturePrice

class FurnitureRecommendedAdapter(var context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var recommendedFurniture: ArrayList<Furniture> = arrayListOf()
    /**
     * Holds the same Furniture instances as the displayed list, so removal on uncheck matches by
     * equality and drops the first equal entry.
     */
    var furnitureChecked: ArrayList<Furniture> = arrayListOf()
    var onImageTittleClickListener: ((Furniture) -> Unit)? = null
    var furnitureFragmentListener:FurnitureFragmentListener?=null

    /**
     * isEmpty clears the displayed and the checked list. Every submitted item whose isChecked is
     * set is also appended to furnitureChecked, so it starts out counted as checked.
     */
    fun submitFurnitureList(furnitureList: List<Furniture>, isEmpty:Boolean = false){
        if(isEmpty){
            recommendedFurniture.clear()
            furnitureChecked.clear()
        }
        // Without isEmpty the new items are appended to the existing ones, and their checked
        // entries are added to furnitureChecked as well.
        furnitureChecked.addAll(furnitureList.filter { it.isChecked })
        recommendedFurniture.addAll(furnitureList)
        // The count goes out only if the listener is already assigned when the list is submitted.
        furnitureFragmentListener?.manageComponents(furnitureChecked.size)
        notifyDataSetChanged()
    }

    inner  class FurnitureViewHolder(view: View):RecyclerView.ViewHolder(view){
        private val furnitureRecommendedImage: ImageView = view.findViewById(R.id.comboImage)
        private val furnitureRecommendedTittle: TextView = view.findViewById(R.id.comboTitleText)
        private val furnitureRecommendedDiscountPrice: TextView = view.findViewById(R.id.priceComboDiscountText)
        private val furnitureRecommendedPrice: TextView = view.findViewById(R.id.priceComboText)
        private val furnitureRecommendedCheckBox: CheckBox= view.findViewById(R.id.comboCheckBox)
        /**
         * When several entries share a usage, the last one wins, and a usage that is missing
         * leaves its price at 0.0.
         */
        private fun setPrices(furniturePriceList: List<FurniturePrice>){
            var offerPrice = 0.0
            var displayPrice = 0.0
            furniturePriceList.forEach {
                if(it.usage == "Display"){ displayPrice = it.value.toDouble() }
                if(it.usage == "Offer"){ offerPrice = it.value.toDouble() }
            }

            // Example: Display 1500 and Offer 1200 show a discount line of $1200 and a
            // struck-through $1500, while equal prices such as 999 and 999 take the else branch
            // and show a single plain price.
            if(offerPrice < displayPrice){
                val offerPriceCompressed = Utilities.DecimalNumberParser(offerPrice)
                val displayPriceCompressed = Utilities.DecimalNumberParser(displayPrice)
                furnitureRecommendedDiscountPrice.text = "$%s".format(offerPriceCompressed)
                furnitureRecommendedDiscountPrice.visibility = View.VISIBLE
                furnitureRecommendedPrice.visibility = View.VISIBLE
                furnitureRecommendedPrice.text = "$%s".format(displayPriceCompressed)
                furnitureRecommendedPrice.paintFlags = furnitureRecommendedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                val priceCompressed = Utilities.DecimalNumberParser(offerPrice)
                furnitureRecommendedPrice.text = "$%s".format(priceCompressed)
                // Views are recycled, so the strike-through left by an earlier discounted item
                // must be cleared here.
                furnitureRecommendedPrice.paintFlags = furnitureRecommendedPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                val priceBlack = ContextCompat.getColor(furnitureRecommendedPrice.context,R.color.colorBlack)
                furnitureRecommendedPrice.setTextColor(priceBlack)
                furnitureRecommendedDiscountPrice.visibility = View.GONE
            }
        }

         fun furnitureBind(furniture: Furniture, context: Context, adapterPosition: Int){
            // Requires at least one image path, because the first entry is read without a check.
            Glide.with(context)
                .load(furniture.pathImages[0])
                .placeholder(ContextCompat.getDrawable(context, R.drawable.not_available))
                .into(furnitureRecommendedImage)

            // The position passed in decides the title, so the bold prefix appears only on the
            // first item.
            if(adapterPosition == 0){
                val tittle = context.getString(R.string.this_product)
                furnitureRecommendedTittle.text = tittle.getSpannableBoldConcat(furniture.name)
            } else {
                furnitureRecommendedTittle.text = furniture.name
            }
            setPrices(furniture.price)

            // Detaching the old listener first keeps the recycled view's previous listener from
            // firing when isChecked is restored, which would otherwise change furnitureChecked and
            // the total for the wrong item.
            furnitureRecommendedCheckBox.setOnCheckedChangeListener(null)
            furnitureRecommendedCheckBox.isChecked = furniture.isChecked
            furnitureRecommendedCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                furniture.isChecked = isChecked
                // An Offer value that is missing or not numeric counts as 0.0, so the total is
                // left unchanged by this toggle.
                val offerPrice = furniture.price.find { it.usage == "Offer" }?.value?.toDoubleOrNull() ?: 0.0

                if (isChecked) {
                    furnitureChecked.add(furniture)
                    furnitureFragmentListener?.calculateTotalPrice(true,offerPrice)
                } else {
                    furnitureChecked.remove(furniture)
                    furnitureFragmentListener?.calculateTotalPrice(false, offerPrice)
                }
                // Called after every add or remove, so the listener always receives the current
                // number of checked items.
                furnitureFragmentListener?.manageComponents(furnitureChecked.size)
            }

            furnitureRecommendedImage.setOnClickListener{
                onImageTittleClickListener?.invoke(furniture)
            }

            furnitureRecommendedTittle.setOnClickListener(){
                onImageTittleClickListener?.invoke(furniture)
            }
        }
    }

    override fun getItemCount(): Int {
        return recommendedFurniture.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds FurnitureViewHolder, so this branch handles every
        // bind.
        when(holder){
            is FurnitureViewHolder -> {
                val currentFurniture = recommendedFurniture[position]
                holder.furnitureBind(currentFurniture, context, position)
            }
        }
    }

    /**
     * The host implements this interface: calculateTotalPrice receives whether an item was added
     * or removed together with its offer price, and manageComponents receives the number of
     * checked items.
     */
    interface FurnitureFragmentListener{
        fun calculateTotalPrice(itemAdded: Boolean, offerPrice: Double)
        fun manageComponents(size: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FurnitureViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_product_combo_adapter,parent, false)
        return FurnitureViewHolder(itemView)
    }


}
