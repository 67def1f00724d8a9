/*
 * Wraps a single env string, defaulting to empty.
 */
package com.veldedex.coppelapp.home.model

data class Dev (
        var env : String = "",
)
