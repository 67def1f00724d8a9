/*
 * Shows fortnightly instalment plans as radio buttons, one per Plazos, and reports the tapped plan
 * through onClick. Selection is a single clickedPosition shared by all rows. The first bound row
 * whose iPlazoQuincenal equals the first plan's becomes the default choice. After that, each tap
 * moves the selection and rebinds every row.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.credit.Plazos

class InstalmentsAdapter(var instalments: ArrayList<Plazos> = arrayListOf(), val onClick: (Plazos) -> Unit): RecyclerView.Adapter<InstalmentsAdapter.InstalmentsViewHolder>() {
    private var clickedPosition: Int? = null
    /**
     * Makes the default selection happen only once, so later rebinds do not undo a user's tap.
     */
    private var isFirstLoad: Boolean = true
    override fun getItemCount(): Int = instalments.size

    override fun onBindViewHolder(holder: InstalmentsViewHolder, position: Int) {
        val plazos = instalments[position]
        holder.radioInstalment.text = Application.getInstance().getString(R.string.credit_customer_instalment_title, plazos.iPlazoQuincenal)
        // Matching is by iPlazoQuincenal value, so the first bound row carrying the first plan's
        // value becomes the default.
        if (instalments.first().iPlazoQuincenal == plazos.iPlazoQuincenal && isFirstLoad) {
            clickedPosition = position
            isFirstLoad = false
        }
        holder.radioInstalment.setOnClickListener {
            clickedPosition = position
            // Rebinding all rows unchecks the previous choice, because each row's checked state is
            // recomputed from clickedPosition.
            notifyDataSetChanged()
            onClick.invoke(plazos)
        }
        // While clickedPosition is null, no row is checked.
        holder.radioInstalment.isChecked = clickedPosition != null && clickedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstalmentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_instalments, parent, false)

        return InstalmentsViewHolder(view)
    }

    class InstalmentsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val radioInstalment: RadioButton = view.findViewById(R.id.radioInstalments)
    }
}
