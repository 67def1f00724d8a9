/*
 * Injects SubCategoriaActivity's dependencies on top of MainActivity once the activity gets a
 * context. It overrides MainActivity's inject() and reaches the component through this object's
 * ObjectReference view instead of keeping its own component manager. Its own injected flag limits
 * the work to one run.
 */
package com.veldedex.coppelapp.SubCategoria;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.Main.MainActivity;

import core.util.Casts;
import core.util.ObjectReference;

abstract class Hilt_SubCategoriaActivity extends MainActivity {
    private boolean injected = false;

    Hilt_SubCategoriaActivity() {
        _initHiltInternal();
    }

    // Runs the injection as soon as the activity has a context.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ((Hilt_SubCategoriaActivity.this)).inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the runtime object to implement ObjectReference; the component it
            // returns is then viewed as the SubCategoriaActivity injector.
            SubCategoriaActivity_GeneratedInjector generatedInjector = ((SubCategoriaActivity_GeneratedInjector)((ObjectReference)Casts.cast(this)).generatedComponent());
            SubCategoriaActivity subCategoriaActivity = (SubCategoriaActivity) Casts.cast(this);
            generatedInjector.injectSubCategoriaActivity(subCategoriaActivity);
        }
    }
}
