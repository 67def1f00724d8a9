/*
 * Gives EditProfileActivity its dependency injection. Both constructors register a listener that
 * runs inject() once the activity has a context. inject() asks the lazily built activity component
 * to fill the subclass's fields a single time. The component manager is created on first use under
 * a lock, and generatedComponent() and componentManager() share that one manager. The view-model
 * factory is replaced by one that can build injected view models.
 */
package com.veldedex.coppelapp.user_profile.presentation.edit_profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Casts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for EditProfileActivity. Injection is hooked to context availability, so injected
 * fields are filled before the subclass's onCreate code reads them.
 */
public abstract class Hilt_EditProfileActivity extends AppCompatActivity implements ObjectReference {
  /**
   * Volatile so the unlocked null check in lazyComponentManager sees a manager that another thread
   * has fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), so a second context-available event does not inject again.
   */
  private boolean injected = false;

  Hilt_EditProfileActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_EditProfileActivity(int contentLayoutId) {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the activity's own default factory for view models that the injection factory
    // does not handle.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditProfileActivity_GeneratedInjector) generatedComponent()).injectEditProfileActivity((EditProfileActivity) Casts.cast(this));
    }
  }
}
