/*
 * Binds a list of seller offers to rows of layout_offer_seller_item, showing each offer's price
 * with a dollar sign and a "sold by" label whose seller-name part is tinted with the accent color.
 * Tapping the add-to-cart view hands that offer's uniqueID to the caller's onClick callback.
 * Tapping the guarantee text opens a WarrantyDialogFragment for that seller through the supplied
 * fragment manager. The list is read by index on each count and bind, so rows follow its current
 * contents.
 */
package com.veldedex.coppelapp.product.adapters

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.model.SellerDetails
import com.veldedex.coppelapp.product.view.SellerProfileActivity
import com.veldedex.coppelapp.product.view.WarrantyDialogFragment

class SellerListAdapter(
    private val context: Context,
    private val sellerDetailList: ArrayList<SellerDetails>,
    private val supportFragmentManager: FragmentManager,
    val onClick: (sellerProductId: String) -> Unit
)
    : RecyclerView.Adapter<SellerListAdapter.SellerViewHolder>() {

    /**
     * Looks up the six row views once per inflated row, so binding a recycled row does not repeat
     * the findViewById calls.
     */
    class SellerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerSellerPriceText: TextView = itemView.findViewById(R.id.offerSellerPriceText)
        val offerSellerName: TextView = itemView.findViewById(R.id.offerSellerName)
        val offerSellerAddCartButton: TextView = itemView.findViewById(R.id.offerSellerAddCartButton)
        val offerSellerGuaranteeText: TextView = itemView.findViewById(R.id.offerSellerGuaranteeText)
        val offerSellerOriginalPriceText: TextView = itemView.findViewById(R.id.offerSellerOriginalPriceText)
        val offerSellerRibbon: TextView = itemView.findViewById(R.id.offerSellerRibbon)
    }

    /**
     * Passes the parent so the item layout's params apply, but with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerViewHolder =
        SellerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.layout_offer_seller_item,
                    parent,
                    false
                )
        )

    override fun getItemCount(): Int = sellerDetailList.count()

    override fun onBindViewHolder(holder: SellerViewHolder, position: Int) {
        holder.offerSellerPriceText.text = "$" + Utilities.DecimalNumberParser(
            sellerDetailList[position].offerPrice.toDouble()
        )
        holder.offerSellerAddCartButton.setOnClickListener {
            onClick(sellerDetailList[position].uniqueID)
        }
        holder.offerSellerGuaranteeText.setOnClickListener {
            setWarrantyFragment(sellerDetailList[position].sellerName)
        }
        setNameSellerColor(holder,position)

    }

    /**
     * Builds the label text, a space and the seller name, then colors only the name. For example,
     * a 7-character label and the name "Shop" give 12 characters, and the span covers indices 8 to
     * 12.
     */
    private fun setNameSellerColor(
        holder: SellerViewHolder,
        position: Int
    ) {
        var sellerStyledName =""
        sellerStyledName += context.getString(R.string.sold_by)+" "
        // The seller name starts right after the "sold by" label and its trailing space
        val firstLetterLabel = sellerStyledName.length
        sellerStyledName += sellerDetailList[position].sellerName
        val colorStyle = ContextCompat.getColor(context, R.color.colorAccent)
        val boldStyledLabel =
            SpannableString(sellerStyledName)
        // With exclusive bounds, text inserted later at either edge is not colored. An empty
        // seller name makes start equal end, so the span is zero-length.
        boldStyledLabel.setSpan(
            ForegroundColorSpan(colorStyle),
            firstLetterLabel,
            sellerStyledName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPANNABLE buffer type keeps the color span attached to the displayed text.
        holder.offerSellerName.setText(boldStyledLabel, TextView.BufferType.SPANNABLE)
    }

    /**
     * Sets a click listener on the given view that starts SellerProfileActivity, with the seller
     * id and a URL built from the id and name as extras.
     */
    private fun setSellerProfileInformation(position: Int, view: TextView) {
        val sellerId = sellerDetailList[position].sellerId
        val sellerUrl = "http://203.0.113.10:9090/Mockups?idSeller=$sellerId&sellerName=${sellerDetailList[position].sellerName}"
        view.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    SellerProfileActivity::class.java
                ).putExtra("sellerId", sellerId).putExtra("sellerUrl", sellerUrl)
            )
        }
    }

    /**
     * Creates a new dialog on every tap and gives it the seller name before show. The fragment's
     * own tag is used, and it is still null because the fragment has not been added yet.
     */
    private fun setWarrantyFragment(sellerName: String) {
        val warrantyDialogFragment =
            WarrantyDialogFragment().apply {
                setterCurrentSellerData(sellerName)
            }
        warrantyDialogFragment.show(supportFragmentManager, warrantyDialogFragment.tag)
    }
}
