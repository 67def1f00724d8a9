/*
 * Declares five Retrofit POST calls against two paths. The paths are findProductsByCategory and
 * findProductsBySearchTerm. Each method sends a different body type to one of those paths and
 * parses the reply as either a product carousel or a filter result. Every method returns a Call
 * that the caller must still execute or enqueue.
 */
package com.veldedex.coppelapp.retrofit

import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Response.JSON_Busqueda
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.JSON_FiltrosBusqueda
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.JSON_Filtros
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.ResponseFiltros
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Response.JSON_SubBusqueda
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Response.JSON_ProductoSub
import com.veldedex.coppelapp.home.model.response.CarouselResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiSearchService {

    /**
     * This shares its path with the filters call below. The body type sent decides whether the
     * reply is parsed as products or filters.
     */
    @POST("findProductsByCategory")
    fun findProductsByCategorySearch(
        @Body body: JSON_ProductoSub
    ): Call<CarouselResponse>

    @POST("findProductsByCategory")
    fun findProductsByCategoryFilters(
        @Body body: JSON_Filtros,
    ): Call<ResponseFiltros>

    @POST("findProductsBySearchTerm")
    fun findProductsBySearchTerm(
        @Body body: JSON_SubBusqueda
    ): Call<CarouselResponse>

    /**
     * The response type is written with its full package name because it has the same simple name
     * as the imported ResponseFiltros.
     */
    @POST("findProductsBySearchTerm")
    fun findProductsBySearchTermFilters(
        @Body body: JSON_FiltrosBusqueda
    ): Call<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros>

    @POST("findProductsBySearchTerm")
    fun findProductsBySearchTermSearch(
        @Body body: JSON_Busqueda
    ): Call<CarouselResponse>

}
