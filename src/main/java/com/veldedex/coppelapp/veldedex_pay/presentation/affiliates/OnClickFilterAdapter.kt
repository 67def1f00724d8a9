/*
 * Callback for a filter click, passing its position and a type code.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

interface OnClickFilterAdapter {
    fun onClickFilter(position: Int, type: Int)
}
