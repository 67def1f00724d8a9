package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/** Binds layout_empty_modal, rooted at a LinearLayout. Every view is required. */
public final class EmptyModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyModalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyModalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyModalBinding((LinearLayout) rootView);
  }
}
