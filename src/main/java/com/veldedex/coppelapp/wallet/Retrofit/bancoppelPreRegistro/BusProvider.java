/*
 * Hands every caller the same Otto Bus, created once at class load.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }
}
