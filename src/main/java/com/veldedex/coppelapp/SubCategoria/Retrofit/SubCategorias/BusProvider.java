/*
 * Holds a single Otto Bus that every call to getInstance returns.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
