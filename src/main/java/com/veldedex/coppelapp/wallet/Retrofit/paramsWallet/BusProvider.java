/*
 * One process-wide Otto Bus on which wallet-params result events are posted.
 */
package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){ return  BUS; }
}
