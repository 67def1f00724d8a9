/*
 * Room table row holding one search term and its client.
 */
package com.veldedex.coppelapp.search.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchWords constructor(
    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0,
    var search: String = "",
    var client: String = "",
) {
    /**
     * String conversion yields only the search text.
     */
    override fun toString(): String {
        return search
    }
}
