package com.veldedex.coppelapp.product.view;

/**
 * Implemented by the component that Hilt_ProductoDetalleActivity.inject() obtains through the c_2
 * cast.
 */
public interface ProductoDetalleActivity_GeneratedInjector {
  void injectProductoDetalleActivity(ProductoDetalleActivity productoDetalleActivity);
}
