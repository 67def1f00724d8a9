/*
 * Gives back the held StringBuilder itself, so callers edit that one shared instance.
 */
package com.veldedex.coppelapp.checkout.view.fragments

internal class RemoveLastCharStringBuilder(
    private val str : StringBuilder
) : () -> StringBuilder {

    override fun invoke(): StringBuilder {
        return str
    }
}
