/*
 * Gives every caller the same process-wide Otto Bus.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda;

import com.squareup.otto.Bus;

public class BusProvider {

    /**
     * new Bus() uses Otto's main-thread enforcer, so posts to it must come from the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
