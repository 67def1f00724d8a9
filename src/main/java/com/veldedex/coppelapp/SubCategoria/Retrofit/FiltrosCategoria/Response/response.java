/*
 * Holds the list of filter groups. The list is null, not empty, when the reply has no facetView
 * key.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

import java.util.List;

public class response {
    public List<facetView> facetView;

    public response(java.util.List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.facetView> facetView) {
        this.facetView = facetView;
    }

    public List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.facetView> getFacetView() {
        return facetView;
    }

    public void setFacetView(java.util.List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.facetView> facetView) {
        this.facetView = facetView;
    }
}
