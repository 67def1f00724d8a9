/*
 * Holds the single Otto bus that the communicator posts its result and error events to.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static  Bus getInstance(){
        return BUS;
    }
}
