package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS;

import com.squareup.otto.Bus;

/**
 * Static access to the shared Otto Bus used to post events.
 *
 */

public class BusProvider {

    /**
     * One bus for the whole process. Otto's default Bus only accepts posts made on the main
     * thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() { return BUS; }

}
