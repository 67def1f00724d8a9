/*
 * Holds one compile-time constant, AGREEMENT_CODE_ORIGIN, inlined wherever it is used.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request

object RequestConstants {
    const val AGREEMENT_CODE_ORIGIN = 2
}
