/*
 * Holds typed references to a ConstraintLayout root whose descendants are twelve
 * LottieAnimationView instances and one Guideline, so code driving the animations can reach each
 * view directly. The animation views come in six pairs: one, two and three each have a plain view
 * and a Left view, while four, five and six each have a plain view and a Right view. There is only
 * bind, so the caller must supply a view tree that already exists. bind checks all thirteen
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class DigitAnimationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView. It is cast from the root instead of looked up, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView fiveAnimationView;

  @NonNull
  public final LottieAnimationView fiveRightAnimationView;

  @NonNull
  public final LottieAnimationView fourAnimationView;

  @NonNull
  public final LottieAnimationView fourRightAnimationView;

  /**
   * A required child like the animation views: if this ID is removed from the layout, bind throws
   * even though no animation depends on it here.
   */
  @NonNull
  public final Guideline lineGuide;

  @NonNull
  public final LottieAnimationView oneAnimationView;

  @NonNull
  public final LottieAnimationView oneLeftAnimationView;

  @NonNull
  public final LottieAnimationView sixAnimationView;

  @NonNull
  public final LottieAnimationView sixRightAnimationView;

  @NonNull
  public final LottieAnimationView threeAnimationView;

  @NonNull
  public final LottieAnimationView threeLeftAnimationView;

  @NonNull
  public final LottieAnimationView twoAnimationView;

  @NonNull
  public final LottieAnimationView twoLeftAnimationView;

  /**
   * Parameters are positional and twelve of them share the LottieAnimationView type. Swapping two
   * arguments in bind still compiles but stores the wrong views in the fields, so the call must
   * keep this exact order.
   */
  private DigitAnimationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LottieAnimationView fiveAnimationView,
      @NonNull LottieAnimationView fiveRightAnimationView,
      @NonNull LottieAnimationView fourAnimationView,
      @NonNull LottieAnimationView fourRightAnimationView, @NonNull Guideline lineGuide,
      @NonNull LottieAnimationView oneAnimationView,
      @NonNull LottieAnimationView oneLeftAnimationView,
      @NonNull LottieAnimationView sixAnimationView,
      @NonNull LottieAnimationView sixRightAnimationView,
      @NonNull LottieAnimationView threeAnimationView,
      @NonNull LottieAnimationView threeLeftAnimationView,
      @NonNull LottieAnimationView twoAnimationView,
      @NonNull LottieAnimationView twoLeftAnimationView) {
    this.rootView = rootView;
    this.container = container;
    this.fiveAnimationView = fiveAnimationView;
    this.fiveRightAnimationView = fiveRightAnimationView;
    this.fourAnimationView = fourAnimationView;
    this.fourRightAnimationView = fourRightAnimationView;
    this.lineGuide = lineGuide;
    this.oneAnimationView = oneAnimationView;
    this.oneLeftAnimationView = oneLeftAnimationView;
    this.sixAnimationView = sixAnimationView;
    this.sixRightAnimationView = sixRightAnimationView;
    this.threeAnimationView = threeAnimationView;
    this.threeLeftAnimationView = threeLeftAnimationView;
    this.twoAnimationView = twoAnimationView;
    this.twoLeftAnimationView = twoLeftAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; there is no inflate here, so whatever view the caller
   * passes is cast directly.
   */
  @NonNull
  public static DigitAnimationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // id is reassigned before every lookup, so when a null result breaks to the error path below,
    // id names the view that failed.
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookups follow the alphabetical order of the ID names, so when several views are
      // missing, the error names the one that sorts first. For example, with lineGuide and
      // twoLeftAnimationView both absent, the message names lineGuide.
      id = R.id.fiveAnimationView;
      LottieAnimationView fiveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fiveAnimationView == null) {
        break missingId;
      }

      id = R.id.fiveRightAnimationView;
      LottieAnimationView fiveRightAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fiveRightAnimationView == null) {
        break missingId;
      }

      id = R.id.fourAnimationView;
      LottieAnimationView fourAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fourAnimationView == null) {
        break missingId;
      }

      id = R.id.fourRightAnimationView;
      LottieAnimationView fourRightAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fourRightAnimationView == null) {
        break missingId;
      }

      id = R.id.lineGuide;
      Guideline lineGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineGuide == null) {
        break missingId;
      }

      id = R.id.oneAnimationView;
      LottieAnimationView oneAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (oneAnimationView == null) {
        break missingId;
      }

      id = R.id.oneLeftAnimationView;
      LottieAnimationView oneLeftAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (oneLeftAnimationView == null) {
        break missingId;
      }

      id = R.id.sixAnimationView;
      LottieAnimationView sixAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sixAnimationView == null) {
        break missingId;
      }

      id = R.id.sixRightAnimationView;
      LottieAnimationView sixRightAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sixRightAnimationView == null) {
        break missingId;
      }

      id = R.id.threeAnimationView;
      LottieAnimationView threeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (threeAnimationView == null) {
        break missingId;
      }

      id = R.id.threeLeftAnimationView;
      LottieAnimationView threeLeftAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (threeLeftAnimationView == null) {
        break missingId;
      }

      id = R.id.twoAnimationView;
      LottieAnimationView twoAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (twoAnimationView == null) {
        break missingId;
      }

      id = R.id.twoLeftAnimationView;
      LottieAnimationView twoLeftAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (twoLeftAnimationView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and through the earlier cast as container, so
      // getRoot and container return the same object.
      return new DigitAnimationsBinding((ConstraintLayout) rootView, container, fiveAnimationView,
          fiveRightAnimationView, fourAnimationView, fourRightAnimationView, lineGuide,
          oneAnimationView, oneLeftAnimationView, sixAnimationView, sixRightAnimationView,
          threeAnimationView, threeLeftAnimationView, twoAnimationView, twoLeftAnimationView);
    }
    // Reached only through a break. getResourceName resolves id to its full resource name so the
    // message points at a single layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
