/*
 * Holds the single Otto Bus that credit-balance results and errors travel on.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {

        return BUS;
    }

}
