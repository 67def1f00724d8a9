/*
 * Request body for the product search, which Gson turns into JSON when CommunicatorBusqueda passes
 * it to ApiSearchService. Every value except isSimilarProduct is a String, so page size and page
 * number travel as JSON strings. Fields are public and can also be reached through the getters and
 * setters. Gson reads the fields directly and, with its default settings, leaves out any that are
 * null.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_Busqueda {
    /**
     * No accessor or constructor sets this flag. It stays null, and out of the JSON, unless it is
     * assigned directly.
     */
    public Boolean isSimilarProduct;
    public String storeId, searchTerm, pageSize, pageNumber, orderBy, typeContent, cityVeldedex, env;

    @SerializedName("x_regionTelcel")
    public String carrierLocation;

    public JSON_Busqueda() {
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

    /**
     * Each parameter fills the field of the same name; isSimilarProduct is left unset.
     */
    public JSON_Busqueda(String storeId, String searchTerm, String pageSize, String pageNumber, String orderBy, String typeContent, String cityVeldedex, String env, String carrierLocation) {
        this.storeId = storeId;
        this.searchTerm = searchTerm;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.typeContent = typeContent;
        this.cityVeldedex = cityVeldedex;
        this.env = "";
        this.carrierLocation = carrierLocation;
    }
}
