/*
 * A separate Otto Bus for this package; events posted here never reach the other BusProvider's
 * bus.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public BusProvider() {}

    public static Bus getInstance() {
        return BUS;
    }
}
