/*
 * Holds the list of suggestion views from a search reply.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

import java.util.List;

public class response {
    /**
     * Package-private, unlike the other fields of these types, so code outside this package reads
     * it only through getSuggestionView().
     */
    List<suggestionView> suggestionView;

    public response(List<suggestionView> suggestionView) {
        this.suggestionView = suggestionView;
    }


    //region get-set
    public List<suggestionView> getSuggestionView() {
        return suggestionView;
    }

    public void setSuggestionView(List<suggestionView> suggestionView) {
        this.suggestionView = suggestionView;
    }

    //endregion
}
