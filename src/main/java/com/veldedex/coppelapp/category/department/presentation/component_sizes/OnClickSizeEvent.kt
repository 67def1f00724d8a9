/*
 * Callback the sizes adapter is given to report a tapped Size with two integer ids.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes

interface OnClickSizeEvent {
    fun onClickSize(size: Size, sizeId: Int, componentId: Int)
}
