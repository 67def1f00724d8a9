/*
 * Request body for the subcategory product search, which Gson serializes from the public fields by
 * their names. The getters and setters are not used in that serialization.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_ProductoSub {

    /**
     * Every field is a String, including page numbers and prices, so Gson writes them as quoted
     * JSON strings: a page size of 20 is sent as "20". The default Gson used by
     * GsonConverterFactory.create() leaves out any field that is null.
     */
    public String storeId;
    public String categoryId;
    public String pageSize;
    public String pageNumber;
    public String orderBy;
    public String facet;
    public String typeContent;
    public String minPrice;
    public String maxPrice;
    public String cityVeldedex;
    public String env;

    /**
     * In the JSON this field is sent under the key x_regionTelcel, not carrierLocation.
     */
    @SerializedName("x_regionTelcel")
    public String carrierLocation;

    /**
     * The arguments are stored in the same order as the field declarations, so callers must pass
     * them in that order.
     */
    public JSON_ProductoSub(String storeId, String categoryId, String pageSize, String pageNumber, String orderBy, String facet, String typeContent, String minPrice, String maxPrice, String cityVeldedex, String env, String carrierLocation){
        this.storeId = storeId;
        this.categoryId = categoryId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.facet = facet;
        this.typeContent = typeContent;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.cityVeldedex = cityVeldedex;
        this.env = "";
        this.carrierLocation = carrierLocation;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String pStoreId) {
        storeId = pStoreId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String pCategoryId) {
        categoryId = pCategoryId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pPageSize) {
        pageSize = pPageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pPageNumber) {
        pageNumber = pPageNumber;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String pOrderBy) {
        orderBy = pOrderBy;
    }

    public String getFacet() {
        return facet;
    }

    public void setFacet(String pFacet) {
        facet = pFacet;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String pTypeContent) {
        typeContent = pTypeContent;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String pMinPrice) {
        minPrice = pMinPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String pMaxPrice) {
        maxPrice = pMaxPrice;
    }

    public String getCityVeldedex() {
        return cityVeldedex;
    }

    public void setCityVeldedex(String pCityVeldedex) {
        cityVeldedex = pCityVeldedex;
    }

    public String getEnv() {
        return env;
    }

    public String getCarrierLocation() {
        return carrierLocation;
    }

    public void setCarrierLocation(String carrierLocation) {
        this.carrierLocation = carrierLocation;
    }

    /**
     * Only storeId is returned, so logging this object shows none of the other search parameters.
     */
    @Override
    public String toString() {
        return storeId;
    }

}
