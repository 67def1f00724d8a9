/*
 * Shows a list of filter entries as checkable rows, each with a label, an optional color swatch
 * and a count. onBindViewHolder parses the label into text and swatch, sets the check icons from
 * the entry's bSeleccionado flag, and reports selected and deselected entries to a
 * SubCategoriaActivity host when the context is one. A click flips the flag on the shared entry
 * and rebinds every row, so the change reaches the host through the next bind. Entries whose count
 * is missing or "0" are removed from the list the caller passed in. cont and bItemsCargados
 * persist across binds and hold back deselection reports until a first full pass has been counted.
 */
package com.veldedex.coppelapp.SubCategoria.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.google.gson.Gson

import java.util.Locale

/**
 * mItems is the caller's own list and is changed in place. A null list counts as zero items, so
 * onBindViewHolder never runs for it. indexCategoria and filtroPadre are only forwarded to the
 * activity calls.
 */
class ItemSubFilterAdapter(
    private val mContext: Context,
    private val mItems: MutableList<entry>?,
    var indexCategoria: Int,
    var filtroPadre:String
) : RecyclerView.Adapter<ItemSubFilterAdapter.ViewHolder>() {
    /**
     * Counts binds since position 0 was last bound.
     */
    var cont = 0
    /**
     * Set once cont reaches the list size and never set back to false.
     */
    var bItemsCargados = false
    val gson: Gson = Gson()
    override fun getItemCount(): Int {
        return mItems?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val atg = mItems!![position]

        // Binding the first row starts the count again, so cont tracks the current pass over the
        // list.
        if(position == 0){
            cont = 0
        }

        // Example with three items bound in order 0, 1, 2: the check sees cont 0, 1 and 2 and
        // stays false. A later bind without position 0, such as position 2 again, sees cont 3 and
        // sets the flag.
        if(cont >= mItems.size ){
            bItemsCargados = true
        }

        cont++

        val filtro = if (atg.label != null && atg.label!!.isNotEmpty()) {
            atg.label!!.lowercase(Locale.getDefault())
        } else {
            ""
        }

        if(atg.label != null){
            // "Name(color)" labels: name before the parenthesis, color or hex code inside it
            val arrLabel = atg.label!!.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Example: "Rojo(#FF0000)" splits into ["Rojo", "#FF0000)"], and removing ")" leaves
            // "#FF0000" for the checks below.
            if(arrLabel.size > 1){

                // For "Azul()" the second piece is empty once ")" is removed, so no swatch is
                // shown.
                if(!arrLabel[1].replace(")","").isNullOrEmpty()){

                    // Values containing '#' are treated as hex colors that tint the circle
                    // drawable. All other values are matched against known finish names.
                    if(arrLabel[1].replace(")","").contains("#")) {
                        try {
                            // Color.parseColor accepts only six- or eight-digit hex, so the
                            // three-digit black form is matched here and mapped to Color.BLACK.
                            if(arrLabel[1].replace(")","") == "#000"){
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_agrupador_circle))
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                                viewHolder.colorAgrupadorImg.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                            }else if(arrLabel[1].replace(")","") == "#FFFFFF"){
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                // Clearing the filter drops any tint left from a recycled row, so
                                // the circle drawable shows in its own color.
                                viewHolder.colorAgrupadorImg.clearColorFilter()
                                viewHolder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_agrupador_circle))
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }else{
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_agrupador_circle))
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                                // parseColor throws IllegalArgumentException for malformed hex
                                // such as "#12". The catch below handles that case.
                                viewHolder.colorAgrupadorImg.setColorFilter(Color.parseColor(
                                    arrLabel[1].replace(")","")), PorterDuff.Mode.SRC_ATOP)
                            }

                        } catch (e:Exception){
                            e.printStackTrace()
                            // On a bad color the swatch is hidden and the whole label is shown,
                            // capitalized.
                            viewHolder.colorAgrupadorImg.visibility = View.GONE
                            viewHolder.lvl_ordenar.text =
                                String.format("%s%s", filtro.substring(0,1).uppercase(Locale.getDefault()),
                                    filtro.substring(1).lowercase(Locale.getDefault()))
                        }
                    } else {
                        // Matching ignores case, so "(Dorado)" and "(dorado)" select the same
                        // drawable.
                        when (arrLabel[1].replace(")", "").lowercase(Locale.getDefault())) {
                            "cobre" -> {
                                // Each named finish clears the color filter first, because a
                                // recycled ImageView keeps the tint from the row it showed before.
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.clearColorFilter();
                                viewHolder.colorAgrupadorImg.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_cobre
                                    )
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            "dorado" -> {
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.clearColorFilter()
                                viewHolder.colorAgrupadorImg.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_dorado
                                    )
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            "multicolor" -> {
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.clearColorFilter()
                                viewHolder.colorAgrupadorImg.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.multicolor_
                                    )
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            "plateado" -> {
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.clearColorFilter()
                                viewHolder.colorAgrupadorImg.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_plateado
                                    )
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            "transparente" -> {
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                // This branch tints the circle drawable instead of using a
                                // finish drawable.
                                viewHolder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_agrupador_circle))
                                viewHolder.colorAgrupadorImg.setColorFilter(
                                    Color.parseColor("#f5f5f5"),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            "tornasol" -> {
                                viewHolder.colorAgrupadorImg.visibility = View.VISIBLE
                                viewHolder.colorAgrupadorImg.clearColorFilter()
                                viewHolder.colorAgrupadorImg.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.tornasol
                                    )
                                )
                                viewHolder.lvl_ordenar.text = arrLabel[0]
                            }
                            else -> {
                                // Unrecognized names hide the swatch and show the full label,
                                // parenthesis included.
                                viewHolder.colorAgrupadorImg.visibility = View.GONE
                                viewHolder.lvl_ordenar.text =
                                    String.format("%s%s", filtro.substring(0,1).uppercase(Locale.getDefault()),
                                        filtro.substring(1).lowercase(Locale.getDefault()))
                            }
                        }
                    }
                } else {
                    // An empty value inside the parentheses leaves only the capitalized label.
                    viewHolder.colorAgrupadorImg.visibility = View.GONE
                    viewHolder.lvl_ordenar.text =
                        String.format("%s%s", filtro.take(1).uppercase(Locale.getDefault()),
                            filtro.drop(1).lowercase(Locale.getDefault()))
                }
            } else {
                // A label with no "(" shows as plain capitalized text with no swatch.
                viewHolder.colorAgrupadorImg.visibility = View.GONE
                viewHolder.lvl_ordenar.text =
                    String.format("%s%s", filtro.take(1).uppercase(Locale.getDefault()),
                        filtro.drop(1).lowercase(Locale.getDefault()))
            }
        }

        // The count is shown as received, and null is shown as "0".
        viewHolder.lvl_cantidad.text = "${ if (atg.count != null) atg.count else "0" }"

        // Only entries with a non-empty count other than "0" get check icons and a click handler.
        // The rest are removed below.
        if (!atg.count.isNullOrEmpty() && atg.count != "0") {
            // Selection lives on the entry, not the view, so it survives recycling. Every bind of
            // a selected row calls AgregarFiltro again, not only the bind that follows a click.
            if (atg.bSeleccionado) {
                viewHolder.img_ordenar_uncheck.visibility = View.GONE
                viewHolder.img_ordenar_check.visibility = View.VISIBLE
                if (mContext is SubCategoriaActivity) {
                    mContext.AgregarFiltro(atg.value, indexCategoria, position, atg.label)
                }
            } else {
                viewHolder.img_ordenar_check.visibility = View.GONE
                viewHolder.img_ordenar_uncheck.visibility = View.VISIBLE
                // Unselected rows call EliminarFiltro only after bItemsCargados is set, so the
                // first counted pass does not report every unselected entry.
                if (bItemsCargados) {
                    if (mContext is SubCategoriaActivity) {
                        mContext.EliminarFiltro(atg.value,  indexCategoria, position, atg.label)
                    }
                }
            }

            // The listener is replaced on each bind so it captures this row's position and entry.
            viewHolder.card_ordenar.setOnClickListener {
                // atg is the object that was at mItems[position] when the row was bound, so this
                // flips the flag on the stored entry.
                mItems[position].setbSeleccionado(!atg.bSeleccionado)
                if (!mItems[position].bSeleccionado) {
                    if (mContext is SubCategoriaActivity) {
                        mContext.EliminarFiltro(atg.value, indexCategoria, position, atg.label)
                    }
                } else {

                    if (mContext is SubCategoriaActivity) {
                        mContext.sendToFirebaseSelectFilter(filtroPadre, atg.label, atg.getCount())
                    }

                }
                // The rebind sends a newly selected row through the AgregarFiltro path above. The
                // click itself only calls sendToFirebaseSelectFilter for a selection.
                notifyDataSetChanged()
            }
        } else {
            // The entry is removed from the backing list after the current pass, then every row
            // is refreshed.
            viewHolder.itemView.post {
                // indexOf compares by equals. A negative index means an earlier posted run already
                // removed the entry, so a repeated post does nothing.
                val index = mItems.indexOf(atg)
                if (index >= 0) {
                    mItems.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_ordenar, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind reuses them instead of
     * searching again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lvl_ordenar: TextView
        var img_ordenar_check: ImageView
        var img_ordenar_uncheck: ImageView
        var card_ordenar: LinearLayout
        var lvl_cantidad: TextView
        internal var colorAgrupadorImg : ImageView

        init {
            lvl_ordenar = itemView.findViewById(R.id.lvl_ordenar)
            img_ordenar_check = itemView.findViewById(R.id.img_ordenar_check)
            img_ordenar_uncheck = itemView.findViewById(R.id.img_ordenar_uncheck)
            card_ordenar = itemView.findViewById(R.id.card_ordenar)
            lvl_cantidad = itemView.findViewById(R.id.lvl_cantidad)
            colorAgrupadorImg = itemView.findViewById(R.id.colorAgrupadorImg)
        }
    }
}
