/*
 * Base fragment that links the save-for-later fragment to its injection component. Both onAttach
 * overloads build a context wrapper around the host context and then inject. getContext() and
 * onGetLayoutInflater() hand out wrappers, so lookups and inflated views reach the fragment's
 * component. The component manager is built lazily under a lock, and ViewModel creation goes
 * through an injection-aware factory.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SaveForLaterFragment extends Fragment implements ObjectReference {
  /**
   * Null until the first attach. Once set it is never replaced, which is why onAttach(Activity)
   * checks later attaches against it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context on the first attach. When true, getContext() keeps returning the
   * wrapper even after the fragment has detached.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SaveForLaterFragment() {
    super();
  }

  @SuppressWarnings("deprecation")
  Hilt_SaveForLaterFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The old wrapper is read before initializeComponentContext(), so the check compares the new
    // activity with the one from any earlier attach.
    ContextWrapper componentContext = this.componentContext;
    // A retained fragment must not be re-attached to a different activity
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, super.getContext() is null and this returns null like a plain
    // Fragment. Only when the fix is disabled does it fall through to the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper, so views this fragment inflates get a context tied to
    // its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
    // Both onAttach overloads call inject(); this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((SaveForLaterFragment_GeneratedInjector) generatedComponent()).injectSaveForLaterFragment(Casts.<SaveForLaterFragment>cast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()
    );
  }
}
