/*
 * Callback a host implements to show a message for a reference.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products

interface SearchMessageListener {
    fun showMessage(reference :String)
}
