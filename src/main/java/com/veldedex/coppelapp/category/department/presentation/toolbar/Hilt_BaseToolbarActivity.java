/*
 * Injects BaseToolbarActivity once its context is ready: each constructor registers a listener
 * that calls inject, which fetches the component from a lazily built ActivityComponentManager and
 * casts it to BaseToolbarActivity_GeneratedInjector. The same manager backs generatedComponent and
 * componentManager, and view models come from Hilt's activity factory wrapped around the default
 * one.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BaseToolbarActivity extends AppCompatActivity implements ObjectReference {
  /**
   * Volatile so a manager published under the lock is visible to threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseToolbarActivity() {
    _initHiltInternal();
  }

  Hilt_BaseToolbarActivity(int contentLayoutId) {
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
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  protected void inject() {
    // Set before the injector runs, so later calls, such as from a second context event, do
    // nothing.
    if (!injected) {
      injected = true;
      ((BaseToolbarActivity_GeneratedInjector) generatedComponent()).injectBaseToolbarActivity((BaseToolbarActivity) Casts.cast(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager; createComponentManager runs once per instance.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
