/*
 * Holds the movement list. With no annotation, Gson reads it from the JSON key movimientosCredito,
 * and the list stays null, not empty, when that key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import java.util.List;

public class datos {

    public List<movimientoCredito> movimientosCredito;

    public datos(List<movimientoCredito> movimientosCredito){
        this.movimientosCredito = movimientosCredito;
    }

    public List<movimientoCredito> getMovimientosCredito() {
        return movimientosCredito;
    }

    public void setMovimientosCredito(List<movimientoCredito> movimientosCredito) {
        this.movimientosCredito = movimientosCredito;
    }
}
