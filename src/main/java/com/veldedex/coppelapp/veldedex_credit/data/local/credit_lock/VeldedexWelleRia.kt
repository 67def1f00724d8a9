/*
 * Room entity, keyed by a caller-supplied userId, storing a block end date and a tries count.
 */
package com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class VeldedexWelleRia (
    @PrimaryKey(autoGenerate = false) var userId: String = "",
    var endOfBlockDate: Date = Date(),
    var currentTries: Int = 0
)
