/*
 * Binds the onboarding fragment layout: a ConstraintLayout root with four circle ImageViews (blue
 * and yellow, left and right), a LinearLayout of indicators and a ViewPager2. inflate produces the
 * root, and bind resolves six child IDs in a fixed order, building the object only when all exist.
 * Any missing view ends bind with a NullPointerException carrying the resource name of the first
 * one missing. A layout edit that drops or renames an ID therefore fails at binding time rather
 * than on later use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldedex.coppelapp.R;

public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleBlueLeftImage;

  @NonNull
  public final ImageView circleBlueRightImage;

  @NonNull
  public final ImageView circleYellowLeftImage;

  @NonNull
  public final ImageView circleYellowRightImage;

  @NonNull
  public final LinearLayout indicatorsLayout;

  /**
   * ViewPager2 from androidx.viewpager2, distinct from the older ViewPager used in the loan splash
   * binding.
   */
  @NonNull
  public final ViewPager2 screenViewPager;

  private OnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleBlueLeftImage, @NonNull ImageView circleBlueRightImage,
      @NonNull ImageView circleYellowLeftImage, @NonNull ImageView circleYellowRightImage,
      @NonNull LinearLayout indicatorsLayout, @NonNull ViewPager2 screenViewPager) {
    this.rootView = rootView;
    this.circleBlueLeftImage = circleBlueLeftImage;
    this.circleBlueRightImage = circleBlueRightImage;
    this.circleYellowLeftImage = circleYellowLeftImage;
    this.circleYellowRightImage = circleYellowRightImage;
    this.indicatorsLayout = indicatorsLayout;
    this.screenViewPager = screenViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; attaching stays under attachToParent, so
    // the view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four circle images are checked first, so a missing circle is reported before the
      // indicators or pager are looked at.
      id = R.id.circleBlueLeftImage;
      ImageView circleBlueLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (circleBlueLeftImage == null) {
        break missingId;
      }

      id = R.id.circleBlueRightImage;
      ImageView circleBlueRightImage = ViewBindings.findChildViewById(rootView, id);
      if (circleBlueRightImage == null) {
        break missingId;
      }

      id = R.id.circleYellowLeftImage;
      ImageView circleYellowLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (circleYellowLeftImage == null) {
        break missingId;
      }

      id = R.id.circleYellowRightImage;
      ImageView circleYellowRightImage = ViewBindings.findChildViewById(rootView, id);
      if (circleYellowRightImage == null) {
        break missingId;
      }

      id = R.id.indicatorsLayout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.screenViewPager;
      ViewPager2 screenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (screenViewPager == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the fields are declared.
      return new OnBoardingBinding((ConstraintLayout) rootView, circleBlueLeftImage,
          circleBlueRightImage, circleYellowLeftImage, circleYellowRightImage, indicatorsLayout,
          screenViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
