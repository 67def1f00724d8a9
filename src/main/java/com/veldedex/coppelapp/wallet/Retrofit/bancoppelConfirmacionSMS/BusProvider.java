/*
 * A single Otto Bus shared by all callers. Its default enforcer requires posting and registering
 * on the main thread.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
