/*
 * Holds one shared Otto bus for search events; Otto's default Bus requires main-thread use.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
