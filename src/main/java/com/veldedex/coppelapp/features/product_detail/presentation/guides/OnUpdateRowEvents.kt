/*
 * Declares a no-argument callback through which a row's cell selection is reported.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

interface OnUpdateRowEvents {
    fun onUpdateRow()
}
