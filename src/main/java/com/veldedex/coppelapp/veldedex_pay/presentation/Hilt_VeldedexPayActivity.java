/*
 * Wires Hilt dependency injection into VeldedexPayActivity. Each constructor registers a
 * context-available listener that calls inject(). inject() builds the activity component on first
 * use and casts it to VeldedexPayActivity_GeneratedInjector, which fills the subclass's fields.
 * The default ViewModel factory is also wrapped, so view models bound in Hilt are created from
 * that component.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for VeldedexPayActivity. Fields are injected from the context-available callback, so
 * they are set once the subclass's super.onCreate() returns.
 */
public abstract class Hilt_VeldedexPayActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null test in componentManager_2 sees a fully built manager when
   * another thread created it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets the context-available callback fire more than once while the fields are injected a single
   * time.
   */
  private boolean injected = false;

  Hilt_VeldedexPayActivity() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * Double-checked locking: once the field is set, the first test skips the lock. The second test,
   * inside the lock, stops two racing threads from each creating a manager.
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
      // The flag is set before the injector runs, so any call that arrives during or after
      // injection returns without injecting again.
      injected = true;
      ((VeldedexPayActivity_GeneratedInjector) generatedComponent()).injectVeldedexPayActivity((VeldedexPayActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Does the same wiring as the no-argument constructor and passes the layout id on to
   * AppCompatActivity.
   */
  Hilt_VeldedexPayActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
