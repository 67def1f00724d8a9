/*
 * Shares one Otto Bus, created when the class loads, across all callers.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

}
