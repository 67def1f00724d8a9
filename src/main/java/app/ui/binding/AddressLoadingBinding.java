/*
 * Holds typed references to a loading layout whose root is a LinearLayout with two
 * LottieAnimationView children. The layout is inflated elsewhere and its root passed to bind,
 * which looks up both animations and builds the immutable holder, or throws naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class AddressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id direccionesLoading; addressLoadingSecond comes from direccionesLoading2.
   */
  @NonNull
  public final LottieAnimationView addressLoading;

  @NonNull
  public final LottieAnimationView addressLoadingSecond;

  /**
   * Same object as rootView, exposed publicly; bind fills both from casts of the one root.
   */
  @NonNull
  public final LinearLayout container;

  private AddressLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView addressLoading,
      @NonNull LottieAnimationView addressLoadingSecond, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addressLoading = addressLoading;
    this.addressLoadingSecond = addressLoadingSecond;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.direccionesLoading;
      LottieAnimationView addressLoading = ViewBindings.findChildViewById(rootView, id);
      if (addressLoading == null) {
        break missingId;
      }

      id = R.id.direccionesLoading2;
      LottieAnimationView addressLoadingSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressLoadingSecond == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type with a missing child
      // reports the missing id rather than a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new AddressLoadingBinding((LinearLayout) rootView, addressLoading,
          addressLoadingSecond, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
