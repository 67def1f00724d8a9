/*
 * Makes LendsOnClickActivity get its fields injected by Hilt. Each constructor adds a listener
 * that calls inject() once a context is available. inject() takes the activity component, obtained
 * through a lazily created ActivityComponentManager, casts it to
 * LendsOnClickActivity_GeneratedInjector and fills in the activity's fields a single time. The
 * default ViewModel factory is wrapped so that view models from Hilt can be resolved along with
 * those of the base factory.
 */
package com.veldedex.coppelapp.lends.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LendsOnClickActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a reader outside the lock sees either null or a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Records that injection has already run, so that a repeated context callback does nothing.
     */
    private boolean injected = false;

    Hilt_LendsOnClickActivity() {
        _initHiltInternal();
    }

    Hilt_LendsOnClickActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    class InjectionContextListener implements OnContextAvailableListener {
        InjectionContextListener() {
        }

        @Override
        public void onContextAvailable(Context context) {
            Hilt_LendsOnClickActivity.this.inject();
        }
    }

    private void _initHiltInternal() {
        // The listener defers injection until the activity has a context, which the component
        // needs, instead of injecting inside the constructor.
        addOnContextAvailableListener(new InjectionContextListener());
    }

    public final ActivityComponentManager lazyComponentManager() {
        // Double-checked locking creates the manager once, even when the first calls come from
        // several threads, and takes no lock afterwards.
        if (this.componentManager == null) {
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
            // Setting the flag first makes any later inject() call return without injecting again.
            this.injected = true;
            ((LendsOnClickActivity_GeneratedInjector) generatedComponent()).injectLendsOnClickActivity((LendsOnClickActivity) UnsafeCasts.unsafeCast(this));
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
