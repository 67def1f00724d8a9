/*
 * Builds on MainActivity and injects ProductoDetalleActivity the first time a context becomes
 * available.
 */
package com.veldedex.coppelapp.product.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.Main.MainActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.Casts;

/**
 * Keeps no component manager of its own. inject() reaches the component through the GeneratedComponentManager cast.
 */
abstract class Hilt_ProductoDetalleActivity extends MainActivity {
  private boolean injected = false;

  Hilt_ProductoDetalleActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overrides MainActivity's inject(); the cast works only when this object implements
   * GeneratedComponentManager and its component implements
   * ProductoDetalleActivity_GeneratedInjector.
   */
  @Override
  protected void inject() {
    // The flag turns every call after the first into a no-op.
    if (!injected) {
      injected = true;
      ProductoDetalleActivity_GeneratedInjector injector = (ProductoDetalleActivity_GeneratedInjector) ((GeneratedComponentManager<?>) Casts.cast(this)).generatedComponent();
      injector.injectProductoDetalleActivity((ProductoDetalleActivity) Casts.cast(this));
    }
  }
}
