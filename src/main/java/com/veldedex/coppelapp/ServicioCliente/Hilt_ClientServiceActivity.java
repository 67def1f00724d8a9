/*
 * Base activity that injects ClientServiceActivity's dependencies through Hilt as soon as the
 * activity has a context. The constructor registers a listener whose callback calls inject().
 * inject() gets the activity component from a lazily built component manager, views it as the
 * injector interface and passes this activity in. A flag keeps injection to a single run, and the
 * ViewModel factory is wrapped so Hilt's activity factory handles ViewModel creation.
 */
package com.veldedex.coppelapp.ServicioCliente;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import core.util.Casts;
import core.util.ObjectReference;

public abstract class Hilt_ClientServiceActivity extends AppCompatActivity implements ObjectReference {
    private volatile ActivityComponentManager cachedComponentManager;

    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_ClientServiceActivity() {
        _initHiltInternal();
    }

    // Runs the injection as soon as the activity has a context.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ((Hilt_ClientServiceActivity.this)).inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // This is double-checked locking: the volatile field lets the unlocked read see a fully
        // built manager, and the second null check under the lock stops two threads from each
        // creating one.
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * componentManager() calls this only once per instance, so an override's result is cached for
     * the activity's lifetime.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated context-available callback, or a
            // subclass calling inject() again, does nothing.
            injected = true;
            ClientServiceActivity_GeneratedInjector generatedInjector = ((ClientServiceActivity_GeneratedInjector)generatedComponent());
            ClientServiceActivity clientServiceActivity = (ClientServiceActivity) Casts.cast(this);
            generatedInjector.injectClientServiceActivity(clientServiceActivity);
        }
    }
}
