/*
 * Wraps a list of Suggestion items, empty by default; toString prints that list.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Suggestion

data class SuggestionArray (
        var suggestionView : ArrayList<Suggestion> = ArrayList()
){
    override fun toString(): String {
        return suggestionView.toString()
    }
}
