/*
 * Wraps an already inflated product card whose root is a MaterialCardView, giving typed access to
 * its guideline, image, name, quantity and total price views. Only bind constructs it. Each
 * required child is looked up by id in turn, and the first null lookup ends in a
 * NullPointerException carrying that id's resource name. itemCard is the root itself, the same
 * object getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ProductCardBinding4 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Guideline draws nothing, yet binding still fails if guideSeparator is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView totalPriceText;

  private ProductCardBinding4(@NonNull MaterialCardView rootView, @NonNull Guideline guideline,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView productQuantity, @NonNull MaterialCardView itemCard,
      @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.productImage = productImage;
    this.productName = productName;
    this.productQuantity = productQuantity;
    this.itemCard = itemCard;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding4 bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    missingId: {
      id = R.id.guideSeparator;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productQuantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      // The root cast sits between the quantity and total price lookups, so a root that is not a
      // card throws ClassCastException only after the first four children have been found.
      MaterialCardView itemCard = (MaterialCardView) rootView;

      id = R.id.totalPriceProduct;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // rootView is cast again here, although itemCard already holds the same object.
      return new ProductCardBinding4((MaterialCardView) rootView, guideline, productImage,
          productName, productQuantity, itemCard, totalPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
