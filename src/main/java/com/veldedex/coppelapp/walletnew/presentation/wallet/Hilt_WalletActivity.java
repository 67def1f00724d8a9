/*
 * Base for WalletActivity that injects its dependencies once its context becomes available. Each
 * constructor registers a listener that calls inject, which casts the activity's component to
 * WalletActivity_GeneratedInjector and hands it this instance. The component manager behind that
 * component is created lazily on first access and then reused. ViewModel requests go through
 * Hilt's activity factory layered over the default one, so injected ViewModels can be built.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WalletActivity extends AppCompatActivity implements
    ObjectReference {
  /**
   * Volatile so the unsynchronized null check in activityComponentManager sees a fully published
   * manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WalletActivity() {
    _initHiltInternal();
  }

  Hilt_WalletActivity(int contentLayoutId) {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag turns any later call into a no-op, so injection runs at most once per instance.
    if (!injected) {
      injected = true;
      ((WalletActivity_GeneratedInjector) generatedComponent()).injectWalletActivity(((WalletActivity) Casts.cast(this)));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    if (activityComponentManager == null) {
      // Double-checked locking: the second null check stops two threads that both saw null from
      // creating two managers.
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
}
