package prefs.bool

/**
 * The name a preference is stored under.
 */
interface PreferenceKey {
    val key: String
}
