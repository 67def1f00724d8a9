/*
 * Base activity that links the product-list activity to its injection component. Both constructors
 * register a context-available listener that calls inject(), so fields are filled as soon as the
 * activity has a context. The component manager is created lazily under a lock and backs both
 * generatedComponent() and componentManager(). ViewModel creation goes through an injection-aware
 * factory that wraps the default one.
 */
package com.veldedex.coppelapp.product_list.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ProductListActivity extends AppCompatActivity implements ObjectReference {
  /**
   * Volatile, so the unlocked first check in activityComponentManager() only sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ProductListActivity() {
    super();
    _initHiltInternal();
  }

  @SuppressWarnings("deprecation")
  Hilt_ProductListActivity(int contentLayoutId) {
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
    return activityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Subclasses may override this to supply another manager; activityComponentManager() calls it at
   * most once, inside the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector runs, so a repeated or re-entrant call does nothing.
    if (!injected) {
      injected = true;
      ((ProductListActivity_GeneratedInjector) generatedComponent()).injectProductListActivity(Casts.<ProductListActivity>cast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()
    );
  }
}
