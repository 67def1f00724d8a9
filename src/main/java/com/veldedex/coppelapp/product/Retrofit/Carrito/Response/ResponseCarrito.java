/*
 * Top level of the cart reply. The payload sits under data, whose response holds the order items
 * and errors. meta carries the transaction id, status and elapsed time.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

public class ResponseCarrito {

    public data data;
    public meta meta;

    public ResponseCarrito(com.veldedex.coppelapp.product.Retrofit.Carrito.Response.data data, com.veldedex.coppelapp.product.Retrofit.Carrito.Response.meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public com.veldedex.coppelapp.product.Retrofit.Carrito.Response.data getData() {
        return data;
    }

    public meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.product.Retrofit.Carrito.Response.data data) {
        this.data = data;
    }

    public void setMeta(meta meta) {
        this.meta = meta;
    }
}
