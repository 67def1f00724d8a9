/*
 * Hands out one static Otto Bus shared across the whole process.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
