/*
 * Base class that connects CategoriesFragment to Hilt. On attach it wraps the host context for the
 * fragment's component, then injects the subclass exactly once. The component manager is created
 * lazily, and both generatedComponent and componentManager share it. getContext, the layout
 * inflater and the default ViewModel factory all go through the wrapped context or Hilt, so views
 * and view models can see the component's bindings.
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

public abstract class Hilt_CategoriesFragment extends Fragment implements ObjectReference {
  /**
   * Volatile, so a manager published inside the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second onAttach, or the other overload, skips injection.
   */
  private boolean injected = false;

  /**
   * Null until the first initialization, then kept for the fragment's life; this is why onAttach
   * compares it against a new activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is made; until then it stays false.
   */
  private boolean disableGetContextFix;

  /**
   * Package-private constructors, so only classes in this package can extend this base.
   */
  Hilt_CategoriesFragment() {
    super();
  }

  Hilt_CategoriesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds a wrapper; later calls keep the first one.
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
   * Protected so that a subclass can supply another manager; lazyComponentManager calls it at most
   * once.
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
    // Before any attach, super.getContext() is null and the flag is still false, so null is
    // returned. After a detach, the stored wrapper is returned only if the flag was read as true.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the fragment's usual default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner = */ this,
        /* delegateFactory = */super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The next line casts the component to CategoriesFragment_GeneratedInjector and this to
      // CategoriesFragment, so both casts must hold.
      injected = true;
      ((CategoriesFragment_GeneratedInjector) generatedComponent()).injectCategoriesFragment(/* categoriesFragment = */ (CategoriesFragment) Casts.cast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so the check sees the wrapper from any earlier
    // attach.
    ContextWrapper wrappedContext = componentContext;
    // Passes on a first attach, when there is no wrapper, or when the old wrapper belongs to this
    // same activity; reattaching to a different activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Same setup as the Activity overload, but without the same-activity check.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper lets views inflated for this fragment see its component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The unlocked read skips the lock once the manager is set; the second read inside the lock
    // stops two threads from both creating one.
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
