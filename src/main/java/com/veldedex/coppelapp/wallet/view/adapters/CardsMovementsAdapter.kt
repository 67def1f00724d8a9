/*
 * Lists the individual movements of a single group. Each row shows the description and a signed
 * amount reformatted from its text form. A divider separates rows, and the last row has none.
 */
package com.veldedex.coppelapp.wallet.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.wallet.model.MovementsData
import java.text.DecimalFormat

class CardsMovementsAdapter(
    var movements: List<MovementsData>
) :
    RecyclerView.Adapter<CardsMovementsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var movementTitle: TextView = itemView.findViewById(R.id.movementTitle)
        var movementBalance: TextView = itemView.findViewById(R.id.movementBalance)
        var itemDividerView: View = itemView.findViewById(R.id.itemDividerView)
    }

    /**
     * The pattern groups thousands and keeps at most two fraction digits without trailing zeros,
     * using the default locale's symbols: 1234.5 gives "1,234.5" and 1000.0 gives "1,000".
     */
    private fun numberToDecimalParser(numero: Double): String {
        val formatter = DecimalFormat("#,###,###.##")
        return formatter.format(numero)
    }

    /**
     * "$" and "," are stripped before parsing, so "$1,250.00" becomes 1250.0 and is shown as
     * "$1,250" when abono is true or as "-$1,250" otherwise. An empty amount shows "$0" in both
     * cases.
     */
    private fun setMovementBalance(holder: ViewHolder, movementsData: MovementsData) {
        try {
            if (movementsData.abono) {
                holder.movementBalance.text = if (movementsData.monto.isNotEmpty()) {
                    "$" + numberToDecimalParser(
                        movementsData.monto.replace("$", "").replace(",", "").toDouble()
                    )
                } else {
                    "$0"
                }
            } else {
                holder.movementBalance.text = if (movementsData.monto.isNotEmpty()) {
                    "-$" + numberToDecimalParser(
                        movementsData.monto.replace("$", "").replace(",", "").toDouble()
                    )
                } else {
                    "$0"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showOrHideDividerView(holder: ViewHolder, position: Int) {
        if (movements.isNotEmpty()) {
            // Both branches set the visibility, so a recycled holder always gets the right divider
            // state for its new position.
            if (position == movements.size - 1) {
                holder.itemDividerView.visibility = View.GONE
            } else {
                holder.itemDividerView.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return movements.size
    }

    override fun onBindViewHolder(holder: CardsMovementsAdapter.ViewHolder, position: Int) {
        val movement = movements[position]
        holder.movementTitle.text = movement.descripcion
        showOrHideDividerView(holder, position)
        setMovementBalance(holder, movement)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.new_wallet_movements_item, parent, false)
        return ViewHolder(view)
    }
}
