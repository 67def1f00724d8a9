package com.veldedex.coppelapp.database.categories

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Categories(
    var id: String="",
    var image: String="",
    var name: String=""
) {
    /**
     * Left at 0 so Room assigns a fresh key on each insert, since id may repeat.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0
}
