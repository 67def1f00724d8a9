/*
 * Activity base for SearchForVoiceActivity that injects the subclass's members once its context
 * becomes available. It uses the activity component from a lazily created
 * ActivityComponentManager, and the default view-model factory is wrapped for that component too.
 */
package com.veldedex.coppelapp.search.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Casts;

public abstract class Hilt_SearchForVoiceActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SearchForVoiceActivity() {
    super();
    // Both constructors register the listener, so injection is set up whichever one the subclass
    // uses.
    _initHiltInternal();
  }

  Hilt_SearchForVoiceActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener runs when the activity's context becomes available during creation, so injected
    // members are set by the time a subclass's call to super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // The flag keeps injection to once per instance, even if the listener fires again.
    if (!injected) {
      injected = true;
      SearchForVoiceActivity_GeneratedInjector injector = ((SearchForVoiceActivity_GeneratedInjector) generatedComponent());
      injector.injectSearchForVoiceActivity((SearchForVoiceActivity) Casts.cast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second check under the lock means only one manager is created per activity.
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
}
