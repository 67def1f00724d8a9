/*
 * Wraps one response object, forming the level between ResponseCarrito and response. The field is
 * public and can be replaced directly or through setResponse().
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

public class data {

    public response response;

    public data(com.veldedex.coppelapp.product.Retrofit.Carrito.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.product.Retrofit.Carrito.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.product.Retrofit.Carrito.Response.response response) {
        this.response = response;
    }
}
