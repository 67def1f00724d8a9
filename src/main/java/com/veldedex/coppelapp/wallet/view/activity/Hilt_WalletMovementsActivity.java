/*
 * Adds Hilt injection to the wallet movements activity. Registering the context-available listener
 * in both constructors means injection happens once the activity gets its context, inside
 * super.onCreate. A single ActivityComponentManager, made on demand under a lock, backs every
 * component lookup, and the injected flag keeps the member injector from running twice.
 */
package com.veldedex.coppelapp.wallet.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Casts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WalletMovementsActivity extends AppCompatActivity implements ObjectReference {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the component call, so a later inject never retries, even if the first one
   * threw.
   */
  private boolean injected = false;

  Hilt_WalletMovementsActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_WalletMovementsActivity(int contentLayoutId) {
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
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    // Each activity gets its own manager, bound to itself.
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    // Once the manager exists, every caller gets this same instance.
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default, so both injected ViewModels and plain ones
    // resolve here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WalletMovementsActivity_GeneratedInjector) generatedComponent()).injectWalletMovementsActivity(Casts.<WalletMovementsActivity>cast(this));
    }
  }
}
