/*
 * Binds one row per movement group. Each row's date header is reformatted, and the group's
 * movements are listed in a nested RecyclerView through a CardsMovementsAdapter. onBindViewHolder
 * runs setMovementDate and then initMovementsRecycler, and the supplied context is used only for
 * the nested layout manager.
 */
package com.veldedex.coppelapp.wallet.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.wallet.model.item_movimientoBancoppel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * movements is a public var that getItemCount reads directly, so replacing it needs an adapter
 * notification to show.
 */
class BankMovementsAdapter(
    private val mContext: Context,
    var movements: List<item_movimientoBancoppel>
) :
    RecyclerView.Adapter<BankMovementsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var movementsDateText: TextView = itemView.findViewById(R.id.movementsDateText)
        var movementsRecyclerView: RecyclerView = itemView.findViewById(R.id.movementsRecyclerView)
        var movementsLayout: LinearLayout = itemView.findViewById(R.id.movementsLayout)
    }

    /**
     * A null or empty inner list hides the whole movementsLayout. Otherwise a fresh layout manager
     * and adapter are built on every bind, so a recycled holder never keeps the previous row's
     * list.
     */
    private fun initMovementsRecycler(holder: ViewHolder, bancoppel: item_movimientoBancoppel) {
        val movementsDataList = bancoppel.movementsDataList
        if (!movementsDataList.isNullOrEmpty()) {
            holder.movementsLayout.visibility = View.VISIBLE
            holder.movementsRecyclerView.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            val movementsRecyclerAdapter = CardsMovementsAdapter(movementsDataList)
            holder.movementsRecyclerView.adapter = movementsRecyclerAdapter
            // With nested scrolling off, the inner list scrolls with the outer one instead of on
            // its own.
            holder.movementsRecyclerView.isNestedScrollingEnabled = false
            holder.movementsRecyclerView.setHasFixedSize(false)
        } else {
            holder.movementsLayout.visibility = View.GONE
        }
    }

    /**
     * The source text must start as yyyy-MM-dd. It is shown as the day, the literal "de" and the
     * full Spanish (Mexico) month name.
     */
    private fun setMovementDate(holder: ViewHolder, bancoppel: item_movimientoBancoppel) {
        val sourceDate = SimpleDateFormat("yyyy-MM-dd")
        var date: Date? = null
        try {
            // A ParseException leaves date null, and the raw fechaMovimiento text is shown
            // instead.
            date = sourceDate.parse(bancoppel.fechaMovimiento)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        try {
            if (date != null) {
                val localeMX = Locale("es", "MX")
                val dateFormat = SimpleDateFormat("dd 'de' MMMM", localeMX)
                val weekDay = dateFormat.format(date)
                holder.movementsDateText.text = weekDay
            } else {
                holder.movementsDateText.text = bancoppel.fechaMovimiento
            }
        } catch (e: Exception) {
            e.printStackTrace()
            holder.movementsDateText.text = bancoppel.fechaMovimiento
        }
    }

    override fun getItemCount(): Int {
        return movements.size
    }

    override fun onBindViewHolder(holder: BankMovementsAdapter.ViewHolder, position: Int) {
        val bancoppel = movements[position]
        setMovementDate(holder, bancoppel)
        initMovementsRecycler(holder, bancoppel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.wallet_movements_new, parent, false)
        return ViewHolder(view)
    }
}
