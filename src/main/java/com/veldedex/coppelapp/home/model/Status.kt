/*
 * Holds a single integer service value, which defaults to zero.
 */
package com.veldedex.coppelapp.home.model

data class Status(
    var service: Int = 0
)
