package com.veldedex.coppelapp.account.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.domain.model.MovementsData
import com.veldedex.coppelapp.extension.StringExtension

/**
 * getItemCount and onBindViewHolder both read movements on each call.
 */
class AccountMovementsAdapter(private val context: Context, var movements: List<MovementsData>): RecyclerView.Adapter<AccountMovementsAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var purchaseNameTextView: TextView
        lateinit var purchaseDateTextView: TextView
        lateinit var layoutContainer: ConstraintLayout
        lateinit var purchaseAmountText: TextView
        lateinit var purchasesStatusImage: ImageView
        lateinit var purchasesStatusText: TextView
        lateinit var bottomLineView: View
        init {
            with(view){
                purchaseNameTextView = findViewById(R.id.purchaseNameTextView)
                purchaseDateTextView = findViewById(R.id.purchaseDateTextView)
                layoutContainer = findViewById(R.id.layoutContainer)
                purchaseAmountText = findViewById(R.id.purchaseAmountText)
                purchasesStatusImage = findViewById(R.id.purchasesStatusImage)
                purchasesStatusText = findViewById(R.id.purchasesStatusText)
                bottomLineView = findViewById(R.id.bottomLineView)
            }
        }
    }

    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return movements.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = movements[position]
        // The last row hides its divider. The else branch is required because a recycled holder
        // may come from a last row with the divider hidden.
        if(movements.count() - 1 == position){
            holder.bottomLineView.visibility = View.GONE
        }else{
            holder.bottomLineView.visibility = View.VISIBLE
        }
        holder.purchaseNameTextView.text = data.name
        // Turns the "yyyy-MM-dd" result into year/month/day separated by slashes.
        holder.purchaseDateTextView.text = StringExtension.getFormattedDate(data.date, "yyyy-MM-dd").replace("-", "/")
        holder.purchaseAmountText.text = StringExtension.formatAsCurrency(data.amount).replace(".00", "")

        holder.layoutContainer.setOnClickListener {
            // Passes the position captured when the row was bound, as an index into movements.
            // When onItemClick is null, the click is ignored.
            onItemClick?.invoke(position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_detalles_compra, parent, false)
        return ViewHolder(view)
    }
}
