/*
 * Holds the list of CatalogGroupView items from a categories reply.
 */
package com.veldedex.coppelapp.Main.Retrofit.Categorias.Response;

import java.util.List;

public class response {
    /**
     * Package-private and named like its element type. Code outside this package reads it only
     * through getCatalogGroupView().
     */
    List<CatalogGroupView> CatalogGroupView;

    public response(List<CatalogGroupView> catalogGroupView) {
        CatalogGroupView = catalogGroupView;
    }


    //region get-set
    public List<CatalogGroupView> getCatalogGroupView() {
        return CatalogGroupView;
    }

    public void setCatalogGroupView(List<CatalogGroupView> CatalogGroupView) {
        this.CatalogGroupView = CatalogGroupView;
    }

    //endregion
}
