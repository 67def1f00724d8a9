/*
 * Binds a payment card item with a MaterialCardView root, holding the card number text, its label
 * and icon, and a payment type icon. bind, the only way to build an instance, looks up the four
 * children in declaration order. The first absent one ends the search and is named in a
 * NullPointerException; otherwise the binding is returned with every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView cardNumberIcon;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final ImageView paymentTypeIcon;

  /**
   * Private, so each field here has already passed bind's null checks.
   */
  private PaymentCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardNumber,
      @NonNull ImageView cardNumberIcon, @NonNull TextView cardNumberLabel,
      @NonNull ImageView paymentTypeIcon) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardNumberIcon = cardNumberIcon;
    this.cardNumberLabel = cardNumberLabel;
    this.paymentTypeIcon = paymentTypeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      // If cardNumber and paymentTypeIcon are both absent, only cardNumber is reported, because
      // the first break skips the remaining lookups.
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberIcon;
      ImageView cardNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberIcon == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.paymentTypeIcon;
      ImageView paymentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeIcon == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a MaterialCardView.
      return new PaymentCardBinding((MaterialCardView) rootView, cardNumber, cardNumberIcon,
          cardNumberLabel, paymentTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
