/*
 * Keeps one Otto Bus, created at class load, that getInstance always returns.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

}
