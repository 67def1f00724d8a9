/*
 * Exposes one process-wide Otto bus so posters and subscribers share the same instance.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
