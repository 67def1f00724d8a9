/*
 * Pairs a SaveForLater record with a position and a modified-row count, both -1 by default;
 * toString shows only its id.
 */
package com.veldedex.coppelapp.checkout.model.cart

import com.veldedex.coppelapp.database.saveForLater.SaveForLater

data class SaveForLaterRequestData(
    var saveForLater: SaveForLater = SaveForLater(),
    var position: Int = -1,
    var modifiedRows: Int = -1
) {
    override fun toString(): String {
        return saveForLater.id
    }
}
