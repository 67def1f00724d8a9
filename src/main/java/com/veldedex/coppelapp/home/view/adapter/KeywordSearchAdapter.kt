/*
 * Shows search suggestions in one of two modes chosen by result: typed keywords (1) or categories
 * (2). Taps are handed back to the screen through the goSearchWord and setSearchWord callbacks.
 * Keyword taps also save the chosen term in preferences first.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.SuggestionEntry

/**
 * result applies to every row at once; any value other than 1 or 2 leaves each bound row as it was
 * inflated or last bound.
 */
class KeywordSearchAdapter(
    val context: Context,
    private var suggestionEntry: MutableList<SuggestionEntry> = arrayListOf(),
    var result: Int,
    val goSearchWord: (String, String, String) -> Unit,
    val setSearchWord: (String) -> Unit
) : RecyclerView.Adapter<KeywordSearchAdapter.KeywordViewHolder>() {
    private val keywordFlag = 1
    private val categoryFlag = 2

    /**
     * The mode is read at bind time, so changing result affects only rows that are bound after the
     * change.
     */
    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val suggestEntry = suggestionEntry[position]
        when (result) {
            keywordFlag -> {
                holder.editButton.visibility = View.VISIBLE
                holder.searchWordText.text = suggestEntry.term

                // The term is saved under "searchTerm" before the callback. It is passed with two
                // empty strings in place of the category arguments.
                holder.suggestionContainer.setOnClickListener {
                    Helpers.setPrefe("searchTerm", suggestEntry.term)
                    goSearchWord(suggestEntry.term, "", "")
                }

                // The edit button saves the term under "busqueda_para_editar" and passes it to
                // setSearchWord, which does not start a search.
                holder.editButton.setOnClickListener {
                    Helpers.setPrefe("busqueda_para_editar", suggestEntry.term)
                    setSearchWord(suggestEntry.term)
                }
            }
            // Keyword mode does not restore searchImage visibility or maxLines, so a holder first
            // bound in this mode keeps these changes.
            categoryFlag -> {
                holder.editButton.visibility = View.GONE
                holder.searchImage.visibility = View.INVISIBLE
                holder.searchWordText.text = suggestEntry.fullPath
                holder.searchWordText.maxLines = 2

                // Category taps pass isTopCategory, value and fullPath in that order, in the same
                // three slots that keyword taps fill with the term and two empty strings.
                holder.suggestionContainer.setOnClickListener() {
                    goSearchWord(
                        suggestEntry.isTopCategory, suggestEntry.value, suggestEntry.fullPath
                    )
                }
                // This overrides the INVISIBLE set above, so the icon takes up no space in
                // category rows.
                holder.searchImage.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        return KeywordViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_busqueda, parent, false)
        )
    }

    class KeywordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchWordText: TextView = view.findViewById(R.id.searchWordText)
        val suggestionContainer: ConstraintLayout = view.findViewById(R.id.suggestionContainer)
        val editButton: ImageButton = view.findViewById(R.id.editButton)
        val searchImage: ImageView = view.findViewById(R.id.searchImage)
    }

    override fun getItemCount() = suggestionEntry.count()

}
