/*
 * Keeps a static Otto Bus separate from the movements one, and getInstance always returns this
 * same instance.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }
}
