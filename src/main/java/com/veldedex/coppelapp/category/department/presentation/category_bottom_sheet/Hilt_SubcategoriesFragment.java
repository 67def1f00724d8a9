/*
 * Base class that connects SubcategoriesFragment to Hilt. Attaching wraps the host context for the
 * fragment's component and then injects the subclass once. A lazily created component manager
 * backs both generatedComponent and componentManager. getContext, onGetLayoutInflater and the
 * default ViewModel factory route through the wrapped context or Hilt, so views and view models
 * can see the component's bindings.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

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
import core.util.Casts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubcategoriesFragment extends Fragment implements ObjectReference {
  /**
   * Volatile, so a manager published under the lock is seen fully built by readers that skip the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Raised before injecting, so whichever onAttach overload runs later does not inject a second
   * time.
   */
  private boolean injected = false;

  /**
   * Stays null until the first initialization and is then kept; onAttach(Activity) checks a new
   * activity against it.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is built; false before that.
   */
  private boolean disableGetContextFix;

  /**
   * Package-private constructors, so only classes in this package can subclass this base.
   */
  Hilt_SubcategoriesFragment() {
    super();
  }

  Hilt_SubcategoriesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper is built once; later calls leave the first one in place.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * A subclass may override this to supply another manager; lazyComponentManager invokes it at
   * most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, returns null unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With no attach yet, super.getContext() is null and the flag is false, so null comes back.
    // Once detached, the kept wrapper is returned only if the flag was read as true.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the fragment's normal default factory to delegate to.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner = */ this,
        /* delegateFactory = */super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The next line casts the component to SubcategoriesFragment_GeneratedInjector and this to
      // SubcategoriesFragment; both casts must succeed.
      injected = true;
      ((SubcategoriesFragment_GeneratedInjector) generatedComponent()).injectSubcategoriesFragment(/* subcategoriesFragment = */ (SubcategoriesFragment) Casts.cast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext runs, so the check compares against a wrapper
    // from an earlier attach.
    ContextWrapper wrappedContext = componentContext;
    // Holds on a first attach, when there is no wrapper, or when the old wrapper's activity is
    // this one; a different activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Same steps as the Activity overload, minus the same-activity check.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper, so views inflated for this fragment see its component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking: the outer read avoids the lock once set, and the inner read keeps
    // two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
