/*
 * Binds the three views of an offer item, a bordered card, an image and a name text, to fields.
 * inflate builds R.layout.item_offer and calls bind. bind needs all three ids present and the root
 * to be a ConstraintLayout, and otherwise throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class OfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBorder;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final TextView textName;

  private OfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBorder, @NonNull ImageView imageOffer,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.cardBorder = cardBorder;
    this.imageOffer = imageOffer;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself, because false is passed. When attachToParent is
   * true the root is added with addView, so parent must then be non-null; with false, parent may
   * be null.
   */
  @NonNull
  public static OfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order cardBorder, imageOffer, textName, and that order decides which id
    // the exception reports when more than one is absent.
    missingId: {
      id = R.id.cardBorder;
      MaterialCardView cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.imageOffer;
      ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Example: if textName alone were absent, id would still hold R.id.textName at the break,
      // and the card and image already found would be discarded instead of reaching this
      // constructor.
      return new OfferItemBinding((ConstraintLayout) rootView, cardBorder, imageOffer, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
