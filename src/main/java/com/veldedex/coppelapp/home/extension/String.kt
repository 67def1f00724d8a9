/*
 * Pulls parts out of URL strings, either a query value by key or the last path segment, and falls
 * back to null or "NA".
 */
package com.veldedex.coppelapp.home.extension

import android.net.Uri

fun String.getUrlTagOrNull(tagToFound: String): String? {
    val myUri: Uri = Uri.parse(this)
    val fullUrl = myUri.toString()
    val tags = fullUrl.substringAfter("?").split("&", "#")
    // Splitting on both & and # treats a fragment as one more pair, so "a?x=1&y=2#z" gives x=1,
    // y=2 and z.
    tags.forEachIndexed { index, s ->
        if (s.contains(tagToFound) && s.substringAfter("=").isNotEmpty()) {
            return tags[index].substringAfter("=")
        }
    }
    return null
}

/**
 * An empty string, or one with no path segment, gives "NA".
 */
fun String.getTagUrl(): String {
    return if (this.isNotEmpty()) {
        val myUri: Uri = Uri.parse(this)
        with(myUri) {
            val path = pathSegments
            path.lastOrNull() ?: "NA"
        }
    } else {
        "NA"
    }
}

fun String.getDepartmentsUrl(): String {
    // Decoding first lets an encoded URL split into its real path segments.
    val myUri: Uri = Uri.parse(Uri.decode(this))
    with(myUri) {
        val path = pathSegments
        return path.lastOrNull() ?: "NA"
    }
}

fun String.getDrawableDepartmentId(): Int = if (this == "Ofertas") 0 else 1
