/*
 * Holds typed references to a card view and four of its descendants, so callers get them without
 * repeated ID searches. bind looks the children up in a fixed order and stops at the first one it
 * cannot find, turning that ID into a NullPointerException. When all four are found, it casts the
 * root to MaterialCardView and passes everything to the private constructor. getRoot returns that
 * same cast root.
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

public final class CardNumberBinding implements ViewBinding {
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

  private CardNumberBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardNumber,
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

  /**
   * Each failed lookup assigns id and breaks out of the labelled block, which skips the return and
   * lands on the throw. For example, if cardNumberIcon and paymentTypeIcon are both absent, only
   * cardNumberIcon is named, because it is checked first.
   */
  @NonNull
  public static CardNumberBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      TextView cardNumber = ViewBindings.findChildViewById(rootView, R.id.cardNumber);
      if (cardNumber == null) {
        id = R.id.cardNumber;
        break missingId;
      }
      ImageView cardNumberIcon = ViewBindings.findChildViewById(rootView, R.id.cardNumberIcon);
      if (cardNumberIcon == null) {
        id = R.id.cardNumberIcon;
        break missingId;
      }
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, R.id.cardNumberLabel);
      if (cardNumberLabel == null) {
        id = R.id.cardNumberLabel;
        break missingId;
      }
      ImageView paymentTypeIcon = ViewBindings.findChildViewById(rootView, R.id.paymentTypeIcon);
      if (paymentTypeIcon == null) {
        id = R.id.paymentTypeIcon;
        break missingId;
      }
      // The cast runs only after every child has been found. A root that is not a MaterialCardView
      // therefore fails here with ClassCastException, not with the missing-ID message.
      return new CardNumberBinding((MaterialCardView) rootView, cardNumber, cardNumberIcon, cardNumberLabel, paymentTypeIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
