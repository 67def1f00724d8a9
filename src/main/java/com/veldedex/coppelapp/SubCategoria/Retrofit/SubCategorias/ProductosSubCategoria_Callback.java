/*
 * Receives the result of a subcategory product search, either the parsed response or an error
 * text.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias;

import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public interface ProductosSubCategoria_Callback {
        public abstract void onSuccessProductosSub(CarouselResponse productos);
        public abstract void onFailProductosSub(String mensajeError);
}
