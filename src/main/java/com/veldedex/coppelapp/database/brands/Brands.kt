/*
 * Room entity for one brand row, keyed by a generated integer.
 */
package com.veldedex.coppelapp.database.brands

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Brands(
    var id: String = "",
    var img: String = "",
    var name: String = "",
    var selected: Boolean = false
) {
    /**
     * Declared in the body, so data-class equality ignores uuid.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0
}
