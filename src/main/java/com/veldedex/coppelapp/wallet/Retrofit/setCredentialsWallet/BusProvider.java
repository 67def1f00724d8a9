/*
 * Holds one static Otto bus, separate from the other BusProvider class's bus.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {

        return BUS;

    }

}
