/*
 * Holds the list of movements found under datos. With no annotation, Gson reads it from the key
 * movimientosDebito, and each element is parsed as the movimientoCredito type. If the key is
 * missing, the list stays null rather than empty.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.movimientoCredito;

import java.util.List;

public class datos {

    public List<movimientoCredito> movimientosDebito;

    public datos(List<movimientoCredito> movimientosDebito) {
        this.movimientosDebito = movimientosDebito;
    }

    public List<movimientoCredito> getMovimientosDebito() {
        return movimientosDebito;
    }

    public void setMovimientosDebito(List<movimientoCredito> movimientosDebito) {
        this.movimientosDebito = movimientosDebito;
    }
}
