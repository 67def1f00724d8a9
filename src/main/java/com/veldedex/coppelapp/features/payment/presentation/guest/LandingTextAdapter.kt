/*
 * Shows a list of strings as rows built from layout_landing_text, one TextView per row. Each
 * string is parsed as HTML, so tags such as <b> show as formatting rather than as literal text.
 * The list is fixed at construction.
 */
package com.veldedex.coppelapp.features.payment.presentation.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R

class LandingTextAdapter(private var listText: ArrayList<String>) :
    RecyclerView.Adapter<LandingTextAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return listText.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bulletPoint = listText[position]
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines. Entities such as
        // &amp; are decoded even in strings that have no tags.
        holder.descriptionTextView.text = HtmlCompat.fromHtml(
            bulletPoint,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_landing_text,
                parent,
                false
            )
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so onBindViewHolder does not repeat findViewById for every
         * bind.
         */
        val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
    }
}
