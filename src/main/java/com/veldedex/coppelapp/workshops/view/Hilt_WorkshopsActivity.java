/*
 * Base for WorkshopsActivity that performs field injection through a context-available listener
 * registered by both constructors. When the listener fires, inject casts the component from the
 * lazily built ActivityComponentManager to WorkshopsActivity_GeneratedInjector and passes this
 * activity in. The default ViewModelProvider factory is wrapped by Hilt's activity factory so
 * ViewModels with injected constructors can be created.
 */
package com.veldedex.coppelapp.workshops.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WorkshopsActivity extends AppCompatActivity implements
    ObjectReference {
  /**
   * Written once under componentManagerLock and read without it; volatile makes that unlocked read
   * see the finished object.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WorkshopsActivity() {
    _initHiltInternal();
  }

  Hilt_WorkshopsActivity(int contentLayoutId) {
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

  /**
   * Only called from activityComponentManager under the lock, so it runs once per activity.
   */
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
    if (!injected) {
      // Set before injecting so a repeated callback cannot inject twice.
      injected = true;
      ((WorkshopsActivity_GeneratedInjector) generatedComponent()).injectWorkshopsActivity(((WorkshopsActivity) Casts.cast(this)));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
}
