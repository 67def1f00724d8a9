/*
 * Wraps the categories response object, which in turn holds the list of CatalogGroupView items.
 */
package com.veldedex.coppelapp.Main.Retrofit.Categorias.Response;

public class data {
     public response response;

    public data(response response) {
        this.response = response;
    }
//region metodos get-set
    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }

}
