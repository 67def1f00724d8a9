package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria;

import com.squareup.otto.Bus;

/**
 * Clase para enviar objetos a otro activity mediante BUS
 */

public class BusProvider {

    /**
     * One bus for the whole app. Otto's default bus accepts posts only on the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }

    public BusProvider(){}
}
