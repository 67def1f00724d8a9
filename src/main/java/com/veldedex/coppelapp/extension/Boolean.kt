/*
 * Renders a Boolean as the string "1" or "0".
 */
package com.veldedex.coppelapp.extension

fun Boolean.toZeroOrOne(): String {
    return if(this) "1" else "0"
}
