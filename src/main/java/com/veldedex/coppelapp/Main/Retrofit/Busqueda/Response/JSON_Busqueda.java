/*
 * Holds a store id, a search term and a limit, all as strings, plus an env value that is fixed
 * when the object is built.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

public class JSON_Busqueda {

    public String storeId;
    public String searchTerm;
    /**
     * limit is text, so a count such as 10 is passed as "10".
     */
    public String limit;
    public String env;

    public JSON_Busqueda(String storeId, String searchTerm, String limit) {
        this.storeId = storeId;
        this.searchTerm = searchTerm;
        this.limit = limit;

        // env is not a constructor argument and has no setter, so it stays the empty string unless
        // the public field is assigned directly.
        this.env = "";
    }

    //region get set
    public String getEnv() {
        return env;
    }

    public String getLimit() {
        return limit;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    //endregion
}
