/*
 * Declares the callback an activity implements to show or hide its toolbar.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding

interface VeldedexPayActivityListener {
    fun hideToolbar(show: Boolean)
}
