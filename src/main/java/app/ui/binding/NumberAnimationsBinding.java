/*
 * Binds a layout holding six Lottie animation views under a ConstraintLayout root. Only bind is
 * offered, so callers must supply an already inflated or included root. bind casts the root and
 * looks up the six animation views in alphabetical order of their field names. It builds the
 * holder only if all six are found and throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class NumberAnimationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fiveAnimationView;

  @NonNull
  public final LottieAnimationView fourAnimationView;

  /**
   * Refers to the same object as the root; both are filled from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView oneAnimationView;

  @NonNull
  public final LottieAnimationView sixAnimationView;

  @NonNull
  public final LottieAnimationView threeAnimationView;

  @NonNull
  public final LottieAnimationView twoAnimationView;

  /**
   * Parameter order differs from field order: layout comes second here. Each assignment uses the
   * matching name, so callers of this constructor must follow this signature, not the field list.
   */
  private NumberAnimationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull LottieAnimationView fiveAnimationView,
      @NonNull LottieAnimationView fourAnimationView,
      @NonNull LottieAnimationView oneAnimationView, @NonNull LottieAnimationView sixAnimationView,
      @NonNull LottieAnimationView threeAnimationView,
      @NonNull LottieAnimationView twoAnimationView) {
    this.rootView = rootView;
    this.fiveAnimationView = fiveAnimationView;
    this.fourAnimationView = fourAnimationView;
    this.layout = layout;
    this.oneAnimationView = oneAnimationView;
    this.sixAnimationView = sixAnimationView;
    this.threeAnimationView = threeAnimationView;
    this.twoAnimationView = twoAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberAnimationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // The cast above runs before this block, so a root of the wrong type throws ClassCastException
    // before any lookup.
    int id;
    missingId: {
      id = R.id.fiveAnimationView;
      // Lookups run five, four, one, six, three, two. If several views are absent, the error names
      // the first in this order, not the lowest number.
      LottieAnimationView fiveAnimationView = ViewBindings.findChildViewById(rootView, R.id.fiveAnimationView);
      if (fiveAnimationView == null) {
        break missingId;
      }

      id = R.id.fourAnimationView;
      LottieAnimationView fourAnimationView = ViewBindings.findChildViewById(rootView, R.id.fourAnimationView);
      if (fourAnimationView == null) {
        break missingId;
      }

      id = R.id.oneAnimationView;
      LottieAnimationView oneAnimationView = ViewBindings.findChildViewById(rootView, R.id.oneAnimationView);
      if (oneAnimationView == null) {
        break missingId;
      }

      id = R.id.sixAnimationView;
      LottieAnimationView sixAnimationView = ViewBindings.findChildViewById(rootView, R.id.sixAnimationView);
      if (sixAnimationView == null) {
        break missingId;
      }

      id = R.id.threeAnimationView;
      LottieAnimationView threeAnimationView = ViewBindings.findChildViewById(rootView, R.id.threeAnimationView);
      if (threeAnimationView == null) {
        break missingId;
      }

      id = R.id.twoAnimationView;
      LottieAnimationView twoAnimationView = ViewBindings.findChildViewById(rootView, R.id.twoAnimationView);
      if (twoAnimationView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with layout second; swapping two animation views
      // here would compile but bind them to the wrong fields.
      return new NumberAnimationsBinding((ConstraintLayout) rootView, layout, fiveAnimationView,
          fourAnimationView, oneAnimationView, sixAnimationView, threeAnimationView,
          twoAnimationView);
    }
    // id holds the failed lookup. For example, if only oneAnimationView is absent, the five and
    // four checks have passed and the message names R.id.oneAnimationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
