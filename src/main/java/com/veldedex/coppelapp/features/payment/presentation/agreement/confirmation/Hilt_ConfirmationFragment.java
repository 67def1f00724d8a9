/*
 * Fills ConfirmationFragment's injected fields through Hilt on attach, and supplies a context and
 * inflater bound to the fragment's own component. Both onAttach overloads build componentContext
 * once from the host context and then call inject. inject casts the component from the lazily
 * created FragmentComponentManager to ConfirmationFragment_GeneratedInjector. getContext returns
 * the wrapper in place of the host context.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation;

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

/** A fragment that participates in injection using Hilt. */
public abstract class Hilt_ConfirmationFragment extends Fragment
    implements ObjectReference {
  /**
   * Made on first use by fragmentComponentManager; volatile so other threads see it only when
   * fully built.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * This fragment's wrapper of the host context, made on the first attach and kept from then on.
   */
  private ContextWrapper componentContext;

  /**
   * False until componentContext is first built, which makes getContext return null before the
   * first attach.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Flips on the first inject, so the second onAttach overload skips injection.
   */
  private boolean injected = false;

  /** Default constructor for use with the Fragment instantiation APIs. */
  Hilt_ConfirmationFragment() {
    super();
  }

  /** Creates a fragment with layout defined by {@code contentLayoutId}. */
  Hilt_ConfirmationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper from an earlier attach has to belong to this same activity; a fragment retained
    // across activity recreation would still carry the old activity's wrapper.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        +" should not be retained.");
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("nullness")
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both overloads run these steps; the null check and the injected flag make the repeats do
    // nothing.
    inject();
  }

  @Override
  @SuppressWarnings("MissingSuperCall")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context bound to its component rather than only the
    // activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("nullness")
  @Override
  public Context getContext() {
    // Before attach or after detach there is no host context, and this returns null like a plain
    // fragment. When the flag read at attach disables that, the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /** Returns the component manager of this Fragment. */
  public final FragmentComponentManager fragmentComponentManager() {
    // Create the component manager lazily.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checking under the lock leaves two racing threads with one shared manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Called when the fragment is attached; injects its members once. */
  protected void inject() {
    if (!injected) {
      // Invoked during attach, so the fields exist before the fragment's onCreate.
      injected = true;
      ((ConfirmationFragment_GeneratedInjector) generatedComponent()).injectConfirmationFragment(
          (ConfirmationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default Fragment factory is passed in, and what DefaultViewModelFactories.getFragmentFactory returns is used instead.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
