/*
 * Base fragment for ChangePasswordFragment that builds a component-bound context wrapper on attach
 * and injects the subclass's members once via ChangePasswordFragment_GeneratedInjector. Its
 * FragmentComponentManager is created lazily under a lock in getComponentManagerInternal, which
 * both componentManager and generatedComponent go through. getContext, the layout inflater and the
 * view-model factory are all tied to that component.
 */
package com.veldedex.coppelapp.user_profile.presentation.change_password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Preconditions;

public abstract class Hilt_ChangePasswordFragment extends Fragment implements ObjectReference {

  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Raised before the injector call and never cleared, so after the first inject every later call
   * does nothing.
   */
  private boolean injected = false;

  /**
   * Captured along with the first wrapper; it stays false before attach, so getContext returns
   * null then.
   */
  private boolean disableGetContextFix;

  Hilt_ChangePasswordFragment() {}

  Hilt_ChangePasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the same lazily built manager as getComponentManagerInternal, typed as
   * GeneratedComponentManager.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: when detached with disableGetContextFix false, super.getContext() is null and the
    // kept wrapper is not returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Injects this fragment's dependencies only once. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordFragment_GeneratedInjector) generatedComponent())
          .injectChangePasswordFragment(
              ((ChangePasswordFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * The framework's onAttach(Context) forwards to onAttach(Activity) for an activity host, and
   * that overload builds the wrapper and injects first, leaving these two calls with nothing to
   * do.
   */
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
    // The local shadows the field; it is null on the first attach, so only a repeat attach
    // compares its activity with the new one.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call around the superclass inflater, parented to this
    // fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final FragmentComponentManager getComponentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock so racing callers create only one manager; the volatile field
        // publishes it.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
