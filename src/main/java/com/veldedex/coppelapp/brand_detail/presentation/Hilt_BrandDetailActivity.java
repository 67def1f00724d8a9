/*
 * Base activity for BrandDetailActivity, built on BaseToolbarActivity. The constructor registers a
 * context-available listener that calls inject. inject overrides the parent's version and runs
 * once: it casts this to ObjectReference, takes its generatedComponent, and passes this activity
 * to BrandDetailActivityInjector. Unlike the other activity bases, it holds no component manager
 * of its own.
 */
package com.veldedex.coppelapp.brand_detail.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity;

import core.util.Casts;
import core.util.ObjectReference;

public abstract class Hilt_BrandDetailActivity extends BaseToolbarActivity {
  private boolean injected = false;

  Hilt_BrandDetailActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting so a repeated context callback or a nested call skips injection.
      injected = true;
      ((BrandDetailActivityInjector) ((ObjectReference) Casts.cast(this)).generatedComponent()).injectBrandDetailActivity((BrandDetailActivity) Casts.cast(this));
    }
  }
}
