/*
 * Binds a loans card whose root is a MaterialCardView, exposing the arrow, description, image,
 * title and an optional image container. Only bind is offered, so callers supply a root that
 * already exists. It requires four children and throws at the first absent one, while the
 * container is looked up without a check and may stay null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LoansCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * Refers to the same object as rootView, made public through this field.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView loansImage;

  /**
   * Null whenever the root has no child with the loansImageContainer id, so callers must check it
   * before use.
   */
  @Nullable
  public final ConstraintLayout loansImageContainer;

  @NonNull
  public final TextView titleText;

  private LoansCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrowImage,
      @NonNull TextView descriptionText, @NonNull MaterialCardView cardView,
      @NonNull ImageView loansImage, @Nullable ConstraintLayout loansImageContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.descriptionText = descriptionText;
    this.cardView = cardView;
    this.loansImage = loansImage;
    this.loansImageContainer = loansImageContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoansCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.arrowImage);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
      if (descriptionText == null) {
        break missingId;
      }

      // The root doubles as cardView, so a root of another type throws ClassCastException here,
      // before loansImage or titleText are searched.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.loansImage;
      ImageView loansImage = ViewBindings.findChildViewById(rootView, R.id.loansImage);
      if (loansImage == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ConstraintLayout loansImageContainer =
          ViewBindings.findChildViewById(rootView, R.id.loansImageContainer);

      // id is not updated for loansImageContainer because its absence never breaks out; this next
      // required lookup sets it again.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      return new LoansCardBinding((MaterialCardView) rootView, arrowImage, descriptionText,
          cardView, loansImage, loansImageContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
