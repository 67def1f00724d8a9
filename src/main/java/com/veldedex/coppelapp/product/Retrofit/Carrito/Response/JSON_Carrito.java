/*
 * Groups a store id, a city id and a list of orderItem entries.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

import java.util.List;

public class JSON_Carrito {
    public String storeId;
    public List<orderItem> orderItem;
    public String idCiudad;

    /**
     * Keeps the list reference as passed. Later changes to the caller's list, or to the list
     * getOrderItem() returns, show up here too.
     */
    public JSON_Carrito(String storeId, List<orderItem> orderItem, String idCiudad) {
        this.storeId = storeId;
        this.orderItem = orderItem;
        this.idCiudad = idCiudad;
    }

    public String getIdCiudad() {
        return idCiudad;
    }

    public List<orderItem> getOrderItem() {
        return orderItem;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setIdCiudad(String idCiudad) {
        this.idCiudad = idCiudad;
    }

    public void setOrderItem(List<orderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
