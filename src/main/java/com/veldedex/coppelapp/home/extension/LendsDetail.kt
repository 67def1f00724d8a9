/*
 * Turns loan details into a LoanModal whose figures come from the available loan with the largest
 * saldoNuevo, each passed on as a string.
 */
package com.veldedex.coppelapp.home.extension

import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.lends.model.LendsDetail

fun LendsDetail.toLoanModal(code: Int, userMessage: String): LoanModal {
    var login = 0L
    var abonoBase = 0L
    var interes = 0L
    var plazo = 0
    var prestamoMaximo = 0L
    for (prestamosDisponibles in this.prestamosDisponibles) {
        // The strict comparison keeps the first of equal maxima, so saldoNuevo values 500, 800,
        // 800 pick the second entry. An empty list, or no balance above 0, leaves every figure at
        // 0.
        if (login < prestamosDisponibles.saldoNuevo) {
            plazo = prestamosDisponibles.plazo
            abonoBase = prestamosDisponibles.abonoBase
            interes = prestamosDisponibles.interes
            prestamoMaximo = prestamosDisponibles.prestamoMaximo
            login = prestamosDisponibles.saldoNuevo
        }
    }

    return LoanModal(
        this.folioPrestamo,
        login.toString(),
        abonoBase.toString(),
        interes.toString(),
        this.cliente.toString(),
        plazo.toString(),
        prestamoMaximo.toString(),
        code,
        userMessage
    )
}
