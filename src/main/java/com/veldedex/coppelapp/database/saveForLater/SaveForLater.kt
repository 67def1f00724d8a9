/*
 * Room entity for products saved for later: each insert adds a row keyed by a generated uuid
 * rather than the product id, and clientNumber ties the row to one client.
 */
package com.veldedex.coppelapp.database.saveForLater

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SaveForLater(
    var id: String = "",
    var name: String = "",
    var pathImages: String = "",
    var orderItemPrice: String = "",
    var size: String = "",
    var quantity: Int = 0,
    var dateAdd: String = "",
    var orderInventoryStatus: String = "",
    var deliveryCity: String = "",
    var partNumber: String = "",
    var storeId: String = "",
    var orderItemId: String = "",
    var parentId: String = "",
    var categoryId: String = "",
    var offerPrice: String = "",
    var clientNumber: String = "",
    var catEntField2: String = ""
) {
    /**
     * Left at 0 so that Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid = 0
}
