/*
 * Binds a card layout whose root is a MaterialCardView, exposing a close button, an action button,
 * an image, two texts and an optional LinearLayout. Only bind builds instances, from a view
 * inflated elsewhere. It looks up the required children in a fixed order and throws
 * NullPointerException naming the first missing one, while infoContainer is fetched without that
 * check. cardView and getRoot return the same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CreditCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Button creditButton;

  @NonNull
  public final ImageView creditImage;

  /**
   * This is the only field that may be null, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subMessageText;

  private CreditCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton closeButton,
      @NonNull MaterialCardView cardView, @NonNull Button creditButton,
      @NonNull ImageView creditImage,
      @Nullable LinearLayout infoContainer, @NonNull TextView messageText,
      @NonNull TextView subMessageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cardView = cardView;
    this.creditButton = creditButton;
    this.creditImage = creditImage;
    this.infoContainer = infoContainer;
    this.messageText = messageText;
    this.subMessageText = subMessageText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    missingId: {
      id = R.id.closeCreditButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast happens once closeCreditButton has been found, so a root that is not a
      // MaterialCardView throws ClassCastException before the remaining ids are checked.
      final MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.creditButton;
      Button creditButton = ViewBindings.findChildViewById(rootView, id);
      if (creditButton == null) {
        break missingId;
      }

      id = R.id.creditImage;
      ImageView creditImage = ViewBindings.findChildViewById(rootView, id);
      if (creditImage == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);

      // The infoContainer lookup above does not assign id, so a failure from here on still reports
      // the id whose lookup failed, never infoContainer.
      id = R.id.messageCreditButton;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.subMessageCreditButton;
      TextView subMessageText = ViewBindings.findChildViewById(rootView, id);
      if (subMessageText == null) {
        break missingId;
      }

      // infoContainer is passed exactly as found, possibly null; every other argument is non-null
      // by this point.
      return new CreditCardBinding((MaterialCardView) rootView, closeButton, cardView, creditButton,
          creditImage, infoContainer, messageText, subMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
