package com.veldedex.coppelapp.workshops.view

import com.veldedex.coppelapp.database.brands.Brands

/**
 * Works as a Comparator of ids, forces to work with same data type in order to sort it
 */
class BrandIdComparator : Comparator<Brands> {
    /**
     * Ids must parse as plain integers. An id like "12.0" throws NumberFormatException.
     */
    override fun compare(a: Brands, b: Brands): Int = when {
        a.id.toInt() > b.id.toInt() -> 1
        a.id.toInt() < b.id.toInt() -> -1
        else -> 0
    }
}
