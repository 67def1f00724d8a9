/*
 * Wraps the save-for-later cart fragment layout and keeps only its root ConstraintLayout, since no
 * child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldedex.coppelapp.R;

public final class CartSaveForLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CartSaveForLaterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSaveForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_save_for_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSaveForLaterBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at runtime. This explicit test makes a
    // null root fail right away with a NullPointerException carrying the message "rootView", so a
    // null is never stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CartSaveForLaterBinding((ConstraintLayout) rootView);
  }
}
