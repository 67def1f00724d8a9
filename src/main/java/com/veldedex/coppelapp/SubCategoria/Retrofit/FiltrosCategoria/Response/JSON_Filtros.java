/*
 * Holds the parameters of a category-filter request as plain strings, one public field per JSON
 * key. When Gson serializes it, each field appears under its own name, except carrierLocation,
 * which appears as "x_regionTelcel". The constructor copies every argument except env. Getters and
 * setters mirror the fields, but env has no setter.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_Filtros {
    public String storeId;
    public String categoryId;
    public String pageSize;
    /**
     * pageSize and pageNumber are strings, so Gson writes them as JSON strings, for example "20"
     * rather than 20.
     */
    public String pageNumber;
    public String orderBy;
    public String typeContent;
    public String cityVeldedex;
    public String env;
    /**
     * The Java name differs from the wire key, so renaming this field is safe but changing the
     * annotation changes the JSON.
     */
    @SerializedName("x_regionTelcel")
    public String carrierLocation;

    public JSON_Filtros(String storeId, String categoryId, String pageSize, String pageNumber, String orderBy, String typeContent, String cityVeldedex, String env, String carrierLocation) {
        this.storeId = storeId;
        this.categoryId = categoryId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.typeContent = typeContent;
        this.cityVeldedex = cityVeldedex;
        // The env argument is ignored, so the field is always an empty string after construction;
        // only a direct field write can change it.
        this.env = "";
        this.carrierLocation = carrierLocation;
    }

    public String getCarrierLocation() {
        return carrierLocation;
    }

    public String getCategoryId() {
        return categoryId;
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

    public String getStoreId() {
        return storeId;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setCarrierLocation(String carrierLocation) {
        this.carrierLocation = carrierLocation;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }
}
