package app.ui

// Returns the element right after the first one matching the predicate, or null if none follows.
internal fun <T> List<T>.findNextElement(predicate: (T) -> Boolean): T? {
    val index = indexOfFirst(predicate)
    // A match at the last index gives null, and so does an empty list.
    return if (index != -1 && index != lastIndex) get(index + 1) else null
}
