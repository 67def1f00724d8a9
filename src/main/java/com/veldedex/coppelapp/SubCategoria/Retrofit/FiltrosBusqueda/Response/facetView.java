package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

import java.util.List;

/**
 * One filter group: name and value identify the group, and entry lists its choices. The list is
 * stored as given, not copied, so changes made through getEntry alter this object.
 */
public class facetView {
    public List<entry> entry;
    public String name;
    public String value;
    /**
     * Primitive, so it is never null and defaults to false. altName may be null when the key is
     * absent.
     */
    public boolean bCollapse; //True si está colapsado el filtro.
    public String altName; //Nombre alternativo.

    public facetView(List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.entry> entry,
                     String name, String value, boolean bCollapse, String altName) {
        this.entry = entry;
        this.name = name;
        this.value = value;
        this.bCollapse = bCollapse;
        this.altName = altName;
    }

    public String getAltName() {
        return altName;
    }

    public List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.entry> getEntry() {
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

    public void setEntry(List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.entry> entry) {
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

/*
* Constructor facetView
*
* Objetivo: Iniciar y setear el JSON.
*
* Parametros:
*
*  -- entry = Datos entry (Nombre del filtro, valor, etc).
*  -- name = Nombre del catálogo
*  -- value = Valor a setear.
*
* */
