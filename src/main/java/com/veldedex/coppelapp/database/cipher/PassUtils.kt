/*
 * Supplies the database key: a random UUID string made once, saved in private shared preferences
 * and then cached in memory.
 */
package com.veldedex.coppelapp.database.cipher

import android.content.Context

import java.util.UUID

object PassUtils {
    private var uniqueID: String? = null
    private const val PREF_DB_KEY = "PREF_DB_KEY"
    /**
     * Synchronized so that two first calls cannot each create and save a different UUID.
     */
    @Synchronized
    fun getUuid(context: Context): String {
        var id = uniqueID
        if (id == null) {
            val sharedPrefs = context.getSharedPreferences(
                PREF_DB_KEY, Context.MODE_PRIVATE
            )
            id = sharedPrefs.getString(PREF_DB_KEY, null)
            if (id != null) {
                uniqueID = id
            } else {
                id = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString(PREF_DB_KEY, id)
                // apply writes in the background; the cached value serves later calls in this
                // process.
                editor.apply()
                uniqueID = id
            }
        }
        return id
    }
}
