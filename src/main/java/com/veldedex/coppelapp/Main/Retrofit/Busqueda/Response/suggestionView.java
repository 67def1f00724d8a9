/*
 * Groups a list of entry objects under an identifier string. It is one item of response's
 * suggestion list.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

import java.util.List;

public class suggestionView {

    /**
     * The field shares its element type's name; Java keeps type and field names apart, so
     * List<entry> still names the class.
     */
    public List<entry> entry;
    public String identifier;

    public suggestionView(List<entry> entry, String identifier) {
        this.entry = entry;
        this.identifier = identifier;
    }

    //region get-set

    public List<entry> getEntry() {
        return entry;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setEntry(List<entry> entry) {
        this.entry = entry;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    //endregion
}
