/*
 * Stores one Boolean in SharedPreferences under the key taken from a PreferenceKey and reads false
 * when it is absent. Saves and clears go through apply, which writes to disk in the background.
 */
package prefs.bool

import android.content.SharedPreferences

class BooleanPreference(preferenceKey: PreferenceKey, store: SharedPreferences) : Preference<SharedPreferences, Boolean>(store) {
    private val key: String = preferenceKey.key

    override fun save(store: SharedPreferences, value: Boolean) {
        store.edit().putBoolean(key, value).apply()
    }

    override fun load(store: SharedPreferences): Boolean {
        return store.getBoolean(key, false)
    }

    override fun clear(store: SharedPreferences) {
        store.edit().remove(key).apply()
    }
}
