/*
 * Inflates the add-to-cart layout, whose root is a Material card, and exposes its three action
 * buttons, an alert text and an inner ConstraintLayout as typed fields. inflate builds the tree
 * and passes its root to bind. bind resolves five ids in a fixed order and throws a
 * NullPointerException naming the first absent one. On success every field is non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ProductAddToCartBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows View to MaterialCardView
   * through a covariant override.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton addToCartButton;

  /**
   * Found by id below the card, so unlike rootView this is a child layout rather than the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout addToCartContainer;

  @NonNull
  public final TextView productAlertText;

  @NonNull
  public final MaterialButton quickPurchaseButton;

  @NonNull
  public final MaterialButton similarProductsButton;

  private ProductAddToCartBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton addToCartButton, @NonNull ConstraintLayout addToCartContainer,
      @NonNull TextView productAlertText, @NonNull MaterialButton quickPurchaseButton,
      @NonNull MaterialButton similarProductsButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.addToCartContainer = addToCartContainer;
    this.productAlertText = productAlertText;
    this.quickPurchaseButton = quickPurchaseButton;
    this.similarProductsButton = similarProductsButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually below, so the parent only supplies layout params.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAddToCartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups follow field order; the first missing id breaks out and later ids are never
    // searched.
    missingId: {
      id = R.id.addToCartButton;
      MaterialButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.addToCartContainer;
      ConstraintLayout addToCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartContainer == null) {
        break missingId;
      }

      id = R.id.productAlertText;
      TextView productAlertText = ViewBindings.findChildViewById(rootView, id);
      if (productAlertText == null) {
        break missingId;
      }

      id = R.id.quickPurchaseButton;
      MaterialButton quickPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (quickPurchaseButton == null) {
        break missingId;
      }

      id = R.id.similarProductsButton;
      MaterialButton similarProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ProductAddToCartBinding((MaterialCardView) rootView, addToCartButton,
          addToCartContainer, productAlertText, quickPurchaseButton, similarProductsButton);
    }
    // id still holds the id that failed, because it is assigned just before each lookup and only a
    // failed check breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
