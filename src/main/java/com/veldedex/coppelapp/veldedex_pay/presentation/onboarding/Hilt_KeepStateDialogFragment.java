/*
 * Supplies KeepStateDialogFragment, a bottom sheet, with dependency injection tied to attaching.
 * Either onAttach overload builds, once, a context wrapper that names this fragment as the
 * component parent. inject() then fills the subclass's fields from the fragment component. That
 * component comes from a manager built lazily through componentManagerInternal(), which
 * componentManager() and generatedComponent() share. getContext, the layout inflater and the
 * view-model factory are replaced, so each exposes the injection-aware version, and reattaching to
 * another activity fails a state check.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeepStateDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and not reset, so it keeps the first host activity for the
     * reattach check.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from the host context when the wrapper is first built; it decides whether getContext
     * goes null after detach.
     */
    private boolean disableGetContextFix;
    /**
     * Set before the injector call, so the second onAttach overload, or any later call, does not
     * inject again.
     */
    private boolean injected = false;

    Hilt_KeepStateDialogFragment() {
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when there is no wrapper, or when the existing wrapper leads
        // back to this same activity; otherwise the check fails.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters: inject() can need the wrapper, so the wrapper is built first; both calls
        // are idempotent.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a context wrapping the base inflater's, so views can reach this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled (flag false), a detached fragment returns null instead of the
        // wrapper kept from its earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((KeepStateDialogFragment_GeneratedInjector) generatedComponent()).injectKeepStateDialogFragment((KeepStateDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Routed through the shared lazy getter, so one manager serves both this and
        // componentManager().
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles injected view models and passes other requests to the fragment's
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
