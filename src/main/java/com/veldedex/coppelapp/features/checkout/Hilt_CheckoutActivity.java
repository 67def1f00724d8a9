/*
 * Base class for CheckoutActivity that injects the activity when its context first becomes
 * available. Both constructors register a context-available listener that calls inject. inject
 * asks the lazily built ActivityComponentManager for the component and passes the activity to
 * CheckoutActivity_GeneratedInjector. componentManager and generatedComponent both go through
 * activityComponentManager, so there is one manager per instance.
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's activity factory.
 */
package com.veldedex.coppelapp.features.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Casts;

public abstract class Hilt_CheckoutActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked read in activityComponentManager sees a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single run if the context-available callback fires more than once.
   */
  private boolean injected = false;

  Hilt_CheckoutActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering in the constructor means the listener exists before the activity receives a
    // context, so injection precedes any use of injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutActivity_GeneratedInjector) generatedComponent()).injectCheckoutActivity((CheckoutActivity) Casts.cast(this));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // The unsynchronized check avoids locking once the manager exists, and the check inside the
    // lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_CheckoutActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
