package com.veldedex.coppelapp.features.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a;

import core.util.b_2;
import core.util.c_2;
import core.util.e_2;

public abstract class Hilt_CheckoutActivity extends AppCompatActivity implements c_2 {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Every constructor must call _initHiltInternal(); otherwise the listener is never registered
   * and inject() never runs.
   */
  Hilt_CheckoutActivity() {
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
  public b_2 componentManager() {
    return activityComponentManager();
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return em.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The guard makes repeated calls from the listener or a subclass harmless. Injection happens
    // at most once per instance.
    if (!injected) {
      injected = true;
      ((CheckoutActivity_GeneratedInjector) generatedComponent()).injectCheckoutActivity((CheckoutActivity) e_2.a(this));
    }
  }

  public final a activityComponentManager() {
    // The manager is created lazily under double-checked locking. The volatile field ensures the
    // unlocked read sees a complete object.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This passes the layout id to AppCompatActivity and, like the no-arg constructor, still
   * registers injection.
   */
  Hilt_CheckoutActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
