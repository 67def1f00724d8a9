/*
 * Injects DepartmentActivity as soon as its context is available, through a listener the
 * constructor registers; inject finds the component by casting this activity to ObjectReference.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity;

import core.util.Casts;
import core.util.ObjectReference;

public abstract class Hilt_DepartmentActivity extends BaseToolbarActivity {
  private boolean injected = false;

  Hilt_DepartmentActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Setting the flag first makes every later call a no-op, even if injection threw.
    if (!injected) {
      injected = true;
      ((DepartmentActivity_GeneratedInjector) ((ObjectReference) Casts.cast(this)).generatedComponent()).injectDepartmentActivity((DepartmentActivity) Casts.cast(this));
    }
  }
}
