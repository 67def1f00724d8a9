/*
 * Holds typed references to the child views of an account item whose root is a material card. It
 * is created only through the static bind method, from a view that is already inflated. bind casts
 * the root, finds each child by id and stops at the first required view that is missing, throwing
 * with that view's resource name. Otherwise it passes every reference to the private constructor,
 * and getRoot returns the same card.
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

/**
 * Implements ViewBinding so code that works with any binding can call getRoot(). Every field is
 * final and set once by the private constructor, and only bind calls that constructor.
 */
public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView accountCard;

  @NonNull
  public final ImageView accountImage;

  /**
   * Only this field may be null. bind stores whatever the lookup returns without checking it, so a
   * layout without this container still binds.
   */
  @Nullable
  public final ConstraintLayout accountImageContainer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private AccountItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView accountCard, @NonNull ImageView accountImage,
      @Nullable ConstraintLayout accountImageContainer, @NonNull ImageView arrowImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountCard = accountCard;
    this.accountImage = accountImage;
    this.accountImageContainer = accountImageContainer;
    this.arrowImage = arrowImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    MaterialCardView accountCard = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.accountImage;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.accountImageContainer;
      ConstraintLayout accountImageContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AccountItemBinding((MaterialCardView) rootView, accountCard, accountImage,
          accountImageContainer, arrowImage, descriptionText, titleText);
    }
    // id still holds the id of the required view that was null, because every break comes straight
    // after that view's own lookup. getResourceName turns the id into a "package:id/name" string,
    // so a missing titleText is reported as "Missing required view with ID:
    // <package>:id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
