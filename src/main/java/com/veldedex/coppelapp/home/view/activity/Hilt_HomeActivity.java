/*
 * Hilt base for HomeActivity. Each constructor registers a context-available listener that
 * performs the injection. The component manager is created lazily on first use and backs both
 * generatedComponent and inject. Default-factory ViewModels go through Hilt's activity factory,
 * which wraps the platform default.
 */
package com.veldedex.coppelapp.home.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeActivity. Injection runs once the context is available, which is before the
 * subclass's onCreate body runs.
 */
public abstract class Hilt_HomeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so that the unlocked read in componentManager sees a fully published manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HomeActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_HomeActivity(int contentLayoutId) {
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

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable, so a subclass can supply another manager; it is called at most once per instance,
   * and only under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs at most once per activity instance, guarded by the flag.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeActivity_GeneratedInjector) generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
    }
  }
}
