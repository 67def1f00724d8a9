package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria;

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.ResponseFiltros;

/**
 * Implemented by the caller. onSuccessFiltros can receive null when the server answers with a
 * non-2xx status.
 */
public interface Filtros_Callback {
    void onSuccessFiltros(ResponseFiltros newResponse);
    void onFailFiltros(String error);
}

/*
* Objetivo: Proporcionar los métodos a utilizar para gestionar los datos devueltos del servicio filtros categoria.
*
* Métodos:
*   -- onSuccessFiltros - Recibe la respuesta del servicio.
*   -- onFailFiltros - Recibe el mensaje de error.
*
* */
