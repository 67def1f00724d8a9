/*
 * Wraps an existing view tree that shows password requirements, exposing five TextViews and four
 * ImageViews plus the root. The class offers only bind and no inflate, so callers pass a view that
 * already exists. bind searches each id in a fixed order and raises a NullPointerException naming
 * the first absent one. The root doubles as the container field, so both references point at the
 * same ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class PasswordRequirementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.atLeastOneCapitalLetterText.
   */
  @NonNull
  public final TextView capitalLetterText;

  /**
   * Bound from R.id.atLeastOneNumberText.
   */
  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView minimumPasswordText;

  /**
   * Bound from R.id.passwordAreTheSameImage. Its text counterpart, passwordsSameText, comes from
   * R.id.passwordsAreSameText, whose spelling differs.
   */
  @NonNull
  public final ImageView passwordsSameImage;

  /**
   * The three check images come from ids beginning passwordHas: caps, numbers and valid length.
   */
  @NonNull
  public final ImageView capsCheckImage;

  @NonNull
  public final ImageView numbersCheckImage;

  @NonNull
  public final ImageView validLengthCheckImage;

  /**
   * The root view itself, obtained by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView passwordsSameText;

  /**
   * Bound from R.id.yourPasswordMustHaveText, the last id bind looks up.
   */
  @NonNull
  public final TextView passwordMustHaveText;

  /**
   * bind is the only caller and passes arguments in this order. Several adjacent parameters share
   * a type, so a reordering would compile yet swap which view each field holds.
   */
  private PasswordRequirementsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView capitalLetterText, @NonNull TextView numberText,
      @NonNull TextView minimumPasswordText, @NonNull ImageView passwordsSameImage,
      @NonNull ImageView capsCheckImage, @NonNull ImageView numbersCheckImage,
      @NonNull ImageView validLengthCheckImage, @NonNull ConstraintLayout container,
      @NonNull TextView passwordsSameText, @NonNull TextView passwordMustHaveText) {
    this.rootLayout = rootLayout;
    this.capitalLetterText = capitalLetterText;
    this.numberText = numberText;
    this.minimumPasswordText = minimumPasswordText;
    this.passwordsSameImage = passwordsSameImage;
    this.capsCheckImage = capsCheckImage;
    this.numbersCheckImage = numbersCheckImage;
    this.validLengthCheckImage = validLengthCheckImage;
    this.container = container;
    this.passwordsSameText = passwordsSameText;
    this.passwordMustHaveText = passwordMustHaveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The only factory in this class. It needs a root that is a ConstraintLayout and holds all nine
   * ids among its descendants.
   */
  @NonNull
  public static PasswordRequirementsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, so only one missing id is reported even if several are
    // absent.
    missingId: {
      id = R.id.atLeastOneCapitalLetterText;
      TextView capitalLetterText = ViewBindings.findChildViewById(rootView, R.id.atLeastOneCapitalLetterText);
      if (capitalLetterText == null) {
        break missingId;
      }

      id = R.id.atLeastOneNumberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, R.id.atLeastOneNumberText);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.minimumPasswordText;
      TextView minimumPasswordText = ViewBindings.findChildViewById(rootView, R.id.minimumPasswordText);
      if (minimumPasswordText == null) {
        break missingId;
      }

      id = R.id.passwordAreTheSameImage;
      ImageView passwordsSameImage = ViewBindings.findChildViewById(rootView, R.id.passwordAreTheSameImage);
      if (passwordsSameImage == null) {
        break missingId;
      }

      id = R.id.passwordHasCapsCheckImage;
      ImageView capsCheckImage = ViewBindings.findChildViewById(rootView, R.id.passwordHasCapsCheckImage);
      if (capsCheckImage == null) {
        break missingId;
      }

      id = R.id.passwordHasNumbersCheckImage;
      ImageView numbersCheckImage = ViewBindings.findChildViewById(rootView, R.id.passwordHasNumbersCheckImage);
      if (numbersCheckImage == null) {
        break missingId;
      }

      id = R.id.passwordHasValidLengthCheckImage;
      ImageView validLengthCheckImage = ViewBindings.findChildViewById(rootView, R.id.passwordHasValidLengthCheckImage);
      if (validLengthCheckImage == null) {
        break missingId;
      }

      // The cast sits among the lookups. A root of another type throws ClassCastException here,
      // after seven lookups succeeded, instead of reaching the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.passwordsAreSameText;
      TextView passwordsSameText = ViewBindings.findChildViewById(rootView, R.id.passwordsAreSameText);
      if (passwordsSameText == null) {
        break missingId;
      }

      id = R.id.yourPasswordMustHaveText;
      TextView passwordMustHaveText = ViewBindings.findChildViewById(rootView, R.id.yourPasswordMustHaveText);
      if (passwordMustHaveText == null) {
        break missingId;
      }

      // The root is cast again and passed as rootLayout, so rootLayout and container refer to one
      // object.
      return new PasswordRequirementsBinding((ConstraintLayout) rootView, capitalLetterText,
          numberText, minimumPasswordText, passwordsSameImage, capsCheckImage, numbersCheckImage,
          validLengthCheckImage, container, passwordsSameText, passwordMustHaveText);
    }
    // The failed id is turned into its resource name so the message identifies the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
