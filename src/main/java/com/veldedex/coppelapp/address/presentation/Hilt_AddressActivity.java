/*
 * Base activity that injects AddressActivity through its activity component. Both constructors
 * register a context-available listener, so inject runs as soon as the activity gets a context,
 * before subclass code can use injected fields. inject casts the component to
 * AddressActivity_GeneratedInjector and passes this activity to it. The component comes from an
 * ActivityComponentManager that is built on first request and then reused. The default ViewModel
 * factory is routed through DefaultViewModelFactories so Hilt can supply view models.
 */
package com.veldedex.coppelapp.address.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddressActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked locking in activityComponentManager hands other threads a fully
   * built manager, never a partly built one.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run even if the context callback fires more than once.
   */
  private boolean injected = false;

  Hilt_AddressActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_AddressActivity(int contentLayoutId) {
    super(contentLayoutId);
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
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddressActivity_GeneratedInjector) generatedComponent()).injectAddressActivity((AddressActivity) Casts.cast(this));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
