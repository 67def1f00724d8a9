/*
 * Holds typed references to three Lottie animation views and the ConstraintLayout that contains
 * them. The class has no inflate method, so callers pass an already inflated root to bind. bind
 * either returns a binding whose fields never change or throws an error naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class CardLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cardLottie;

  @NonNull
  public final LottieAnimationView cardLottieThree;

  @NonNull
  public final LottieAnimationView cardLottieTwo;

  /**
   * Same object as rootView: bind casts the root once for each. So this is the root layout itself,
   * not a child found by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private CardLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cardLottie, @NonNull LottieAnimationView cardLottieThree,
      @NonNull LottieAnimationView cardLottieTwo, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.cardLottie = cardLottie;
    this.cardLottieThree = cardLottieThree;
    this.cardLottieTwo = cardLottieTwo;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLottieBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardLottie;
      LottieAnimationView cardLottie = ViewBindings.findChildViewById(rootView, id);
      if (cardLottie == null) {
        break missingId;
      }

      id = R.id.cardLottieThree;
      LottieAnimationView cardLottieThree = ViewBindings.findChildViewById(rootView, id);
      if (cardLottieThree == null) {
        break missingId;
      }

      id = R.id.cardLottieTwo;
      LottieAnimationView cardLottieTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardLottieTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error below.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new CardLottieBinding((ConstraintLayout) rootView, cardLottie, cardLottieThree,
          cardLottieTwo, containerLayout);
    }
    // Reached only through a break, so id holds the first required id that was not found.
    // getResourceName turns that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
