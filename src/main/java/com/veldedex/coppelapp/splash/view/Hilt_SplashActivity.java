package com.veldedex.coppelapp.splash.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import core.util.b_2;
import core.util.c_2;
import core.util.e_2;

import dagger.hilt.android.internal.managers.a;

/**
 * Base for SplashActivity. Injection runs once the context is available, which is before the
 * subclass's onCreate body runs.
 */
public abstract class Hilt_SplashActivity extends AppCompatActivity implements c_2 {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_SplashActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Called from both constructors, so injection is hooked no matter which one the subclass calls.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The volatile read skips the lock once the manager exists. The recheck under the lock means
   * only one is ever built.
   */
  public final a lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return em.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs at most once per activity instance, guarded by the flag.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) e_2.a(this));
    }
  }
}
