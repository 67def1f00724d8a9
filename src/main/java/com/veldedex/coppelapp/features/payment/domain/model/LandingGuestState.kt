/*
 * Screen state for loading the guest landing: a loading flag, the optional content and error text,
 * which is empty when there is no error.
 */
package com.veldedex.coppelapp.features.payment.domain.model

data class LandingGuestState(
    val isLoading: Boolean = false,
    val landingGuestPayment: LandingGuestPayment? = null,
    val error: String = ""
) {
    /**
     * Prints the nested content through LandingGuestPayment's toString.
     */
    override fun toString(): String {
        return "LandingGuestState(isLoading=$isLoading, landingGuestPayment=$landingGuestPayment, error=$error)"
    }
}
