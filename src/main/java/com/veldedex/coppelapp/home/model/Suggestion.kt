/*
 * Groups suggestion entries under an identifier. Its text form is the entries list, so each entry
 * prints through its own toString.
 */
package com.veldedex.coppelapp.home.model

import java.util.ArrayList

data class Suggestion (
    var entry: ArrayList<SuggestionEntry> = arrayListOf(),
    var identifier: String = "",
) {
    override fun toString(): String = entry.toString()
}
