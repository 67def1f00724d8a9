/*
 * Wraps the root of the item_lottie_list layout without any child references, so binding only
 * checks that the root is non-null and is a ConstraintLayout.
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

import java.util.Objects;

public final class LottieListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LottieListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lottie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieListItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored silently; here it
    // fails at once with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A non-null root of any other class throws ClassCastException.
    return new LottieListItemBinding((ConstraintLayout) rootView);
  }
}
