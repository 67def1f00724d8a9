/*
 * Fills CurrentAccountActivity's injected fields through Hilt. Each constructor registers a
 * listener that calls inject once the activity's context is available. inject then takes the
 * activity component from a lazily built component manager and hands the activity to
 * CurrentAccountActivity_GeneratedInjector. The same manager also answers generatedComponent and
 * componentManager, and view models come from the factory returned by DefaultViewModelFactories.
 */
package com.veldedex.coppelapp.current_account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CurrentAccountActivity: injects its fields once a context is available and owns the activity's
 * dependency component.
 */
public abstract class Hilt_CurrentAccountActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by lazyComponentManager; volatile so a thread that reads it as non-null
     * also sees the finished object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are filled at most once, even if the context-available callback
     * fires again.
     */
    private boolean injected = false;

    Hilt_CurrentAccountActivity() {
        // Both constructors register the listener, so every instance gets injected whichever
        // constructor built it.
        _initHiltInternal();
    }

    Hilt_CurrentAccountActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    class InjectionContextListener implements OnContextAvailableListener {
        InjectionContextListener() {
        }

        @Override
        public void onContextAvailable(Context context) {
            Hilt_CurrentAccountActivity.this.inject();
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new InjectionContextListener());
    }

    public final ActivityComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: two threads that both find the field null build only one
            // manager, because the second re-checks inside the lock.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so an inject reached again during injection does
            // nothing.
            this.injected = true;
            ((CurrentAccountActivity_GeneratedInjector) generatedComponent()).injectCurrentAccountActivity((CurrentAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
