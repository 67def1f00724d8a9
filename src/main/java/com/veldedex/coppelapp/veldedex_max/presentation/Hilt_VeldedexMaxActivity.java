/*
 * Injects VeldedexMaxActivity through its Hilt activity component. A context-available listener
 * registered in the constructor triggers the one-time injection. generatedComponent reads from a
 * component manager built lazily and cached. The default ViewModel factory is wrapped so it can
 * build ViewModels from that component.
 */
package com.veldedex.coppelapp.veldedex_max.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_VeldedexMaxActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_VeldedexMaxActivity() {
    // The listener must be registered before the context is made available, which is why it
    // happens at construction.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManagerCache == null) {
      // Re-checking under the lock after the volatile read leaves exactly one manager per
      // activity.
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory() );
  }

  protected void inject() {
    // Set before injecting, so a repeated listener call skips the component entirely.
    if (!injected) {
      injected = true;
      ((VeldedexMaxActivityInjector) generatedComponent()).injectVeldedexMaxActivity((VeldedexMaxActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
