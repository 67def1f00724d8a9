/*
 * Treats a null Double as 0.0.
 */
package com.veldedex.coppelapp.extension

fun Double?.orZero(): Double = this ?: 0.0
