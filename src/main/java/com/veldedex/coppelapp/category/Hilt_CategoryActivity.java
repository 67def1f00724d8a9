/*
 * Base activity that injects CategoryActivity's dependencies as soon as the activity has a
 * context, using a component manager that is created on first use. Both constructors register a
 * context-available listener that calls inject(), and inject() casts the generated component to
 * CategoryActivity_GeneratedInjector to do the work. componentManager(), generatedComponent() and
 * the injection path all go through activityComponentManager(), so they share one manager per
 * activity. The default ViewModel factory is wrapped by Hilt's activity factory, with the
 * superclass factory passed in as the delegate.
 */
package com.veldedex.coppelapp.category;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CategoryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CategoryActivity() {
    _initHiltInternal();
  }

  Hilt_CategoryActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  // Injects dependencies as soon as a context is available
  private void _initHiltInternal() {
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

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the volatile read lets calls after the first skip the lock, and the
    // second null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void inject() {
    // The flag turns every call after the first into a no-op, so fields are injected at most once
    // per activity instance.
    if (!injected) {
      injected = true;
      ((CategoryActivity_GeneratedInjector) generatedComponent())
            .injectCategoryActivity(((CategoryActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
