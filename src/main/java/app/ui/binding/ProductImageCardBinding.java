/*
 * Binds a card layout that shows one image, exposing the card root and the image view. Only bind
 * is offered, so callers pass a root they inflated themselves. bind finds the image by ID, casts
 * the root, and builds the holder. It throws a NullPointerException naming the ID if the image is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ProductImageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView productImage;

  /**
   * The image precedes the card in the parameters, unlike the field order; the assignments match
   * by name.
   */
  private ProductImageCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView productImage, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageProduct;
      // The field productImage is filled from R.id.imageProduct; the names differ, so renames must
      // keep both in step.
      ImageView productImage = ViewBindings.findChildViewById(rootView, R.id.imageProduct);
      if (productImage == null) {
        break missingId;
      }

      // Cast after the lookup, so a non-card root with no image reports the missing ID rather than
      // a ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new ProductImageCardBinding((MaterialCardView) rootView, productImage, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
