/*
 * Holds one suggestion term with its frequency, category path, category ids and value, all stored
 * as strings.
 */
package com.veldedex.coppelapp.home.model

data class SuggestionEntry (
    var frequency: String = "",
    var term: String = "",
    var fullPath: String = "",
    var fullPathCategoryIds: String = "",
    var isTopCategory: String = "",
    var value: String = "",
) {
    /**
     * Only the frequency is printed, so a Suggestion prints as a list of frequencies.
     */
    override fun toString(): String = frequency ?: ""
}
