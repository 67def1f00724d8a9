/*
 * Shows saved search words as RecyclerView rows. Each row has the word's text, a delete button and
 * a tappable container. Rows are inflated once per holder, and their views are looked up in
 * ViewHolder. On bind, the text is filled in and taps are passed to the two callbacks the caller
 * supplies. Nothing in the class reassigns the list after construction.
 */
package com.veldedex.coppelapp.search.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.search.model.database.SearchWords

/**
 * @constructor Crea el adaptador de los terminos
 * @param context - Contexto de la aplicacion
 * @param searchWords - Lista de los datos de las palabras
 */
class SearchWordsAdapter(
    val context: Context,
    private var searchWords: List<SearchWords> = ArrayList(),
    val deleteSearchWord:(Int, String) -> Unit,
    val goSearchWord:(String) -> Unit
) : RecyclerView.Adapter<SearchWordsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = searchWords.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchWord = searchWords[position]

        holder.searchWordText.text = searchWord.search
        holder.deleteButton.setOnClickListener {
            // Sends both uuid and text; the item is captured at bind time, and each rebind
            // replaces this listener with the new row's values.
            deleteSearchWord(searchWord.uuid, searchWord.search)
        }

        holder.containerSearchWordLayout.setOnClickListener {
            goSearchWord(searchWord.search)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_search_words, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val searchWordText: TextView = view.findViewById(R.id.searchWordText)
        /**
         * The delete button is looked up by the id editButton.
         */
        val deleteButton: ImageButton = view.findViewById(R.id.editButton)
        val containerSearchWordLayout: ConstraintLayout = view.findViewById(R.id.containerSearchWordLayout)
    }
}
