/*
 * Treats a null Int as 0.
 */
package com.veldedex.coppelapp.extension

fun Int?.orZero(): Int = this ?: 0
