/*
 * Room entity for one personalized carousel, whose catalog entries are stored as JSON text through
 * CatalogEntryConverter.
 */
package com.veldedex.coppelapp.database.carrousel

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.veldedex.coppelapp.home.model.CatalogEntry

@Entity
data class CarouselPersonalized(
    var carouselName: String = "",
    var catalogEntryView: ArrayList<CatalogEntry> = ArrayList(),
    var formatType: String = "",
    var storeId: String = "",
    var timestamp: String = ""
) {
    /**
     * Room assigns the key when uuid is zero on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0
}
