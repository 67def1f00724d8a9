/*
 * Base activity that connects AccountActivity to Hilt. Both constructors add a context-available
 * listener that calls inject(), which reaches the activity component through the lazily built
 * ActivityComponentManager and casts it to the injector for this activity. A flag keeps injection
 * to one run per instance, and the default ViewModel factory is replaced by a Hilt-aware wrapper
 * around the usual one.
 */
package com.veldedex.coppelapp.account.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Casts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by lazyComponentManager; volatile so a manager written under the lock is
   * fully visible to threads reading without it.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_AccountActivity() {
    _initHiltInternal();
  }


  Hilt_AccountActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Injection waits for the context-available callback instead of running in the constructor,
   * because the component is obtained through the activity, which has no context yet.
   */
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it, so the usual factory is still passed
    // through to the wrapper.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Once injected is true, later calls return at once and fields are not set again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountActivity_GeneratedInjector) generatedComponent()).injectAccountActivity(Casts.cast(this));
    }
  }

  /**
   * The first null check skips locking once the manager exists; the second, under the lock, stops
   * a race in which two threads both create one.
   */
  public final ActivityComponentManager lazyComponentManager() {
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
