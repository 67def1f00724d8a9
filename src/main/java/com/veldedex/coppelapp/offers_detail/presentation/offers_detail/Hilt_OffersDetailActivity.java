/*
 * Adds Hilt field injection for OffersDetailActivity on top of BaseToolbarActivity. The
 * constructor registers a listener that calls inject() once a context exists. This class holds no
 * component manager of its own. It casts itself to GeneratedComponentManager, so the base class
 * has to provide generatedComponent().
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OffersDetailActivity extends BaseToolbarActivity {
    private boolean injected = false;

    Hilt_OffersDetailActivity() {
        _initHiltInternal();
    }

    class InjectionContextListener implements OnContextAvailableListener {
        InjectionContextListener() {
        }

        @Override
        public void onContextAvailable(Context context) {
            // Injection is deferred until the context exists rather than done in the constructor.
            Hilt_OffersDetailActivity.this.inject();
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new InjectionContextListener());
    }

    @Override
    protected void inject() {
        // Guard flag: only the first call injects, and later calls return at once.
        if (!this.injected) {
            this.injected = true;
            ((OffersDetailActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOffersDetailActivity((OffersDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
