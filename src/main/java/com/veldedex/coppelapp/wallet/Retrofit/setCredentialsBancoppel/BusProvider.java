/*
 * Holds one static Otto bus shared by all getInstance callers.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {

        return BUS;

    }

}
