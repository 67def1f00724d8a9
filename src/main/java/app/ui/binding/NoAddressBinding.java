/*
 * Binds an empty-address card, a CardView with an icon and two texts, to typed fields. bind works
 * on an existing view and needs the icon and both texts to be present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class NoAddressBinding implements ViewBinding {
  /**
   * The root card; addressCard refers to the same CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final CardView addressCard;

  @NonNull
  public final TextView toAddNewAddress;

  @NonNull
  public final TextView withOutAddresses;

  private NoAddressBinding(@NonNull CardView root, @NonNull ImageView addressIcon,
      @NonNull CardView addressCard, @NonNull TextView toAddNewAddress,
      @NonNull TextView withOutAddresses) {
    this.root = root;
    this.addressIcon = addressIcon;
    this.addressCard = addressCard;
    this.toAddNewAddress = toAddNewAddress;
    this.withOutAddresses = withOutAddresses;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static NoAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // A null lookup breaks out of this block with id set to that lookup's id, and the code after
    // the block turns it into the message.
    missingId: {
      id = R.id.addressIcon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      // The card root is exposed under this name rather than found by id, so no lookup or
      // missing-id check applies to it. It is cast before toAddNewAddress is searched.
      CardView addressCard = (CardView) rootView;

      id = R.id.toAddNewAddress;
      TextView toAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddNewAddress == null) {
        break missingId;
      }

      id = R.id.withOutAddresses;
      TextView withOutAddresses = ViewBindings.findChildViewById(rootView, id);
      if (withOutAddresses == null) {
        break missingId;
      }

      return new NoAddressBinding((CardView) rootView, addressIcon, addressCard, toAddNewAddress,
          withOutAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
