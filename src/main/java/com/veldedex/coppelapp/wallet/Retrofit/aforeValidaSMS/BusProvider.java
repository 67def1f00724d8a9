/*
 * Keeps a bus separate from the send-SMS one, so subscribers registered there never see events
 * posted here.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

}
