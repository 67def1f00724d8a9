/*
 * Keeps a single Otto Bus that getInstance returns to every caller.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }
}
