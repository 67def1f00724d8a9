/*
 * One filter group in the reply, holding its name, value, alternate name and the list of options
 * that belong to it. The bCollapse flag stores whether the group is shown collapsed.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

import java.util.List;

public class facetView {
    /**
     * The field is named like the element class entry, so the signatures below use the fully
     * qualified type to name the class.
     */
    public List<entry> entry;
    public String name;
    public String value;
    /**
     * This is a primitive, so it defaults to false when absent, and the list above may be null.
     */
    public boolean bCollapse;
    public String altName;

    public facetView(java.util.List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry> entry, String name, String value, boolean bCollapse, String altName) {
        this.entry = entry;
        this.name = name;
        this.value = value;
        this.bCollapse = bCollapse;
        this.altName = altName;
    }

    public String getAltName() {
        return altName;
    }

    public List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry> getEntry() {
        return entry;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isbCollapse() {
        return bCollapse;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setEntry(java.util.List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry> entry) {
        this.entry = entry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setbCollapse(boolean bCollapse) {
        this.bCollapse = bCollapse;
    }
}
