/*
 * Holds one Otto Bus, created when the class loads, so every getInstance call returns that same
 * instance.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public BusProvider() { }

    public static Bus getInstance() {
        return BUS;
    }
}
