/*
 * Base class that a fragment extends so that Hilt can inject its members when it attaches. A
 * FragmentComponentManager is created lazily under a lock and supplies the component. inject casts
 * that component to PaymentsFinishFragment_GeneratedInjector and runs member injection once per
 * instance. Both onAttach overloads build a context wrapper tied to this fragment before
 * injecting, so getContext and layout inflation hand out that wrapper. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package com.veldedex.coppelapp.features.payment.presentation.finish;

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
public abstract class Hilt_PaymentsFinishFragment extends Fragment
    implements ObjectReference {
  /**
   * Volatile so that the double-checked creation in fragmentComponentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Wraps the host context; it is created on the first attach or getContext call and reused after
   * that.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext returns the cached wrapper even after super.getContext() has become
   * null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second onAttach call does not inject members again.
   */
  private boolean injected = false;

  /** Default constructor for use with the Fragment instantiation APIs. */
  Hilt_PaymentsFinishFragment() {
    super();
  }

  /** Creates a fragment with layout defined by {@code contentLayoutId}. */
  Hilt_PaymentsFinishFragment(int contentLayoutId) {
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
    // A fragment that already has a wrapper must attach to the same activity, because the cached
    // wrapper still points at the first one.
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
    inject();
  }

  @Override
  @SuppressWarnings("MissingSuperCall")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment resolve through the Hilt
    // context wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("nullness")
  @Override
  public Context getContext() {
    // A detached fragment returns null here unless the flag is set, in which case the cached
    // wrapper is handed out.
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
        // The second check inside the lock stops two racing threads from both creating a manager.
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
      // The flag is set before the injector runs, so any later attach skips injection.
      injected = true;
      ((PaymentsFinishFragment_GeneratedInjector) generatedComponent()).injectPaymentsFinishFragment(
          (PaymentsFinishFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
