/*
 * Lets a component inject dependencies into a SubCategoriaActivity instance, as
 * Hilt_SubCategoriaActivity requires.
 */
package com.veldedex.coppelapp.SubCategoria;

public interface SubCategoriaActivity_GeneratedInjector {
    public void injectSubCategoriaActivity(SubCategoriaActivity SubCategoriaActivity);
}
