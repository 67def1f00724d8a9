/*
 * Middle link of the reply: it wraps the single response object whose facetView list holds the
 * filter groups.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

public class data {
    public response response;

    public data(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.response response) {
        this.response = response;
    }
}
