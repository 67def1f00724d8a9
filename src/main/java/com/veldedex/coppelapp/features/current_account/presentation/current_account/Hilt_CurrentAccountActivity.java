/*
 * Base activity that injects CurrentAccountActivity's dependencies. Both constructors register a
 * context-available listener that calls inject(). inject casts the activity's component to
 * CurrentAccountActivity_GeneratedInjector and runs it at most once per instance. The component
 * comes from an ActivityComponentManager that is created lazily under a lock on first use, and the
 * default ViewModel factory is wrapped so that view models resolve through that component.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CurrentAccountActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that threads reading the field in the unlocked first check see a manager that
     * was fully built inside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a repeated listener callback or a call from a subclass does
     * nothing.
     */
    private boolean injected = false;

    Hilt_CurrentAccountActivity() {
        _initHiltInternal();
    }

    Hilt_CurrentAccountActivity(int layoutId) {
        super(layoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CurrentAccountActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CurrentAccountActivity_GeneratedInjector) generatedComponent()).injectCurrentAccountActivity((CurrentAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, so view models that are not bound
        // through Hilt still fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
