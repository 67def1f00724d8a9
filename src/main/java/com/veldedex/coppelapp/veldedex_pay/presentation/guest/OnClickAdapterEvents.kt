/*
 * Reports an adapter item click by position; the landing screen ignores it.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.guest

interface OnClickAdapterEvents {
    fun onClickEventListener(position: Int)
}
