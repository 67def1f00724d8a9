/*
 * Immutable screen state; each update sets one field and leaves the others at their defaults.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui

import model.ElectronicMoneyData

data class ElectronicMoneyState(
    val isLoading: Boolean = false,
    val electronicMoney: ElectronicMoneyData? = null,
    val error: String = ""
)
