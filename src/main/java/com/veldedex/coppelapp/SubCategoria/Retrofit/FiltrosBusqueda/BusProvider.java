/*
 * Holds the single Otto bus for filter events, separate from the search bus.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
