/*
 * Makes QuestionsFragment, built on BaseFragment, an injected fragment. On attach, either overload
 * wraps the host context once with this fragment as component parent, and then inject() fills the
 * subclass's fields once from the fragment component. The component's manager is created lazily
 * under a lock by componentManager(). getContext, inflated views and the view-model factory all
 * see the injection-aware wrappers. A state check stops the fragment being reattached to a
 * different activity.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Preconditions;
import core.util.Casts;

/**
 * Fragment base that builds a component-bound context on attach and injects the subclass's
 * members once.
 */
public abstract class Hilt_QuestionsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper bound to this fragment's component; {@code null} until the fragment is attached.
   */
  private ContextWrapper componentContext;

  /**
   * Captured with the wrapper on first attach; when true, getContext keeps returning the wrapper
   * after the fragment detaches.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a manager created under the lock is seen fully built by the unlocked fast-path
   * check.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run, though both onAttach overloads call inject().
   */
  private boolean injected = false;

  Hilt_QuestionsFragment() {
    super();
  }

  /**
   * Initialize the {@link ContextWrapper} {@link #componentContext} associated with this fragment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* hilt component parent = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection and only if absent, so a second attach reuses it.
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A null wrapper means first attach and passes; otherwise the wrapper's activity must match
    // the new one, or the check fails.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // A detached fragment with the flag false reports null; with the flag true, it returns the
    // wrapper from the last attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-injected view models still come from the fragment's own default factory, which is passed
    // in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((QuestionsFragment_GeneratedInjector) generatedComponent()).injectQuestionsFragment((QuestionsFragment) Casts.cast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated here resolve this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The first check skips locking once a manager exists; the re-check inside the lock keeps
    // concurrent first calls from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
