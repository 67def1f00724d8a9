/*
 * Maps each onboarding page state to an integer and a screen string; DEFAULT_PAGE_VIEW and
 * LAST_PAGE_VIEW share the value 0.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation

enum class OnBoardingCountsEnum(val value: Int, val screen: String) {
    DEFAULT_PAGE_VIEW(0, "0"),
    LAST_PAGE_VIEW(0, "1"),
    COUNT_PAGE_VIEW(1, "2"),
    SECOND_PAGE_VIEW(2, "3")
}
