/*
 * Gives the SMS resend flow its own Otto Bus, separate from the one for pre-registration.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }

}
