/*
 * Binds one wallet card item with a LinearLayout root, exposing balance, type and date texts, a
 * card image, a detail card and a left stripe layout. Only bind is provided, so the caller
 * inflates the row. bind requires all six children, checked in declaration order, and throws
 * naming the first absent one before any binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class WalletCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardBalanceText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTypeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CardView detailCard;

  /**
   * A LinearLayout child, separate from the LinearLayout root, found by the leftStripeCard id.
   */
  @NonNull
  public final LinearLayout leftStripeCard;

  private WalletCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardBalanceText, @NonNull ImageView cardImage,
      @NonNull TextView cardTypeText, @NonNull TextView dateText, @NonNull CardView detailCard,
      @NonNull LinearLayout leftStripeCard) {
    this.rootView = rootView;
    this.cardBalanceText = cardBalanceText;
    this.cardImage = cardImage;
    this.cardTypeText = cardTypeText;
    this.dateText = dateText;
    this.detailCard = detailCard;
    this.leftStripeCard = leftStripeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error message: with cardImage and dateText both missing, the message
      // names cardImage because its check comes first and ends the search.
      id = R.id.cardBalanceText;
      TextView cardBalanceText = ViewBindings.findChildViewById(rootView, R.id.cardBalanceText);
      if (cardBalanceText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, R.id.cardImage);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardTypeText;
      TextView cardTypeText = ViewBindings.findChildViewById(rootView, R.id.cardTypeText);
      if (cardTypeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailCard;
      // Typed as androidx CardView; the view found with this id must be that class or a subclass,
      // since the generic lookup casts it to the declared type.
      CardView detailCard = ViewBindings.findChildViewById(rootView, R.id.detailCard);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.leftStripeCard;
      LinearLayout leftStripeCard = ViewBindings.findChildViewById(rootView, R.id.leftStripeCard);
      if (leftStripeCard == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass, so a root of another
      // type shows up as ClassCastException at this step.
      return new WalletCardItemBinding((LinearLayout) rootView, cardBalanceText, cardImage,
          cardTypeText, dateText, detailCard, leftStripeCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
