package com.veldedex.coppelapp.product.view;

/**
 * Implemented by the component that Hilt_ProductoDetalleActivity.inject() obtains through the GeneratedComponentManager
 * cast.
 */
public interface ProductoDetalleActivity_GeneratedInjector {
  void injectProductoDetalleActivity(ProductoDetalleActivity productoDetalleActivity);
}
