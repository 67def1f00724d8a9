/*
 * A separate Otto Bus for set-credentials events; subscribers on other buses never see them.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){ return  BUS; }
}
