/*
 * Holds one shared Otto Bus that every caller of getInstance receives.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }
}
