/*
 * A separate Otto Bus for debit results; credit-bus subscribers never see its events.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {

        return BUS;
    }

}
