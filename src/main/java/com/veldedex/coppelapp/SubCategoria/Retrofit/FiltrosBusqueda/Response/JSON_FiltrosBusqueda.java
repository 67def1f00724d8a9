package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that Gson builds from the public fields, so each field name is the JSON key sent.
 * Paging values also travel as strings.
 */
public class JSON_FiltrosBusqueda {
    public String storeId;
    public String searchTerm;
    public String pageSize;
    public String pageNumber;
    public String orderBy;
    public String typeContent;
    public String cityVeldedex;
    public String env;

    /**
     * Sent under the key "x_regionTelcel"; renaming the Java field does not change that key.
     */
    @SerializedName("x_regionTelcel")
    public String carrierLocation;

    /**
     * All parameters are strings, so swapping two of them still compiles and silently sends wrong
     * values.
     */
    public JSON_FiltrosBusqueda(String storeId, String searchTerm, String pageSize, String pageNumber,
                                String orderBy, String typeContent, String cityVeldedex, String env, String carrierLocation) {

        this.storeId = storeId;
        this.searchTerm = searchTerm;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.typeContent = typeContent;
        this.cityVeldedex = cityVeldedex;
        // The env argument is discarded. The field always starts empty and has no setter, so only
        // a direct field write changes it.
        this.env = "";
        this.carrierLocation = carrierLocation;
    }

    public String getCarrierLocation() {
        return carrierLocation;
    }

    public String getCityVeldedex() {
        return cityVeldedex;
    }

    public String getEnv() {
        return env;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setCarrierLocation(String carrierLocation) {
        this.carrierLocation = carrierLocation;
    }

    public void setCityVeldedex(String cityVeldedex) {
        this.cityVeldedex = cityVeldedex;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }
}
/*
* Constructor
*
* Objetivo: Iniciar los valores del JSON.
*
* Parámetro
*  -- storeId = Id de la tienda donde se desea buscar el producto.
*  -- searchTerm = Termino del producto que se busca.
*  -- pageSize = Número de productos a devolver.
*  -- pageNumber = Número de página de la búsqueda.
*  -- orderBy = Orden de los productos.
*  -- typeContent = Tipo de contenido.
*  -- cityVeldedex = Tipo de ciudad del cliente.
*  -- env = Se ignora; siempre se envía vacío.
*
* */

/*
* @SerializeName
* Objetivo: Igualar el nombre de la variable de Android con el nombre de la API.
* Dato:
*   -- carrierLocation = Colocar el nombre del Campo en la API.
*/
