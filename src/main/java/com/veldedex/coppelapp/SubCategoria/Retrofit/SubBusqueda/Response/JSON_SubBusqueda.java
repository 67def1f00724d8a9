/*
 * Holds the parameters of a product-search request as public string fields, which Gson writes
 * under their own names except carrierLocation, written as "x_regionTelcel". The constructor
 * copies every argument except env, which is fixed to an empty string and has no setter. Paging,
 * price bounds and the facet are strings, so they are sent as JSON strings rather than numbers.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_SubBusqueda {
    public String storeId;
    public String searchTerm;
    public String pageSize;
    public String pageNumber;
    public String orderBy;
    /**
     * The facet is a single string, so any combination of selected filter options must already be
     * encoded into it by the caller.
     */
    public String facet;
    public String typeContent;
    /**
     * minPrice and maxPrice are strings and nothing here checks that they parse or that the
     * minimum is not above the maximum.
     */
    public String minPrice;
    public String maxPrice;
    public String cityVeldedex;
    public String env;
    /**
     * The wire key differs from the Java name, so changing this annotation changes what the server
     * receives.
     */
    @SerializedName("x_regionTelcel")
    public String carrierLocation;

    public JSON_SubBusqueda(String storeId, String searchTerm, String pageSize, String pageNumber, String orderBy, String facet, String typeContent, String minPrice, String maxPrice, String cityVeldedex, String env, String carrierLocation) {
        this.storeId = storeId;
        this.searchTerm = searchTerm;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.facet = facet;
        this.typeContent = typeContent;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.cityVeldedex = cityVeldedex;
        // The env argument is not used, so the field is always the empty string after
        // construction.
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

    public String getFacet() {
        return facet;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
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

    public void setFacet(String facet) {
        this.facet = facet;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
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
