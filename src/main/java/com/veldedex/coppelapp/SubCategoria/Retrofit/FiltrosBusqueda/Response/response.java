package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

import java.util.List;

/**
 * Holds the facet list. Gson leaves it null when the key is missing, so check it before iterating.
 */
public class response {
    public List<facetView> facetView;

    public response(List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView> facetView) {
        this.facetView = facetView;
    }

    public List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView> getFacetView() {
        return facetView;
    }

    public void setFacetView(List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView> facetView) {
        this.facetView = facetView;
    }
}

/*
* Constructor
*
* Objetivo: Iniciar y setear el JSON.
*
* Parametros:
*
*  -- facetView = Guarda la lista de filtros.
* */
