/*
 * Wires Hilt injection into AffiliateActivity the same way as for the Pay activity. Constructors
 * register a context-available listener. That listener triggers a one-time inject() through
 * AffiliateActivity_GeneratedInjector, using an activity component created lazily under a lock.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AffiliateActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager_2 never observes a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true after the first injection, so repeated context callbacks do nothing.
   */
  private boolean injected = false;

  Hilt_AffiliateActivity() {
    _initHiltInternal();
  }

  /**
   * Registered during construction, so the listener is already in place when ComponentActivity
   * dispatches context availability inside onCreate.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory: Hilt-bound view models come from the component, and all
    // others fall through to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * Lazily creates the manager exactly once, even when called from several threads.
   */
  public final ActivityComponentManager componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AffiliateActivity_GeneratedInjector) generatedComponent()).injectAffiliateActivity((AffiliateActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Same wiring as the no-argument constructor; only the layout id differs.
   */
  Hilt_AffiliateActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
